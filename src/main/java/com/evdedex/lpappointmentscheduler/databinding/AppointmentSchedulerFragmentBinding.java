package com.evdedex.lpappointmentscheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evdedex.lpappointmentscheduler.R;
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekView;

public final class AppointmentSchedulerFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView closeButton;
  public final TextView headerTitle;
  public final TextView headerDate;
  public final LPAppointmentWeekView multiViewWA;
  public final TextView weekDateView;
  public final RecyclerView appointmentList;
  public final Button buttonConfirm;

  private AppointmentSchedulerFragmentBinding(LinearLayout rootView) {
    this.rootView = rootView;
    closeButton = rootView.findViewById(R.id.closeButton);
    headerTitle = rootView.findViewById(R.id.headerTitle);
    headerDate = rootView.findViewById(R.id.headerDate);
    multiViewWA = rootView.findViewById(R.id.multiViewWA);
    weekDateView = rootView.findViewById(R.id.weekDateView);
    appointmentList = rootView.findViewById(R.id.appointmentList);
    buttonConfirm = rootView.findViewById(R.id.buttonConfirm);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AppointmentSchedulerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_scheduler_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new AppointmentSchedulerFragmentBinding((LinearLayout) root);
  }
}
