/*
 * Single-entry enum whose value string matches its constant name.
 */
package com.valsaro.core.model.models.payment

enum class ChannelId(val value: String) {
    Mobile("Mobile")
}
