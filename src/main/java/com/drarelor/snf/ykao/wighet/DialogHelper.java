package com.drarelor.snf.ykao.wighet;

import android.app.Activity;

public class DialogHelper {

    /**
     * A new loading dialog showing message; the caller shows and dismisses it.
     */
    public static WaitDialog getWaitDialog(Activity activity, String message) {
        return new WaitDialog(activity, message);
    }
}
