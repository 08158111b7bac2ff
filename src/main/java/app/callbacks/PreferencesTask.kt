/*
 * Runs one step on a_2's a: kind 0 returns what commit() returns, and any other kind calls clear()
 * and returns the wrapper for chaining.
 */
package app.callbacks

import com.instabug.library.apichecker.ReturnableRunnable
import com.instabug.library.internal.sharedpreferences.a_2

class PreferencesTask(private val preferences: a_2, private val kind: Int) : ReturnableRunnable {
    override fun run(): Any? {
        val editor = preferences
        when (kind) {
            0 -> return editor.a.commit()
            else -> {
                editor.a.clear()
                return editor
            }
        }
    }
}
