/*
 * Packs many small reactive, media-listener and task callbacks into one class, where a single type
 * number selects the behaviour in every interface method. The same number means different things
 * in different interfaces: type 1 calls j on an analytics listener in invoke but forwards a
 * Boolean to PahoManager in accept. Every input arrives as Any? and is cast inside its branch. The
 * caller must therefore pair each type with the payload shape that branch expects, or a
 * ClassCastException follows.
 */
package app.callbacks

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData

import com.google.android.gms.tasks.OnFailureListener
import com.meldalio.oneapp.commons.mqtt.data.Resource
import com.meldalio.oneapp.commons.mqtt.data.api.Action
import com.meldalio.oneapp.commons.mqtt.data.api.CLPayloadKeys
import com.meldalio.oneapp.commons.mqtt.paho.PahoManager
import com.meldalio.oneapp.commons.mqtt.paho.PahoSubscriptionImpl
import com.valsaro.commonssdk.utils.AsdkDateUtils
import com.valsaro.datsdk.model.DatResponse
import com.valsaro.datsdk.network.details.NetworkDetailsProcess
import com.valsaro.datsdk.network.details.models.NetworkDetailsRequest
import com.valsaro.datsdk.utils.DatUtils
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.urbanairship.messagecenter.MessageCenter

import io.reactivex.Observable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import java.text.SimpleDateFormat

import org.eclipse.paho.client.mqttv3.MqttMessage

import timber.log.Timber

/**
 * Shared callback whose behaviour is picked by [type].
 */
class MultiTypeCallback(val type: Int) :
    ListenerSet.Event<Any?>, Function<Any?, Any?>,
    Consumer<Any?>, Predicate<Any?>, MessageCenter.OnShowMessageCenterListener, OnFailureListener {
    /**
     * Only the type is kept; the event time, load info and media data are discarded.
     */
    constructor(eventTime: AnalyticsListener.EventTime, response: LoadEventInfo, load: MediaLoadData, type: Int) : this(type)

    override fun a() {
    }

    /**
     * Types 0 and 1 each make their own listener call; every other type uses Q.
     */
    override fun invoke(input: Any?) {
        when (type) {
            0 -> (input as AnalyticsListener).s()
            1 -> (input as AnalyticsListener).j()
            else -> (input as AnalyticsListener).Q()
        }
    }

    /**
     * Types not listed here, including 1, 2, 3, 8 and 10, fall through to else and return the
     * pair's second element.
     */
    override fun apply(t: Any?): Any? {
        return when (type) {
            0 -> {
                PahoManager.mapToTrue(t as com.meldalio.oneapp.commons.mqtt.data.Resource<*>)
            }
            // Types 4 and 6 expect a pair whose first element is a CLPayloadKeys and return its
            // value.
            4 -> {
                ((t as Pair<*, *>).first as CLPayloadKeys).value
            }
            5 -> (t as Pair<*, *>).second
            6 -> {
                ((t as Pair<*, *>).first as CLPayloadKeys).value
            }
            7 -> (t as Pair<*, *>).second
            9 -> Observable.k("")
            // Types 11 to 17 unpack pairs with checked casts. The odd types return the first
            // element as a String, 12 and 16 return the second as a List, and 14 returns the
            // second as a String.
            11 -> (t as Pair<*, *>).first as String
            12 -> (t as Pair<*, *>).second as List<*>
            13 -> (t as Pair<*, *>).first as String
            14 -> (t as Pair<*, *>).second as String
            15 -> (t as Pair<*, *>).first as String
            16 -> (t as Pair<*, *>).second as List<*>
            17 -> (t as Pair<*, *>).first as String
            else -> (t as Pair<*, *>).second
        }
    }

    /**
     * Type 8 compares the item itself with Action.SKIP. Every other unlisted type expects a pair
     * whose second element is a non-empty list and rejects it when the first entry equals SKIP's
     * name, so an empty list throws IndexOutOfBoundsException.
     */
    override fun test(res: Any?): Boolean {
        when (type) {
            2 -> return PahoSubscriptionImpl.isConnectedState(res as Resource<String?>)
            3 -> return PahoSubscriptionImpl.isMessageArrived(res as Resource<Pair<String?, MqttMessage?>?>)
            8 -> return res != Action.SKIP
            else -> return ((res as Pair<*, *>).second as List<*>)[0] != Action.SKIP.name
        }
    }

    override fun accept(payload: Any?) {
        when (type) {
            1 -> PahoManager.onEmptyNext(payload as Boolean)
            20 -> {
                val e = payload as Throwable
                // An UndeliverableException is only logged. Any other throwable goes to the
                // current thread's uncaught exception handler and is dropped if the thread has
                // none.
                if (e is UndeliverableException) {
                    AsdkLog.e(e)
                } else {
                    val thread = Thread.currentThread()
                    val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
                    uncaughtExceptionHandler?.uncaughtException(thread, e)
                }
            }
            21 -> {
                val eDatResponse = payload as DatResponse
                // The token appears only as a placeholder; its type and expiry are read from
                // datToken. SimpleDateFormat formats the expiry in the device's default locale and
                // time zone.
                AsdkLog.d(
                    "Dat Type Requested:\n%s \nDat Type Received: %s: \nExpiry:%s \nDat Token:\n%s",
                    "EDat",
                    DatUtils.getDatTypeString(eDatResponse.datToken),
                    SimpleDateFormat("MM/dd/yyyy 'at' hh:mm:ss zz").format(DatUtils.getDatExpirationDate(eDatResponse.datToken)),
                    "[redacted]"
                )
            }
            22 -> {
                val lDatResponse = payload as DatResponse
            }
            23 -> {
                val lDatThrowable = payload as Throwable
            }
            24 -> {
                val eDatResponse1 = payload as DatResponse
                AsdkLog.d("Received LDat :[redacted]")
            }
            25 -> {
                val eDatThrowable = payload as Throwable
            }
            26 -> {
                val eDatThrowable1 = payload as Throwable
                // Builds a failed "Silent Login" outcome event stamped with the adjusted current
                // time, with ExceptionHandler's formatting of the throwable as the fail reason.
                TmoAnalytics.userLoginOutcome("Silent Login", "Access Token", false, AsdkDateUtils.currentAdjustedMillis()).setLoginFailReason(ExceptionHandler.getInstance().formatThrowable(eDatThrowable1)).build()
            }
            // Types 27 and 28 and the else branch all go to NetworkDetailsProcess; the else branch
            // expects an android.util.Pair of two Longs.
            27 -> NetworkDetailsProcess.logRequest(payload as NetworkDetailsRequest)
            28 -> NetworkDetailsProcess.logSaveError(payload as Throwable)
            else -> NetworkDetailsProcess.logSaveSuccess(payload as android.util.Pair<Long, Long>)
        }
    }

    /**
     * Every type logs the exception the same way through Timber.
     */
    override fun onFailure(e: Exception) {
        when (type) {
            0 -> Timber.e(e)
            else -> Timber.e(e)
        }
    }
}
