/*
 * Runnable that performs one of three Instabug tasks chosen by kind. Kind 0 records the current
 * time as the last foreground time in shared preferences, and kind 1 calls d on the object h.e
 * returns. Any other kind disables Instabug through Instabug.j when the DISABLE_ON_LOW_MEMORY
 * setting is enabled.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.settings.SettingsManager;

public final class InstabugLifecycleTask implements Runnable {
    public final int kind;

    public InstabugLifecycleTask(int i) {
        this.kind = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z = false;
        switch (this.kind) {
            case 0:
                SettingsManager settingsManager = SettingsManager.h();
                long currentTimeMillis = System.currentTimeMillis();
                settingsManager.getClass();
                // The preference write is skipped silently when d.d() or its editor is null.
                if (com.instabug.library.settings.d.d() != null) {
                    SharedPreferences.Editor editor = com.instabug.library.settings.d.d().b;
                    if (editor != null) {
                        // commit writes synchronously on the running thread, unlike apply.
                        editor.putLong("ib_last_foreground_time", currentTimeMillis).commit();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                com.instabug.library.h.e().d();
                return;
            default:
                SettingsManager.h().getClass();
                // false is passed as the default value; only a result of Feature.State.ENABLED
                // continues to the disabling path.
                if (SettingsManager.d("DISABLE_ON_LOW_MEMORY", false) == Feature.State.ENABLED) {
                    z = true;
                }
                if (z) {
                    // Reports a nonfatal carrying a low-memory exception, calls Instabug.j, then
                    // sets a_2.a to true, in that order.
                    com.instabug.library.diagnostics.nonfatals.c.c(1, "Disabling Instabug temporaily", new com.instabug.library.internal.utils.memory.b("Device is running low on memory"));
                    Instabug.j();
                    com.instabug.library.internal.utils.memory.a_2.a = true;
                    return;
                }
                return;
        }
    }
}
