/*
 * Runs a one-off bug-reporting settings step. It calls two library hooks, then records in shared
 * preferences that the first run after an encryptor update has been handled.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.instabug.library.internal.orchestrator.Action;

public final class BugSettingsAction implements Action {
  @Override
  public final void run() {
    com.instabug.bug.di.a_2.a().d();
    com.instabug.bug.settings.b.g();

    // If the settings holder or its editor is missing, the flag is simply left unwritten.
    if (com.instabug.bug.settings.d.a() != null) {

      final SharedPreferences.Editor editor = com.instabug.bug.settings.d.a().b;

      if (editor != null) {
        editor.putBoolean(
            "ib_first_run_after_updating_encryptor",
            false
        );
        editor.apply();
      }
    }
  }
}
