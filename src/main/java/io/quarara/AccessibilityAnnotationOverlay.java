/*
 * Gives the base overlay a window manager that is passed in at construction instead of one taken
 * from an activity, and keeps it for getWindowManager.
 */
package io.quarara;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

@SuppressLint({"ViewConstructor"})
@RequiresApi
final class AccessibilityAnnotationOverlay extends BaseAnnotationOverlay {
  public final WindowManager windowManager;

  public AccessibilityAnnotationOverlay(Context context, WindowManager windowManager) {
    super(context);
    this.windowManager = windowManager;
  }

  @Override
  public final WindowManager getWindowManager() {
    return windowManager;
  }
}
