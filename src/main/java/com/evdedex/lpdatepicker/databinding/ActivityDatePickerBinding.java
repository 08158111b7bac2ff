package com.evdedex.lpdatepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evdedex.lpdatepicker.R;
import com.evdedex.lpdatepicker.calendar.views.LPDateRangeCalendarView;

public final class ActivityDatePickerBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvHeader;
  public final ImageView imgClose;
  public final Spinner spMonth;
  public final Spinner spYear;
  public final LPDateRangeCalendarView calendarView;
  public final LinearLayout bottomWrapper;
  public final TextView tvStartDate;
  public final TextView tvStartDayOfWeek;
  public final ImageView imgArrow;
  public final TextView tvEndDate;
  public final TextView tvEndDayOfWeek;
  public final Button btnDone;

  private ActivityDatePickerBinding(LinearLayout rootView) {
    this.rootView = rootView;
    tvHeader = rootView.findViewById(R.id.tvHeader);
    imgClose = rootView.findViewById(R.id.imgClose);
    spMonth = rootView.findViewById(R.id.spMonth);
    spYear = rootView.findViewById(R.id.spYear);
    calendarView = rootView.findViewById(R.id.calendarView);
    bottomWrapper = rootView.findViewById(R.id.bottomWrapper);
    tvStartDate = rootView.findViewById(R.id.tvStartDate);
    tvStartDayOfWeek = rootView.findViewById(R.id.tvStartDayOfWeek);
    imgArrow = rootView.findViewById(R.id.imgArrow);
    tvEndDate = rootView.findViewById(R.id.tvEndDate);
    tvEndDayOfWeek = rootView.findViewById(R.id.tvEndDayOfWeek);
    btnDone = rootView.findViewById(R.id.btnDone);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDatePickerBinding inflate(LayoutInflater inflater) {
    return new ActivityDatePickerBinding((LinearLayout) inflater.inflate(R.layout.activity_date_picker, null, false));
  }
}
