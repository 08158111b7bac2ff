package logging

import timber.log.Timber

object Logger {
    val instance: Logger get() = this

    fun debug(message: String) = Timber.d(message)

    fun error(e: Throwable) = Timber.e(e)
}
