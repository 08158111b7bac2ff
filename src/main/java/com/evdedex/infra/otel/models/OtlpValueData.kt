package com.evdedex.infra.otel.models

/**
 * Gson writes the runtime subclass, giving {"stringValue": …} or {"longValue": …}.
 */
sealed class OtlpValueData {
    data class StringValue(val stringValue: String) : OtlpValueData()
    data class LongValue(val longValue: Long) : OtlpValueData()
}
