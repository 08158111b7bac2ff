/*
 * Scales bitmaps into reused output bitmaps whose dimensions are rounded down to multiples of a
 * given step. downscaleBitmap halves the image repeatedly before one final scale. Output bitmaps
 * stay in the pool and are overwritten by the next call that needs the same size and config, so a
 * caller must finish with a result before scaling again.
 */
package io.quarara;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.HashSet;

class BitmapScaleConverter {
  /**
   * Grows with each new size and config combination, and bitmaps are never removed from it.
   */
  public final HashSet<Bitmap> bitmapPool = new HashSet<>();

  public BitmapScaleConverter() {}

  public final Bitmap scaleBitmap(Bitmap source, float scale, Point multiplier) {
    int scaledWidth = (int) (source.getWidth() * scale),
        scaledHeight;
    // For example, width 1000 at scale 0.5 is 500, which rounds to 496 with step 16; the height
    // uses the actual ratio 0.496, so 800 becomes 396 and then 384.
    scaledWidth -= scaledWidth % multiplier.x;
    float scaleX = (float) scaledWidth / (float) source.getWidth();
    scaledHeight = (int) (source.getHeight() * scaleX);
    scaledHeight -= scaledHeight % multiplier.y;
    float scaleY = (float) scaledHeight / (float) source.getHeight();

    Bitmap.Config sourceConfig = source.getConfig();

    Bitmap bitmap = null;
    for (Bitmap sample : bitmapPool) {
      if (sample.getWidth() == scaledWidth
          && sample.getHeight() == scaledHeight
          && sample.getConfig() == sourceConfig) {
        bitmap = sample;
        break;
      }
    }

    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, sourceConfig);
      bitmapPool.add(bitmap);
    }
    // Clearing the reused bitmap keeps earlier contents from showing through transparent parts of
    // the source.
    bitmap.eraseColor(0x00000000);

    Canvas canvas = new Canvas(bitmap);
    canvas.scale(scaleX, scaleY);

    Paint paint = new Paint();
    paint.setFilterBitmap(true);
    paint.setAntiAlias(true);

    canvas.drawBitmap(source, 0.0f, 0.0f, paint);

    return bitmap;
  }

  public final Bitmap downscaleBitmap(Bitmap source, float max, float current, Point multiplier) {
    float scale;
    if (max <= current) {
      scale = max;
    } else {
      scale = current;
    }
    // For example, with max 0.2 and current 1, the image is halved at current 1 and again at 0.5,
    // then scaled by 0.2/0.25 = 0.8, giving 0.2 in total; only the final step applies the
    // multiplier.
    if (current / 2 > scale) {
      return downscaleBitmap(
          this.scaleBitmap(source, 1.0f / 2.0f, new Point(1, 1)),
          max,
          current / 2,
          multiplier);
    } else {
      return this.scaleBitmap(source, scale / current, multiplier);
    }
  }
}
