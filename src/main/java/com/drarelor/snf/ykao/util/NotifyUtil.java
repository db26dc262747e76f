package com.drarelor.snf.ykao.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.drarelor.snf.ykao.R;

/**
 * The disclaimer dialog and the permission check of the start screen.
 */
public class NotifyUtil {

    /**
     * Shows the disclaimer. It cannot be cancelled; each of its three buttons closes it and
     * reports the choice: agree → onKnow, refuse → onRefused, browse only → onOnlyWatch.
     */
    public static void showNoticeDialog(Activity activity, DialogClickInterface listener) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_notice);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.btn_notice_agree).setOnClickListener((View v) -> {
            dialog.dismiss();
            listener.onKnow();
        });
        dialog.findViewById(R.id.btn_notice_refuse).setOnClickListener((View v) -> {
            dialog.dismiss();
            listener.onRefused();
        });
        dialog.findViewById(R.id.btn_notice_only_watch).setOnClickListener((View v) -> {
            dialog.dismiss();
            listener.onOnlyWatch();
        });
        dialog.show();
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
