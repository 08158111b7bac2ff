/*
 * Builds and holds the state that the inline-message broadcast handling reads. That state is the
 * conversation provider used to match target ids, a TTRSnackBar anchored to one view of the
 * activity layout, an OffHours bound to another, and a weak reference to the activity. The two
 * enabled flags are read from configuration at construction; the receiver fields start null and
 * are not set here.
 */
package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.ui.view.uicomponents.IConversationProvider;

import java.lang.ref.WeakReference;

/**
 * Holds and manages all kinds of inline messages:
 * >Time To Respond (TTR)
 * >OffHours Message
 */
public class InlineMessagesController {

    public final IConversationProvider conversationProvider;

    public final boolean ttrEnabled;
    public final boolean offHoursEnabled;
    // Messages
    public final TTRSnackBar ttrSnackBar;
    public final OffHours offHours;
    // Refs
    public final WeakReference activityRef;
    // Listeners
    public LocalBroadcastReceiver offHoursReceiver;
    public LocalBroadcastReceiver ttrReceiver;

    public InlineMessagesController(FragmentActivity activity, Resources resources, View activityView, IConversationProvider conversationProvider) {
        this.conversationProvider = conversationProvider;

        // Config
        this.ttrEnabled = Configuration.getBoolean(2131034185);
        // Off hours count as enabled when this configured flag is false, the inverse of how the
        // TTR flag is read.
        this.offHoursEnabled = !Configuration.getBoolean(2131034122);

        // Messages
        this.ttrSnackBar = new TTRSnackBar(resources, activityView.findViewById(2131362790));
        this.offHours = new OffHours(resources, (TextView) activityView.findViewById(2131362715));

        // Refs
        this.activityRef = new WeakReference<>(activity);
    }
}
