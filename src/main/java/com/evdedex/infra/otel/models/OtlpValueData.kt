package com.evdedex.infra.otel.models

import com.nimbusds.jose.shaded.gson.annotations.SerializedName

/**
 * Gson writes the runtime subclass, giving {"stringValue": …} or {"intValue": …}.
 */
sealed class OtlpValueData {
    data class StringValue(val stringValue: String) : OtlpValueData()
    data class LongValue(@SerializedName("intValue") val longValue: Long) : OtlpValueData()
}
