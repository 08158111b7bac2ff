/*
 * Holds a java.util.logging Logger that is created only when init runs with a key; before that the
 * key is empty and the logger null.
 */
package com.valsaro.tuesdays.logging;

import com.valsaro.tuesdays.activities.Supplier;

import java.util.logging.Logger;
import org.androidannotations.annotations.EBean;

@EBean
public class KLogger {

    private String _logKey = "";
    private Logger _logger;

    public KLogger() {

    }

    /**
     * Both fields are reassigned on every call, so a second init switches to the new key's logger.
     */
    public void init(String loggerKey) {
        _logKey = loggerKey;
        _logger = Logger.getLogger(loggerKey);
    }

    // Logging calls are intentionally no-ops.
    public void fine(Supplier<String> supplier)
    {
    }

    public void warning(Supplier<String> supplier, Throwable ex)
    {
    }

    public void failure(Supplier<String> supplier) {
    }
}
