/*
 * Single-method contract whose implementers return a Boolean from isAvailable.
 */
package com.meldalio.tworld.hsiinterface.utils

interface IHSIUseCase {

    fun isAvailable(): Boolean

}
