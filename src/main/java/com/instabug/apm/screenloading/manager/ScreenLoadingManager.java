/*
 * Contract with three no-argument callbacks for activity stop, resume and pause.
 */
package com.instabug.apm.screenloading.manager;

public interface ScreenLoadingManager {

    public void onActivityStopped();

    void onActivityResumed();

    void onActivityPaused();


}
