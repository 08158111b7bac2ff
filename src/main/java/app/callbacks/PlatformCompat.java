/*
 * Static helpers that each forward one call to an Android platform API: setting a RenderNode's
 * render effect, tagging playback metrics with a fixed player version, casting to OutcomeReceiver,
 * marking a job expedited, and requesting package checksums.
 */
package app.callbacks;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.media.metrics.PlaybackMetrics;
import android.os.OutcomeReceiver;

import com.google.android.gms.internal.ads.zzazu;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class PlatformCompat {
    public static void applyRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.4.0-alpha01");
    }

    public static OutcomeReceiver toOutcomeReceiver(Object obj) {
        // Unchecked cast: anything other than an OutcomeReceiver throws ClassCastException, while
        // null passes through.
        return (OutcomeReceiver) obj;
    }

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void requestChecksums(PackageManager packageManager, String str,
                                         ArrayList arrayList, zzazu callback)
            throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // includeSplits is false, so split APKs are left out; both checked exceptions come
        // straight from the platform call.
        packageManager.requestChecksums(str, false, 8, arrayList, callback);
    }
}
