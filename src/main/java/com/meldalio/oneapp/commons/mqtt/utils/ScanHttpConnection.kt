/*
 * Reads HTTP request and response bodies as text, returning null when a body is absent, looks
 * binary, or cannot be read. readResponseBody buffers the whole response source and takes the
 * charset from the content type, with UTF-8 as the default. It then checks the leading bytes with
 * isPlaintext and reads from a clone of the buffer. Its logging goes through a shared LogUtil
 * instance, which the init block creates if none exists yet.
 */
package com.meldalio.oneapp.commons.mqtt.utils

import com.meldalio.oneapp.commons.mqtt.data.api.CResponse
import okhttp3.Request
import okio.Buffer
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

object ScanHttpConnection {
    private val logger: LogUtil

    init {
        if (LogUtil.instance == null) {
            LogUtil.instance = LogUtil(LogUtil.loggingEnabled)
        }
        logger = LogUtil.instance!!
    }

    fun readResponseBody(response: CResponse?): String? {
        try {
            if (null == response)
                return null
            val responseBody = response.responseBody
            if (null == responseBody)
                return null
            val contentLength = responseBody.contentLength()
            logger.log("Content size: $contentLength")

            val source = responseBody.source() ?: return null
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer
            logger.log("Buffer size: " + buffer.size)

            var charset = Charset.forName("UTF-8")
            val contentType = responseBody.contentType()

            if (contentType != null) {
                try {
                    charset = contentType.charset(Charset.forName("UTF-8"))
                } catch (e: UnsupportedCharsetException) {
                    // An unsupported declared charset yields null rather than falling back to
                    // UTF-8.
                    return null
                }

            }

            logger.log("charset $charset")

            if (!isPlaintext(buffer)) {
                return null
            }

            if (contentLength != 0L) {
                // The clone leaves the source buffer unconsumed. An unknown length of -1 is still
                // read; only an explicit 0 returns null.
                return buffer.clone().readString(charset)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(EOFException::class)
    internal fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Only the first 64 bytes and at most 16 code points are checked; a 10-byte buffer has
            // all 10 copied.
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Tab and newline are control characters but count as whitespace, so they pass;
                // NUL makes the body count as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }

    }

    fun readRequestBody(request: Request?): String? {
        if (request != null && request.body != null) {
            try {
                val copy = request.newBuilder().build()
                val buffer = Buffer()
                copy.body?.writeTo(buffer)
                // Always decoded as UTF-8, whatever content type the request declares.
                return buffer.readUtf8()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }
}
