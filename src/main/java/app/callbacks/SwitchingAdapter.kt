/*
 * Implements many single-method callback interfaces on one object, and each override casts target
 * to the type its call needs and forwards to it. Only attachCompleter, timeUsToTargetTime, accept,
 * handle, then(Task) and execute branch on kind, using codes 0–2, 9, 10, 22, 24–26 and 13–15
 * respectively, with an else branch taking any other value. The remaining overrides ignore kind. A
 * kind paired with the wrong target type fails with ClassCastException when the callback fires,
 * not when the adapter is built.
 */
package app.callbacks

import android.graphics.Canvas
import android.os.Bundle
import android.os.SystemClock
import android.view.Display
import android.view.View

import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.C
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor

import coil.EventListener

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent

import java.util.concurrent.CountDownLatch

/*
 * Single callback object for many interfaces; [kind] selects what
 * the shared [target] is and which call is made on it.
 */
class SwitchingAdapter(
    val target: Any,
    val kind: Int,

) : CallbackToFutureAdapter.Resolver<Any?>, InputConnectionCompat.OnCommitContentListener, CancellationSignal.OnCancelListener, ListenerSet.Event<Any>, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, Consumer<Any>, EventListener.Factory, SynchronizationGuard.CriticalSection<Any?>, com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter, com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, AccessibilityViewCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?> {

    /**
     * Returns a label that CallbackToFutureAdapter keeps for debugging; kind 0 stores the
     * completer on the target itself and labels it with the target's string form.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> {
                (target as WaitForRepeatingRequestStart).d = completer
                "WaitForRepeatingRequestStart[$target]"
            }

            1 -> {
                val observable = target as LiveDataObservable<*>
                // The completer goes to a task queued on the main-thread executor rather than
                // being used on the calling thread; the label stamps attach time, e.g. "obs
                // [fetch@52013]" at 52013 ms uptime.
                CameraXExecutors.mainThreadExecutor().execute(androidx.camera.core.impl.b(4, observable, completer))
                observable.toString() + " [fetch@" + SystemClock.uptimeMillis() + ']'
            }

            2 -> {
                val future = target as ListenableFuture<*>
                // Gives Futures.j the flag false, the source future, the completer and the direct
                // executor; the label only names the wrapped future.
                Futures.j(false, future, completer, CameraXExecutors.directExecutor())
                "nonCancellationPropagating[$future]"
            }

            else -> {
                target as AudioSource
                throw NullPointerException()
            }
        }
    }

    /**
     * Ignores kind; target must be a BottomSheetDragHandleView, and the static helper's Boolean is
     * returned as the command result.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view, arguments)
    }

    /**
     * Success continuation: target must be the FetchResponse and the incoming result a
     * ConfigContainer, or the cast throws.
     */
    override fun then(p0: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, p0 as ConfigContainer)
    }

    /**
     * Kind 9 reads the media3 FlacStreamMetadata; any other kind treats target as the exoplayer2
     * class of the same name and uses its getSampleNumber.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return when (kind) {
            9 -> {
                target as FlacStreamMetadata
                // Multiplying before dividing keeps integer precision: at 44100 Hz, 500000 us
                // gives 500000*44100/1000000 = 22050, then clamped to [0, totalSamples - 1] so
                // times past the end map to the last sample.
                Util.constrainValue(
                    timeUs * target.sampleRate / C.MICROS_PER_SECOND,
                    0L,
                    target.totalSamples - 1L
                )
            }

            else -> (target as com.google.android.exoplayer2.extractor.FlacStreamMetadata).getSampleNumber(
                timeUs
            )
        }
    }

    /**
     * Forwards display changes to VideoFrameReleaseHelper.a with target as the helper; kind is not
     * consulted.
     */
    override fun onDefaultDisplayChanged(defaultDisplay: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, defaultDisplay)
    }

    /**
     * Kind 10 hands each CuesWithTiming to SubtitleExtractor.e; any other kind appends it to the
     * target builder, so cues accumulate in arrival order.
     */
    override fun accept(p0: Any) {
        when (kind) {
            10 -> {
                target as SubtitleExtractor
                SubtitleExtractor.e(target, p0 as CuesWithTiming)
            }

            else -> (target as ImmutableList.Builder<CuesWithTiming>).add(p0 as CuesWithTiming)
        }
    }

    /**
     * Passes the canvas together with the target layout to MaskableFrameLayout.a; kind is ignored.
     */
    override fun run(canvas: Canvas) {
        MaskableFrameLayout.a(target as MaskableFrameLayout, canvas)
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // The Boolean from InputConnectionCompat.a is returned unchanged; target must be the View
        // receiving the committed content.
        return InputConnectionCompat.a(
            target as View,
            inputContentInfo,
            flags,
            opts
        )
    }

    /**
     * Target is cast to a nullable factory, so a null target reaches
     * RandomTrackSelection.Factory.a instead of failing here.
     */
    override fun createAdaptiveTrackSelection(definitions: ExoTrackSelection.Definition?): ExoTrackSelection? {
        return RandomTrackSelection.Factory.a(
            target as RandomTrackSelection.Factory?,
            definitions
        )
    }

    /**
     * Kind 22 passes the provider to the native-component proxy; any other kind treats target as a
     * CrashlyticsRemoteConfigListener for RemoteConfigDeferredProxy.a.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            22 -> CrashlyticsNativeComponentDeferredProxy.a(
                target as CrashlyticsNativeComponentDeferredProxy?,
                provider
            )

            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener?, provider)
        }
    }

    /**
     * Kinds 24–26 pass the finished task with a coordinator, latch or transaction to static
     * helpers; any other kind expects target to be another Task, given with task to
     * FirebaseRemoteConfig.h.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            24 -> {
                target as SessionReportingCoordinator
                SessionReportingCoordinator.a(target, task)
            }

            25 -> {
                target as CountDownLatch
                Utils.c(target as CountDownLatch?, task)
            }

            26 -> {
                target as Transaction
                Transaction.b(target, task)
            }

            else -> FirebaseRemoteConfig.h(
                target as Task<*>,
                task
            )
        }
    }

    /**
     * Returns target itself, so every create() call yields the same EventListener instance rather
     * than a fresh one.
     */
    override fun create(): EventListener {
        return target as EventListener
    }

    /**
     * Returns whatever the chosen call yields, e.g. the loaded client metrics for kind 13; kind 15
     * goes to Uploader.i and any kind outside 13–15 to WorkInitializer.a.
     */
    override fun execute(): Any? {
        return when (kind) {
            13 -> {
                target as ClientHealthMetricsStore
                target.loadClientMetrics()
            }

            14 -> {
                target as EventStore
                target.cleanUp()
            }

            15 -> {
                target as Uploader?
                Uploader.i(target)
            }

            else -> WorkInitializer.a(target as WorkInitializer)
        }
    }

    override fun apply(p0: Any?): Any? {
        // Passes the target logger and the SessionEvent to EventGDTLogger.a and returns its result
        // unchanged.
        return EventGDTLogger.a(target as EventGDTLogger?, p0 as SessionEvent)
    }

    /**
     * ListenerSet invokes this once per registered listener, so every Player.Listener receives the
     * same target metadata through m.
     */
    override fun invoke(p0: Any) {
        val mediaMetadata = target as MediaMetadata
        (p0 as Player.Listener).m(mediaMetadata)
    }

    /**
     * Cancellation only calls a() on the target operation; kind is ignored.
     */
    override fun onCancel() {
        (target as SpecialEffectsController.Operation).a()
    }
}
