/*
 * Exceptions plugin class with only a companion object declared.
 */
package com.ralvovio.plugins.exceptions

class PlutoExceptionsPlugin {
    companion object
}
