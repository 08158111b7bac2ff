/*
 * Function object whose mapping is fixed by kind at construction. It builds a surface processor
 * from a dynamic range, looks up encoder info for a video encoder config, or fits a video
 * profile's bitrate to what a matching encoder supports. It can also turn a list of work-info
 * records into their a() results, or wrap a string in an action run request. Encoder lookup
 * failures become null results instead of exceptions, so callers of apply must handle null.
 */
package app.callbacks;

import android.util.Size;

import androidx.arch.core.util.Function;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.EncoderProfilesProxy;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.impl.VideoCaptureConfig;
import androidx.camera.video.internal.BackupHdrProfileEncoderProfilesProvider;
import androidx.camera.video.internal.encoder.InvalidConfigException;
import androidx.camera.video.internal.encoder.VideoEncoderConfig;
import androidx.camera.video.internal.encoder.VideoEncoderInfoImpl;
import androidx.work.impl.model.WorkSpec;

import com.urbanairship.actions.ActionRunRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ConfigMapper implements Function {
    public final int kind;
    
    public ConfigMapper(final int kind) {
        this.kind = kind;
    }

    /**
     * Maps the input to a result chosen by {@code kind}.
     *
     * @param input value to map
     * @return mapped value, or null where none could be produced
     */
    @Override
    public final Object apply(final Object input) {
        Object apply;
        switch (kind) {
            // kind 0: the input must be a DynamicRange, and a new processor is created on every
            // call.
            case 0:
                apply = new DefaultSurfaceProcessor((DynamicRange) input);
                break;
            case 1:
                final VideoEncoderConfig videoEncoderConfig = (VideoEncoderConfig) input;
                final VideoCaptureConfig defaults = VideoCapture.Defaults.a;
                // An InvalidConfigException is logged under the VideoCapture tag and turned into
                // null.
                try {
                    apply = VideoEncoderInfoImpl.h(videoEncoderConfig);
                } catch (final InvalidConfigException ex) {
                    Logger.f("VideoCapture", "Unable to find VideoEncoderInfo", ex);
                    apply = null;
                }
                break;
            case 2:
                Object videoProfileProxy = (EncoderProfilesProxy.VideoProfileProxy) input;
                final ConfigMapper defaultProfiles = BackupHdrProfileEncoderProfilesProvider.d;
                // A null profile passes straight through as null.
                if (videoProfileProxy != null) {
                    final EncoderProfilesProxy.VideoProfileProxy proxy = (EncoderProfilesProxy.VideoProfileProxy) videoProfileProxy;
                    // The encoder config copies the profile's settings, so the encoder is queried
                    // with exactly what the profile describes.
                    final VideoEncoderConfig.Builder builder = VideoEncoderConfig.a();
                    builder.f(proxy.i());
                    builder.g(proxy.j());
                    builder.h(new Size(proxy.k(), proxy.h()));
                    builder.d(proxy.f());
                    builder.b(proxy.c());
                    builder.e(BackupHdrProfileEncoderProfilesProvider.e);
                    final VideoEncoderConfig config = builder.a();
                    try {
                        // clamp the bitrate to the range the encoder supports
                        final int intValue = ((Integer) ((VideoEncoderInfoImpl.h(config)).i().clamp(config.b()))).intValue();
                        // A new profile is built only when clamping changed the bitrate; every
                        // other field is copied and intValue takes the bitrate slot. For example,
                        // a request of 40,000,000 against an encoder maximum of 20,000,000 yields
                        // a copy carrying 20,000,000. An in-range bitrate returns the original
                        // object.
                        if (intValue != config.b()) {
                            videoProfileProxy = EncoderProfilesProxy.VideoProfileProxy.a(proxy.e(), proxy.i(), intValue, proxy.f(), proxy.k(), proxy.h(), proxy.j(), proxy.b(), proxy.d(), proxy.g());
                        }
                        apply = videoProfileProxy;
                    }
                    catch (InvalidConfigException unused) {
                        apply = null;
                    }
                } else {
                    apply = videoProfileProxy;
                }
                break;
            case 3:
                final List list = (List) input;
                final String u = WorkSpec.u;
                // A null list maps to null. Otherwise each element is cast to WorkInfoPojo and
                // replaced by its a() result, keeping input order.
                if (list != null) {
                    apply = new ArrayList(CollectionsKt.r(10, list));
                    final Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ((List) apply).add(((WorkSpec.WorkInfoPojo) iterator.next()).a());
                    }
                    break;
                }
                apply = null;
                break;
            default:
                // Every kind other than 0 to 3 treats the input as a String. A non-string input
                // throws ClassCastException.
                apply = new ActionRunRequest((String) input);
        }
        return apply;
    }
}
