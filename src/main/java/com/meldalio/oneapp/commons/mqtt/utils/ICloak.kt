package com.meldalio.oneapp.commons.mqtt.utils

/**
 * Internal to this module. Both operations map a string to a string.
 */
internal interface ICloak {
    fun encrypt(toEncrypt: String): String
    fun hash(toHash: String): String
}
