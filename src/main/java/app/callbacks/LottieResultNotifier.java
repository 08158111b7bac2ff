/*
 * Runnable that hands a finished LottieTask result to its listeners: a non-null value goes to each
 * listener in list a, otherwise the throwable goes to each listener in list b, or is logged when b
 * is empty. With no result in d it does nothing.
 */
package app.callbacks;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public final class LottieResultNotifier implements Runnable {
    public final LottieTask task;

    public LottieResultNotifier(LottieTask lottieTask) {
        this.task = lottieTask;
    }

    @Override
    public final void run() {
        LottieTask lottieTask = this.task;
        LottieResult lottieResult = lottieTask.d;
        if (lottieResult == null) {
            return;
        }
        Object obj = lottieResult.a;
        if (obj != null) {
            synchronized (lottieTask) {
                // Listeners are called from a copy taken under the task's monitor, so a listener
                // changing the original list does not disturb this loop; the monitor stays held
                // while they run.
                Iterator it = new ArrayList(lottieTask.a).iterator();
                while (it.hasNext()) {
                    ((LottieListener) it.next()).onResult(obj);
                }
            }
            return;
        }
        Throwable th = lottieResult.b;
        synchronized (lottieTask) {
            ArrayList arrayList = new ArrayList(lottieTask.b);
            if (arrayList.isEmpty()) {
                Logger.c("Lottie encountered an error but no failure listener was added:", th);
            } else {
                Iterator failureIterator = arrayList.iterator();
                while (failureIterator.hasNext()) {
                    ((LottieListener) failureIterator.next()).onResult(th);
                }
            }
        }
    }
}
