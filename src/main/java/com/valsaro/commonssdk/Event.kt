package com.valsaro.commonssdk

import androidx.annotation.Keep

/**
 * Base of everything an operation sends on its channel: results, status messages and lists.
 */
@Keep
open class Event
