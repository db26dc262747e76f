/*
 * Stand-in for the analytics services the app reports events to (plain): it only logs.
 */
package analytics;

import android.content.Context;
import android.util.Log;

/** Receives the app's analytics events. */
public class Analytics {

    /** Logs the event under the tag "Analytics". */
    public static void onEvent(Context context, String event) {
        Log.i("Analytics", event);
    }
}
