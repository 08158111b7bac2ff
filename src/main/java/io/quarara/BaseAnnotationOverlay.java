/*
 * A full-screen frame with three stacked layers (a drawing image, a laser pointer and agent touch
 * indicators) that turns screen-fraction coordinates from agent events into positions inside those
 * layers. Subclasses supply only the window manager; its default display's real size is used to
 * scale every coordinate. Each scaled point is then shifted by the layer's own screen location,
 * because the overlay window may not start at the screen's origin.
 */
package io.quarara;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

abstract class BaseAnnotationOverlay extends FrameLayout {

  public final ImageView drawingView;
  public final LaserPointerView laserPointerView;
  public final AgentTouchesView agentTouchesView;

  public BaseAnnotationOverlay(Context context) {
    super(context);

    setFitsSystemWindows(false);

    drawingView = new ImageView(getContext());
    drawingView.setScaleType(ImageView.ScaleType.FIT_XY);
    drawingView.setFitsSystemWindows(false);
    // Children are added in drawing order, so touches draw above the laser and the laser above the
    // drawing; -1 is MATCH_PARENT.
    addView(drawingView, new FrameLayout.LayoutParams(-1, -1));

    laserPointerView = new LaserPointerView(getContext());
    laserPointerView.setFitsSystemWindows(false);
    addView(laserPointerView, new FrameLayout.LayoutParams(-1, -1));

    agentTouchesView = new AgentTouchesView(getContext());
    agentTouchesView.setFitsSystemWindows(false);
    addView(agentTouchesView, new FrameLayout.LayoutParams(-1, -1));
  }

  public abstract WindowManager getWindowManager();

  public final void showDrawing(Drawing drawing) {
    // A missing bitmap or position clears the drawing instead of leaving the previous one visible.
    if (drawing.bitmap == null || drawing.position == null) {
      drawingView.setImageResource(android.R.color.transparent);
      return;
    }
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics positionMetrics = new DisplayMetrics();
    display.getRealMetrics(positionMetrics);
    PointF drawingPosition =
        new PointF(
            (float) ((double) drawing.position.x * positionMetrics.widthPixels),
            (float) ((double) drawing.position.y * positionMetrics.heightPixels));
    DisplayMetrics sizeMetrics = new DisplayMetrics();
    display.getRealMetrics(sizeMetrics);
    PointF drawingSize =
        new PointF(
            (float) ((double) drawing.width * sizeMetrics.widthPixels),
            (float) ((double) drawing.height * sizeMetrics.heightPixels));
    int[] location = new int[2];
    drawingView.getLocationOnScreen(location);
    int left = (int) drawingPosition.x - location[0];
    int top = (int) drawingPosition.y - location[1];
    // Padding frames the bitmap, which FIT_XY stretches into the remaining box; for example, on
    // 1080x2400 with the view at (0, 0), position (0.1, 0.2) and size (0.5, 0.25) give padding
    // left 108, top 480, right 432 and bottom 1320, leaving a 540x600 box.
    int right = (int) (drawingView.getWidth() - (left + drawingSize.x));
    int bottom = (int) (drawingView.getHeight() - (top + drawingSize.y));
    drawingView.setPadding(left, top, right, bottom);
    drawingView.setImageBitmap(drawing.bitmap);
  }

  public final void showLaser(Laser laser) {
    Display display = getWindowManager().getDefaultDisplay();
    if (laser.position != null) {
      DisplayMetrics metrics = new DisplayMetrics();
      display.getRealMetrics(metrics);
      PointF laserTouchPosition =
          new PointF(
              (float) ((double) laser.position.x * metrics.widthPixels),
              (float) ((double) laser.position.y * metrics.heightPixels));
      int[] location = new int[2];
      laserPointerView.getLocationOnScreen(location);
      laserTouchPosition.x -= (float) location[0];
      laserTouchPosition.y -= (float) location[1];
      // The laser view is redrawn at the new local point.
      laserPointerView.localPosition = laserTouchPosition;
      laserPointerView.invalidate();
    }
    // Touchend hides the pointer after any position update in the same event; a missing position
    // without touchend leaves the pointer where it was.
    if (laser.state.equalsIgnoreCase("touchend")) {
      laserPointerView.localPosition = null;
      laserPointerView.invalidate();
    }
  }
}
