/*
 * Static one-line wrappers around Android framework APIs for resolve-info flags, line-break
 * configuration of a StaticLayout builder and typed reading of a Map extra from an Intent.
 */
package app.callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

import java.util.Map;

public abstract class PlatformCompatHelpers {
    public static PackageManager.ResolveInfoFlags defaultResolveInfoFlags() {
        // A flags value of 0 sets no resolve flags.
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static Object readUserInfo(Intent intent) {
        // Returns null when the intent has no NOTIFICATION_USER_INFO extra or the extra is not a
        // Map.
        return intent.getParcelableExtra("NOTIFICATION_USER_INFO", Map.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }
}
