/*
 * Stand-in for the maker's iplayer library: pauses the playing video while its activity is in the
 * background, plays it on when the activity comes back and stops it when the activity goes.
 */
package com.dravetra.iplayer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dravetra.iplayer.state.PlayerState;

public class PlayerLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private IPlayer pausedHere;

    @Override
    public void onActivityPaused(Activity activity) {
        IPlayer player = Player.current;
        if (player != null && player.isIn(activity) && player.playerState == PlayerState.PLAYER_STATE_PLAYING) {
            player.pause();
            pausedHere = player;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (pausedHere != null && pausedHere.isIn(activity)) {
            pausedHere.resume();
            pausedHere = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        IPlayer player = Player.current;
        if (player != null && player.isIn(activity)) {
            player.stop();
        }
        if (pausedHere != null && pausedHere.isIn(activity)) {
            pausedHere = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
