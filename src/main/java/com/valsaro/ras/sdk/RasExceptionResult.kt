/*
 * Wraps an Exception as a RasResult, so a failure arrives where a result is expected.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep

@Keep
internal class RasExceptionResult(val ex: Exception) : RasResult() {
}
