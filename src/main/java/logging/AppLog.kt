package logging

import timber.log.Timber

object AppLog {
    fun debug(message: String) = Timber.d(message)

    fun error(message: String) = Timber.e(message)

    fun exception(e: Throwable, message: String?) = Timber.e(e, message)
}
