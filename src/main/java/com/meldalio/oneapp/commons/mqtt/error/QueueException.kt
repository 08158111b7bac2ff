/*
 * Unchecked queue error with a message, an optional cause, and a code defaulting to -1.
 */
package com.meldalio.oneapp.commons.mqtt.error

class QueueException(
        msg: String? = "",
        val code: Int? = -1,
          val throwable: Throwable? = null

) : RuntimeException(msg, throwable)
