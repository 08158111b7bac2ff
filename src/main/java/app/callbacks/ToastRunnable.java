/*
 * Shows a long toast using the application context. The type picks the text: 0 selects the
 * send-success string, and any other value selects the send-failure string.
 */
package app.callbacks;

import android.widget.Toast;

import com.evdedex.infra.Infra;

public final class ToastRunnable implements Runnable {
    public final int type;

    public ToastRunnable(final int type) {
        this.type = type;
    }

    @Override
    public final void run() {

        final int toastTextId;
        switch (type) {
            case 0:
                toastTextId = R.string.netmera_event_ok_send_success;
                break;

            case 1:
            default:
                toastTextId = R.string.netmera_event_ok_send_fail;
                break;

        }
        // The application context keeps the toast independent of any activity. Toast.makeText
        // still has to run on a thread with a Looper, normally the main thread.
        Toast.makeText(
                Infra.instance.getApplicationContext(),
                toastTextId,
                Toast.LENGTH_LONG
        ).show();

    }

}
