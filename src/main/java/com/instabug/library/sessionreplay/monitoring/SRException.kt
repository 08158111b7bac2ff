package com.instabug.library.sessionreplay.monitoring

/**
 * A generic exception class for SR module.
 */
internal abstract class SRException(
    val errorCode: String,
    message: String,
    cause: Throwable?
) : Exception(message, cause)
