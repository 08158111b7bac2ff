package app.callbacks

import timber.log.Timber

object ErrorLogging {
    fun logError(throwable: Throwable, tag: String) {
        Timber.tag(tag).e(throwable)
    }
}
