/*
 * Shows a pause dialog built from an inflated layout that holds a title, a message and a tappable
 * resume area. The window is as wide as the display and 30% of its height. Tapping resume calls
 * the DialogOnResume listener and then dismisses the dialog. Cancelling calls the DialogOnCancel
 * listener once and then forgets it. Title and message must be set before the dialog is created,
 * because onCreateDialog copies them into the views only then.
 */
package com.valsaro.tuesdays.components.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsaro.tuesdays.R;

public class GamePauseDialog extends MyDialogFragment {
    private TextView dialogText, dialogTitle;
    private LinearLayout resumeButton;
    private DialogOnCancel cancelListener;
    private DialogOnResume resumeListener;
    private String message;
    private String title;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(2130968746, null);
        dialogText = (TextView) view.findViewById(R.id.tvText);
        dialogTitle = (TextView) view.findViewById(R.id.tvTitle);
        resumeButton = (LinearLayout) view.findViewById(R.id.resumeButton);
        dialogText.setText(message);
        dialogTitle.setText(title);
        showTag = "gamePauseDialog";

        // create the dialog
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        // set layout
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the activity's display size in pixels, so the window is sized from the screen and
        // not from its content.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: a 1000-pixel-tall display gives (int)(1000 * 0.3) = 300 pixels; the cast drops
        // any fraction.
        wlp.height = (int) (metrics.heightPixels * 0.3); //30% of screen height.
        // The full display width is assigned in raw pixels rather than with MATCH_PARENT.
        wlp.width = metrics.widthPixels;
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);

        //onclicks
        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no resume listener the tap does nothing and the dialog stays open, so
                // callers must register one.
                if (resumeListener != null) {
                    resumeListener.onDialogResume();
                    // The listener runs before dismiss, so the dialog is still showing while it
                    // reacts.
                    dismiss();
                }
            }
        });

        return dialog;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The parameter is named message, but it fills the title view.
     */
    public void setTitle(String message) {
        this.title = message;
    }

    public void setOnCancelListener(DialogOnCancel listener) {
        this.cancelListener = listener;
    }

    public void setOnResumeListener (DialogOnResume listener) {
        this.resumeListener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onDialogCancel();
            // Resetting to null keeps a repeated cancel from calling the listener twice.
            cancelListener = null;
        }
    }
}
