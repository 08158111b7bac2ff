package com.valsaro.ras.sdk

import androidx.annotation.Keep

/**
 * The result of a task that produces no data of its own.
 */
@Keep
class NoResult : RasResult()
