package com.valsaro.tuesdays.components.countdowns;

/**
 * Basic listener for Timer different lifecycle classes
 */
public interface TimerLifecycleListener {

    /**
     * The timer has started
     */
    void onStart();

    /**
     * The timer has finished
     */
    void onFinish();

    /**
     * The timer has been stopped
     */
    void onStop();
}
