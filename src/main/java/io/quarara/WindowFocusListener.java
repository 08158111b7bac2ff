/*
 * Responds to window focus changes, gained or lost alike, with an action chosen by kind. Kind 0
 * recomputes redaction, kind 1 refreshes session controls for the current activity, and other
 * kinds update the windows and request a new frame.
 */
package io.quarara;

import android.util.Log;
import android.view.ViewTreeObserver;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
  public final int kind;
  public final ActivityWatcher.Observer observer;

  public WindowFocusListener(ActivityWatcher.Observer observer, int kind) {
    this.kind = kind;
    this.observer = observer;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    switch(kind) {
      case 0:
        RedactionManager rm = (RedactionManager)this.observer;
        Log.v("QuararaIO", "Window focus changed");
        rm.updateRedaction();
        break;
      case 1:
        SessionUIManager sm = (SessionUIManager)this.observer;
        sm.updateSessionControls(ActivityWatcher.currentActivity(), sm.session);
        break;
      default:
        ViewRenderingFrameSource vs = (ViewRenderingFrameSource)this.observer;
        vs.updateWindows();
        vs.requestFrame();
        break;
    }
  }
}
