/*
 * Shows a paged guide of GuideFragment pages in a ViewPager that the user steps through with left
 * and right buttons. The IS_CONNECT_TO_EARPHONE extra picks the pages. True, the default, gives a
 * three-page connect guide. False gives eight pages: four rapid pages followed by four
 * professional ones. onReady builds the list, gives it to FragmentAdapter and wires the buttons.
 * Both buttons' enabled state follows the current page through the page-change listener. Tapping
 * outer closes the screen, and a BLE_CONNECTED state event closes it while the connect guide is
 * shown.
 */
package com.dormerio.hearingassist.ui

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.adapter.FragmentAdapter
import com.dormerio.hearingassist.connector.State
import com.dormerio.hearingassist.databinding.ActivityPromptBinding
import com.dormerio.hearingassist.observerbus.Event
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.IPromptView
import com.dormerio.hearingassist.ui.viewmodel.IPromptViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.PromptViewModel

class PromptActivity : BaseActivity<IPromptViewModel, ActivityPromptBinding>(), IPromptView {

    companion object {
        /**
         * Intent extra key; the value is a Boolean that chooses between the connect guide and the
         * rapid/professional guide.
         */
        const val IS_CONNECT_TO_EARPHONE ="IS_CONNECT_TO_EARPHONE"
    }
    /**
     * Assigned only in onReady and read by the button handlers, the page listener and the bus
     * observer; reading it before onReady throws UninitializedPropertyAccessException.
     */
    lateinit var fragments:ArrayList<Fragment>

    override fun attachLayoutRes(): Int = R.layout.activity_prompt
    override fun createViewModel(): Class<PromptViewModel> = PromptViewModel::class.java

    override fun onReady() {
        // A missing extra counts as true, so a plain launch shows the three-page connect guide.
        fragments = if(intent.getBooleanExtra(IS_CONNECT_TO_EARPHONE, true)){
            arrayListOf<Fragment>(
                GuideFragment.newInstance(
                    R.mipmap.prompt_connect_guide_bg1,
                    R.string.prompt_connect_tip1,
                    R.string.prompt_connect_connect1
                ),
                GuideFragment.newInstance(
                    R.mipmap.prompt_connect_guide_bg2,
                    R.string.prompt_connect_tip2,
                    R.string.prompt_connect_connect2
                ),
                GuideFragment.newInstance(
                    R.mipmap.prompt_connect_guide_bg3,
                    R.string.prompt_connect_tip3,
                    R.string.prompt_connect_connect3
                )
            )
        }else {
            // Eight pages, so the size check in observerBusEvent never matches this list.
            arrayListOf<Fragment>(
                GuideFragment.newInstance(
                    R.mipmap.rapid_guide_bg1,
                    R.string.rapid_guide_tip1,
                    R.string.rapid_guide_connect1
                ),
                GuideFragment.newInstance(
                    R.mipmap.rapid_guide_bg2,
                    R.string.rapid_guide_tip2,
                    R.string.rapid_guide_connect2
                ),
                GuideFragment.newInstance(
                    R.mipmap.rapid_guide_bg3,
                    R.string.rapid_guide_tip3,
                    R.string.rapid_guide_connect3
                ),
                GuideFragment.newInstance(
                    R.mipmap.rapid_guide_bg4,
                    R.string.rapid_guide_tip4,
                    R.string.rapid_guide_connect4
                ),
                GuideFragment.newInstance(
                    R.mipmap.professional_guide_bg1,
                    R.string.professional_guide_tip1,
                    R.string.professional_guide_connect1
                ),
                GuideFragment.newInstance(
                    R.mipmap.professional_guide_bg2,
                    R.string.professional_guide_tip2,
                    R.string.professional_guide_connect2
                ),
                GuideFragment.newInstance(
                    R.mipmap.professional_guide_bg3,
                    R.string.professional_guide_tip3,
                    R.string.professional_guide_connect3
                ),
                GuideFragment.newInstance(
                    R.mipmap.professional_guide_bg4,
                    R.string.professional_guide_tip4,
                    R.string.professional_guide_connect4
                )
            )
        }
        binding.viewPager.isEnabled = false
        binding.viewPager.adapter=FragmentAdapter(supportFragmentManager,fragments)
        binding.viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Left is disabled on the first page and right on the last. With three pages, position
            // 0 enables only right, position 1 enables both, and position 2 enables only left.
            override fun onPageSelected(position: Int) {
                binding.left.isEnabled=position!=0
                binding.right.isEnabled=position!=fragments.size-1
            }
        })
        binding.left.isEnabled=false
        binding.right.isEnabled=false
        binding.left.setOnClickListener {
            // The bounds check keeps the index within 0 until fragments.size, even if a click
            // arrives while the button's state is stale.
            if (binding.viewPager.currentItem-1>=0)   binding.viewPager.currentItem=binding.viewPager.currentItem-1
        }
        binding.right.setOnClickListener {
            if (binding.viewPager.currentItem+1<fragments.size) binding.viewPager.currentItem=binding.viewPager.currentItem+1
        }
        // onPageSelected does not fire for the page shown at start, so the state is set here from
        // currentItem. At item 0 this gives left disabled and right enabled.
        binding.left.isEnabled=binding.viewPager.currentItem!=0
        binding.right.isEnabled=binding.viewPager.currentItem!=fragments.size-1
        // outer is a separate view from the pager and buttons; tapping it closes the guide without
        // stepping through it.
        binding.outer.setOnClickListener { finish() }
    }

    override fun observerBusEvent(): Event<State> = Event(State::class.java){
        // fragments must already be set by onReady when this event arrives. Only the three-page
        // connect guide finishes once the earphone is connected.
        if(it == State.BLE_CONNECTED) {
            // The eight-page guide ignores the connection event and stays open.
            if (fragments.size==3) finish()
        }
    }
}
