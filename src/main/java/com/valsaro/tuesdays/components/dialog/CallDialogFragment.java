/*
 * Shows a confirmation dialog with a centered message and Call and Cancel buttons. Pressing Call
 * starts an ACTION_CALL intent for the stored number. Set the message before the dialog is
 * created, because onCreateDialog copies it into the text view only once.
 */
package com.valsaro.tuesdays.components.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class CallDialogFragment extends MyDialogFragment {
    private String message = "";
    private String number = "";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        TextView resultMessage = new TextView(getActivity());
        resultMessage.setPadding(0, 30, 0, 0);
        // COMPLEX_UNIT_PX is needed because getDimension already returns the size in pixels;
        // passing it as sp would scale it a second time.
        resultMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension(2131493769));
        resultMessage.setText(message);
        resultMessage.setTextColor(Color.BLACK);
        resultMessage.setGravity(Gravity.CENTER);

        return builder.setView(resultMessage)
                .setPositiveButton("Call", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int someInt) {
                        // The number field is read when Call is clicked, not when the dialog is
                        // built, so setNumber still takes effect after the dialog has been
                        // created.
                        Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                        startActivity(intentCall);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
