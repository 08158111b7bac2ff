/*
 * Unchecked exception carrying only a message, also exposed through the msg property.
 */
package com.meldalio.oneapp.commons.mqtt.error

class InputJsonException(
        val msg: String
) : RuntimeException(msg)
