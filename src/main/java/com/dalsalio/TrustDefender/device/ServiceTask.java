/*
 * Runnable service task with no fields and only a run method.
 */
package com.dalsalio.TrustDefender.device;

/**
 * Service task.
 */
public class ServiceTask implements Runnable {

    @Override
    public final void run() {
        throw null;
    }
}
