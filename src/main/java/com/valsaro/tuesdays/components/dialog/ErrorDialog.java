/*
 * Builds a full-width, centered dialog with no title from an inflated layout whose text view shows
 * the message. setMessage must be called before the dialog is created, since onCreateDialog copies
 * the text only then. When the dialog is cancelled, onCancel notifies the DialogOnCancel listener
 * and then clears it, so the callback runs at most once.
 */
package com.valsaro.tuesdays.components.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valsaro.tuesdays.R;

public class ErrorDialog extends MyDialogFragment {
    private TextView dialogText;
    private DialogOnCancel listener;
    private String message;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(2130968749, null);
        dialogText = (TextView) view.findViewById(R.id.tvErrorText);
        dialogText.setText(getMessage());
        showTag = "errorDialog";

        // create the dialog
        Dialog dialog = new Dialog(getActivity());
        // The no-title feature has to be requested before setContentView, because the platform
        // rejects feature requests once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // MATCH_PARENT stretches the window to the screen width, while the height keeps the
        // window's default.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        return dialog;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setOnCancelListener(DialogOnCancel listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // super runs first, so DialogFragment's own cancel handling finishes before the listener
        // is called.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onDialogCancel();
            // Clearing the reference stops a second cancel from repeating the callback and
            // releases the listener.
            listener = null;
        }
    }
}
