/*
 * Runnable that carries one object and one long and, chosen by kind, passes the long to that
 * object. The targets are a LiveDataPublisher subscription request, onAudioPositionAdvancing on
 * the media3 dispatcher's b, the ExoPlayer 2 dispatcher's static h, the APM UI trace manager, the
 * timeline repository's a_2.a and AmsMessages.l0. The target is cast on entry, so a kind that does
 * not match its target throws ClassCastException.
 */
package app.callbacks

import androidx.lifecycle.LiveDataPublisher
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import com.evdedex.messaging.model.AmsMessages

class DispatchTask(private val target: Any?, private val channel: Long, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val subscription = target as LiveDataPublisher.LiveDataSubscription
                val n = channel
                // Once b is true the request is ignored.
                if (!subscription.b) {
                    if (n <= 0L) {
                        subscription.b = true
                        // no subscriber is reachable here, so the request fails as a null dereference
                        if (subscription.c) {
                            throw NullPointerException()
                        }
                        subscription.e = null
                        IllegalArgumentException("Non-positive request")
                        throw NullPointerException()
                    } else {
                        val d = subscription.d
                        // The sum saturates instead of overflowing: with d at Long.MAX_VALUE minus
                        // 1 and n at 5, d + n wraps negative, falls below d, and d becomes
                        // Long.MAX_VALUE.
                        subscription.d = if (d + n < d) java.lang.Long.MAX_VALUE else d + n
                        if (!subscription.c) {
                            subscription.c = true
                            throw NullPointerException()
                        } else {
                            val value = subscription.e
                            if (value != null) {
                                // A pending e is handed to onChanged once and then cleared so it
                                // is not delivered again.
                                subscription.onChanged(value)
                                subscription.e = null
                            }
                        }
                    }
                }
            }
            1 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                val timeMs = channel
                dispatcher.b.onAudioPositionAdvancing(timeMs)
            }
            2 -> {
                val dispatcher = target as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher
                val timeMs = channel
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.h(dispatcher, timeMs)
            }
            3 -> {
                val manager = target as com.instabug.apm.uitrace.manager.b
                val millis = channel
                // runCatching keeps any failure inside the runnable and passes it, with a message,
                // to d.a along with k.
                runCatching {
                    manager.h.a()?.let {
                        manager.g.c(com.instabug.apm.uitrace.util.c.a(it, manager.i, millis))
                    }
                }.onFailure {
                    com.instabug.apm.util.d.a(manager.k, "An error occurred while ending all UiTraces", it)
                }
            }
            4 -> {
                val viewModel = target as com.instabug.featuresrequest.ui.featuredetails.c
                // The call is skipped while d is null.
                if (viewModel.d != null) {
                    com.instabug.featuresrequest.network.timelinerepository.a_2.a(channel, viewModel)
                }
            }
            else -> {
                val chat = target as AmsMessages
                val n = channel
                chat.l0(n)
            }
        }
    }
}
