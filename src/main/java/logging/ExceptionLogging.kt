package logging

import com.valsaro.fusioncore.utils.TmoLogUtils

/**
 * Logs the exception's message through the Fusion log utilities; a null message is dropped there.
 */
fun Exception.logException(logUtils: TmoLogUtils) {
    TmoLogUtils.logDebug(localizedMessage)
}
