// Stands in for LitePal's LitePalApplication (org.litepal): keeps the application context for the store.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    /** The running application, which owns the LitePal database. */
    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePalApplication has not been created yet");
        }
        return sContext;
    }
}
