/*
 * Runnable that calls one method on a bug invocation object while holding that object's monitor:
 * s() for mode 0 and q() for every other mode.
 */
package app.callbacks;

public final class BugInvocationRunnable implements Runnable {
    /**
     * Only 0 is treated specially; any other value, negative ones included, selects q().
     */
    public final int mode;
    public final com.instabug.bug.invocation.b bugInvocation;

    public BugInvocationRunnable(com.instabug.bug.invocation.b bugInvocation, int mode) {
        this.mode = mode;
        this.bugInvocation = bugInvocation;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                synchronized (bugInvocation) {
                    bugInvocation.s();
                    return;
                }
            default:
                synchronized (bugInvocation) {
                    bugInvocation.q();
                    return;
                }
        }
    }
}
