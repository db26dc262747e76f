/*
 * Stand-in for LitePal's LitePalApplication (org.litepal ORM). Real replacement: it keeps the
 * application Context that the database layer (org.litepal.crud.DataSupport) opens its file with.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Base class of the app's Application. The instance made by the system becomes the Context of
 * the LitePal database.
 */
public class LitePalApplication extends Application {

    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    /** The application instance, the Context the database file is opened with. */
    public static Context getContext() {
        return sContext;
    }
}
