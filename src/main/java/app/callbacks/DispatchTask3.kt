/*
 * One object serving five callback interfaces: Media3 and ExoPlayer listener events, a
 * datatransport critical section, an Instabug returnable runnable and an RxJava flowable source.
 * Each method casts the shared fields deviceType, argument and interests to the types its own
 * caller expects. Inside invoke and run, index chooses the branch. An instance built for one
 * interface but used through another fails with a ClassCastException when it is called.
 */
package app.callbacks

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.instabug.library.apichecker.ReturnableRunnable
import com.meldalio.oneapp.commons.mqtt.paho.PahoMqttImpl
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

class DispatchTask3(
    val deviceType: Any?,
    val argument: Any?, val interests: Int, val index: Int
) : ListenerSet.Event<Any?>, SynchronizationGuard.CriticalSection<Any?>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, ReturnableRunnable<Any?>,
    FlowableOnSubscribe<Any?> {
    override fun subscribe(emitter: FlowableEmitter<Any?>) {
        // deviceType is the PahoMqttImpl instance and argument the topic string; interests and the
        // emitter are passed through unchanged.
        PahoMqttImpl.subscribeTopic(deviceType as PahoMqttImpl, argument as String, interests,
            emitter
        )
    }
    override fun execute(): Any? {
        // Runs inside the SynchronizationGuard, with deviceType as an Uploader and argument as a
        // TransportContext.
        return Uploader.h(deviceType as Uploader, argument as TransportContext, interests)
    }
    override fun invoke(listener: Any?) {
        // Index 1 serves the Media3 ListenerSet with a Media3 EventTime. Any other index serves
        // the ExoPlayer 2 ListenerSet, handing the EventTime, MediaItem, the int and the listener
        // to DefaultAnalyticsCollector.u.
        when (index) {
            1 -> {
                val eventTime = deviceType as AnalyticsListener.EventTime
                (listener as AnalyticsListener).f(eventTime, interests)
            }
            else -> {
                DefaultAnalyticsCollector.u(
                    deviceType as com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime,
                    argument as MediaItem, interests,
                    listener as com.google.android.exoplayer2.analytics.AnalyticsListener
                )
            }
        }
    }
    override fun run(): Any? {
        // Index 4 stores interests under the key argument through the wrapper's a and returns the
        // wrapper itself rather than a value. Any other index reads the int for that key, with
        // interests as the default.
        when (index) {
            4 -> {
                val sharedPreferencesEditorWrapper =
                    deviceType as com.instabug.library.internal.sharedpreferences.a_2
                val str = argument as String
                sharedPreferencesEditorWrapper.a.putInt(str, interests)

                return sharedPreferencesEditorWrapper
            }
            else -> {
                return (deviceType as com.instabug.library.internal.sharedpreferences.b).a.getInt(argument as String, interests)
            }
        }
    }

}
