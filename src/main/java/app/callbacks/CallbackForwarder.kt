/*
 * Adapts a Kotlin function to a Play services OnSuccessListener, so each successful Task result,
 * null included, is passed straight to forwardObject.
 */
package app.callbacks

import com.google.android.gms.tasks.OnSuccessListener

class CallbackForwarder : OnSuccessListener<Any?> {
    private val type: Int
    private val forwardObject: (Any?) -> Unit

    constructor(forwardObject: (Any?) -> Unit, type: Int) {
        this.type = type
        this.forwardObject = forwardObject
    }

    override fun onSuccess(result: Any?) {
        if (type == 0) {
            forwardObject(result)
        } else {
            forwardObject(result)
        }
    }
}
