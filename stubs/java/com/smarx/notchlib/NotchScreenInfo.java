/*
 * Stand-in for notchlib's notch description (plain: a device with no notch).
 */
package com.smarx.notchlib;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/** Whether the screen has a notch, and where. */
public class NotchScreenInfo {
    public boolean hasNotch;
    public List<Rect> notchRects = new ArrayList<>();
}
