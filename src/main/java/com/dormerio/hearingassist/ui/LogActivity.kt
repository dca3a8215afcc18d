/*
 * Shows LogHelper's log lines in a RecyclerView and adds new lines as they are logged, through a
 * listener registered in onReady and cleared in onRelease. The right-hand title button writes all
 * current lines to a text file under external storage, with a timestamp in its name, and offers
 * that file through a share chooser.
 */
package com.dormerio.hearingassist.ui

import android.content.Intent
import android.os.Environment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.adapter.CommonAdapter
import com.dormerio.hearingassist.databinding.ActivityLogBinding
import com.dormerio.hearingassist.databinding.ItemLogBinding
import com.dormerio.hearingassist.helper.LogHelper
import com.dormerio.hearingassist.helper.file2Uri
import com.dormerio.hearingassist.helper.writeFile
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.ILogView
import com.dormerio.hearingassist.ui.viewmodel.ILogViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.LogViewModel
import java.io.File

class LogActivity : BaseActivity<ILogViewModel, ActivityLogBinding>(), ILogView {
    override fun createViewModel(): Class<LogViewModel> = LogViewModel::class.java

    /**
     * Created with the activity; onReady gives it the current list, and after that the registered
     * callback inserts each new line.
     */
    val adapter = CommonAdapter<String, ItemLogBinding>(R.layout.item_log)

    override fun attachTitleStr(): String  = "Log"

    override fun attachBackEnable(): Boolean  = true

    override fun attachTipViewRightRes(): Int? = R.mipmap.app_test_share

    /**
     * Each line is followed by a newline, so the logs "a", "b", "c" become "a\nb\nc\n". The file
     * name includes currentTimeMillis, so every share creates a new file instead of overwriting an
     * old one.
     */
    override fun attachTipRightMethod(): (()->Unit) = {
        val logs = arrayListOf<String>()
        logs.addAll(LogHelper.get().logs())
        val strBuilder = StringBuilder()
        logs.forEach{
            strBuilder.append(it)
            strBuilder.append("\n")
        }
        val file = File(Environment.getExternalStorageDirectory(), "Android/data/com.dormerio.hearingassist/app-log-" + System.currentTimeMillis() + ".txt")
        writeFile(file, strBuilder.toString())
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_STREAM, file2Uri(file))
        startActivity(Intent.createChooser(shareIntent, "分享日志文件"))
    }
    override fun onReady() {
        binding.rcView.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        binding.rcView.adapter = adapter
        adapter.bindData(LogHelper.get().logs())
        // Each line logged after this point is inserted into the adapter while the activity is
        // between onReady and onRelease.
        LogHelper.get().register{
            adapter.insert(it)
        }
    }

    override fun onRelease() {
        // Removes the registration made in onReady, so the adapter gets no more lines after
        // release.
        LogHelper.get().clearRegister()
    }
    override fun attachLayoutRes(): Int  = R.layout.activity_log
}
