package com.ralvovio

/**
 * A debug plugin that the Pluto installer collects; plugins are told apart by their identifier.
 */
abstract class Plugin(val identifier: String) {

    override fun equals(other: Any?): Boolean = other is Plugin && other.identifier == identifier

    override fun hashCode(): Int = identifier.hashCode()
}
