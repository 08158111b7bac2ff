package logging

import timber.log.Timber

object TMTCoreLogger {
    fun d(message: String) = Timber.d(message)

    fun e(e: Throwable) = Timber.e(e)
}
