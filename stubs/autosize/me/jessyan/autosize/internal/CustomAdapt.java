/*
 * Stand-in for AndroidAutoSize's CustomAdapt: the screen-size hints an activity gives (scale
 * against the width or the height, and the design size in dp). The stand-in does not rescale.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
