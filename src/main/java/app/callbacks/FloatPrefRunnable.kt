package app.callbacks

import com.instabug.library.apichecker.ReturnableRunnable
import com.instabug.library.internal.sharedpreferences.a_2
import com.instabug.library.internal.sharedpreferences.b

class FloatPrefRunnable(val defaultValue: Float, val kind: Int, val target: Any?, val key: String) : ReturnableRunnable {
    /**
     * Override this method to perform work and optionally return a value.
     *
     * @return The result of the work.
     */
    override fun run(): Any? {
        // Kind 0 stores defaultValue under key and returns target; any other kind reads key, with
        // defaultValue as fallback.
        when (this.kind) {
            0 -> {
                (target as a_2).a.putFloat(key, defaultValue)
                return target
            }
            else -> {
                return (target as b).a.getFloat(key, defaultValue)
            }
        }
    }

}
