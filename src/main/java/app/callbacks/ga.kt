/*
 * Play services success listener that passes the result, which may be null, unchanged to handler.
 */
package app.callbacks

import com.google.android.gms.tasks.OnSuccessListener

class CallbackSuccessListener(@JvmField val handler: (details: Any?) -> Unit) :
  OnSuccessListener<Any?> {

  override fun onSuccess(result: Any?) {
    handler.invoke(result)
  }
}
