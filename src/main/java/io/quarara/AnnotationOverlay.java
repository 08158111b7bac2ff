/*
 * An annotation overlay tied to one activity, attached as its own translucent application window
 * above that activity's window. The constructor builds the layers from the application context,
 * and reattach refreshes the window from the activity's current decor layout parameters. Every
 * call to reattach also raises the overlay's z-order among its siblings.
 */
package io.quarara;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.WindowManager;

@SuppressLint({"ViewConstructor"})
final class AnnotationOverlay extends BaseAnnotationOverlay {
  public final Activity activity;

  public AnnotationOverlay(Activity activity) {
    super(activity.getApplicationContext());
    this.activity = activity;
    bringToFront();
  }

  @Override
  public final WindowManager getWindowManager() {
    return activity.getWindowManager();
  }

  public final void reattach() {
    // An activity that is finishing, destroyed or being recreated has no lasting window to cover,
    // so nothing is added.
    if (activity.isChangingConfigurations() || activity.isDestroyed() || activity.isFinishing()) {
      return;
    }
    WindowManager.LayoutParams layoutParams =
        (WindowManager.LayoutParams) activity.getWindow().getDecorView().getLayoutParams();
    if (layoutParams != null) {
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      // Copying the decor window's parameters starts the overlay from the activity window's
      // geometry and token; the flags added below keep focus, touches and the soft keyboard with
      // the activity beneath.
      params.copyFrom(layoutParams);
      params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
      params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
      params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
      params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
      params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
      params.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
      params.format = PixelFormat.TRANSLUCENT;
      params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
      params.setTitle("Quarara Overlay");
      // A view can be added to a window manager only once, so any current attachment is removed
      // before it is added again with the new parameters.
      if (getParent() != null) {
        activity.getWindowManager().removeViewImmediate(this);
      }
      activity.getWindowManager().addView(this, params);
    }

    bringToFront();
  }
}
