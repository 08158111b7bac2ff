/*
 * Gathers many unrelated library callback interfaces in one class so a single instance, chosen by
 * kind, can act as a media bundle decoder, extractor constructor supplier, ID3 frame filter, error
 * consumer, DRM dispatcher action, extension error logger and more. Methods switch on kind only
 * where their interface needs several behaviours; the rest ignore it. Callers must pass a kind
 * matching the interface they use, since any kind not listed in a method's switch lands in that
 * method's default branch.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Bundleable;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Rating;
import androidx.media3.common.ThumbRating;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.BundleableUtil;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import bas.BasClient;

import coil.EventListener;

import com.adobe.marketing.mobile.ExtensionError;
import com.adobe.marketing.mobile.ExtensionErrorCallback;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.services.Log;
import com.adobe.marketing.mobile.services.internal.context.SimpleCallback;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.exceptions.UndeliverableException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public final class DispatchAdapter implements Bundleable.Creator, CacheKeyFactory, ListenerSet.IterationFinishedEvent, Consumer, DrmSessionManager.DrmSessionReference, ChunkExtractor.Factory, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Id3Decoder.FramePredicate, io.reactivex.functions.Consumer, EventListener.Factory, ExtensionErrorCallback, SimpleCallback {
    // Selects which of the implemented callbacks this instance performs.
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Does nothing but cast, so a listener that is not an AnalyticsListener fails with
     * ClassCastException when iteration finishes.
     */
    @Override
    public final void a(Object obj, FlagSet flagSet) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
    }

    /**
     * Kinds 14 to 16 each run one action on a DRM event dispatcher; every other kind treats the
     * value as a Throwable.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 14:
                ((DrmSessionEventListener.EventDispatcher) obj).d();
                return;
            case 15:
                ((DrmSessionEventListener.EventDispatcher) obj).c();
                return;
            case 16:
                ((DrmSessionEventListener.EventDispatcher) obj).b();
                return;
            default:
                Throwable error = (Throwable) obj;
                String platform = BasClient.platform;
                // An UndeliverableException is only passed to AsdkLog.e, so it never reaches the
                // thread's uncaught exception handler.
                if (error instanceof UndeliverableException) {
                    AsdkLog.e(error);
                    return;
                } else {
                    // Any other Throwable goes to the current thread's uncaught exception handler;
                    // with no handler set, the error is dropped without logging.
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
                    if (uncaughtExceptionHandler != null) {
                        uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), error);
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Kinds 25, 26 and 27 skip logging when no error object is passed; otherwise each logs the
     * error name under its own tag and message.
     */
    @Override
    public final void error(ExtensionError extensionError) {
        switch (this.kind) {
            case 25:
                if (extensionError != null) {
                    Log.b("Analytics", "Analytics", "There was an error when registering the Analytics extension: %s", extensionError.getErrorName());
                    return;
                }
                return;
            case 26:
                if (extensionError != null) {
                    Log.b("Campaign", "registerExtension", "There was an error when registering the Campaign extension: %s", extensionError.getErrorName());
                    return;
                }
                return;
            case 27:
                if (extensionError != null) {
                    Log.b("Identity", "Identity", "There was an error when registering the UserProfile extension: %s", extensionError.getErrorName());
                    return;
                }
                return;
            // Any kind outside 25 to 27 reports under the Lifecycle tag.
            default:
                Log.b("Lifecycle", "Lifecycle", "There was an error when registering the Lifecycle extension: %s", extensionError.getErrorName());
                return;
        }
    }

    /**
     * Casts the callback value to Activity and hands it to MobileCore.a; a non-Activity value
     * throws ClassCastException.
     */
    @Override
    public final void call(Object obj) {
        MobileCore.a((Activity) obj);
    }

    /**
     * Returns the same shared EventListener.a for every request rather than building a listener
     * per request.
     */
    @Override
    public final EventListener create() {
        return EventListener.a;
    }

    /**
     * Kind 21 rejects every frame. Other kinds accept only the id sequences (67, 79, 77, 77) and
     * (77, 76, 76, 84), and when majorVersion is 2 the fourth id is not checked for either. So
     * evaluate(3, 67, 79, 77, 77) and evaluate(2, 77, 76, 76, 0) return true, while evaluate(3,
     * 77, 76, 76, 0) returns false.
     */
    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        switch (this.kind) {
            case 21:
                return false;
            default:
                if (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) {
                    return true;
                }
                if (id0 != 77) {
                    return false;
                }
                if (id1 == 76 && id2 == 76) {
                    return id3 == 84 || majorVersion == 2;
                }
                return false;
        }
    }

    /**
     * Rebuilds a Bundleable from its bundle form, with kind picking the type: 0 a thumb rating, 2
     * a timeline period, 3 a timeline window, 4 a track group, 5 a track selection override, 8 a
     * tracks group, 10 a cue, and any other kind a cue group. Most absent keys fall back to
     * defaults instead of failing.
     */
    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        boolean isThumbRating;
        switch (this.kind) {
            case 0:
                String ignored = ThumbRating.f;
                // Only a bundle whose stored rating type int equals 3 yields a true value for the
                // check given to Assertions.a.
                if (bundle.getInt(Rating.b, -1) == 3) {
                    isThumbRating = true;
                } else {
                    isThumbRating = false;
                }
                Assertions.a(isThumbRating);
                boolean isRated = bundle.getBoolean(ThumbRating.f, false);
                // With the first boolean false the no-argument ThumbRating is built and the second
                // boolean is never read.
                if (isRated) {
                    return new ThumbRating(bundle.getBoolean(ThumbRating.g, false));
                }
                return new ThumbRating();
            case 2:
                int windowIndex = bundle.getInt(Timeline.Period.i, 0);
                // Durations and times absent from the bundle default to -9223372036854775807, one
                // above Long.MIN_VALUE; positions and indices default to 0.
                long periodDurationUs = bundle.getLong(Timeline.Period.j, -9223372036854775807L);
                long positionInWindowUs = bundle.getLong(Timeline.Period.k, 0L);
                boolean periodIsPlaceholder = bundle.getBoolean(Timeline.Period.l, false);
                Bundle adStateBundle = bundle.getBundle(Timeline.Period.m);
                // A missing ad state bundle falls back to the shared AdPlaybackState.h rather than
                // decoding anything.
                AdPlaybackState adPlaybackState = adStateBundle != null ? (AdPlaybackState) AdPlaybackState.n.fromBundle(adStateBundle) : AdPlaybackState.h;
                Timeline.Period period = new Timeline.Period();
                period.k(null, null, windowIndex, periodDurationUs, positionInWindowUs, adPlaybackState, periodIsPlaceholder);
                return period;
            case 3:
                Bundle mediaItemBundle = bundle.getBundle(Timeline.Window.w);
                MediaItem mediaItem = mediaItemBundle != null ? (MediaItem) MediaItem.o.fromBundle(mediaItemBundle) : MediaItem.h;
                long presentationStartTimeMs = bundle.getLong(Timeline.Window.x, -9223372036854775807L);
                long windowStartTimeMs = bundle.getLong(Timeline.Window.y, -9223372036854775807L);
                long elapsedRealtimeEpochOffsetMs = bundle.getLong(Timeline.Window.z, -9223372036854775807L);
                boolean isSeekable = bundle.getBoolean(Timeline.Window.A, false);
                boolean isDynamic = bundle.getBoolean(Timeline.Window.B, false);
                Bundle liveConfigurationBundle = bundle.getBundle(Timeline.Window.C);
                MediaItem.LiveConfiguration liveConfiguration = liveConfigurationBundle != null ? (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.m.fromBundle(liveConfigurationBundle) : null;
                boolean windowIsPlaceholder = bundle.getBoolean(Timeline.Window.D, false);
                long defaultPositionUs = bundle.getLong(Timeline.Window.E, 0L);
                long windowDurationUs = bundle.getLong(Timeline.Window.F, -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(Timeline.Window.G, 0);
                int lastPeriodIndex = bundle.getInt(Timeline.Window.H, 0);
                Timeline.Window window = new Timeline.Window();
                // The last argument is read inline from the bundle and defaults to 0 when absent.
                window.b(Timeline.Window.u, mediaItem, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, windowDurationUs, firstPeriodIndex, lastPeriodIndex, bundle.getLong(Timeline.Window.I, 0L));
                // Assigned after the b call, so the bundled placeholder flag is the value left in
                // m.
                window.m = windowIsPlaceholder;
                return window;
            case 4:
                ArrayList formatBundles = bundle.getParcelableArrayList(TrackGroup.g);
                List formats;
                // A missing format list yields a group with no formats, and a missing id string
                // defaults to "".
                if (formatBundles == null) {
                    formats = ImmutableList.of();
                } else {
                    formats = BundleableUtil.a(Format.L2, formatBundles);
                }
                return new TrackGroup(bundle.getString(TrackGroup.h, ""), (Format[]) formats.toArray(new Format[0]));
            case 5:
                Bundle overrideGroupBundle = bundle.getBundle(TrackSelectionOverride.d);
                // getClass() throws NullPointerException when the group bundle is absent, so an
                // override cannot be rebuilt without it; the index array below is required the
                // same way.
                overrideGroupBundle.getClass();
                TrackGroup overrideGroup = (TrackGroup) TrackGroup.i.fromBundle(overrideGroupBundle);
                int[] intArray = bundle.getIntArray(TrackSelectionOverride.e);
                intArray.getClass();
                return new TrackSelectionOverride(overrideGroup, Ints.asList(intArray));
            case 8:
                String groupKey = Tracks.Group.g;
                Bundle groupBundle = bundle.getBundle(groupKey);
                groupBundle.getClass();
                TrackGroup tracksGroup = (TrackGroup) TrackGroup.i.fromBundle(groupBundle);
                // Missing support and selection arrays are replaced by zero-filled arrays of
                // length tracksGroup.b, so every entry reads as 0 or false.
                int[] trackSupport = MoreObjects.firstNonNull(bundle.getIntArray(Tracks.Group.h), new int[tracksGroup.b]);
                boolean[] trackSelected = MoreObjects.firstNonNull(bundle.getBooleanArray(Tracks.Group.i), new boolean[tracksGroup.b]);
                boolean adaptiveSupported = bundle.getBoolean(Tracks.Group.j, false);
                return new Tracks.Group(tracksGroup, adaptiveSupported, trackSupport, trackSelected);
            case 10:
                Cue.Builder builder = new Cue.Builder();
                CharSequence charSequence = bundle.getCharSequence(Cue.t);
                if (charSequence != null) {
                    builder.a = charSequence;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Cue.u);
                if (alignment != null) {
                    builder.c = alignment;
                }
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(Cue.v);
                if (multiRowAlignment != null) {
                    builder.d = multiRowAlignment;
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.w);
                if (bitmap != null) {
                    builder.b = bitmap;
                }
                String lineKey = Cue.x;
                // Line value and line type are applied only as a pair; if either key is missing
                // both keep the builder defaults, and text size with its type below follows the
                // same rule.
                if (bundle.containsKey(lineKey) && bundle.containsKey(Cue.y)) {
                    float line = bundle.getFloat(lineKey);
                    int lineType = bundle.getInt(Cue.y);
                    builder.e = line;
                    builder.f = lineType;
                }
                String lineAnchorKey = Cue.z;
                if (bundle.containsKey(lineAnchorKey)) {
                    builder.g = bundle.getInt(lineAnchorKey);
                }
                String positionKey = Cue.A;
                if (bundle.containsKey(positionKey)) {
                    builder.h = bundle.getFloat(positionKey);
                }
                String positionAnchorKey = Cue.B;
                if (bundle.containsKey(positionAnchorKey)) {
                    builder.i = bundle.getInt(positionAnchorKey);
                }
                String textSizeKey = Cue.D;
                if (bundle.containsKey(textSizeKey) && bundle.containsKey(Cue.C)) {
                    float textSize = bundle.getFloat(textSizeKey);
                    int textSizeType = bundle.getInt(Cue.C);
                    builder.k = textSize;
                    builder.j = textSizeType;
                }
                String sizeKey = Cue.E;
                if (bundle.containsKey(sizeKey)) {
                    builder.l = bundle.getFloat(sizeKey);
                }
                String bitmapHeightKey = Cue.F;
                if (bundle.containsKey(bitmapHeightKey)) {
                    builder.m = bundle.getFloat(bitmapHeightKey);
                }
                // A present window color key sets n to true, but when the boolean under Cue.H is
                // false or absent n is reset to false, so the color alone does not keep n set.
                String windowColorKey = Cue.G;
                if (bundle.containsKey(windowColorKey)) {
                    builder.o = bundle.getInt(windowColorKey);
                    builder.n = true;
                }
                if (!bundle.getBoolean(Cue.H, false)) {
                    builder.n = false;
                }
                String verticalTypeKey = Cue.I;
                if (bundle.containsKey(verticalTypeKey)) {
                    builder.p = bundle.getInt(verticalTypeKey);
                }
                String shearDegreesKey = Cue.L;
                if (bundle.containsKey(shearDegreesKey)) {
                    builder.q = bundle.getFloat(shearDegreesKey);
                }
                return builder.a();
            default:
                ArrayList cueBundles = bundle.getParcelableArrayList(CueGroup.e);
                ImmutableList cues;
                // A missing cue list gives an empty group, and Bundle.getLong returns 0 when the
                // timestamp key is absent.
                if (cueBundles == null) {
                    cues = ImmutableList.of();
                } else {
                    cues = BundleableUtil.a(Cue.M, cueBundles);
                }
                return new CueGroup(cues, bundle.getLong(CueGroup.f));
        }
    }

    /**
     * Kind 19 asks FlacLibrary.isAvailable by reflection and returns the FlacExtractor constructor
     * taking one int, or null when the library reports unavailable; any other kind returns the
     * no-argument MidiExtractor constructor. A class missing from the classpath throws
     * ClassNotFoundException instead of returning null.
     */
    @Override
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.kind) {
            case 19: {
                int[] ignored = DefaultExtractorsFactory.d;
                // Boolean.TRUE.equals treats a null or non-Boolean result as unavailable instead
                // of throwing.
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
                }
                return null;
            }
            default: {
                int[] ignored = DefaultExtractorsFactory.d;
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
            }
        }
    }

    /**
     * Releasing this DRM session reference has no effect.
     */
    @Override
    public final void release() {
    }
}
