package com.meldalio.oneapp.commons.mqtt.data

data class Resource<out T>(val status: Status, val data: T?, val message: String?, val error: Throwable?) {

    enum class Status { SUCCESS, ERROR }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null, null)

        @Suppress("UNCHECKED_CAST")
        fun <T> error(msg: String?, data: Any?, error: Throwable?): Resource<T> = Resource(Status.ERROR, data as T?, msg, error)
    }
}
