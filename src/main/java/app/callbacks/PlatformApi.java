/*
 * Static one-call wrappers around newer Android APIs: enabling seamless resize on a
 * picture-in-picture builder, exposing the ForegroundServiceStartNotAllowedException class, and
 * creating and filling a ContentInfo.Builder. Each method references its platform type directly,
 * so callers must reach it only on a platform release that has that type.
 */
package app.callbacks;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.PictureInPictureParams;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class PlatformApi {
    public static void enableSeamlessResize(PictureInPictureParams.Builder builder) {
        builder.setSeamlessResizeEnabled(true);
    }

    public static Class getForegroundServiceStartNotAllowedExceptionClass() {
        return ForegroundServiceStartNotAllowedException.class;
    }

    /**
     * source is the ContentInfo source value passed straight through to the builder.
     */
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    /**
     * The setters discard the builder's return value; callers keep using the same builder they
     * passed in.
     */
    public static void setContentExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }
}
