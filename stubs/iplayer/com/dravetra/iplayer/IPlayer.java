/*
 * Stand-in for the maker's iplayer library: the video view. It inflates attachLayoutRes() (with
 * the ids iplayer_texture, iplayer_iv_cover, iplayer_tv_title, iplayer_iv_back, iplayer_iv_play
 * and iplayer_tv_replay), plays its DataSource through Player's engine onto the texture and
 * shows its state through updateStartImage().
 */
package com.dravetra.iplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormerio.hearingassist.R;
import com.dravetra.iplayer.interfaces.PlayerEngine;
import com.dravetra.iplayer.state.ContainerMode;
import com.dravetra.iplayer.state.PlayerState;

public abstract class IPlayer extends FrameLayout implements View.OnClickListener, PlayerEngine.Listener {
    protected ImageView iv_back;
    protected ImageView iv_play;
    protected ImageView iv_cover;
    protected TextView tv_replay;
    protected TextView tv_title;
    protected PlayerState playerState = PlayerState.PLAYER_STATE_IDLE;
    protected ContainerMode containerMode = ContainerMode.CONTAINER_MODE_NORMAL;
    protected DataSource dataSource;
    private Surface surface;

    public IPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(attachLayoutRes(), this, true);
        iv_back = findViewById(R.id.iplayer_iv_back);
        iv_play = findViewById(R.id.iplayer_iv_play);
        iv_cover = findViewById(R.id.iplayer_iv_cover);
        tv_replay = findViewById(R.id.iplayer_tv_replay);
        tv_title = findViewById(R.id.iplayer_tv_title);
        iv_back.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        TextureView texture = findViewById(R.id.iplayer_texture);
        texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (Player.current == IPlayer.this) {
                    Player.engine.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (Player.current == IPlayer.this) {
                    Player.engine.setSurface(null);
                }
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    protected abstract int attachLayoutRes();

    public void setDataSource(DataSource dataSource, ContainerMode mode) {
        stop();
        this.dataSource = dataSource;
        containerMode = mode;
        tv_title.setText(dataSource.getTitle());
        iv_cover.setVisibility(VISIBLE);
        if (Player.imageLoader != null && !TextUtils.isEmpty(dataSource.getCover())) {
            Player.imageLoader.onLoadCover(iv_cover, dataSource.getCover());
        }
    }

    public void startPlayer() {
        if (dataSource == null) {
            return;
        }
        setState(PlayerState.PLAYER_STATE_PREPARING);
        Player.play(this, dataSource.getUrl());
        if (Player.current == this) {
            Player.engine.setSurface(surface);
        }
    }

    /** Fits the player's height to the video in a page; size is the height in pixels. */
    public void changePlaySize(int size) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = size;
            setLayoutParams(params);
        }
    }

    public void updateStartImage() {
        iv_play.setImageResource(playerState == PlayerState.PLAYER_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        tv_replay.setVisibility(playerState == PlayerState.PLAYER_STATE_AUTO_COMPLETE ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            Activity activity = activity();
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (v == iv_play) {
            if (playerState == PlayerState.PLAYER_STATE_PLAYING) {
                pause();
            } else if (playerState == PlayerState.PLAYER_STATE_PAUSE) {
                resume();
            } else {
                startPlayer();
            }
        }
    }

    @Override
    public void onPrepared() {
        Player.engine.start();
        iv_cover.setVisibility(INVISIBLE);
        setState(PlayerState.PLAYER_STATE_PLAYING);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (containerMode == ContainerMode.CONTAINER_MODE_NORMAL && width > 0 && getWidth() > 0) {
            changePlaySize(getWidth() * height / width);
        }
    }

    @Override
    public void onCompletion() {
        setState(PlayerState.PLAYER_STATE_AUTO_COMPLETE);
    }

    @Override
    public void onError(int what, int extra) {
        Player.release(this);
        setState(PlayerState.PLAYER_STATE_ERROR);
    }

    void pause() {
        if (Player.current == this && playerState == PlayerState.PLAYER_STATE_PLAYING) {
            Player.engine.pause();
            setState(PlayerState.PLAYER_STATE_PAUSE);
        }
    }

    void resume() {
        if (Player.current == this && playerState == PlayerState.PLAYER_STATE_PAUSE) {
            Player.engine.start();
            setState(PlayerState.PLAYER_STATE_PLAYING);
        }
    }

    /** Ends this player's playback, if it is the one playing, and shows it idle. */
    void stop() {
        if (Player.current == this) {
            Player.release(this);
            setState(PlayerState.PLAYER_STATE_IDLE);
        }
    }

    boolean isIn(Activity activity) {
        return activity() == activity;
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private void setState(PlayerState state) {
        playerState = state;
        updateStartImage();
    }
}
