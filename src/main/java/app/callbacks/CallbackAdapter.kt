/*
 * Routes Play Services task listeners and RxJava callbacks into the single constructor function,
 * with kind changing only how failures, predicate results and mapped values are handled. onSuccess
 * and accept pass the value through unchanged, while onFailure, test and apply reshape what goes
 * in or cast what comes out.
 */
package app.callbacks

import android.app.PendingIntent
import android.content.IntentSender

import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.meldalio.tworld.application.TWorldApplication

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a single function to Play Services task listeners and RxJava functional interfaces.
 * [kind] selects what each callback passes on to [callback].
 */
class CallbackAdapter(
    val callback: (Any?) -> Any?,
    val kind: Int
) : OnSuccessListener<Any?>,
    OnFailureListener,
    Function<Any?, Any?>,
    Consumer<Any?>,
    Predicate<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
    /**
     * With kind 0, only a ResolvableApiException reaches callback, wrapped as an
     * IntentSenderRequest built from its resolution, and any other exception produces no call.
     * Kind 1 passes false and every other kind passes null, so the exception itself is never
     * forwarded.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> if (e is ResolvableApiException) {
                try {
                    val resolution: PendingIntent = e.resolution
                    callback(IntentSenderRequest.Builder(resolution).build())
                } catch (ignored: IntentSender.SendIntentException) {
                    // the resolution is dropped
                }
            }
            1 -> callback(false)
            else -> callback(null)
        }
    }
    override fun test(value: Any): Boolean {
        // The callback's result is cast to Boolean, so a null or non-Boolean return throws
        // ClassCastException in the calling stream.
        return callback(value) as Boolean
    }
    override fun accept(value: Any?) {
        when (kind) {
            2 -> {
                // Kind 2 reads staticState and discards it before forwarding; every other kind
                // just forwards value.
                val ignored = TWorldApplication.staticState
                callback(value)
            }
            3 -> callback(value)
            4 -> callback(value)
            5 -> callback(value)
            6 -> callback(value)
            7 -> callback(value)
            8 -> callback(value)
            9 -> callback(value)
            10 -> callback(value)
            11 -> callback(value)
            12 -> callback(value)
            13 -> callback(value)
            14 -> callback(value)
            15 -> callback(value)
            16 -> callback(value)
            17 -> callback(value)
            18 -> callback(value)
            19 -> callback(value)
            20 -> callback(value)
            21 -> callback(value)
            22 -> callback(value)
            23 -> callback(value)
            24 -> callback(value)
            27 -> callback(value)
            else -> callback(value)
        }
    }
    /**
     * Kind 1 returns the callback's result uncast, and kind 26 casts it to ObservableSource. Kind
     * 25 and every other kind cast it to String, so a result of another type throws
     * ClassCastException.
     */
    override fun apply(value: Any): Any? = when (kind) {
        1 -> callback(value)
        25 -> callback(value) as String?
        26 -> callback(value) as ObservableSource<*>?
        else -> callback(value) as String?
    }
}
