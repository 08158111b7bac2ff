/*
 * Declares a single parameterless log operation for implementers to supply.
 */
package com.meldalio.oneapp.commons.mqtt.utils

interface IAppLog {
    fun log()
}
