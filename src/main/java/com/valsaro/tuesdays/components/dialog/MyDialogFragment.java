/*
 * Base DialogFragment that holds a show tag and a cancel-on-outside-touch flag. Its default dialog
 * is an AlertDialog that dismisses on back press and whose window starts unfocusable.
 * showImmersive shows the fragment and copies the activity's system UI visibility onto the dialog
 * window. It then makes that window focusable.
 */
package com.valsaro.tuesdays.components.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.valsaro.tuesdays.activities.MainActivity;

public class MyDialogFragment extends DialogFragment {
    //Flag for canceledOnTouchOutside, applied to the dialog in onCreateView.
    private boolean cancelable;
    protected String showTag;

    public MyDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // getDialog() is already set here because DialogFragment builds the dialog before its
        // view. The flag defaults to false, so outside touches leave the dialog open unless
        // setCanceledOnTouchOutside(true) is called first.
        getDialog().setCanceledOnTouchOutside(cancelable);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog(getActivity(), getTheme()) {

            @Override
            public void onBackPressed() {
                dismiss();
            }

        };
        // showImmersive clears this flag after it copies the system UI visibility.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        return dialog;
    }

    public void showImmersive(MainActivity activity) {
        show(activity.getSupportFragmentManager(), showTag);
        // Runs the show transaction now, so getDialog() is non-null on the lines that follow.
        activity.getSupportFragmentManager().executePendingTransactions();
        getDialog().getWindow().getDecorView()
                .setSystemUiVisibility(
                        getActivity().getWindow().getDecorView().getSystemUiVisibility());
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public void setCanceledOnTouchOutside(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
