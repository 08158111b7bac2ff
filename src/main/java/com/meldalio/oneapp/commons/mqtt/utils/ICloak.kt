package com.meldalio.oneapp.commons.mqtt.utils

/**
 * Both operations map a string to a string.
 */
interface ICloak {
    fun encrypt(toEncrypt: String): String
    fun hash(toHash: String): String
}
