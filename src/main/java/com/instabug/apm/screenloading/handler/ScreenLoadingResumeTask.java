/*
 * Final Runnable with no fields; all its behavior lies in run.
 */
package com.instabug.apm.screenloading.handler;

public final class ScreenLoadingResumeTask implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
