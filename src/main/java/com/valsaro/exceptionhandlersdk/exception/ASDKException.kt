/*
 * Base SDK exception that carries a string error code alongside its message and cause. Each
 * secondary constructor fills a missing code with the 4001 unknown-error code and turns a null
 * message into an empty string. getException renders code, message and stack trace as one text
 * block.
 */
package com.valsaro.exceptionhandlersdk.exception

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.PrintWriter
import java.io.StringWriter

@Keep
open class ASDKException(
    val code: String = ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
    override var message: String?,
    @SerializedName("Cause") override val cause: Throwable?
) : Exception() {
    constructor(message: String?) : this(ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, message ?: "", null)
    constructor(code: String?, msg: String?) : this(
        code ?: ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
        msg ?: "",
        null
    )

    constructor(msg: String?, throwable: Throwable?) : this(
        ExceptionCode.TMO_UNKNOWN_ERROR.errorCode, msg ?: "", throwable
    )

    /**
     * A cause-only exception gets a fixed generic message rather than the cause's own message.
     */
    constructor(cause: Throwable?) : this(
        ExceptionCode.TMO_UNKNOWN_ERROR.errorCode,
        "ASDK detected unexpected error",
        cause
    )

    fun getException(): String {
        val error = "\n" +
                "           Error Code = " + this.code + " \n" +
                "           Error Description = " + this.message + "\n" +
                "           Exception = " + getStacktrace(this) + "\n" +
                "           "
        // trimIndent drops the blank first and last lines and strips the smallest indent shared by
        // the remaining lines.
        return error.trimIndent()
    }

    fun getStacktrace(throwable: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        throwable.printStackTrace(pw)
        return sw.toString()
    }
}
