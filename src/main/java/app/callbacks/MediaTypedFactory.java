/*
 * Groups many unrelated single-method callbacks into one final class. An immutable kind, fixed by
 * the constructor, picks the branch each callback method takes. Most methods pass their arguments
 * straight to a static helper elsewhere and return its result, and switch on kind only where one
 * interface is served by several helpers. Most of the logic is in the media3 fromBundle, which
 * rebuilds playback objects such as formats, media items, ad states and ratings from Bundle keys.
 * It fills absent keys with each type's defaults and decodes nested bundles through other
 * creators, including a fresh instance of this class for stream keys. Each method reads the same
 * kind number on its own terms, so 13 selects an ad state in one creator and an ads configuration
 * in the other.
 */
package app.callbacks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;

import androidx.camera.video.internal.encoder.EncoderFactory;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.media3.common.Bundleable;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;
import androidx.media3.common.HeartRating;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PercentageRating;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.StarRating;
import androidx.media3.common.StreamKey;
import androidx.media3.common.ThumbRating;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.BundleableUtil;
import androidx.media3.common.util.ListenerSet;

import com.adobe.marketing.mobile.ExtensionErrorCallback;
import com.adobe.marketing.mobile.services.Log;
import com.azure.android.communication.calling.CallClientFeatureFactory;
import com.azure.android.communication.calling.Features;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * An instance can be passed to any of the interfaces below, and the code that runs depends on both
 * the method called and kind. A kind not listed in a method's switch falls to that method's last
 * branch instead of failing. For example, kind 3 given to fromBundle decodes a star rating, and
 * kind 0 given to accept reports restored keys.
 */
