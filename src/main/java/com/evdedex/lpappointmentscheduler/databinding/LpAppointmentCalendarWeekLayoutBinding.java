/*
 * View binding for the calendar week layout, whose root is itself the LinearLayout named
 * rootLayout. For that reason inflate passes the same view as both rootView and rootLayout, and
 * getRoot returns it.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evdedex.lpappointmentscheduler.R;

public final class LpAppointmentCalendarWeekLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final LinearLayout rootLayout;

  /**
   * The second LinearLayout is the layout's root, named rootLayout in the layout.
   */
  public LpAppointmentCalendarWeekLayoutBinding(LinearLayout rootView, LinearLayout linearLayout) {
    this.rootView = rootView;
    this.rootLayout = linearLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LpAppointmentCalendarWeekLayoutBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.lp_appointment_calendar_week_layout, null, false);
    return new LpAppointmentCalendarWeekLayoutBinding(root, root);
  }
}
