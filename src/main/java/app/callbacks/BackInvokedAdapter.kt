/*
 * Wraps a Kotlin lambda as an OnBackInvokedCallback, running it on each back invocation.
 */
package app.callbacks

import android.window.OnBackInvokedCallback

class BackInvokedAdapter(val action: () -> Unit) : OnBackInvokedCallback {

    override fun onBackInvoked() {
        action()
    }
}
