/*
 * Static wrappers around newer Android window, insets-animation and activity-manager calls, kept
 * in one class so callers can reach them without referencing those APIs directly. Each method
 * forwards to a single platform call with fixed arguments.
 */
package app.callbacks;

import android.app.ActivityManager;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class CompatWindowHelper {
  public static WindowInsetsAnimationControlListener asAnimationControlListener(Object listener) {
    return (WindowInsetsAnimationControlListener) listener;
  }

  public static List getProcessExitReasons(ActivityManager am) {
    // A null package name means the caller's own package, pid 0 matches every process, and at most
    // the 5 most recent exit records are returned.
    return am.getHistoricalProcessExitReasons(null, 0, 5);
  }

  public static void clearLightNavigationBars(WindowInsetsController insetsController) {
    // Appearance 0 with mask 16 clears only the bits in the mask. The set variants pass the same
    // value as both appearance and mask to turn those bits on.
    insetsController.setSystemBarsAppearance(0, 16);
  }

  public static void clearLightStatusBars(WindowInsetsController insetsController) {
    insetsController.setSystemBarsAppearance(0, 8);
  }

  public static void setAnimationInsets(WindowInsetsAnimationController animationController, android.graphics.Insets insets) {
    // Alpha 1.0 keeps the bars fully visible, and fraction 0.0 reports the animation at its start.
    animationController.setInsetsAndAlpha(insets, 1.0F, 0.0F);
  }

  public static void setLightNavigationBars(WindowInsetsController insetsController) {
    insetsController.setSystemBarsAppearance(16, 16);
  }

  public static void controlInsetsAnimation(WindowInsetsController insetsController, int types, android.os.CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener listener) {
    // A duration of -1 gives the animation no fixed length, and with a null interpolator the
    // listener's controller drives progress itself.
    insetsController.controlWindowInsetsAnimation(types, -1L, null, cancellationSignal, listener);
  }

  public static void setLightStatusBars(WindowInsetsController insetsController) {
    insetsController.setSystemBarsAppearance(8, 8);
  }
}
