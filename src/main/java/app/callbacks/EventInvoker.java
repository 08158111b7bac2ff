/*
 * Holds two untyped operands and a kind code, and implements callback interfaces from camera,
 * media playback, track selection, hit queue and data transport libraries, so one small class can
 * stand in for each. Each interface method casts first and second to the types its call path
 * needs, then forwards to a static helper or a listener method. Kind chooses the target only in b,
 * d, invoke(Object) and execute; the other methods ignore it. An instance must be built with
 * operands matching the method that will be called, or the casts throw ClassCastException.
 */
package app.callbacks;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.Config;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import com.adobe.marketing.mobile.services.DataEntity;
import com.adobe.marketing.mobile.services.HitProcessingResult;
import com.adobe.marketing.mobile.services.PersistentHitQueue;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Deferred;

/**
 * Multi-purpose callback whose behaviour is chosen by {@code kind}.
 */
public final class EventInvoker implements Config.OptionMatcher, CallbackToFutureAdapter.Resolver,
        ListenerSet.IterationFinishedEvent, ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory,
        HitProcessingResult, SynchronizationGuard.CriticalSection, com.google.android.exoplayer2.util.ListenerSet.Event,
        com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent {
    /**
     * Depending on the method: the analytics collector, the track selector parameters, the hit
     * queue, the camera provider, a Deferred, the Uploader, the options builder or an event time.
     */
    public final Object first;
    /**
     * Depending on the method: the player, an int array or String for track selection, the data
     * entity, the CameraX instance, a value tied to the Deferred, the event payload, the
     * Uploader's input or a Config.
     */
    public final Object second;
    /**
     * Codes that matter: 1 in d, 13 in b, 17 in execute, and 3 to 28 in invoke(Object). Any other
     * value takes each switch's default branch.
     */
    public final int kind;
    
    @Override
    public final void invoke(final Object listener, final FlagSet s) {
        DefaultAnalyticsCollector.h0((DefaultAnalyticsCollector) first, (Player) second, (AnalyticsListener) listener, s);
    }
    
    @Override
    public final void a(final Object listener, final androidx.media3.common.FlagSet s) {
        final androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector collector =
                (androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector) first;
        ((androidx.media3.exoplayer.analytics.AnalyticsListener) listener).v((androidx.media3.common.Player) second,
                new androidx.media3.exoplayer.analytics.AnalyticsListener.Events(s, collector.f));
    }
    
    @Override
    public final ImmutableList b(final int rendererIndex, final TrackGroup group, final int[] support) {
        final ImmutableList<DefaultTrackSelector.TrackInfo> trackInfos;
        switch (kind) {
            case 13:
                trackInfos = DefaultTrackSelector.j((DefaultTrackSelector.Parameters) first, (int[]) second,
                        rendererIndex, group, support);
                break;
            default:
                trackInfos = DefaultTrackSelector.k(rendererIndex, group, (DefaultTrackSelector.Parameters) first,
                        (String) second, support);
        }
        return trackInfos;
    }
    
    @Override
    public final void c(final boolean result) {
        final PersistentHitQueue queue = (PersistentHitQueue) first;
        final DataEntity entity = (DataEntity) second;
        // Success removes the head of a, sets e to false and calls g(). Failure leaves a
        // untouched, so the same entity stays queued.
        if (result) {
            queue.a.remove();
            queue.e.set(false);
            queue.g();
        } else {
            // retry the hit after the delay given for this entity
            final long delay = queue.b.b(entity);
            // The delay is taken in seconds: a value of 30 from b runs a kind-1 ScheduledTask
            // after 30 seconds.
            queue.d.schedule(new ScheduledTask(queue, 1), delay, TimeUnit.SECONDS);
        }
    }
    
    @Override
    public final Object d(final CallbackToFutureAdapter.Completer c) {
        switch (kind) {
            case 1:
                ProcessCameraProvider.a((CameraX) second, (ProcessCameraProvider) first, c);
                return "ProcessCameraProvider-initializeCameraX";
            default:
                CoroutineAdapterKt.a((Deferred) first, second, c);
                return second;
        }
    }
    
    @Override
    public final void invoke(final Object obj) {
        // Kinds 3, 7, 9, 11 and 12 call media3 listener methods directly. Kinds 19 to 28 route
        // exoplayer2 events through static collector helpers. Kinds 4, 5, 6, 8 and 10 do nothing.
        // Any other kind, such as 22, treats second as a List and calls s.
        switch (kind) {
            case 3:
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) obj).k((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) first, (PlaybackParameters) second);
                break;
            case 7:
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) obj).q((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) first, (Tracks) second);
                break;
            case 9:
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) obj).C((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) first, (Metadata) second);
                break;
            case 11:
                final VideoSize size = (VideoSize) second;
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) obj).r((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) first, size);
                final int unused = size.b;
                break;
            case 12:
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) obj).K((androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime) first, (AudioAttributes) second);
                break;
            case 10:
            case 8:
            case 6:
            case 5:
            case 4:
                break;
            case 19:
                DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) first,
                        (com.google.android.exoplayer2.metadata.Metadata) second, (AnalyticsListener) obj);
                break;
            case 20:
                DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) first, (DeviceInfo) second,
                        (AnalyticsListener) obj);
                break;
            case 21:
                DefaultAnalyticsCollector.g((AnalyticsListener.EventTime) first,
                        (TrackSelectionParameters) second, (AnalyticsListener) obj);
                break;
            case 23:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) first,
                        (com.google.android.exoplayer2.video.VideoSize) second, (AnalyticsListener) obj);
                break;
            case 24:
                DefaultAnalyticsCollector.Z((AnalyticsListener.EventTime) first,
                        (com.google.android.exoplayer2.Tracks) second, (AnalyticsListener) obj);
                break;
            case 25:
                DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) first,
                        (com.google.android.exoplayer2.audio.AudioAttributes) second, (AnalyticsListener) obj);
                break;
            case 26:
                DefaultAnalyticsCollector.S((AnalyticsListener.EventTime) first, (Player.Commands) second,
                        (AnalyticsListener) obj);
                break;
            case 27:
                DefaultAnalyticsCollector.N((AnalyticsListener.EventTime) first, (CueGroup) second,
                        (AnalyticsListener) obj);
                break;
            case 28:
                DefaultAnalyticsCollector.t((AnalyticsListener.EventTime) first,
                        (com.google.android.exoplayer2.PlaybackParameters) second, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.s((AnalyticsListener.EventTime) first, (List) second,
                        (AnalyticsListener) obj);
        }
    }
    
    @Override
    public final Object execute() {
        switch (kind) {
            case 17:
                return Uploader.g((Uploader) first, (Iterable) second);
            default:
                return Uploader.c((Uploader) first, (Map) second);
        }
    }
    
    public EventInvoker(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
    
    /**
     * Copies one option from the Config in second into the builder's a, using the two values that
     * Config reads for it through i and a.
     */
    public final void e(final Config.Option opt) {
        ((CaptureRequestOptions.Builder) first).a.V(opt, ((Config) second).i(opt), ((Config) second).a(opt));
    }
}
