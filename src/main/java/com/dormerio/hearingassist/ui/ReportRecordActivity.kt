/*
 * Shows the locally stored report records in a vertical list, with long-press editing and
 * tap-to-open. The view model does the loading, renaming and deleting, and reports back through
 * the IReportRecordView callbacks reportRecord, deleteRecordState and modifyRecordNameState. Those
 * callbacks rebind or update the shared adapter. After a successful change, they start
 * SynchronousService with the record IDs, but only when getUserinfo returns a non-null value. A
 * RecordChange bus event and onReady both ask the view model to reload the list.
 */
package com.dormerio.hearingassist.ui

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.adapter.CommonAdapter
import com.dormerio.hearingassist.app.getUserinfo
import com.dormerio.hearingassist.databinding.ActivityReportRecordBinding
import com.dormerio.hearingassist.databinding.ItemReportRecordBinding
import com.dormerio.hearingassist.lite.LocalReportRecord
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.observerbus.RecordChange
import com.dormerio.hearingassist.service.SynchronousService
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.IReportRecordView
import com.dormerio.hearingassist.ui.viewmodel.IReportRecordViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.ReportRecordViewModel
import com.dormerio.hearingassist.widget.dialog.ModifyDialog
import com.dormerio.hearingassist.widget.dialog.StripSheetDialog
import com.dormerio.hearingassist.widget.dialog.WarningDialog

class ReportRecordActivity : BaseActivity<IReportRecordViewModel, ActivityReportRecordBinding>(),
    IReportRecordView {

    /**
     * Single adapter instance shared by onReady and all three view callbacks, so every result
     * lands in the same list.
     */
    val adapter = CommonAdapter<LocalReportRecord, ItemReportRecordBinding>(
        R.layout.item_report_record
    )

    override fun observerBusEvent(): Event<*> {
        // The returned Event is bound to RecordChange; its callback reloads the whole list rather
        // than patching single rows.
        return Event(RecordChange::class.java) {
            viewModel.refreshRecordList()
        }
    }

    override fun attachTitleRes(): Int {
        return R.string.my_test
    }

    override fun attachBackEnable(): Boolean {
        return true
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_report_record
    }

    override fun createViewModel(): Class<ReportRecordViewModel> {
        return ReportRecordViewModel::class.java
    }

    override fun onReady() {
        binding.rcView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rcView.adapter = adapter
        // Long press opens a sheet offering rename or delete for the pressed record.
        adapter.setOnItemLongClickListener {
            StripSheetDialog(this)
                .modifyListener {
                    ModifyDialog(this)
                        .content(it.title!!)
                        .confirmListener { name ->
                            viewModel.modifyRecordName(it, name)
                        }
                        .show()

                }.deleteListener {
                    WarningDialog(this)
                        .content(
                            String.format(
                                getString(R.string.are_you_sure_want_to_delete_the_record),
                                it.title
                            )
                        )
                        .confirmListener {
                            viewModel.deleteRecord(it)
                        }
                        .show()
                }
                .show()
        }
        // Tapping opens ReportActivity with the record's title and the record itself as extras; a
        // null title throws at the assertion.
        adapter.setOnItemClickListener {
            startActivity(
                ReportActivity::class.java,
                "report_title",
                it.title!!,
                "report_record",
                it
            )
        }

        // Runs after the adapter is attached, so the first reportRecord result has somewhere to
        // bind.
        viewModel.refreshRecordList()
    }

    override fun reportRecord(records: MutableList<LocalReportRecord>) {
        adapter.bindData(records)
    }

    override fun deleteRecordState(record: LocalReportRecord, success: Boolean) {
        // The toast shows on both outcomes; list and sync updates happen only on success.
        toast(if (success) R.string.delete_success else R.string.delete_failure)
        if (success) {
            adapter.notifyItemRemoved(record)
            // Sync is skipped entirely when getUserinfo returns null. Delete sends both the local
            // and remote IDs.
            getUserinfo()?.apply {
                startService(
                    Intent(this@ReportRecordActivity, SynchronousService::class.java)
                        .putExtra("LOCAL_REPORT_ID", record.local_id)
                        .putExtra("REMOTE_REPORT_ID", record.remote_id)
                )
            }
        }
    }

    override fun modifyRecordNameState(record: LocalReportRecord, success: Boolean) {
        toast(if (success) R.string.alter_success else R.string.alter_failure)
        if (success) {
            // Works on a copy of the adapter's data and rebinds it, ordered newest
            // local_modify_time first. For example, times 5, 9, 7 become 9, 7, 5. Lists of 0 or 1
            // items are rebound unsorted.
            val sorted = adapter.data().toMutableList()
            if (sorted.size > 1) {
                sorted.sortByDescending { it.local_modify_time }
            }
            adapter.bindData(sorted)
            // Rename sends only the local ID, unlike delete.
            getUserinfo()?.apply {
                startService(
                    Intent(this@ReportRecordActivity, SynchronousService::class.java)
                        .putExtra("LOCAL_REPORT_ID", record.local_id)
                )
            }
        }
    }
}
