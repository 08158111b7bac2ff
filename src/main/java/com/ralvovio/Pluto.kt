/*
 * Holds the Installer, which keeps a mutable set of plugins.
 */
package com.ralvovio

import android.app.Application

class Pluto {

    class Installer(application: Application) {

        private val plugins = mutableSetOf<Plugin>()

    }
}
