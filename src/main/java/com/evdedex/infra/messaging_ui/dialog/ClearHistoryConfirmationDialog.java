/*
 * Builds a warning-styled alert that asks the user to confirm clearing conversation history. The
 * confirm button hands the brand id to a dispatching listener, and cancel passes only an integer
 * code to a button listener.
 */
package com.evdedex.infra.messaging_ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.evdedex.infra.messaging_ui.R;

import app.callbacks.DialogButtonListener;
import app.callbacks.DispatchClickListener;

/**
 * Confirmation dialog shown with a warning when trying to clear conversation history.
 */
public class ClearHistoryConfirmationDialog extends DialogFragment {
    public static final int UNSET_VALUE = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires an arguments bundle to be present. The "target_id" entry goes to the confirm
        // listener and is null if it was never put in the bundle.
        String brandId = getArguments().getString("target_id");
        return new AlertDialog.Builder(getActivity(), R.style.lpUiStyle_ConfirmationDialog)
                .setTitle(R.string.dialog_warning_title)
                .setMessage(R.string.clear_history_dialog)
                .setPositiveButton(R.string.btn_yes, new DispatchClickListener(brandId, 3))
                .setNegativeButton(R.string.btn_cancel_caps, new DialogButtonListener(7))
                .create();
    }
}
