/*
 * Final stateless Runnable whose only member is run.
 */
package com.instabug.apm.screenloading.handler;

public final class ScreenLoadingStopTask implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
