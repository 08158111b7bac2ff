/*
 * Passes each window-insets callback, with the owner, the receipt time in microseconds and the
 * constant 3, to PoolProvider.s under the name "KeyboardListener", and returns the insets
 * unchanged.
 */
package app.callbacks

import android.view.View
import android.view.WindowInsets

import com.instabug.library.util.threading.PoolProvider

class KeyboardInsetsListener(private val owner: com.instabug.library.sessionV3.ratingDialogDetection.a_2): View.OnApplyWindowInsetsListener {
  override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
    val receivedAt = System.nanoTime() / 1000
    PoolProvider.s(TimedTaskRunnable(
      insets,
      owner,
      receivedAt,
      3
    ), "KeyboardListener")
    return insets
  }
}
