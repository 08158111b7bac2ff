/*
 * Logger plugin class with only a companion object declared.
 */
package com.ralvovio.plugins.logger

class PlutoLoggerPlugin {
    companion object
}
