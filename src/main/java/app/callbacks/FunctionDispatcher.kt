/*
 * Adapts one Kotlin function x to RxJava's Function and Consumer and to Play services task success
 * and cancel listeners, with kind choosing what each method does. Cancellation calls x with null.
 * In onSuccess, kinds 0 and 1 pass x and the result to GooglePlayReviewManager helpers. Kind 11
 * passes true whatever the result is. Kinds outside 0 to 11 cast the result to Location, and the
 * rest pass it through unchanged.
 */
package app.callbacks

import android.location.Location
import apptentive.com.android.feedback.rating.reviewmanager.GooglePlayReviewManager
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnSuccessListener
import com.valsaro.ras.web.ASDKWebViewClient
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionDispatcher(val x: Function1<Any?, Any?>, val kind: Int) : Function<Any, Any>, Consumer<Any>, OnSuccessListener<Any?>, OnCanceledListener {
    override fun onCanceled() {
        x(null)
    }

    override fun onSuccess(p1: Any?) {
        when (kind) {
            0 -> GooglePlayReviewManager.a(x, p1)

            1 -> GooglePlayReviewManager.c(x, p1)

            2 -> x(p1)

            3 -> x(p1)

            4 -> x(p1)

            5 -> x(p1)

            6 -> x(p1)

            7 -> x(p1)

            8 -> x(p1)

            9 -> x(p1)

            10 -> x(p1)

            11 -> x(true)

            else -> x(p1 as Location?)
        }
    }

    /**
     * Casts x's result to String for kind 3 and to ObservableSource for every other kind; a result
     * of another type throws ClassCastException.
     */
    override fun apply(p1: Any): Any =
        when (kind) {
            0 -> x(p1) as ObservableSource<*>

            3 -> x(p1) as String

            else -> x(p1) as ObservableSource<*>
        }

    /**
     * Every kind just calls x with the item; for 7 and 8 the receiver of run is unused, so the
     * call behaves the same.
     */
    override fun accept(p1: Any) {
        when (kind) {
            1 -> x(p1)

            2 -> x(p1)

            5 -> x(p1)

            6 -> x(p1)

            7 ->
                ASDKWebViewClient.defaultCode.run {
                    x(p1)
                }

            8 ->
                ASDKWebViewClient.defaultCode.run {
                    x(p1)
                }

            9 -> x(p1)

            else -> x(p1)
        }
    }
}
