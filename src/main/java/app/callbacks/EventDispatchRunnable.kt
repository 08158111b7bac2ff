/*
 * A Runnable that performs one deferred callback chosen by events. Kinds 0 to 3 report a
 * decoder-initialized event to a media3 or ExoPlayer 2 audio or video listener, passing manager as
 * the name and listener and payload as the two longs. Any other kind updates a UI-trace handler
 * after a screen change and records the new screen name in h. The secondary constructor sets kind
 * 4 with a null name, so with that constructor the screen-change path skips all its work.
 */
package app.callbacks

import android.app.Activity
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.instabug.library._InstabugActivity

class EventDispatchRunnable(
    val instance: Any,
    val manager: String?, val listener: Long,
    val payload: Long,
    val events: Int
) : Runnable {

    /**
     * In the screen-change variant, splitEventsDir becomes listener and bsController becomes
     * payload.
     */
    constructor(aGraph: com.instabug.apm.uitrace.handler.a_2, splitEventsDir: Long, bsController: Long) : this(
        aGraph,
        null,
        splitEventsDir,
        bsController, 4
    )

    override fun run() {
        when (events) {
            0 -> {
                val dispatcher = instance as AudioRendererEventListener.EventDispatcher
                dispatcher.b.onAudioDecoderInitialized(manager, listener, payload)
            }
            1 -> {
                val dispatcher = instance as VideoRendererEventListener.EventDispatcher
                dispatcher.b.onVideoDecoderInitialized(manager, listener, payload)
            }
            2 -> com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.f(
                instance as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher,
                manager,
                listener,
                payload
            )
            3 -> com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.g(
                instance as com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher,
                manager,
                listener,
                payload
            )
            else -> {
                val handler = instance as com.instabug.apm.uitrace.handler.a_2
                val manager1: String? = manager
                val errorMessage = "Error while handling cp screen changed while starting ui trace for $manager1"
                val logger = handler.f_2

                // Any exception inside is caught here and logged below instead of reaching the
                // thread that runs this Runnable.
                val result =
                    runCatching {
                        // Work goes ahead only for a non-blank name and when d_2.e() is true;
                        // otherwise h keeps its old value.
                        if (manager1 != null && !manager1.isBlank() && handler.d_2.e()) {
                            // When h is blank there is no previous screen name to close, so m is
                            // called at once.
                            if (handler.h.isBlank()) {
                                handler.m(listener, payload, manager1)
                            } else {
                                val activity: Activity? = handler.b.a()
                                // A null activity is only logged; the previous trace is not handed
                                // to e_2, but m still runs below.
                                if (activity == null) {
                                    logger.a("Can not stop tracing the current screen because Activity is null")
                                }
                                // Instabug's own activities are skipped, so showing them never
                                // closes the previous screen's trace.
                                if (activity != null && activity !is _InstabugActivity) {
                                    val lastScreenName = handler.h
                                    val uiTrace = com.instabug.apm.uitrace.util.c.a(
                                        activity,
                                        handler.g,
                                        listener
                                    )
                                    // The previous name h and a trace built from the activity go
                                    // to e_2.e, and a non-null result is passed on to the logging
                                    // helper.
                                    val cachedTrace = handler.e_2.e(lastScreenName, uiTrace)
                                    if (cachedTrace != null) {
                                        com.instabug.apm.uitrace.util.c.c(logger, lastScreenName, cachedTrace)
                                    }
                                }
                                handler.m(listener, payload, manager1)
                            }
                            // h is updated only after m returns normally, so a failure keeps the
                            // old name for the next call.
                            handler.h = manager1
                        }
                    }

                // A failure is reported with errorMessage through the apm helper and is not
                // rethrown.
                result.exceptionOrNull()?.run {
                    com.instabug.apm.util.d.a(logger, errorMessage, this)
                }
            }
        }
    }
}
