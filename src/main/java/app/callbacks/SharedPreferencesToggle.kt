/*
 * Runnable whose mode 0 unregisters the listener from the preferences object held in prefs.a; any
 * other mode registers it there.
 */
package app.callbacks

import android.content.SharedPreferences

class SharedPreferencesToggle(private val prefs: com.instabug.library.internal.sharedpreferences.b,
                              private val listener: SharedPreferences.OnSharedPreferenceChangeListener,
                              private val mode: Int): Runnable {
  override fun run() {
    when(mode) {
      0 -> prefs.a.unregisterOnSharedPreferenceChangeListener(listener)
      else -> prefs.a.registerOnSharedPreferenceChangeListener(listener)
    }
  }
}
