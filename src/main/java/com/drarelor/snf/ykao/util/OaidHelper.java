package com.drarelor.snf.ykao.util;

import android.content.Context;

import oaid.OaidService;

/**
 * Fetches the device's OAID and reports it, or the failure, to the updater.
 */
public class OaidHelper {

    /** Receives the OAID or the reason there is none. */
    public interface AppIdsUpdater {
        void onIdsValid(String oaid);

        void onFailed(String msg);
    }

    private final AppIdsUpdater updater;

    public OaidHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    /** Asks the device's OAID service; the answer may come on any thread. */
    public void getDeviceIds(Context context) {
        OaidService.getOaid(context, new OaidService.Listener() {
            @Override
            public void onOaid(String oaid) {
                updater.onIdsValid(oaid);
            }

            @Override
            public void onUnsupported(String message) {
                updater.onFailed(message);
            }
        });
    }
}
