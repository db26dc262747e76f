/*
 * Stand-in for the swipe-back layout of the maker's SDK (plain): swipe-back is not rebuilt,
 * only the gesture flag the app sets is kept.
 */
package com.bafenyi.zh.bafenyilib.base;

/** Holds whether the swipe-back gesture is on. */
public class SwipeBackLayout {
    private boolean enableGesture = true;

    /** Turns the swipe-back gesture on or off (the flag only). */
    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
