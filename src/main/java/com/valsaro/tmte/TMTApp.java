package com.valsaro.tmte;

import android.app.Application;
import android.content.Context;

/**
 * The rewards screens' view of the running application. The program's own application class
 * starts the app; the rewards screens attach it here when they are created.
 */
public class TMTApp {
    private static Application instance;

    public static void attach(Context context) {
        instance = (Application) context.getApplicationContext();
    }

    public static Application getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
