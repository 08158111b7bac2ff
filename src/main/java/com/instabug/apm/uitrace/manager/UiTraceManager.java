/*
 * Entry points to start and stop UI trace collection, or to start it at launch.
 */
package com.instabug.apm.uitrace.manager;

public interface UiTraceManager {
    void start();

    void stop();
    
    void startOnLaunch();
}
