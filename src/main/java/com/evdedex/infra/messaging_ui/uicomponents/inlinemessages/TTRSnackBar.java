/*
 * Holds the time-to-respond message and mode, both chosen from configuration at construction, a
 * weak reference to the snackbar's anchor view, and the last snackbar made for it.
 */
package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.res.Resources;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.evdedex.infra.configuration.Configuration;

import java.lang.ref.WeakReference;

/**
 * Time to Respond message
 */
public class TTRSnackBar implements IInlineMessage {

    public final String message;
    public final TTRMode mode;
    public final WeakReference viewRef;

    public Snackbar snackbar;

    public TTRSnackBar(Resources resources, View viewRef) {
        this.viewRef = new WeakReference<>(viewRef);

        // When the flag is set, the message is a template for a formatted remaining time;
        // otherwise a fixed message is shown as is.
        if (Configuration.getBoolean(2131034180)) {
            this.mode = TTRMode.TIMESTAMP;
            this.message = resources.getString(2132023059);
        } else {
            this.mode = TTRMode.SHORTLY;
            message = resources.getString(2132023054);
        }
    }

    public enum TTRMode {
        TIMESTAMP,
        SHORTLY
    }
}
