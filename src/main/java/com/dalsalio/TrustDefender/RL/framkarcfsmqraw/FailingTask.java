/*
 * Runnable whose run always throws NullPointerException through throw null.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

public class FailingTask implements Runnable{
    static {
        ClassTags.simpleTag(FailingTask.class);
    }

    @Override
    public final void run() {
        throw null;
    }
}
