/*
 * Stand-in for the device's OAID (advertising id) service (plain): this device has none, so
 * every request is answered at once as unsupported.
 */
package oaid;

import android.content.Context;

/** Asks the device for its OAID. */
public class OaidService {

    /** Answer of getOaid. */
    public interface Listener {
        /** The device's OAID. */
        void onOaid(String oaid);

        /** The device has no OAID service. */
        void onUnsupported(String message);
    }

    /** Answers at once through listener.onUnsupported: there is no OAID service here. */
    public static void getOaid(Context context, Listener listener) {
        listener.onUnsupported("OAID not supported on this device");
    }
}
