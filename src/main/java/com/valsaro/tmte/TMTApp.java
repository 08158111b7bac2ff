package com.valsaro.tmte;

import android.app.Application;
import android.content.Context;

/**
 * The rewards screens' view of the running application: the program's own application class
 * starts the app, and this hands it to the code that reaches it statically.
 */
public class TMTApp {

    public static Application getInstance() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }
}
