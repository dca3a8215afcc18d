package com.dormerio.hearingassist.widget.dialog

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.adapter.FittingLogAdapter
import com.lxj.xpopup.core.BottomPopupView

class FittingLogDialog(context: Context, private val logList: List<String>) :
    BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // The list is vertical and not reversed, so the newest entry is last.
        findViewById<RecyclerView>(R.id.logRv).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.logRv).adapter = FittingLogAdapter(context, logList)
        val rv = findViewById<RecyclerView>(R.id.logRv)
        // Posted 200 ms later so it runs after the list has been laid out. An empty list has no
        // last entry to scroll to.
        rv.postDelayed({ if (logList.isNotEmpty()) rv.smoothScrollToPosition(logList.size - 1) }, 200)
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_fitting_log_layout
    }
}
