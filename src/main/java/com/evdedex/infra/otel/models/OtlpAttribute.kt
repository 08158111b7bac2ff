/*
 * One key-value pair; the value serializes as stringValue or intValue.
 */
package com.evdedex.infra.otel.models

data class OtlpAttribute(
    val key: String,
    val value: OtlpValueData,
)
