/*
 * Plays one video full screen in the player view and closes when the user backs out. openVideo
 * records the address in the companion and in the Intent. onReady then reads the Intent extra,
 * falling back to VIDEO_URL, and hands it to the player in fullscreen container mode. Playback
 * starts shortly after that. A back press goes to Player.backPress first, and the player's own
 * back control finishes the activity.
 */
package com.dormerio.hearingassist.ui

import android.content.Context
import android.content.Intent
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.databinding.ActivityPlayerBinding
import com.dormerio.hearingassist.helper.isHorizontal
import com.dormerio.hearingassist.ui.base.impl.BaseActivity
import com.dormerio.hearingassist.ui.view.IPlayerView
import com.dormerio.hearingassist.ui.viewmodel.IPlayerViewModel
import com.dormerio.hearingassist.ui.viewmodel.impl.PlayerViewModel
import com.dravetra.iplayer.DataSource
import com.dravetra.iplayer.Player
import com.dravetra.iplayer.state.ContainerMode
import me.jessyan.autosize.internal.CustomAdapt

class PlayerActivity : BaseActivity<IPlayerViewModel, ActivityPlayerBinding>(), IPlayerView, CustomAdapt {
    companion object {
        /**
         * Mutable and shared by every instance of this activity; each openVideo call overwrites
         * it.
         */
        private var VIDEO_URL: String ="https://media.example/Uploads/images/2022/01/19/2022011918085016425869305391.mp4"
        private const val VIDEO_URL_COMPLETE ="https://media.example/Uploads/images/2022/01/19/2022011918085016425869305391.mp4"
        /**
         * Public so callers can pass these addresses to openVideo instead of the default.
         */
        const val VIDEO_URL_PROFESSIONAL="https://media.example/Uploads/images/2022/01/19/2022011918081416425868944931.mp4"
        const val VIDEO_URL_RAPID="https://media.example/Uploads/images/2022/01/19/2022011917564616425862068717.mp4"
        fun openVideo(context: Context,url: String = VIDEO_URL_COMPLETE) {
            // The address travels in the Intent, so a page rebuilt after the process was ended
            // plays the same video; VIDEO_URL is only the fallback.
            VIDEO_URL = url
            context.startActivity(Intent(context, PlayerActivity::class.java).putExtra("video_url", url))
        }
    }

    override fun attachLayoutRes(): Int = R.layout.activity_player

    override fun attachStatusDark(): Boolean = false
    override fun attachStatusEmbed(): Boolean = true
    override fun createViewModel(): Class<PlayerViewModel> = PlayerViewModel::class.java

    /**
     * Screen adaptation scales against width in portrait and against height in landscape, using
     * the 375 dp design size below.
     */
    override fun isBaseOnWidth(): Boolean = !isHorizontal()

    override fun getSizeInDp(): Float = 375f

    override fun onReady() {
        binding.player.setDataSource(
            DataSource(intent.getStringExtra("video_url") ?: VIDEO_URL, getString(R.string.hearing_assist_learning_title), ""),
            ContainerMode.CONTAINER_MODE_FULLSCREEN
        )
        binding.player.setOnBackListener {
            finish()
        }
        // Posted on the player view, so startPlayer runs on the main thread 500 ms after the data
        // source and back listener are set.
        binding.player.postDelayed({
            binding.player.startPlayer()
        },500)
    }

    override fun onBackPressed() {
        // A true result means the player handled the press itself, so the activity stays open.
        if (Player.backPress()) return
        super.onBackPressed()
    }
}
