/*
 * Stand-in for the maker's iplayer library: where a player is in its playback.
 */
package com.dravetra.iplayer.state;

public enum PlayerState {
    PLAYER_STATE_IDLE,
    PLAYER_STATE_PREPARING,
    PLAYER_STATE_PLAYING,
    PLAYER_STATE_PAUSE,
    PLAYER_STATE_AUTO_COMPLETE,
    PLAYER_STATE_ERROR
}
