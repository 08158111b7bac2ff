/*
 * Listener that starts injection of its activity once the activity's context becomes available, by
 * calling injectMembers, which does nothing on repeat calls.
 */
package com.valsaro.core.ui.common;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_BaseActivity$1 implements OnContextAvailableListener {
  public final Hilt_BaseActivity activity;

  public Hilt_BaseActivity$1(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    this.activity.injectMembers();
  }
}
