/*
 * Listener that triggers field injection: when the activity's context becomes available,
 * onContextAvailable calls injectMembers on the activity it was built with.
 */
package com.meldalio.tworld.dashboard;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_DashboardActivity$1 implements OnContextAvailableListener {
  public final Hilt_DashboardActivity activity;

  public Hilt_DashboardActivity$1(DashboardActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.injectMembers();
  }
}
