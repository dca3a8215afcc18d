/*
 * Stand-in for the maker's iplayer library: whether a player sits in a page or fills the screen.
 */
package com.dravetra.iplayer.state;

public enum ContainerMode {
    CONTAINER_MODE_NORMAL,
    CONTAINER_MODE_FULLSCREEN
}
