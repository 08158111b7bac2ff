/*
 * Starts profile installation off the calling thread. Kind 0 hands a kind 1 copy to a new executor
 * with at most one thread, and kind 1 performs the install.
 */
package app.callbacks;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallTask implements Runnable {
    public final int kind;
    public final Context context;

    public ProfileInstallTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // With no core threads and a zero keep-alive, the single worker thread ends once
                // the queue is empty. Each kind 0 run creates its own executor.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ProfileInstallTask(this.context, 1));
                break;
            default:
                ProfileInstaller.b(this.context, new ResultHandle(18), ProfileInstaller.a, false);
                break;
        }
    }
}
