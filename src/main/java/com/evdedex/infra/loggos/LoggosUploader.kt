package com.evdedex.infra.loggos

/**
 * Class that can upload a report to Loggos.
 */
class LoggosUploader {
    /**
     * Receives the result of an upload. On failure it also gets the loggosConfig list.
     */
    interface Callback {
        fun onSuccess(response: String)
        fun onError(e: Throwable, loggosConfig: MutableList<String>)
    }
}
