/*
 * On every global layout pass of the observed view tree, logs a verbose message and has the
 * RedactionManager recompute redaction.
 */
package io.quarara;

import android.util.Log;
import android.view.ViewTreeObserver;

public final class RedactionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final RedactionManager manager;

  public RedactionLayoutListener(RedactionManager manager) {
    this.manager = manager;
  }

  @Override
  public void onGlobalLayout() {
    Log.v("QuararaIO", "Global layout changed");
    this.manager.updateRedaction();
  }
}
