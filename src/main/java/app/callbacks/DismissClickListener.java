package app.callbacks;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Whatever the value of which, any button just dismisses the dialog.
        dialogInterface.dismiss();
    }
}
