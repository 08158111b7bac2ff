/*
 * A full-size container that shows one translucent gray circle for each active agent touch. The
 * indicators are kept in touchViews by touch id, so later move and end events for the same touch
 * can find the view to move or remove.
 */
package io.quarara;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

final class AgentTouchesView extends FrameLayout {
  public static final int DEFAULT_VALUE;
  /**
   * Maps a touch id to its AgentTouch child; the overlay manager adds an entry on touchstart and
   * removes it on touchend.
   */
  public final HashMap touchViews = new HashMap();

  static {
    DEFAULT_VALUE = 0;
  }

  public AgentTouchesView(Context context) {
    super(context);
  }

  public static class AgentTouch extends View {
    public AgentTouch(Context context) {
      super(context);
      // Quarter opacity lets the screen content show through both the fill and the outline.
      setAlpha(0.25F);
    }

    @Override
    public final void draw(Canvas canvas) {
      super.draw(canvas);
      // The radius is half the shorter side minus one pixel; for the 80x80 indicators the manager
      // creates, the radius is 39 around the center (40, 40).
      int width = Math.min(getWidth(), getHeight()) / 2 - 1;
      Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      fillPaint.setColor(Color.rgb(80, 80, 80));
      fillPaint.setStyle(Paint.Style.FILL);
      canvas.drawCircle(getWidth() / 2, getHeight() / 2, width, fillPaint);

      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setColor(Color.rgb(20, 20, 20));
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(3.0F);
      canvas.drawCircle((int) (getWidth() / 2), (int) (getHeight() / 2), width, paint);
    }
  }
}
