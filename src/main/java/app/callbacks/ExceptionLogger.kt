package app.callbacks

import com.valsaro.fusioncore.utils.TmoLogUtils
import logging.logException

object ExceptionLogger {
    /**
     * Logs the exception's message through the Fusion log utilities.
     */
    fun log(e: Exception, logUtils: TmoLogUtils) {
        e.logException(logUtils)
    }
}
