/*
 * Shows four help questions in a vertical RecyclerView through QuestionAdapter, with a back button
 * and a title set through the base class. Each Question gets a title and three further string
 * slots. -1 is not a valid resource id and fills the slots a question leaves empty. The adapter
 * reports taps on the second and third slots with an index. That index opens the connect guide,
 * the default video, or the rapid and professional guide.
 */
package com.dormerio.hearingassist.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.adapter.Question
import com.dormerio.hearingassist.adapter.QuestionAdapter
import com.dormerio.hearingassist.databinding.ActivityQuestionBinding
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.IQuestionView
import com.dormerio.hearingassist.ui.viewmodel.IQuestionViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.QuestionViewModel

class QuestionActivity:BaseActivity<IQuestionViewModel, ActivityQuestionBinding>(), IQuestionView {

    /**
     * Created with the activity but empty until onReady binds the question list.
     */
    val adapter = QuestionAdapter()

    override fun attachLayoutRes(): Int = R.layout.activity_question
    override fun attachBackEnable(): Boolean = true
    override fun attachTitleRes(): Int = R.string.common_promble

    override fun createViewModel(): Class<QuestionViewModel> = QuestionViewModel::class.java

    override fun onReady() {
        adapter.bindData(
            listOf(
                Question(
                    R.string.question_title_how_to_connect_earphone,
                    R.string.question_sub1_how_to_connect_earphone,
                    R.string.question_sub2_how_to_connect_earphone,
                    -1,
                    false
                ),
                Question(
                    R.string.question_title_how_to_hearingassit,
                    -1,
                    R.string.question_sub1_how_to_hearingassit,
                    R.string.question_sub2_how_to_hearingassit,
                    false
                ),
                Question(
                    R.string.question_title_why_of_location,
                    R.string.question_sub1_why_of_location,
                    -1,
                    -1,
                    false
                ),
                Question(
                    R.string.question_title_can_not_connect_earphone,
                    R.string.question_sub1_can_not_connect_earphone,
                    -1,
                    -1,
                    false
                )
            )
        )
        adapter.setOnSub2ClickListener {
            // Only the first two questions have a resource in this slot. 0 opens the three-page
            // connect guide with the flag true, and 1 plays the default complete video.
            when(it){
                0->startActivity(PromptActivity::class.java, PromptActivity.IS_CONNECT_TO_EARPHONE, true)
                1-> PlayerActivity.openVideo(context())
            }
        }
        adapter.setOnSub3ClickListener {
            // Only the second question has a third slot. Its tap opens PromptActivity with the
            // flag false, which shows the eight-page rapid and professional guide.
            when(it){
                1->startActivity(PromptActivity::class.java, PromptActivity.IS_CONNECT_TO_EARPHONE, false)
            }
        }
        binding.rcView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding.rcView.adapter = adapter
    }
}
