/*
 * Customises the IPlayer view. It supplies the standard layout, shows the back button once a data
 * source is set, and switches the play image and replay label by player state. In fullscreen it
 * sends back presses to a listener set by the owner. The replay view wired in init restarts
 * playback through startPlayer.
 */
package com.dormerio.hearingassist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.dormerio.hearingassist.R
import com.dravetra.iplayer.DataSource
import com.dravetra.iplayer.IPlayer
import com.dravetra.iplayer.state.ContainerMode
import com.dravetra.iplayer.state.PlayerState

class PlayerView : IPlayer {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Left empty, so size-change requests have no effect in this view.
     */
    override fun changePlaySize(size: Int) {}

    /**
     * Called only for a back press in fullscreen mode. If it is unset, that press does nothing.
     */
    private var backListener: (() -> Unit)? = null

    init {
        // This lookup needs the layout from attachLayoutRes to be present when init runs.
        // Otherwise findViewById gives null and the call throws.
        findViewById<View>(R.id.iplayer_tv_replay).setOnClickListener {
            startPlayer()
        }
    }

    fun setOnBackListener(l: () -> Unit) {
        backListener = l
    }

    override fun setDataSource(dataSource: DataSource, mode: ContainerMode) {
        super.setDataSource(dataSource, mode)
        // The back button is shown on every call, in any container mode.
        iv_back.visibility = View.VISIBLE
    }


    override fun updateStartImage() {
        // Playing shows the normal play image, and error hides both views. Auto-complete shows the
        // replay image and label. Any other state shows the pressed image but leaves iv_play's
        // visibility unchanged.
        if (playerState == PlayerState.PLAYER_STATE_PLAYING) {
            iv_play.visibility = View.VISIBLE
            iv_play.setImageResource(R.drawable.player_view_play_normal)
            tv_replay.visibility = View.INVISIBLE
        } else if (playerState == PlayerState.PLAYER_STATE_ERROR) {
            iv_play.visibility = View.INVISIBLE
            tv_replay.visibility = View.INVISIBLE
        } else if (playerState == PlayerState.PLAYER_STATE_AUTO_COMPLETE) {
            iv_play.visibility = View.VISIBLE
            iv_play.setImageResource(R.drawable.iplayer_click_replay_selector)
            tv_replay.visibility = View.VISIBLE
        } else {
            iv_play.setImageResource(R.drawable.player_view_play_pressed)
            tv_replay.visibility = View.INVISIBLE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iplayer_iv_back -> {
                // In fullscreen, back goes to backListener instead of the superclass. In other
                // modes it keeps the default handling.
                if (containerMode == ContainerMode.CONTAINER_MODE_FULLSCREEN) {
                    backListener?.invoke()
                } else {
                    super.onClick(v)
                }
            }
            else -> super.onClick(v)
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.include_iplayer_layout_standard
    }

}
