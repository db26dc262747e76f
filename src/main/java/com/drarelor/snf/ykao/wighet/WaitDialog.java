/*
 * Builds a loading dialog in code, with no layout file: a white horizontal row padded by 16 dp,
 * holding a spinner and then the message.
 */
package com.drarelor.snf.ykao.wighet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small loading dialog: a spinner and a message. Not cancelled by a touch outside.
 */
public class WaitDialog extends Dialog {
    public WaitDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels, truncated toward zero: at density 2.75 this gives 44.
        int padding = (int) (16 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.DKGRAY);
        // Only a left gap, so the text sits 16 dp right of the spinner without extra height.
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);

        setContentView(layout);
        // Only outside touches are turned off; cancelability is left as the Dialog default.
        setCanceledOnTouchOutside(false);
    }
}
