/*
 * Satisfies ViewBinding for the week-day layout without holding any view; getRoot returns null.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LpAppointmentWeekDayLayoutBinding implements ViewBinding {
  @Override
  public final View getRoot() {
    return null;
  }
}
