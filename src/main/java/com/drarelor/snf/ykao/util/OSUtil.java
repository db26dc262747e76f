package com.drarelor.snf.ykao.util;

import android.content.res.Resources;

public class OSUtil {

    /**
     * Converts dp to pixels with the display's density.
     */
    public static float dpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
