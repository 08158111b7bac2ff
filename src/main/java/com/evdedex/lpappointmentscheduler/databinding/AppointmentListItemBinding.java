package com.evdedex.lpappointmentscheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evdedex.lpappointmentscheduler.R;

public final class AppointmentListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView appointmentImage;
  public final TextView appointmentTitle;
  public final TextView appointmentDescription;
  public final TextView appointmentTime;

  private AppointmentListItemBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    appointmentImage = rootView.findViewById(R.id.appointmentImage);
    appointmentTitle = rootView.findViewById(R.id.appointmentTitle);
    appointmentDescription = rootView.findViewById(R.id.appointmentDescription);
    appointmentTime = rootView.findViewById(R.id.appointmentTime);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AppointmentListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new AppointmentListItemBinding((ConstraintLayout) root);
  }
}
