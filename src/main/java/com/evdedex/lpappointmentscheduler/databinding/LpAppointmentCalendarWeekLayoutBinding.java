package com.evdedex.lpappointmentscheduler.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LpAppointmentCalendarWeekLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The second LinearLayout argument is accepted but not kept. Only the root view is stored.
   */
  public LpAppointmentCalendarWeekLayoutBinding(LinearLayout rootView, LinearLayout linearLayout) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
