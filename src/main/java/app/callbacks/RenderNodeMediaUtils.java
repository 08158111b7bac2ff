/*
 * Static pass-through helpers that set one RenderNode property, set or clear the notification
 * delegate on a NotificationManager, or read one MediaFormat key with a fallback value. Each
 * method makes a single platform call, so callers must meet that call's API level; RenderNode,
 * notification delegates and the two-argument MediaFormat getters all need API 29.
 */
package app.callbacks;

import android.app.NotificationManager;
import android.graphics.RenderNode;
import android.media.MediaFormat;

public abstract class RenderNodeMediaUtils {
    /**
     * Names com.google.android.gms as the package allowed to post notifications on this app's
     * behalf.
     */
    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    /**
     * Passing null removes any delegate set earlier.
     */
    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static void setClipToBounds(RenderNode node, boolean value) {
        node.setClipToBounds(value);
    }

    public static void setCameraDistance(RenderNode node, float value) {
        node.setCameraDistance(value);
    }

    public static void setAmbientShadowColor(RenderNode node, int value) {
        node.setAmbientShadowColor(value);
    }

    public static void setSpotShadowColor(RenderNode node, int value) {
        node.setSpotShadowColor(value);
    }

    public static void setElevation(RenderNode node, float value) {
        node.setElevation(value);
    }

    public static void setTranslationX(RenderNode node, float value) {
        node.setTranslationX(value);
    }

    public static void setTranslationY(RenderNode node, float value) {
        node.setTranslationY(value);
    }

    public static void setRotationX(RenderNode node, float value) {
        node.setRotationX(value);
    }

    public static void setRotationZ(RenderNode node, float value) {
        node.setRotationZ(value);
    }

    public static void setScaleX(RenderNode node, float value) {
        node.setScaleX(value);
    }

    public static void setPivotY(RenderNode node, float value) {
        node.setPivotY(value);
    }

    public static void setAlpha(RenderNode node, float value) {
        node.setAlpha(value);
    }

    public static void offsetTopAndBottom(RenderNode node, int value) {
        node.offsetTopAndBottom(value);
    }

    /**
     * Returns 1.0, meaning square pixels, when the format has no pixel-width-height-ratio-float
     * entry.
     */
    public static float getPixelAspectRatio(MediaFormat mediaFormat) {
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    /**
     * -1 marks a missing key, both here and in getColorStandard, since a real value for either key
     * is never negative.
     */
    public static int getSampleRate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE, -1);
    }

    public static int getColorStandard(MediaFormat mediaFormat) {
        return mediaFormat.getInteger(MediaFormat.KEY_COLOR_STANDARD, -1);
    }

    /**
     * A missing encoder delay, padding or rotation defaults to 0, which is also the neutral value
     * for each.
     */
    public static int getEncoderDelay(MediaFormat mediaFormat) {
        return mediaFormat.getInteger(MediaFormat.KEY_ENCODER_DELAY, 0 /* defaultValue */);
    }

    public static int getEncoderPadding(MediaFormat mediaFormat) {
        return mediaFormat.getInteger(MediaFormat.KEY_ENCODER_PADDING, 0 /* defaultValue */);
    }

    public static int getRotationDegrees(MediaFormat mediaFormat) {
        return mediaFormat.getInteger(MediaFormat.KEY_ROTATION, 0 /* defaultValue */);
    }
}
