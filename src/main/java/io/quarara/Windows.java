/*
 * Returns the root view of each window in the app's process. On API 29 and above it uses the
 * public WindowInspector call. Below that it reads the mViews field of the WindowManagerGlobal
 * singleton by reflection and accepts either a List or a View array.
 */
package io.quarara;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inspector.WindowInspector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Windows {
    public static List getAppWindows() {
        List windows;
        if (Build.VERSION.SDK_INT >= 29) {
            windows = WindowInspector.getGlobalWindowViews();
        } else {
            try {
                Class windowManagerClass = Class.forName("android.view.WindowManagerGlobal");
                Object windowManager = windowManagerClass.getMethod("getInstance").invoke(null);
                Field windowListField = windowManagerClass.getDeclaredField("mViews");
                windowListField.setAccessible(true);
                Object windowList = windowListField.get(windowManager);
                if (windowList instanceof List) {
                    windows = (List) windowListField.get(windowManager);
                } else if (windowList instanceof View[]) {
                    // Arrays.asList wraps the array in a fixed-size list view without copying it.
                    windows = Arrays.asList((View[]) windowListField.get(windowManager));
                } else {
                    // Any other field type, like any reflection failure below, yields an empty
                    // list instead of an exception.
                    windows = new ArrayList();
                }
            } catch (Exception e) {
                Log.e("QuararaIO", "Failed to obtain the list of app windows", e);
                windows = new ArrayList();
            }
        }
        return windows;
    }
}
