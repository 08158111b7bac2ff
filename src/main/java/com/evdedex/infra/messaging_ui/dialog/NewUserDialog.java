/*
 * Shows a welcome dialog with a centered custom title view and one positive button, whose click
 * goes to a shared button listener with an integer code. It is built on the androidx fragment API.
 */
package com.evdedex.infra.messaging_ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.uicomponents.MessagingUIUtils;

import app.callbacks.DialogButtonListener;

public class NewUserDialog extends DialogFragment {
    public static final int UNSET_VALUE = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext() throws if the fragment is not attached, so the dialog can only be built
        // while it is attached.
        return new AlertDialog.Builder(requireContext(), R.style.lpUiStyle_ConfirmationDialog)
                .setCustomTitle(MessagingUIUtils.createCenteredTextView(R.string.lp_welcome_with_ai_bot_title, getActivity()))
                .setTitle(R.string.lp_welcome_with_ai_bot_title)
                .setMessage(R.string.lp_welcome_with_ai_bot_message)
                .setPositiveButton(R.string.lp_welcome_with_ai_bot_positive_button, new DialogButtonListener(9))
                .create();
    }
}
