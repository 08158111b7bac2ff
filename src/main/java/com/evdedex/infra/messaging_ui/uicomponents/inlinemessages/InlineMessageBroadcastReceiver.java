/*
 * Broadcast handler for two inline notices of a conversation screen, chosen by the event type
 * fixed at construction. Type 0 hides any off-hours text and shows a time-to-respond snackbar.
 * Every other type dismisses that snackbar and then shows, refreshes or hides the off-hours text.
 * Both paths act only when the broadcast's target id matches the controller's conversation
 * provider. Both also read and write the TTRSnackBar and OffHours objects held by the controller,
 * including the lazily created hide runnable posted on the OffHours handler.
 */
package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.utils.AccessibilityChecker;
import com.evdedex.infra.utils.DateUtils;
import com.evdedex.messaging.model.TimeBundle;

public final class InlineMessageBroadcastReceiver implements LocalBroadcastReceiver.IOnReceive {

    /**
     * 0 selects the time-to-respond path; any other value selects the off-hours path.
     */
    public final int eventType;
    public final InlineMessagesController controller;

    public InlineMessageBroadcastReceiver(final InlineMessagesController controller, final int eventType) {
        this.eventType = eventType;
        this.controller = controller;
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        switch (eventType) {
            case 0: {
                // Time to respond
                LPLog.debug("InlineMessagesController", "TTR broadcast");
                String targetId = intent.getStringExtra("CONVERSATION_TARGET_ID");
                // The provider's id is the receiver of equals, so a broadcast without a target id
                // simply does not match, and broadcasts for other conversations are ignored.
                if (controller.conversationProvider.getTargetId().equals(targetId)) {
                    // The activity is held weakly; once it has been collected nothing happens,
                    // since its resources and assets are needed below.
                    Context activityContext = (Context) controller.activityRef.get();
                    if (activityContext != null) {
                        // Hide the off hours message
                        OffHours offHours = controller.offHours;
                        Handler handler = offHours.handler;
                        // The hide runnable is created once and shared with the off-hours path, so
                        // the same instance can be removed from the handler whichever path posted
                        // it.
                        if (offHours.hideRunnable == null) {
                            offHours.hideRunnable = () -> {
                                TextView offHoursView = (TextView) offHours.viewRef.get();
                                if (offHoursView != null) {
                                    offHoursView.setVisibility(View.GONE);
                                }
                            };
                        }
                        // Any pending timed hide is cancelled and the view is hidden at once, so
                        // off-hours text is not left showing next to the time-to-respond snackbar.
                        handler.removeCallbacks(offHours.hideRunnable);
                        View offHoursView = (TextView) offHours.viewRef.get();
                        if (offHoursView != null) {
                            offHoursView.setVisibility(View.GONE);
                        }

                        TTRSnackBar ttrSnackBar = controller.ttrSnackBar;
                        String message = ttrSnackBar.message;
                        // In SHORTLY mode the configured message is used as is. In TIMESTAMP mode
                        // it is a format string filled with the remaining time from the intent,
                        // and a missing bundle or one with no positive part leaves nothing to
                        // show.
                        if (ttrSnackBar.mode != TTRSnackBar.TTRMode.SHORTLY) {
                            TimeBundle timeBundle = (TimeBundle) intent.getParcelableExtra("CONVERSATION_TTR_TIME");
                            if (timeBundle != null) {
                                StringBuilder builder = new StringBuilder();
                                boolean hasTime = false;
                                // Example: days 0, hours 2, minutes 30 appends only the hours and
                                // minutes plurals, and the joined text fills the message's
                                // placeholder; zero or negative parts are skipped.
                                int days = timeBundle.days;
                                if (days > 0) {
                                    builder.append(activityContext.getResources().getQuantityString(2131886105, days, days));
                                    hasTime = true;
                                }
                                int hours = timeBundle.hours;
                                if (hours > 0) {
                                    builder.append(activityContext.getResources().getQuantityString(2131886106, hours, hours));
                                    hasTime = true;
                                }
                                int minutes = timeBundle.minutes;
                                if (minutes > 0) {
                                    builder.append(activityContext.getResources().getQuantityString(2131886107, minutes, minutes));
                                    hasTime = true;
                                }
                                if (hasTime) {
                                    message = String.format(message, builder);
                                } else {
                                    message = null;
                                }
                            } else {
                                message = null;
                            }
                        }

                        if (!TextUtils.isEmpty(message)) {
                            // The display duration comes from configuration, and a separate
                            // configured value is used when accessibility services are on.
                            int duration = Configuration.getInteger(2131427446);
                            if (AccessibilityChecker.isAccessibilityEnabled(activityContext)) {
                                duration = Configuration.getInteger(2131427439);
                            }
                            // If the anchor view has been collected, no snackbar is made and the
                            // previous snackbar reference is kept.
                            View snackBarParent = (View) ttrSnackBar.viewRef.get();
                            if (snackBarParent != null) {
                                LPLog.debug("TTRSnackBar", "show TTR with message " + message);
                                // Each broadcast creates a new snackbar and stores it, replacing
                                // the reference that the off-hours path dismisses; before it is
                                // shown, its text view is allowed up to 100 lines so long messages
                                // wrap.
                                ttrSnackBar.snackbar = Snackbar.make(snackBarParent, message, duration);
                                String customFont = Configuration.getString(2132021716);
                                if (!TextUtils.isEmpty(customFont)) {
                                    TextView snackBarTextView = (TextView) ttrSnackBar.snackbar.getView().findViewById(2131363117);
                                    try {
                                        // A font name containing a dot is loaded as an asset file,
                                        // anything else as a family name; any failure is logged
                                        // and the default typeface stays.
                                        snackBarTextView.setTypeface(customFont.toLowerCase().contains(".")
                                                ? Typeface.createFromAsset(activityContext.getAssets(), customFont)
                                                : Typeface.create(customFont, Typeface.NORMAL));
                                    } catch (Exception e) {
                                        LPLog.error("TTRSnackBar", "applyCustomFont: Error setting custom font: " + customFont, e);
                                    }
                                }
                                ((TextView) ttrSnackBar.snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(100);
                                if (!ttrSnackBar.snackbar.isShown()) {
                                    ttrSnackBar.snackbar.show();
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                // Off hours
                LPLog.debug("InlineMessagesController", "Off hours broadcast");
                String targetId = intent.getStringExtra("CONVERSATION_TARGET_ID");
                // Same target-id filter as the other path. A visible time-to-respond snackbar is
                // dismissed first so the two notices are not shown together.
                if (controller.conversationProvider.getTargetId().equals(targetId)) {
                    TTRSnackBar ttrSnackBar = controller.ttrSnackBar;
                    Snackbar snackbar = ttrSnackBar.snackbar;
                    if (snackbar != null && snackbar.isShown()) {
                        ttrSnackBar.snackbar.dismiss();
                    }

                    OffHours offHours = controller.offHours;
                    // A missing DELAY_TILL_WHEN reads as -1, meaning no off-hours period, and
                    // hides visible text. DELAY_TILL_WHEN_CHANGED forces already visible text to
                    // be rebuilt.
                    long delayTillWhen = intent.getLongExtra("DELAY_TILL_WHEN", -1L);
                    boolean reShow = intent.getBooleanExtra("DELAY_TILL_WHEN_CHANGED", false);
                    TextView offHoursView = (TextView) offHours.viewRef.get();
                    if (offHoursView != null) {
                        if (delayTillWhen == -1L) {
                            if (offHoursView.getVisibility() == View.VISIBLE) {
                                offHoursView.setVisibility(View.GONE);
                            }
                        } else if (offHoursView.getVisibility() != View.VISIBLE || reShow) {
                            // The end time picks one of three templates: today and tomorrow fill
                            // in only a formatted time, while later dates fill in a formatted day
                            // (using the day label) and a time.
                            String dateFormat = offHours.dateFormat;
                            String timeFormat = offHours.timeFormat;
                            String message;
                            if (DateUtils.isToday(delayTillWhen)) {
                                message = String.format(offHours.todayMessage,
                                        DateUtils.formatTime(delayTillWhen, timeFormat, dateFormat));
                            } else if (DateUtils.isTomorrow(delayTillWhen)) {
                                message = String.format(offHours.tomorrowMessage,
                                        DateUtils.formatTime(delayTillWhen, timeFormat, dateFormat));
                            } else {
                                message = String.format(offHours.fullMessage,
                                        DateUtils.formatDate(1, delayTillWhen, offHours.dayLabel),
                                        DateUtils.formatTime(delayTillWhen, timeFormat, dateFormat));
                            }
                            LPLog.debug("OffHours", "show off hours message: " + message + ", reShow = " + reShow);
                            // Milliseconds until the end. A delay above Integer.MAX_VALUE (about
                            // 24.8 days) is marked too far, and no timed hide is posted. An end
                            // already past gives a negative delay, which the handler treats as
                            // zero, so the text is hidden on the next loop pass.
                            long delay = delayTillWhen - System.currentTimeMillis();
                            boolean tooFar = delay > Integer.MAX_VALUE;
                            if (tooFar) {
                                delay = -2L;
                            }
                            offHoursView.setText(message);
                            offHoursView.setVisibility(View.VISIBLE);
                            Handler handler = offHours.handler;
                            if (offHours.hideRunnable == null) {
                                offHours.hideRunnable = () -> {
                                    TextView hiddenView = (TextView) offHours.viewRef.get();
                                    if (hiddenView != null) {
                                        hiddenView.setVisibility(View.GONE);
                                    }
                                };
                            }
                            // Removing the shared runnable before posting keeps a single timed
                            // hide pending, for the latest end time.
                            handler.removeCallbacks(offHours.hideRunnable);
                            // Hide the message when the off hours end
                            if (!tooFar) {
                                handler.postDelayed(offHours.hideRunnable, delay);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
