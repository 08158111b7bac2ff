package com.meldalio.oneapp.commons.mqtt.utils

import timber.log.Timber

class LogUtil(private val isEnabled: Boolean) {

    fun log(message: String) = debug(message)

    fun verbose(message: String) {
        if (isEnabled) Timber.tag(TAG).v(message)
    }

    fun debug(message: String) {
        if (isEnabled) Timber.tag(TAG).d(message)
    }

    fun info(message: String) {
        if (isEnabled) Timber.tag(TAG).i(message)
    }

    fun warn(message: String) {
        if (isEnabled) Timber.tag(TAG).w(message)
    }

    fun e(message: String) = error(message, null)

    fun error(message: String, throwable: Throwable?) {
        if (isEnabled) Timber.tag(TAG).e(throwable, message)
    }

    companion object {
        private const val TAG = "MqttLib"

        @Volatile
        var instance: LogUtil? = null

        var enabled: Boolean = false
            private set

        val loggingEnabled: Boolean get() = enabled

        /**
         * One logger for the library: the latest call sets whether it logs.
         */
        fun getInstance(debug: Boolean): LogUtil {
            enabled = debug
            return LogUtil(debug).also { instance = it }
        }
    }
}
