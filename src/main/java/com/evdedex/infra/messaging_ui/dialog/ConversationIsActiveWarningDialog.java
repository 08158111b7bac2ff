/*
 * Shows a one-button warning that a conversation is active. Its only button, OK, passes an integer
 * code to a shared button listener, and the dialog reads no arguments.
 */
package com.evdedex.infra.messaging_ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.evdedex.infra.messaging_ui.R;

import app.callbacks.DialogButtonListener;

public class ConversationIsActiveWarningDialog extends DialogFragment {
    public static final int UNSET_VALUE = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity() supplies the themed context, so this must run while the fragment is
        // attached.
        return new AlertDialog.Builder(getActivity(), R.style.lpUiStyle_ConfirmationDialog)
                .setTitle(R.string.dialog_warning_title)
                .setMessage(R.string.alert_dialog_conversation_active_message)
                .setPositiveButton(R.string.ok, new DialogButtonListener(8))
                .create();
    }
}