public final class MediaTypedFactory
        implements
            EncoderFactory,
            DoubleFunction,
            Bundleable.Creator,
            DebugViewProvider,
            ListenerSet.Event,
            ExtensionErrorCallback,
            CallClientFeatureFactory,
            com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent,
            com.google.android.exoplayer2.Bundleable.Creator,
            Consumer,
            DrmSessionManager.DrmSessionReference, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
            Id3Decoder.FramePredicate,
            ChunkExtractor.Factory,
            HlsExtractorFactory,
            CacheKeyFactory,
            ShapeAppearanceModel.CornerSizeUnaryOperator,
            TextInputLayout.LengthCounter,
            LibraryVersionComponent.VersionExtractor, Transformer {

    // Selects which of the implemented callbacks this instance serves.
    public final int kind;

    /**
     * Corner-size operator that ignores kind and returns whatever MaskableFrameLayout.b derives
     * from the given size.
     */
    @Override
    public CornerSize apply(CornerSize cornerSize) {
        return MaskableFrameLayout.b(cornerSize);
    }

    /**
     * Creator for the older player library's Bundleable types, where each listed kind maps to that
     * type's static a(Bundle) decoder.
     */
    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle_2(Bundle bundle) {
        // In this method kind 4 means audio attributes, while in the media3 fromBundle below the
        // same 4 means an ad playback state.
        switch (kind) {
            case 4:
                return AudioAttributes.a(bundle);
            case 13:
                return AdPlaybackState.a(bundle);
            case 14:
                return AdPlaybackState.AdGroup.a(bundle);
            case 18:
                return Cue.a(bundle);
            case 19:
                return CueGroup.a(bundle);
            case 21:
                return ColorInfo.a(bundle);
            default:
                // Fallback branch: every kind other than 4, 13, 14, 18, 19 and 21, including 0,
                // decodes a VideoSize.
                return VideoSize.a(bundle);
        }
    }

    /**
     * Listener event that ignores kind and tells one Player.Listener that a first frame was
     * rendered; the cast throws ClassCastException if the set holds another listener type.
     */
    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onRenderedFirstFrame();
    }

    /**
     * Transformer for the crash-report transport: it casts the input to CrashlyticsReport, so any
     * other object type fails with ClassCastException, and returns what the sender's static a
     * produces.
     */
    @Override
    public Object apply(Object obj) {
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
    }

    /**
     * Creator for media3 Bundleable types, dispatched on kind. Every branch reads keys published
     * as static fields of the target class and substitutes defaults for absent ones, so it expects
     * bundles laid out by that class. An empty bundle still yields an object in most branches.
     * Branches that call Objects.requireNonNull on a uri or uuid throw NullPointerException
     * instead, and the rating branches fail their type assertion.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (kind) {
            case 4: {
                // Ad groups arrive as a list of nested bundles; a missing list gives a zero-length
                // array, so the state has no groups rather than a null array.
                ArrayList adGroupBundles = bundle.getParcelableArrayList(androidx.media3.common.AdPlaybackState.j);
                androidx.media3.common.AdPlaybackState.AdGroup[] adGroups;
                if (adGroupBundles == null) {
                    adGroups = new androidx.media3.common.AdPlaybackState.AdGroup[0];
                } else {
                    adGroups = new androidx.media3.common.AdPlaybackState.AdGroup[adGroupBundles.size()];
                    for (int index = 0; index < adGroupBundles.size(); index++) {
                        // Each element is decoded by the creator held in AdGroup.r rather than by
                        // this method directly.
                        adGroups[index] = (androidx.media3.common.AdPlaybackState.AdGroup)
                                androidx.media3.common.AdPlaybackState.AdGroup.r.fromBundle(
                                        (Bundle) adGroupBundles.get(index));
                    }
                }
                long k =
                        bundle.getLong(androidx.media3.common.AdPlaybackState.k, 0L);
                // When the key is missing, -9223372036854775807L (one above Long.MIN_VALUE) is
                // passed to the constructor as is.
                long l =
                        bundle.getLong(androidx.media3.common.AdPlaybackState.l,
                                -9223372036854775807L);
                int m =
                        bundle.getInt(
                                androidx.media3.common.AdPlaybackState.m, 0);
                // adsId is always null here, so a restored state carries no ads identifier
                // whatever the bundle holds.
                return new androidx.media3.common.AdPlaybackState(/* adsId= */
                        null,
                        adGroups,
                        k,
                        l,
                        m);
            }
            case 5: {
                long j = bundle.getLong(androidx.media3.common.AdPlaybackState.AdGroup.j);
                int k = bundle.getInt(androidx.media3.common.AdPlaybackState.AdGroup.k);
                int q = bundle.getInt(androidx.media3.common.AdPlaybackState.AdGroup.q);
                List<Uri> parcelableArrayList =
                        bundle.getParcelableArrayList(androidx.media3.common.AdPlaybackState.AdGroup.l);
                int[] m = bundle.getIntArray(androidx.media3.common.AdPlaybackState.AdGroup.m);
                long[] n = bundle.getLongArray(androidx.media3.common.AdPlaybackState.AdGroup.n);
                long o = bundle.getLong(androidx.media3.common.AdPlaybackState.AdGroup.o);
                boolean p = bundle.getBoolean(androidx.media3.common.AdPlaybackState.AdGroup.p);
                // Null arrays from missing keys become empty arrays, so the constructor never sees
                // null for the int, Uri or long arrays. For example, a bundle with no array keys
                // gives an AdGroup with three zero-length arrays.
                return new androidx.media3.common.AdPlaybackState.AdGroup(
                        j,
                        k,
                        q,
                        m != null ? m : new int[0],
                        parcelableArrayList != null
                                ? parcelableArrayList.toArray(new Uri[0])
                                : new Uri[0],
                        n != null ? n : new long[0],
                        o,
                        p);
            }
            // Every int field defaults to -1 when absent and the byte array stays null if missing;
            // the six values reach the constructor in the order they are read.
            case 7: {
                int i = bundle.getInt(androidx.media3.common.ColorInfo.j, -1);
                int i2 = bundle.getInt(androidx.media3.common.ColorInfo.k, -1);
                int i3 = bundle.getInt(androidx.media3.common.ColorInfo.l, -1);
                byte[] byteArray = bundle.getByteArray(androidx.media3.common.ColorInfo.m);
                int i4 =
                        bundle.getInt(androidx.media3.common.ColorInfo.n, -1);
                int i5 =
                        bundle.getInt(androidx.media3.common.ColorInfo.o, -1);
                return new androidx.media3.common.ColorInfo(
                        i,
                        i2,
                        i3,
                        byteArray,
                        i4,
                        i5);
            }
            case 10: {
                Format.Builder builder = new Format.Builder();
                if (bundle != null) {
                    // Installs the media library's class loader on the bundle before the
                    // parcelables below, such as Metadata and DrmInitData, are read, so the
                    // framework can resolve those classes when unmarshalling.
                    ClassLoader loader = BundleableUtil.class.getClassLoader();
                    bundle.setClassLoader(loader);
                }
                // Format.N supplies the fallback for every scalar and string field, so each key
                // absent from the bundle keeps the default format's value instead of Java's zero
                // or null.
                Format defaults = Format.N;
                // Strings fall back only when their key is absent; label, language, codecs and
                // both mime types below follow the same null check.
                String id = bundle.getString(Format.Q);
                builder.a = id == null ? defaults.b : id;
                String label = bundle.getString(Format.R);
                builder.b = label == null ? defaults.c : label;
                String language = bundle.getString(Format.S);
                builder.c = language == null ? defaults.d : language;
                builder.d = bundle.getInt(Format.T, defaults.e);
                builder.e = bundle.getInt(Format.U, defaults.f);
                builder.f = bundle.getInt(Format.V, defaults.g);
                builder.g = bundle.getInt(Format.W, defaults.h);
                String codecs = bundle.getString(Format.X);
                builder.h = codecs == null ? defaults.j : codecs;
                Metadata metadata = (Metadata) bundle.getParcelable(Format.Y);
                builder.i = metadata == null ? defaults.k : metadata;
                String containerMimeType = bundle.getString(Format.Z);
                builder.j = containerMimeType == null ? defaults.l : containerMimeType;
                String sampleMimeType = bundle.getString(Format.e0);
                builder.k = sampleMimeType == null ? defaults.m : sampleMimeType;
                builder.l = bundle.getInt(Format.k0, defaults.n);
                // Initialization data is stored as numbered byte arrays under keys Format.d(0),
                // d(1) and so on. Reading stops at the first missing index, so with entries 0 and
                // 1 present and 2 absent the list has two elements, and any entry after a gap is
                // never read.
                ArrayList arrayList = new ArrayList();
                int index = 0;
                while (true) {
                    byte[] byteArray2 = bundle.getByteArray(Format.d(index));
                    if (byteArray2 == null) {
                        break;
                    }
                    arrayList.add(byteArray2);
                    index++;
                }
                builder.m = arrayList;
                // Assigned without a fallback, so a missing key leaves the builder's DRM data
                // null.
                builder.n = (DrmInitData) bundle.getParcelable(Format.K0);
                builder.o = bundle.getLong(Format.a1, defaults.q);
                builder.p = bundle.getInt(Format.b1, defaults.r);
                builder.q = bundle.getInt(Format.e1, defaults.t);
                builder.r = bundle.getFloat(Format.k1, defaults.u);
                builder.s = bundle.getInt(Format.v1, defaults.v);
                builder.t = bundle.getFloat(Format.x1, defaults.w);
                // Also assigned directly, so a missing key stores null rather than a default
                // array.
                builder.u = bundle.getByteArray(Format.y1);
                builder.v = bundle.getInt(Format.C1, defaults.y);
                // Color info is nested as its own bundle and decoded by ColorInfo.p only when
                // present; otherwise the builder's w is left as it was.
                Bundle bundle2 = bundle.getBundle(Format.K1);
                if (bundle2 != null) {
                    builder.w = (androidx.media3.common.ColorInfo) androidx.media3.common.ColorInfo.p.fromBundle(bundle2);
                }
                builder.x = bundle.getInt(Format.L1, defaults.A);
                builder.y = bundle.getInt(Format.V1, defaults.B);
                builder.z = bundle.getInt(Format.a2, defaults.C_2);
                builder.A = bundle.getInt(Format.b2, defaults.D);
                builder.B = bundle.getInt(Format.v2, defaults.E);
                builder.C = bundle.getInt(Format.x2, defaults.F);
                builder.E = bundle.getInt(Format.C2, defaults.H);
                builder.F = bundle.getInt(Format.K2, defaults.I);
                builder.G = bundle.getInt(Format.y2, defaults.L);
                return new Format(builder);
            }
            // Heart rating: the rating-type key must hold 0, otherwise the assertion rejects the
            // bundle.
            case 11: {
                Assertions.a(bundle.getInt(Rating.b, -1) == 0);
                boolean isRated = bundle.getBoolean(HeartRating.f, /* defaultValue= */ false);
                // An unrated heart uses the no-argument constructor; only a rated one reads the
                // second boolean.
                if (isRated) {
                    return new HeartRating(bundle.getBoolean(HeartRating.g, /* defaultValue= */ false));
                } else {
                    return new HeartRating();
                }
            }
            case 12: {
                // A missing media id becomes the empty string, so the requireNonNull below cannot
                // fail for an absent key.
                String mediaId = bundle.getString(MediaItem.i, "");
                Objects.requireNonNull(mediaId);
                // Each nested part starts from its class's shared default instance and is replaced
                // only when its sub-bundle exists. A bundle holding just the id therefore yields
                // an item with default live, metadata, clipping and request parts.
                MediaItem.LiveConfiguration liveConfiguration = MediaItem.LiveConfiguration.g;
                Bundle liveConfigurationBundle = bundle.getBundle(MediaItem.j);
                if (liveConfigurationBundle != null) {
                    liveConfiguration = (MediaItem.LiveConfiguration)
                            MediaItem.LiveConfiguration.m.fromBundle(liveConfigurationBundle);
                }
                MediaMetadata mediaMetadata = MediaMetadata.M;
                Bundle mediaMetadataBundle = bundle.getBundle(MediaItem.k);
                if (mediaMetadataBundle != null) {
                    mediaMetadata = (MediaMetadata) MediaMetadata.L2.fromBundle(mediaMetadataBundle);
                }
                MediaItem.ClippingProperties clippingProperties = MediaItem.ClippingProperties.n;
                Bundle clippingPropertiesBundle = bundle.getBundle(MediaItem.l);
                if (clippingPropertiesBundle != null) {
                    // Decoded by the ClippingConfiguration creator, and the result is cast to the
                    // ClippingProperties subtype the item constructor takes.
                    clippingProperties = (MediaItem.ClippingProperties)
                            MediaItem.ClippingConfiguration.m.fromBundle(clippingPropertiesBundle);
                }
                MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.e;
                Bundle requestMetadataBundle = bundle.getBundle(MediaItem.m);
                if (requestMetadataBundle != null) {
                    requestMetadata = (MediaItem.RequestMetadata)
                            MediaItem.RequestMetadata.i.fromBundle(requestMetadataBundle);
                }
                // Unlike the other parts, local configuration has no default and stays null when
                // its sub-bundle is missing.
                MediaItem.LocalConfiguration playbackProperties = null;
                Bundle playbackPropertiesBundle = bundle.getBundle(MediaItem.n);
                if (playbackPropertiesBundle != null) {
                    playbackProperties = (MediaItem.LocalConfiguration)
                            MediaItem.LocalConfiguration.t.fromBundle(playbackPropertiesBundle);
                }
                return new MediaItem(
                        mediaId,
                        clippingProperties,
                        playbackProperties,
                        liveConfiguration,
                        mediaMetadata,
                        requestMetadata);
            }
            // The ad tag uri is mandatory, and the builder is created from it alone, so no other
            // ads field is restored.
            case 13: {
                Uri adTagUri = (Uri) bundle.getParcelable(MediaItem.AdsConfiguration.c);
                Objects.requireNonNull(adTagUri);
                MediaItem.AdsConfiguration.Builder builder = new MediaItem.AdsConfiguration.Builder(adTagUri);
                return new MediaItem.AdsConfiguration(builder);
            }
            case 14: {
                MediaItem.ClippingConfiguration.Builder builder = new MediaItem.ClippingConfiguration.Builder();
                MediaItem.ClippingConfiguration defaults = MediaItem.ClippingConfiguration.g;
                long startPositionMs = bundle.getLong(MediaItem.ClippingConfiguration.h, defaults.b);
                // Clipping bounds are checked: a negative start fails the assertion, and so does a
                // negative end other than Long.MIN_VALUE. For example, end -1 is rejected while
                // Long.MIN_VALUE passes.
                Assertions.a(startPositionMs >= 0L);
                builder.a = startPositionMs;
                long endPositionMs = bundle.getLong(MediaItem.ClippingConfiguration.i, defaults.c);
                Assertions.a(endPositionMs == Long.MIN_VALUE || endPositionMs >= 0L);
                builder.b = endPositionMs;
                builder.c = bundle.getBoolean(MediaItem.ClippingConfiguration.j, defaults.d);
                builder.d = bundle.getBoolean(MediaItem.ClippingConfiguration.k, defaults.e);
                builder.e = bundle.getBoolean(MediaItem.ClippingConfiguration.l, defaults.f);
                // Built as ClippingProperties from the configuration builder, so callers receive
                // that subtype.
                return new MediaItem.ClippingProperties(builder);
            }
            case 15: {
                String uuidString = bundle.getString(MediaItem.DrmConfiguration.j);
                // The scheme uuid string is required, and UUID.fromString throws
                // IllegalArgumentException when it is not in the 8-4-4-4-12 hex form.
                Objects.requireNonNull(uuidString);
                UUID uuid = UUID.fromString(uuidString);
                Uri licenseUri = (Uri) bundle.getParcelable(MediaItem.DrmConfiguration.k);
                Bundle headersBundle = bundle.getBundle(MediaItem.DrmConfiguration.l);
                // A missing headers bundle is replaced by Bundle.EMPTY, so the identity check
                // below selects the shared empty map for it.
                if (headersBundle == null) {
                    headersBundle = Bundle.EMPTY;
                }
                ImmutableMap<String, String> licenseRequestHeaders;
                if (headersBundle == Bundle.EMPTY) {
                    licenseRequestHeaders = ImmutableMap.of();
                } else {
                    HashMap<String, String> headerMap = new HashMap<>();
                    // Only string values are kept, and a key whose value is not a string reads as
                    // null and is dropped. A headers bundle with one string entry and one int
                    // entry therefore gives a one-entry map.
                    for (String key : headersBundle.keySet()) {
                        String value = headersBundle.getString(key);
                        if (value != null) {
                            headerMap.put(key, value);
                        }
                    }
                    licenseRequestHeaders = ImmutableMap.copyOf(headerMap);
                }
                boolean multiSession = bundle.getBoolean(MediaItem.DrmConfiguration.m, false);
                boolean forceDefaultLicenseUri = bundle.getBoolean(MediaItem.DrmConfiguration.n, false);
                boolean playClearContentWithoutKey = bundle.getBoolean(MediaItem.DrmConfiguration.o, false);
                ArrayList<Integer> trackTypes = bundle.getIntegerArrayList(MediaItem.DrmConfiguration.p);
                // A missing track-type list becomes an empty immutable list rather than null.
                ImmutableList<Integer> forcedSessionTrackTypes =
                        ImmutableList.copyOf(trackTypes != null ? trackTypes : new ArrayList<Integer>());
                byte[] keySetId = bundle.getByteArray(MediaItem.DrmConfiguration.q);
                MediaItem.DrmConfiguration.Builder builder = new MediaItem.DrmConfiguration.Builder(uuid);
                builder.b = licenseUri;
                builder.c = ImmutableMap.copyOf(licenseRequestHeaders);
                builder.d = multiSession;
                builder.f = playClearContentWithoutKey;
                builder.e = forceDefaultLicenseUri;
                builder.g = ImmutableList.copyOf(forcedSessionTrackTypes);
                // The key set id is copied with Arrays.copyOf, so later writes to the bundle's
                // array do not reach the configuration.
                builder.h = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
                return new MediaItem.DrmConfiguration(builder);
            }
            case 16: {
                // Each of the three offsets and two speeds falls back to the same field of
                // LiveConfiguration.g when its key is absent.
                MediaItem.LiveConfiguration defaults = MediaItem.LiveConfiguration.g;
                long targetOffsetMs = bundle.getLong(MediaItem.LiveConfiguration.h, defaults.b);
                long minOffsetMs = bundle.getLong(MediaItem.LiveConfiguration.i, defaults.c);
                long maxOffsetMs = bundle.getLong(MediaItem.LiveConfiguration.j, defaults.d);
                float minPlaybackSpeed =
                        bundle.getFloat(MediaItem.LiveConfiguration.k, defaults.e);
                float maxPlaybackSpeed =
                        bundle.getFloat(MediaItem.LiveConfiguration.l, defaults.f);
                return new MediaItem.LiveConfiguration(
                        targetOffsetMs,
                        minOffsetMs,
                        maxOffsetMs,
                        minPlaybackSpeed,
                        maxPlaybackSpeed);
            }
            case 17: {
                Bundle drmConfigurationBundle = bundle.getBundle(MediaItem.LocalConfiguration.m);
                // DRM and ads parts are optional, and a missing sub-bundle leaves each one null
                // rather than a default.
                MediaItem.DrmConfiguration drmConfiguration =
                        drmConfigurationBundle == null
                                ? null
                                : (MediaItem.DrmConfiguration) MediaItem.DrmConfiguration.r.fromBundle(drmConfigurationBundle);
                MediaItem.AdsConfiguration adsConfiguration;
                Bundle adsConfigurationBundle = bundle.getBundle(MediaItem.LocalConfiguration.n);
                if (adsConfigurationBundle == null) {
                    adsConfiguration = null;
                } else {
                    adsConfiguration = (MediaItem.AdsConfiguration)
                            MediaItem.AdsConfiguration.d.fromBundle(adsConfigurationBundle);
                }
                ArrayList streamKeyBundles = bundle.getParcelableArrayList(MediaItem.LocalConfiguration.o);
                // Stream keys are decoded through a new instance with kind 18, whose branch below
                // rebuilds each StreamKey from three ints; an absent list becomes an empty list.
                ImmutableList streamKeys = streamKeyBundles == null
                        ? ImmutableList.of()
                        : BundleableUtil.a(new MediaTypedFactory(18), streamKeyBundles);
                ArrayList subtitleBundles = bundle.getParcelableArrayList(MediaItem.LocalConfiguration.q);
                // Subtitles go through the SubtitleConfiguration.p creator, and an absent list
                // also becomes an empty list.
                ImmutableList subtitleConfigurations = subtitleBundles == null
                        ? ImmutableList.of()
                        : BundleableUtil.a(MediaItem.SubtitleConfiguration.p, subtitleBundles);
                long liveTargetOffsetMs = bundle.getLong(MediaItem.LocalConfiguration.r, -9223372036854775807L);
                Uri uri = (Uri) bundle.getParcelable(MediaItem.LocalConfiguration.k);
                // The content uri is the only required field of a local configuration; the tag
                // passed below is always null after a restore.
                Objects.requireNonNull(uri);
                String mimeType = bundle.getString(MediaItem.LocalConfiguration.l);
                String customCacheKey = bundle.getString(MediaItem.LocalConfiguration.p);
                return new MediaItem.LocalConfiguration(
                        uri,
                        mimeType,
                        drmConfiguration,
                        adsConfiguration,
                        streamKeys,
                        customCacheKey,
                        subtitleConfigurations,
                        /* tag= */ null,
                        liveTargetOffsetMs);
            }
            case 18: {
                // All three indices default to 0, so an empty bundle yields StreamKey(0, 0, 0).
                int periodIndex = bundle.getInt(StreamKey.e, 0);
                int groupIndex = bundle.getInt(StreamKey.f, 0);
                int streamIndex =
                        bundle.getInt(StreamKey.g, 0);
                return new StreamKey(periodIndex, groupIndex, streamIndex);
            }
            case 19: {
                MediaItem.RequestMetadata.Builder builder = new MediaItem.RequestMetadata.Builder();
                // The uri, string and extras bundle are copied as read, each null when its key is
                // absent.
                builder.a = (Uri) bundle.getParcelable(MediaItem.RequestMetadata.f);
                builder.b = bundle.getString(MediaItem.RequestMetadata.g);
                builder.c = bundle.getBundle(MediaItem.RequestMetadata.h);
                return new MediaItem.RequestMetadata(builder);
            }
            case 20: {
                Uri uri = (Uri) bundle.getParcelable(MediaItem.SubtitleConfiguration.i);
                // A subtitle needs its uri; both flag ints default to 0 and the strings stay null
                // when missing.
                Objects.requireNonNull(uri);
                String id = bundle.getString(MediaItem.SubtitleConfiguration.j);
                String label = bundle.getString(MediaItem.SubtitleConfiguration.k);
                int selectionFlags = bundle.getInt(MediaItem.SubtitleConfiguration.l, 0);
                int roleFlags = bundle.getInt(MediaItem.SubtitleConfiguration.m, 0);
                String mimeType = bundle.getString(MediaItem.SubtitleConfiguration.n);
                String language = bundle.getString(MediaItem.SubtitleConfiguration.o);
                MediaItem.SubtitleConfiguration.Builder builder = new MediaItem.SubtitleConfiguration.Builder(uri);
                builder.b = id;
                builder.c = label;
                builder.d = selectionFlags;
                builder.e = roleFlags;
                builder.f = mimeType;
                builder.g = language;
                return new MediaItem.SubtitleConfiguration(builder);
            }
            case 21: {
                MediaMetadata.Builder builder2 = new MediaMetadata.Builder();
                builder2.a = bundle.getCharSequence(MediaMetadata.N);
                builder2.b = bundle.getCharSequence(MediaMetadata.Q);
                builder2.c = bundle.getCharSequence(MediaMetadata.R);
                builder2.d = bundle.getCharSequence(MediaMetadata.S);
                builder2.e = bundle.getCharSequence(MediaMetadata.T);
                builder2.f = bundle.getCharSequence(MediaMetadata.U);
                builder2.g = bundle.getCharSequence(MediaMetadata.V);
                byte[] artworkData = bundle.getByteArray(MediaMetadata.Y);
                // The artwork data type becomes null rather than 0 when the key is absent, because
                // getInt alone cannot tell a stored 0 from a missing key.
                Integer artworkDataType = bundle.containsKey(MediaMetadata.v2)
                        ? Integer.valueOf(bundle.getInt(MediaMetadata.v2))
                        : null;
                // The artwork bytes are cloned, so the metadata does not share its array with the
                // bundle.
                builder2.j = artworkData != null ? (byte[]) artworkData.clone() : null;
                builder2.k = artworkDataType;
                builder2.l = (Uri) bundle.getParcelable(MediaMetadata.Z);
                builder2.x = bundle.getCharSequence(MediaMetadata.y1);
                builder2.y = bundle.getCharSequence(MediaMetadata.C1);
                builder2.z = bundle.getCharSequence(MediaMetadata.K1);
                builder2.C = bundle.getCharSequence(MediaMetadata.a2);
                builder2.D = bundle.getCharSequence(MediaMetadata.b2);
                builder2.E = bundle.getCharSequence(MediaMetadata.x2);
                builder2.G = bundle.getBundle(MediaMetadata.K2);
                // Ratings are nested bundles, decoded through the Rating.c creator only when the
                // key exists and its bundle is non-null.
                if (bundle.containsKey(MediaMetadata.W)) {
                    Bundle ratingBundle = bundle.getBundle(MediaMetadata.W);
                    if (ratingBundle != null) {
                        builder2.h = (Rating) Rating.c.fromBundle(ratingBundle);
                    }
                }
                if (bundle.containsKey(MediaMetadata.X)) {
                    Bundle ratingBundle = bundle.getBundle(MediaMetadata.X);
                    if (ratingBundle != null) {
                        builder2.i = (Rating) Rating.c.fromBundle(ratingBundle);
                    }
                }
                // Numeric and boolean fields are set only when their key exists, so absent ones
                // keep the builder's initial value instead of becoming 0 or false.
                if (bundle.containsKey(MediaMetadata.e0)) {
                    builder2.m = bundle.getInt(MediaMetadata.e0);
                }
                if (bundle.containsKey(MediaMetadata.k0)) {
                    builder2.n = bundle.getInt(MediaMetadata.k0);
                }
                if (bundle.containsKey(MediaMetadata.v0)) {
                    builder2.o = bundle.getInt(MediaMetadata.v0);
                }
                if (bundle.containsKey(MediaMetadata.C2)) {
                    builder2.p = bundle.getBoolean(MediaMetadata.C2);
                }
                if (bundle.containsKey(MediaMetadata.K0)) {
                    builder2.q = bundle.getBoolean(MediaMetadata.K0);
                }
                if (bundle.containsKey(MediaMetadata.a1)) {
                    builder2.r = bundle.getInt(MediaMetadata.a1);
                }
                if (bundle.containsKey(MediaMetadata.b1)) {
                    builder2.s = bundle.getInt(MediaMetadata.b1);
                }
                if (bundle.containsKey(MediaMetadata.e1)) {
                    builder2.t = bundle.getInt(MediaMetadata.e1);
                }
                if (bundle.containsKey(MediaMetadata.k1)) {
                    builder2.u = bundle.getInt(MediaMetadata.k1);
                }
                if (bundle.containsKey(MediaMetadata.v1)) {
                    builder2.v = bundle.getInt(MediaMetadata.v1);
                }
                if (bundle.containsKey(MediaMetadata.x1)) {
                    builder2.w = bundle.getInt(MediaMetadata.x1);
                }
                if (bundle.containsKey(MediaMetadata.L1)) {
                    builder2.A = bundle.getInt(MediaMetadata.L1);
                }
                if (bundle.containsKey(MediaMetadata.V1)) {
                    builder2.B = bundle.getInt(MediaMetadata.V1);
                }
                if (bundle.containsKey(MediaMetadata.y2)) {
                    builder2.F = bundle.getInt(MediaMetadata.y2);
                }
                return new MediaMetadata(builder2);
            }
            case 22: {
                // Percentage rating: the type key must be 1. A stored percent of -1, or none at
                // all, gives an unrated rating, while 42.5 gives PercentageRating(42.5f).
                Assertions.a(bundle.getInt(Rating.b, -1) == 1);
                float percent = bundle.getFloat(PercentageRating.e, -1f);
                return percent == -1f ? new PercentageRating() : new PercentageRating(percent);
            }
            case 23:
                // Playback errors rebuild themselves through PlaybackException's own Bundle
                // constructor.
                return new PlaybackException(bundle);
            case 27: {
                // Generic rating: reads the type key and hands the whole bundle to the matching
                // class's creator. Types 0 to 3 are accepted; anything else, including a missing
                // key read as -1, throws IllegalArgumentException.
                int ratingType = bundle.getInt(Rating.b, -1);
                switch (ratingType) {
                    case 0:
                        return (Rating) HeartRating.h.fromBundle(bundle);
                    case 1:
                        return (Rating) PercentageRating.f.fromBundle(bundle);
                    case 2:
                        return (Rating) StarRating.h.fromBundle(bundle);
                    case 3:
                        return (Rating) ThumbRating.h.fromBundle(bundle);
                    default:
                        throw new IllegalArgumentException("Unknown RatingType: " + ratingType);
                }
            }
            // Reached by every kind not matched above: star rating with type key 2. maxStars
            // defaults to 5, and a star value of -1 or none gives an unrated rating. For example,
            // maxStars 5 with 3.5 gives StarRating(5, 3.5f).
            default: {
                Assertions.a(bundle.getInt(Rating.b, -1) == 2);
                int maxStars = bundle.getInt(StarRating.f, 5);
                float starRating = bundle.getFloat(StarRating.g, -1f);
                return starRating == -1f ? new StarRating(maxStars) : new StarRating(maxStars, starRating);
            }
        }
    }

    /**
     * Iteration-finished event that ignores kind and forwards the listener with the collected
     * event flags to DefaultAnalyticsCollector.i0.
     */
    @Override
    public void invoke(Object listener, FlagSet flags) {
        DefaultAnalyticsCollector.i0((AnalyticsListener) listener, flags);
    }

    /**
     * The only constructor: kind is set here and never changes, so one instance takes the same
     * branch in every call.
     */
    public MediaTypedFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Scalar transfer function selected by kind. Kind 2 maps a value through a power curve with
     * exponent 2.4 above 0.04045 and a line of slope about 0.0774 below it. Kind 1 applies the
     * inverse of that mapping, and any other kind returns the input unchanged.
     */
    @Override
    public double a(double d) {
        switch (kind) {
            case 1: {
                // Works on the magnitude and restores the sign with copySign, so the curve is
                // mirrored for negative inputs; -0.5 maps to the negative of what 0.5 maps to.
                double magnitude = d < 0.0 ? -d : d;
                // Inverse branch: the threshold 0.0031308 is where the forward line ends (0.04045
                // × 0.0774 ≈ 0.003131), so the two pieces meet. An input of 0.214 returns about
                // 0.5.
                d = Math.copySign(magnitude >= 0.0031308049535603718
                        ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : magnitude / 0.07739938080495357, d);
                // The break leads to the final return, which now yields the converted value held
                // in d.
                break;
            }
            case 2: {
                double magnitude = d < 0.0 ? -d : d;
                // Forward branch: for 0.5, 0.9479 × 0.5 + 0.0521 ≈ 0.526 and 0.526^2.4 ≈ 0.214;
                // for 0.02 the line gives 0.0774 × 0.02 ≈ 0.00155.
                return Math.copySign(magnitude >= 0.04045
                        ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : 0.07739938080495357 * magnitude, d);
            }
            default:
                break;
        }
        return d;
    }

    /**
     * DRM event consumer: kind 5 reports keys removed and kind 6 keys loaded on the dispatcher
     * passed in; every other kind reports keys restored.
     */
    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 5:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            case 6:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
        }
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
    }

    /**
     * Extension registration error handler: kind 0 logs under the Signal tag, and every other kind
     * under UserProfile.
     */
    @Override
    public void b(com.adobe.marketing.mobile.ExtensionError extensionError) {
        switch (kind) {
            case 0:
                // Kind 0 returns after this log, so the UserProfile message below is never written
                // for it.
                Log.b("Signal", "Signal",
                "%s - There was an error when registering the UserProfile extension: %s",
                        "Signal", extensionError.getErrorName());
                return;
        }
        // For other kinds a null error is ignored and nothing is logged.
        if (extensionError != null) {
            Log.b(
                    "UserProfile",
                    "UserProfile",
                    "There was an error when registering the UserProfile extension: %s",
                    extensionError.getErrorName());
        }
    }

    /**
     * Cache key factory that ignores kind and returns CacheKeyFactory.d for the data spec.
     */
    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.d(dataSpec);
    }

    /**
     * Length counter for TextInputLayout that ignores kind; the count comes from
     * TextInputLayout.a.
     */
    @Override
    public int countLength(Editable editable) {
        return TextInputLayout.a(editable);
    }

    /**
     * HLS extractor factory that ignores kind and always builds the media-parser chunk extractor,
     * passing every argument through unchanged.
     */
    @Override
    public HlsMediaChunkExtractor createExtractor(
            Uri uri,
            com.google.android.exoplayer2.Format format,
            List list,
            TimestampAdjuster timestampAdjuster,
            Map map,
            ExtractorInput extractorInput,
            PlayerId playerId) {
        return MediaParserHlsMediaChunkExtractor.a(uri,format,list,timestampAdjuster,map,extractorInput,playerId);
    }

    /**
     * Progressive chunk extractor factory: kind 15 uses the bundled extractor and any other kind
     * the media-parser one, both with identical arguments.
     */
    @Override
    public ChunkExtractor createProgressiveMediaExtractor(
            int i,
            com.google.android.exoplayer2.Format format,
            boolean b1,
            List list,
            TrackOutput trackOutput,
            PlayerId playerId) {
        switch (kind) {
            case 15:
                return BundledChunkExtractor.a(i,format, b1,list, trackOutput,playerId);
        }
        return MediaParserChunkExtractor.a(i,format,b1,list,trackOutput,playerId);
    }

    /**
     * ID3 frame filter: kind 11 defers to Mp3Extractor's predicate and every other kind to
     * Id3Decoder's, with the version and four frame-id values passed unchanged.
     */
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        switch (kind) {
            case 11:
                return Mp3Extractor.b(majorVersion, id0, id1, id2, id3);
        }
        return Id3Decoder.a(majorVersion, id0, id1, id2, id3);
    }

    /**
     * Version extractor: kinds 25, 26 and 27 pick FirebaseCommonRegistrar.b, c and d, and other
     * kinds use a. The argument is cast to Context, so any other input throws ClassCastException.
     */
    @Override
    public String extract(Object context) {
        switch (kind) {
            case 25:
                return FirebaseCommonRegistrar.b((Context) context);
            case 26:
                return FirebaseCommonRegistrar.c((Context) context);
            case 27:
                return FirebaseCommonRegistrar.d((Context) context);
        }
        return FirebaseCommonRegistrar.a((Context) context);
    }

    /**
     * Calling feature factory that ignores kind and returns the class given by Features.a.
     */
    @Override
    public Class getCallClientFeatureImpl() {
        return Features.a();
    }

    /**
     * Extension constructor supplier: kind 9 returns DefaultExtractorsFactory.c and any other kind
     * DefaultExtractorsFactory.b.
     */
    @Override
    public Constructor getConstructor() {
        switch (kind) {
            case 9:
                return DefaultExtractorsFactory.c();
        }
        return DefaultExtractorsFactory.b();
    }

    /**
     * Session reference release that ignores kind and calls the static c on DrmSessionReference,
     * reading no instance state.
     */
    @Override
    public void release() {
        DrmSessionManager.DrmSessionReference.c();
    }
}
