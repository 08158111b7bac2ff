/*
 * Holds the off-hours text view weakly along with format strings read once from resources. It also
 * holds the handler and the lazily created runnable used to hide the view later.
 */
package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.res.Resources;
import android.os.Handler;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * OffHours Message component
 */
public class OffHours implements IInlineMessage {

    public final Handler handler;
    public final WeakReference viewRef;

    public final String fullMessage;
    public final String dateFormat;
    public final String dayLabel;
    public final String todayMessage;
    public final String tomorrowMessage;
    public final String timeFormat;

    /**
     * Null until a broadcast first needs it, then kept so that pending handler callbacks can be
     * removed by the same instance.
     */
    public Runnable hideRunnable = null;

    public OffHours(Resources resources, TextView offHoursTV) {
        this.fullMessage = resources.getString(2132023055);
        this.todayMessage = resources.getString(2132023056);
        this.tomorrowMessage = resources.getString(2132023057);
        this.dateFormat = resources.getString(2132023058);
        this.timeFormat = resources.getString(2132023050);
        this.dayLabel = resources.getString(2132022962);

        this.viewRef = new WeakReference<>(offHoursTV);
        // The no-argument Handler binds to the looper of the constructing thread, which is where
        // hides will run.
        this.handler = new Handler();
    }
}
