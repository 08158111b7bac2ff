/*
 * Static helpers over Android media and service APIs. Most of them read one key from a MediaFormat
 * and return a fallback when the key is absent. The fallback is -1 (or -1.0F for frame rate) for
 * most keys, 0 for a caller-named key, and Long.MAX_VALUE for the subsample offset. The remaining
 * helpers build a thumbnail or a performance point, start a foreground service with a fixed type,
 * or do nothing.
 */
package app.callbacks;

import android.app.Notification;
import android.app.Service;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.ThumbnailUtils;
import android.util.Size;

import java.io.File;
import java.io.IOException;

public abstract class MediaFormatUtils {

  public static int getWidth(final MediaFormat mediaFormat) {
    // getInteger with a default returns -1 when the format has no width, instead of throwing.
    return mediaFormat.getInteger(MediaFormat.KEY_WIDTH, -1);
  }

  public static int getHeight(final MediaFormat mediaFormat) {
    return mediaFormat.getInteger(MediaFormat.KEY_HEIGHT, -1);
  }

  public static int getMaxInputSize(final MediaFormat mediaFormat) {
    return mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE, -1);
  }

  public static int getPcmEncoding(final MediaFormat mediaFormat) {
    // Reads a custom key rather than a MediaFormat constant; -1 means the key was never set on
    // this format.
    return mediaFormat.getInteger("exo-pcm-encoding", -1);
  }

  public static float getFrameRate(final MediaFormat mediaFormat) {
    return mediaFormat.getFloat(MediaFormat.KEY_FRAME_RATE, -1.0F);
  }

  public static int getColorTransfer(final MediaFormat mediaFormat) {
    return mediaFormat.getInteger(MediaFormat.KEY_COLOR_TRANSFER, -1);
  }

  /**
   * Unlike the other getters, this one falls back to 0, so an absent key and a stored 0 return the
   * same value.
   */
  public static int getIntOrZero(final MediaFormat mediaFormat, final String key) {
    return mediaFormat.getInteger(
        key, 0);
  }

  public static int getChannelCount(final MediaFormat mediaFormat) {
    return mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT, -1);
  }

  public static int getBitrate(final MediaFormat mediaFormat) {
    return mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE, -1);
  }

  public static int getColorRange(final MediaFormat mediaFormat) {
    return mediaFormat.getInteger(MediaFormat.KEY_COLOR_RANGE, -1);
  }

  public static int getCaptionServiceNumber(MediaFormat mediaFormat) {
    return mediaFormat.getInteger("caption-service-number", -1);
  }

  public static long getSubsampleOffsetUs(final MediaFormat mediaFormat) {
    // Long.MAX_VALUE is returned when the key is absent, so callers must compare against it rather
    // than against -1.
    return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
  }

  public static Bitmap createImageThumbnail(final File file, Size size) throws IOException {
    // No cancellation signal is passed, so the thumbnail work cannot be cancelled once it starts.
    return ThumbnailUtils.createImageThumbnail(file, size, null);
  }

  public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int
      frameRate) {
    // The three ints go straight to the platform constructor in width, height, frame rate order.
    return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
  }

  public static void doNothing() {
  }

  public static void startForegroundWithType(Service service, int notificationId, Notification notification) {
    // The foreground service type is fixed at 32 here rather than taken from the caller.
    service.startForeground(notificationId, notification, 32);
  }

}
