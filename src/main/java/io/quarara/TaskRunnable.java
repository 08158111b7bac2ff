/*
 * Runs one step on its target, chosen by kind: kind 0 steps a frame loop, kind 1 drains encoder
 * output, and other kinds call request on a session with "GET" and two nulls.
 */
package io.quarara;

public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((FrameLoop) target).step();
                break;
            case 1:
                ((H264Encoder) target).drainOutput();
                break;
            default:
                ((Session) target).request("GET" ,null, null);
                break;
        }
    }
}
