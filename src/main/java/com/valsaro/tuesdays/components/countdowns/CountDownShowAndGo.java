/*
 * Show-and-go countdown view that displays only minutes and seconds from the base-class ticks. It
 * registers itself as the tick listener when its layout is inflated. Start, stop and finish are
 * passed on to an optional lifecycle listener after the base class acts.
 */
package com.valsaro.tuesdays.components.countdowns;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.valsaro.tuesdays.R;

import java.util.Date;

/**
 * Custom view for show and go countdown
 */
public class CountDownShowAndGo extends CountDownBase implements CountDownBase.CountDownListener {

    private Context mContext;

    private TextView minutesTextView;
    private TextView secondTextView;
    private TimerLifecycleListener timerLifecycleListener;

    public CountDownShowAndGo(Context context) {
        super(context);
        mContext = context;
        setupView(null);
    }

    public CountDownShowAndGo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setupView(attrs);
    }

    @Override
    public void onCountTick(String days, String hours, String minutes, String second) {
        // Days and hours are dropped, so with more than an hour left the display wraps; e.g. 1 h
        // 05 m 30 s shows 05 and 30.
        minutesTextView.setText(minutes);
        secondTextView.setText(second);
    }

    @Override
    public void onCountFinished() {

        // The text views keep the last tick's values; only the listener is told that the count
        // ended.
        if (timerLifecycleListener != null) {
            timerLifecycleListener.onFinish();
        }
    }

    @Override
    public void start(Date currentDate, Date futureDate) {
        super.start(currentDate, futureDate);

        if (timerLifecycleListener != null) {
            timerLifecycleListener.onStart();
        }
    }

    @Override
    public void stop() {
        // The base timer is cancelled before the listener hears onStop.
        super.stop();
        if (timerLifecycleListener != null) {
            timerLifecycleListener.onStop();
        }
    }

    /**
     * Setup view
     *
     * @param attrs Attributes
     */
    private void setupView(AttributeSet attrs) {

        ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_count_down_show_and_go, this, true);
        minutesTextView = (TextView) findViewById(R.id.view_count_down_show_and_go_minutes);
        secondTextView = (TextView) findViewById(R.id.view_count_down_show_and_go_second);
        setCountDownListener(this);
    }

    public void setTimerLifecycleListener(TimerLifecycleListener timerListener) {
        timerLifecycleListener = timerListener;
    }

    public boolean isSetTimerLifecycleListener() {
        return timerLifecycleListener != null;
    }
}
