/*
 * Runs a quick hearing fitting as a RecyclerView adapter over eight steps: four tone frequencies
 * for the left ear, then the same four for the right. On each step the user presses "heard" or
 * "not heard", and the adapter narrows a volume range by halving it. After five halvings, the next
 * press stores that step's final level in the left or right list and moves playback to the next
 * frequency. One set of range, counter and history fields is shared by every row, so only the row
 * being worked on has meaningful state. The back button undoes steps from the history stacks, and
 * the OnFinishResult callback receives the finished lists or a snapshot for rebuilding.
 */
package com.dormerio.hearingassist.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.helper.HzVoicePlayer
import com.dormerio.hearingassist.helper.startTranslateAnimationLeft
import com.dormerio.hearingassist.helper.startTranslateAnimationLeftBack
import com.dormerio.hearingassist.helper.startTranslateAnimationRight
import com.dormerio.hearingassist.ui.AuxiliaryHearingFittingRapidActivity
import com.dormerio.hearingassist.widget.card.BaseRecyclerAdapter
import com.dormerio.hearingassist.widget.card.ViewHolder
import com.hanks.htextview.evaporate.EvaporateTextView
import com.orhanobut.logger.Logger

class AhfrRecycleAdapter(
    mContext: Context?,
    private val hzVoicePlayer: HzVoicePlayer,
    private val onFinishResult: OnFinishResult
) : BaseRecyclerAdapter<String>(
    mContext
) {
    /**
     * hzString and hzInt are parallel lists, so an index picks both a label and its frequency.
     * Indices below singleCount are the left ear and the rest are the right ear.
     */
    companion object {
        const val TAG = "AhfrRecycleAdapter"

        val hzString: MutableList<String> = mutableListOf("500Hz", "1KHz", "2KHz", "4KHz", "500Hz", "1KHz", "2KHz", "4KHz")
        val hzInt: MutableList<Int> = mutableListOf(500, 1000, 2000, 4000, 500, 1000, 2000, 4000)
        /**
         * With eight entries, singleCount is 4 and totalCount is 8, so positions 0 to 3 are left
         * and 4 to 7 are right.
         */
        val singleCount = hzString.size / 2
        val totalCount = hzString.size
    }

    var recyclerView: RecyclerView? = null
    /**
     * When false, all three button listeners return at once without doing anything.
     */
    var isEnable = true
    /**
     * The cast throws if the context is not that activity. The adapter writes its step-by-step log
     * into the activity's fittingLogList.
     */
    val activity: AuxiliaryHearingFittingRapidActivity = mContext as AuxiliaryHearingFittingRapidActivity

    /**
     * lData and rData hold one final level per frequency for each ear, and each is capped at
     * singleCount entries by the finishing branches.
     */
    val lData: MutableList<Int> = mutableListOf()
    val rData: MutableList<Int> = mutableListOf()

    /**
     * The current bisection window in dB: currentValue lies between floorValue and ceilingValue.
     * All three reset to 30, 65 and 100 at the start of each step.
     */
    var ceilingValue = 100
    var currentValue = 65
    var floorValue = 30

    /**
     * Counts the halvings done in the current step; when it reaches 5, the next press finishes the
     * step instead of halving again.
     */
    var adjustCount = 0

    /**
     * Undo stacks, pushed together after each press that does not return early. Their tops always
     * match the current ceiling, value and floor, and the seed entries mirror the start values.
     */
    var historyData: MutableList<Int> = mutableListOf(65)
    var historyCeilingData: MutableList<Int> = mutableListOf(100)
    var historyFloorData: MutableList<Int> = mutableListOf(30)

    /**
     * The level last heard in this step, which becomes the stored result when the step finishes.
     */
    var finalValue: Int = 65

    /**
     * Set once the last step has been finalized. A later finishing press then reports results, and
     * a back press reopens the step.
     */
    private var isComplete: Boolean = false

    /**
     * Only layout type 0 is registered, and the item list is the shared hzString.
     */
    init {
        this.putItemLayoutId(0, R.layout.auxiliary_hearing_fitting_rapid_item_layout2)
        setData(hzString)
    }

    /**
     * Sets the channel volumes, then loads the tone for the given index in one call.
     */
    fun setPlayer(l: Int, r: Int, hzIndex: Int) {
        hzVoicePlayer.setVolume(l, r)
        hzVoicePlayer.resetPlayer(
            hzString[hzIndex],
            hzInt[hzIndex]
        )
    }

    /**
     * Restores the starting window for a new step. It leaves the history stacks and the ear lists
     * untouched.
     */
    private fun initValue() {
        ceilingValue = 100
        currentValue = 65
        floorValue = 30
        adjustCount = 0
        finalValue = 65
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * The volume label shows the shared currentValue rather than a per-item value, which is
     * correct only for the row being worked on.
     */
    override fun onBind(holder: ViewHolder?, item: String, position: Int) {
        // A freshly bound row is tagged 3; finishing a step retags it 1 after a "heard" press or 2
        // after a "not heard" press.
        holder?.itemView?.tag = 3
        holder?.getView<TextView>(R.id.hzTv)?.run {
            text = item
        }
        holder?.getView<TextView>(R.id.hzTv)?.run {
            // Left-ear rows get blue labels and right-ear rows green.
            setTextColor(Color.parseColor(if (position < singleCount) "#FF008FED" else "#FF3FD593"))
        }

        holder?.getView<EvaporateTextView>(R.id.volTv)?.run {
            animateText(currentValue.toString())
        }

        holder?.getView<TextView>(R.id.lrTv)?.run {
            text = if (position < singleCount) mContext?.getString(R.string.left_hear) else mContext?.getString(R.string.right_hear)
        }

        holder?.getView<TextView>(R.id.tipTv)?.run {
            text = if (position < singleCount) mContext?.getString(R.string.ahfr_l_tip) else mContext?.getString(R.string.ahfr_r_tip)
        }

        holder?.getView<TextView>(R.id.lrTv)?.run {
            setBackgroundResource(if (position < singleCount) R.drawable.l_bg else R.drawable.r_bg)
        }

        holder?.getView<TextView>(R.id.stepTv)?.run {
            // Shows a 1-based step counter, for example position 5 gives "6/8".
            text = "${(position + 1)}/$totalCount"
        }

        setBackViewVisibility(position, holder)

        holder?.getView<ImageView>(R.id.rapidSuccess)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // "Heard" press. Before the fifth halving it lowers the ceiling; after the
                    // fifth it records currentValue as the step's final level.
                    if (!isEnable) return
                    holder.getView<LottieAnimationView>(R.id.laView)?.let {
                        it.startTranslateAnimationLeft()
                    }
                    // Set before the check, so a finishing press stores the level the user just
                    // confirmed.
                    finalValue = currentValue
                    Log.d(TAG, "adjustCount")
                    Log.d(TAG, "adjustCount: $adjustCount position: $position")
                    if (adjustCount == 5) {
                        if (position < singleCount) {
                            // The size check stops an ear list from growing past four entries if a
                            // step is finished twice.
                            if (lData.size != singleCount) {
                                lData.add(finalValue)
                            }
                        } else {
                            if (rData.size != singleCount) {
                                rData.add(finalValue)
                            }
                        }

                        // 注意了，将最后一个的最终值算出
                        if (position == totalCount - 1) {
                            // On the last row, the first finishing press only logs and marks
                            // completion. A second finishing press hands copies of both lists to
                            // onResult.
                            if (isComplete) {
                                onFinishResult.onResult(ArrayList(lData), ArrayList(rData))
                            } else {
                                activity.fittingLogList.add("${holder.getView<TextView>(R.id.lrTv)?.text.toString()} ${holder.getView<TextView>(R.id.hzTv)?.text.toString()} ${mContext!!.getString(R.string.final_value)}$finalValue db")
                                activity.fittingLogList.add("${mContext!!.getString(R.string.left_hear)}：$lData")
                                activity.fittingLogList.add("${mContext!!.getString(R.string.right_hear)}：$rData")
                            }
                            // Hiding the "not heard" button leaves only "heard" to confirm
                            // completion.
                            holder.getView<ImageView>(R.id.rapidFail)?.visibility = View.GONE
                            holder.getView<View>(R.id.rapidFailView)?.visibility = View.GONE
                            holder.getView<TextView>(R.id.tipTv)?.text = mContext?.getText(R.string.ahfr_complete_tip)
                            isComplete = true
                            // Returning here skips the history push, so completing adds no undo
                            // entry.
                            return
                        } else {
                            // Both buttons of the finished row are disabled before the row is
                            // removed, so stray presses cannot change it.
                            v?.setEnabled(false)
                            holder.getView<ImageView>(R.id.rapidFail)?.setEnabled(false)
                            holder.itemView.tag = 1
                            remove(item)
                            // The next step starts at 65 on its own ear with the other ear muted.
                            // For example, position 3 moves to index 4, so the left ear gets 0 and
                            // the right ear gets 65.
                            hzVoicePlayer.setVolume(
                                if (position + 1 < singleCount) 65 else 0,
                                if (position + 1 >= singleCount) 65 else 0
                            )
                            hzVoicePlayer.resetPlayer(
                                hzString[position + 1],
                                hzInt[position + 1]
                            )

                            activity.fittingLogList.add("${holder.getView<TextView>(R.id.lrTv)?.text.toString()} ${holder.getView<TextView>(R.id.hzTv)?.text.toString()} ${mContext!!.getString(R.string.final_value)}$finalValue db")
                            // The reset has to come before the following log line, so that line
                            // shows the new step's starting level of 65.
                            initValue()
                            activity.fittingLogList.add("${if (position < singleCount - 1) mContext?.getString(R.string.left_hear) else mContext?.getString(R.string.right_hear)}：${hzString[position + 1]} -> $currentValue db")
                        }
                    } else {
                        // Heard, so the threshold is at or below currentValue. From the start,
                        // ceiling 65 and floor 30 give floor(95 / 2) = 47.
                        ceilingValue = currentValue
                        currentValue = kotlin.math.floor((ceilingValue + floorValue) / 2.0).toInt()
                        adjustCount++
                        holder.getView<EvaporateTextView>(R.id.volTv)?.animateText(currentValue.toString())
                        activity.fittingLogList.add("${holder.getView<TextView>(R.id.lrTv)?.text.toString()}：${holder?.getView<TextView>(R.id.hzTv)?.text.toString()} -> $currentValue db")
                        // Only the ear of this row plays at the new level; the other channel is
                        // set to 0.
                        hzVoicePlayer.setVolume(
                            if (position < singleCount) currentValue else 0,
                            if (position >= singleCount) currentValue else 0
                        )
                    }
                    // This push runs after halving and after moving to a new step, so back can
                    // undo either one.
                    historyData.add(currentValue)
                    historyCeilingData.add(ceilingValue)
                    historyFloorData.add(floorValue)
                    setBackViewVisibility(position, holder)
                    Logger.v("currentValue: $currentValue")
                }
            })
        }

        holder?.getView<ImageView>(R.id.rapidFail)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!isEnable) return
                    holder.getView<LottieAnimationView>(R.id.laView)?.let {
                        it.startTranslateAnimationRight()
                    }

                    Log.d(TAG, "adjustCount:")
                    Log.d(TAG, "adjustCount: $adjustCount")


                    // "Not heard" press. It mirrors the "heard" path, but raises the floor and
                    // keeps finalValue as the last heard level, or 65 if nothing was heard.
                    if (adjustCount == 5) {
                        if (position < singleCount) {
                            if (lData.size != singleCount) {
                                lData.add(finalValue)
                            }
                        } else {
                            if (rData.size != singleCount) {
                                rData.add(finalValue)
                            }
                        }

                        // Unlike the "heard" path, the first finishing press on the last row
                        // writes no log lines.
                        if (position == totalCount - 1) {
                            if (isComplete) {
                                onFinishResult.onResult(ArrayList(lData), ArrayList(rData))
                            }
                            holder.getView<ImageView>(R.id.rapidFail)?.visibility = View.GONE
                            holder.getView<View>(R.id.rapidFailView)?.visibility = View.GONE
                            holder.getView<TextView>(R.id.tipTv)?.text = mContext?.getText(R.string.ahfr_complete_tip)
                            isComplete = true
                            return
                        } else {
                            v?.setEnabled(false)
                            holder.getView<ImageView>(R.id.rapidSuccess)?.setEnabled(false)
                            holder.itemView.tag = 2
                            remove(item)
                            // It gives the same split as the "heard" path, written with the
                            // opposite test: the left ear plays only when the next index is below
                            // 4.
                            hzVoicePlayer.setVolume(
                                if (position + 1 < singleCount) 65 else 0,
                                if (position + 1 < singleCount) 0 else 65
                            )
                            hzVoicePlayer.resetPlayer(
                                hzString[position + 1],
                                hzInt[position + 1]
                            )
                            activity.fittingLogList.add("${holder.getView<TextView>(R.id.lrTv)?.text.toString()}：${holder?.getView<TextView>(R.id.hzTv)?.text.toString()} -> ${mContext!!.getString(R.string.final_value)}$finalValue db")
                            initValue()
                            activity.fittingLogList.add("${if (position < singleCount - 1) mContext?.getString(R.string.left_hear) else mContext?.getString(R.string.right_hear)}：${hzString[position + 1]} -> $currentValue db")
                        }
                    } else {
                        // Not heard, so the threshold is above currentValue. From the start, floor
                        // 65 and ceiling 100 give floor(165 / 2) = 82.
                        floorValue = currentValue
                        currentValue = kotlin.math.floor((ceilingValue + floorValue) / 2.0).toInt()
                        adjustCount++
                        holder.getView<EvaporateTextView>(R.id.volTv)?.animateText(currentValue.toString())
                        activity.fittingLogList.add("${holder.getView<TextView>(R.id.lrTv)?.text.toString()}：${holder?.getView<TextView>(R.id.hzTv)?.text.toString()} -> $currentValue db")
                        hzVoicePlayer.setVolume(
                            if (position < singleCount) currentValue else 0,
                            if (position >= singleCount) currentValue else 0
                        )
                    }
                    historyData.add(currentValue)
                    historyCeilingData.add(ceilingValue)
                    historyFloorData.add(floorValue)
                    setBackViewVisibility(position, holder)
                    Logger.v("currentValue: $currentValue")

                }
            })
        }
        // Back press. It pops one history entry and restores the window from the new top, and does
        // nothing if only the seed entry remains.
        holder?.getView<ImageView>(R.id.backBtn)?.run {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!isEnable) return
                    holder.getView<LottieAnimationView>(R.id.laView)?.let {
                        it.startTranslateAnimationLeftBack()
                    }

                    if (historyData.size > 1) {
                        activity.fittingLogList.add(mContext!!.getString(R.string.revocation))

                        historyData.removeAt(historyData.size - 1)
                        historyFloorData.removeAt(historyFloorData.size - 1)
                        historyCeilingData.removeAt(historyCeilingData.size - 1)

                        // Reading the tops after popping restores the state from before the last
                        // recorded press.
                        currentValue = historyData[historyData.size - 1]
                        floorValue = historyFloorData[historyFloorData.size - 1]
                        ceilingValue = historyCeilingData[historyCeilingData.size - 1]
                        // The last "heard" level still standing is the ceiling, or 65 if the item
                        // has none.
                        finalValue = if (ceilingValue == 100) 65 else ceilingValue

                        // Undoing on a completed last row removes its stored right-ear value and
                        // brings back the "not heard" button and the right-ear tip.
                        if (isComplete) {
                            rData.removeAt(rData.size - 1)
                            holder.getView<ImageView>(R.id.rapidFail)?.visibility = View.VISIBLE
                            holder.getView<View>(R.id.rapidFailView)?.visibility = View.VISIBLE
                            holder.getView<TextView>(R.id.tipTv)?.text = mContext?.getString(R.string.ahfr_r_tip)
                            isComplete = false
                        }

                        // An adjustCount of 0 means the last press moved to a new step. Undoing it
                        // drops that step's stored value and returns to the finishing point of the
                        // previous step.
                        if (adjustCount == 0) {
                            Log.d(TAG, "historyData: $historyData" + "+ 长度：${historyData.size}")
                            if (rData.size > 0) {
                                rData.removeAt(rData.size - 1)
                            } else {
                                lData.removeAt(lData.size - 1)
                            }
                            adjustCount = 5

                            // The snapshot holds the adapter's own list objects, not copies, so
                            // later changes to them show through.
                            val value = XValue(lData, rData, ceilingValue, currentValue, floorValue, adjustCount, historyData, historyCeilingData, historyFloorData, finalValue)


                            // The host receives the restored state, presumably to rebuild the
                            // previous row, because that row was already removed from the adapter.
                            onFinishResult.onPre(value)
                        } else {
                            // For an ordinary undo within a step, the restored level is shown and
                            // replayed on this row's ear, and the halving count goes down by one.
                            holder.getView<EvaporateTextView>(R.id.volTv)?.animateText(currentValue.toString())
                            adjustCount--
                            hzVoicePlayer.setVolume(
                                if (position < singleCount) currentValue else 0,
                                if (position >= singleCount) currentValue else 0
                            )
                            activity.fittingLogList.add("${holder.getView<TextView>(R.id.lrTv)?.text.toString()}：${holder?.getView<TextView>(R.id.hzTv)?.text.toString()} -> $currentValue db")
                        }
                    }
                    setBackViewVisibility(position, holder)
                }
            })
        }

        Logger.v("currentValue: $currentValue")
    }

    /**
     * The back button is hidden only on the first row while the level is at its starting value of
     * 65, when there is nothing to undo.
     */
    private fun setBackViewVisibility(position: Int, holder: ViewHolder?) {
        if (position == 0 && currentValue == 65) {
            holder?.getView<ImageView>(R.id.backBtn)?.run { visibility = View.GONE }
            holder?.getView<View>(R.id.backView)?.run { visibility = View.GONE }
        } else {
            holder?.getView<ImageView>(R.id.backBtn)?.run { visibility = View.VISIBLE }
            holder?.getView<View>(R.id.backView)?.run { visibility = View.VISIBLE }
        }

    }

    /**
     * onResult receives the final per-ear lists after the last row is confirmed twice; onPre
     * receives a state snapshot when undo crosses back into a previous step.
     */
    interface OnFinishResult {
        fun onResult(lData: MutableList<Int>, rData: MutableList<Int>)
        fun onPre(value: XValue)
    }

    /**
     * Replaces the ear lists element by element, so the adapter keeps its own list instances and
     * later changes to the caller's lists do not affect it.
     */
    fun setLRData(lData: MutableList<Int>, rData: MutableList<Int>) {
        this.lData.clear()
        this.rData.clear()

        lData.forEach { this@AhfrRecycleAdapter.lData.add(it) }
        rData.forEach { this@AhfrRecycleAdapter.rData.add(it) }
    }

    /**
     * A mutable carrier for the whole fitting state, built by the back handler and passed to
     * onPre.
     */
    class XValue(
        var lData: MutableList<Int>,
        var rData: MutableList<Int>,
        var ceilingValue: Int,
        var currentValue: Int,
        var floorValue: Int,
        var adjustCount: Int,
        var historyData: MutableList<Int>,
        var historyCeilingData: MutableList<Int>,
        var historyFloorData: MutableList<Int>,
        var finalValue: Int
    )

}
