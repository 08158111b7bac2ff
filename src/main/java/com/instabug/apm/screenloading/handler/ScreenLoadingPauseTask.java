/*
 * Runnable that finishes the target's screen-loading trace when the handler's configuration
 * enables screen loading. Otherwise it logs a debug message naming the onActivityPaused event.
 */
package com.instabug.apm.screenloading.handler;

import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.util.ApmLogger;

public final class ScreenLoadingPauseTask implements Runnable {
    public final String errorMessage;
    public final ScreenLoadingHandler handler;
    public final String eventName;
    public final ScreenLoadingHandler target;

    public ScreenLoadingPauseTask(ScreenLoadingHandler handler, ScreenLoadingHandler target) {
        errorMessage = "error while reporting ScreenLoading";
        this.handler = handler;
        eventName = "onActivityPaused";
        this.target = target;
    }

    @Override
    public void run() {
        // Read outside the try, so run needs a non-null handler; a null handler fails here instead
        // of being logged.
        InternalLogger logger = handler.logger;
        try {
            if (handler.configProvider.isScreenLoadingEnabled()) {
                target.finishTrace();
            } else {
                InternalLogger.logDebug("CPScreenLoadingHandler." + eventName + " was not called because feature is disabled");
            }
        } catch (Throwable t) {
            // Every Throwable, Errors included, is logged and not rethrown, so the executor
            // running this task never sees a failure.
            ApmLogger.logError(logger, errorMessage, t);
        }
    }
}
