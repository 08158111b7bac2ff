/*
 * Builds a traceparent string from a timestamp and a pid, each taken from its injected provider.
 * Both numbers are turned into hex and forced to exactly eight characters. They are then placed
 * into fixed templates: the trace id repeats timestamp and pid twice, and the parent id is a fixed
 * prefix followed by the pid. Every invoke calls each provider once, so each call can yield a new
 * value.
 */
package com.instabug.apm.networkinterception.external_network_trace

import com.instabug.apm.di.ApmProvider
import kotlin.math.abs

internal class W3CFormatDetailsProvider(
    private val timestampProvider: TraceTimestampProvider,
    private val pidProvider: TraceIdGenerator
) : ApmProvider<W3CFormatDetails> {
    override fun invoke(): W3CFormatDetails =
        run {
            val timestamp = timestampProvider()
            val pid = pidProvider()

            // Four 8-character pieces give a 32-character trace id.
            val hexTraceId = TRACE_ID_FORMAT
                .replace(TRACE_ID_TIMESTAMP_PLACEHOLDER, timestamp.toString(16).padHex())
                .replace(TRACE_ID_PID_PLACEHOLDER, pid.toString(16).padHex())
            // Prefix plus the padded pid gives a 16-character parent id, so the result has the
            // form 00-<32 hex>-<16 hex>-01.
            val hexParentId = PARENT_ID_FORMAT.replace(TRACE_ID_PID_PLACEHOLDER, pid.toString(16).padHex())
            val value = TRACEPARENT_FORMAT
                .replace(TRACEPARENT_TRACE_ID_PLACEHOLDER, hexTraceId)
                .replace(TRACEPARENT_PARENT_ID_PLACEHOLDER, hexParentId)

            W3CFormatDetails(pid, timestamp, value)
        }

    private fun String.padHex(): String {
        // Left-pads short values with zeros and keeps only the last eight digits of long ones. For
        // example, 31 becomes "1f" and then "0000001f", while "123456789a" has diff -2 and becomes
        // "3456789a".
        val diff = HEX_TIMESTAMP_MAX_CHARS - length
        return when {
            diff > 0 -> "0".repeat(diff) + this
            diff < 0 -> substring(abs(diff))
            else -> this
        }
    }

    companion object {
        private const val TRACE_ID_TIMESTAMP_PLACEHOLDER = "{timestamp}"
        private const val TRACE_ID_PID_PLACEHOLDER = "{pid}"
        private const val TRACEPARENT_TRACE_ID_PLACEHOLDER = "{trace-id}"
        private const val TRACEPARENT_PARENT_ID_PLACEHOLDER = "{parent-id}"
        private const val TRACEPARENT_FORMAT = "00-$TRACEPARENT_TRACE_ID_PLACEHOLDER-$TRACEPARENT_PARENT_ID_PLACEHOLDER-01"
        private const val PARENT_ID_FORMAT = "4942472d$TRACE_ID_PID_PLACEHOLDER" // '4942472d' is a fixed ASCII prefix in hex
        private const val TRACE_ID_FORMAT = "$TRACE_ID_TIMESTAMP_PLACEHOLDER$TRACE_ID_PID_PLACEHOLDER$TRACE_ID_TIMESTAMP_PLACEHOLDER$TRACE_ID_PID_PLACEHOLDER"
        private const val HEX_TIMESTAMP_MAX_CHARS = 8
    }
}
