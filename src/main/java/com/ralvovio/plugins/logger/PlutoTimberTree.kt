/*
 * Timber tree that overrides log, receiving each entry's priority, tag, message and throwable.
 */
package com.ralvovio.plugins.logger

import timber.log.Timber

class PlutoTimberTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // TODO :: implement this
    }
}
