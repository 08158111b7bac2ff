package com.meldalio.tworld.twcoreinterface.utils

/**
 * Event that carries no data.
 */
open class UnitEvent<out T> {
    var handled: Boolean = false
    private val content: Any = Unit
}
