/*
 * Reacts to any focus change within a view tree by logging it and asking the RedactionManager to
 * recompute redaction; the old and new focused views are ignored.
 */
package io.quarara;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public final class RedactionFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
  public final RedactionManager manager;

  public RedactionFocusListener(RedactionManager manager) {
    this.manager = manager;
  }

  @Override
  public void onGlobalFocusChanged(View oldFocus, View newFocus) {
    Log.v("QuararaIO", "Global window focus changed");
    this.manager.updateRedaction();
  }
}
