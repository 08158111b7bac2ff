/*
 * Runs a VoidRunnable under a name, and kind sets how much checking comes first. Kinds 0 and 1
 * call APIChecker.c() and then APIChecker.d(), and the task goes ahead only if both return
 * normally. Each failure is passed to APIChecker together with the name. The two checker exception
 * types each go to their own call, and any other exception goes to APIChecker.e along with the
 * exception.
 */
package app.callbacks;

import com.instabug.library.apichecker.APIChecker;
import com.instabug.library.apichecker.VoidRunnable;
import com.instabug.library.util.threading.PoolProvider;

public final class ApiCheckRunnable implements Runnable {

    public final int kind;

    public final VoidRunnable task;

    public final String name;

    public ApiCheckRunnable(VoidRunnable task, String name, int kind) {
        this.kind = kind;
        this.task = task;
        this.name = name;
    }

    // Kinds 0 and 1 check the API state before running the task; kind 0 hands it to PoolProvider.
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    APIChecker.c();
                    APIChecker.d();
                    // The task is wrapped in a TaskRunnable tagged 13 and given to PoolProvider,
                    // so it does not run on this thread here.
                    PoolProvider.q(new TaskRunnable(task, 13));
                } catch (com.instabug.library.apichecker.a_2 ignored) {
                    APIChecker.f(name);
                } catch (com.instabug.library.apichecker.b ignored) {
                    APIChecker.g(name);
                } catch (Exception e) {
                    APIChecker.e(e, name);
                }
                break;
            case 1:
                try {
                    APIChecker.c();
                    APIChecker.d();
                    task.run();
                } catch (com.instabug.library.apichecker.a_2 ignored) {
                    APIChecker.f(name);
                } catch (com.instabug.library.apichecker.b ignored) {
                    APIChecker.g(name);
                } catch (Exception e) {
                    APIChecker.e(e, name);
                }
                break;
            // Any other kind runs the task without checks, but an exception from it is still
            // reported under the name.
            default:
                try {
                    task.run();
                } catch (Exception e) {
                    APIChecker.e(e, name);
                }
                break;
        }
    }
}
