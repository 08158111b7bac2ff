/*
 * Off-day countdown view that shows days, hours and minutes in an inflated layout. It listens to
 * its own base-class ticks, rebuilds the figures in seconds with one minute added, and writes them
 * to three text views. On finish it resets them to zero. start and stop forward to the base class
 * and then notify an optional lifecycle listener.
 */
package com.valsaro.tuesdays.components.countdowns;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.valsaro.tuesdays.R;

import java.util.Date;

/**
 * Custom view for the off-day countdown
 */
public class CountDownOffDay extends CountDownBase implements CountDownBase.CountDownListener {

    private Context mContext;
    /**
     * These display strings are static, so every instance shares them, and a newly built view
     * first shows whatever any instance wrote last.
     */
    private static String DAYS = "0";
    private static String HOURS = "00";
    private static String MINUTES = "00";
    private TextView daysTextView;
    private TextView hoursTextView;
    private TextView minutesTextView;
    private TimerLifecycleListener timerLifecycleListener;

    public CountDownOffDay(Context context) {
        super(context);
        mContext = context;
        setupView(null);
    }

    public CountDownOffDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView(attrs);
    }

    @Override
    public void onCountTick(String days, String hours, String minutes, String second) {

        // Adding one minute rounds the shown time up to the next whole minute, and the seconds can
        // never push it further. Example: 0 d, 01 h, 59 m, 30 s gives 3600 + 3600 + 30 = 7230 s,
        // shown as 0 days, 02 hours, 00 minutes. With 5 s left the sum is 65 s, shown as 00:01.
        long iDays = Long.parseLong(days) * 86400;
        long iHours = Long.parseLong(hours) * 3600;
        long iMinutes = (Long.parseLong(minutes) + 1) * 60;
        long iSeconds = Long.parseLong(second);

        long secs = iDays + iHours + iMinutes + iSeconds;

        // Math.floor changes nothing here, since long division has already truncated.
        long iTotals = (long) Math.floor(secs / 86400);
        long iTimeNotCountedDays = secs % 86400;

        long iTotalHours = (long) Math.floor(iTimeNotCountedDays / 3600);
        long iTimeNotCountedHours = iTimeNotCountedDays % 3600;

        long iTotalsMinutes = (long) Math.floor(iTimeNotCountedHours / 60);

        DAYS = Long.toString(iTotals);
        // Values under ten get a leading zero so that they show two digits.
        HOURS = iTotalHours < 10 ? "0" + Long.toString(iTotalHours) : Long.toString(iTotalHours);
        MINUTES = iTotalsMinutes < 10 ? "0" + Long.toString(iTotalsMinutes) : Long.toString(iTotalsMinutes);

        daysTextView.setText(DAYS);
        hoursTextView.setText(HOURS);
        minutesTextView.setText(MINUTES);

    }

    @Override
    public void onCountFinished() {
        // Resets the display to the same zero strings the static fields start with, then notifies
        // the lifecycle listener.
        DAYS = "0";
        HOURS = "00";
        MINUTES = "00";

        daysTextView.setText(DAYS);
        hoursTextView.setText(HOURS);
        minutesTextView.setText(MINUTES);
        if (timerLifecycleListener != null) {
            timerLifecycleListener.onFinish();
        }
    }

    /**
     * Setup view
     *
     * @param attrs Attributes list
     */
    private void setupView(AttributeSet attrs) {

        ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_count_down_timer, this, true);

        daysTextView = (TextView) findViewById(R.id.view_count_down_timer_days);
        hoursTextView = (TextView) findViewById(R.id.view_count_down_timer_hours);
        minutesTextView = (TextView) findViewById(R.id.view_count_down_timer_minutes);

        daysTextView.setText(DAYS);
        hoursTextView.setText(HOURS);
        minutesTextView.setText(MINUTES);
        daysTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.blitz_countdown_text));
        hoursTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.blitz_countdown_text));
        minutesTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.blitz_countdown_text));

        // Registering itself as the base listener is what routes ticks to onCountTick and the
        // finish to onCountFinished.
        setCountDownListener(this);
    }

    public void setTimerLifecycleListener(TimerLifecycleListener timerListener) {
        timerLifecycleListener = timerListener;
    }

    @Override
    public void start(Date currentDate, Date futureDate) {
        // The lifecycle listener hears onStart only after the base timer has been created and
        // started.
        super.start(currentDate, futureDate);

        if (timerLifecycleListener != null) {
            timerLifecycleListener.onStart();
        }
    }

    @Override
    public void stop() {
        super.stop();

        if (timerLifecycleListener != null) {
            timerLifecycleListener.onStop();
        }
    }
}
