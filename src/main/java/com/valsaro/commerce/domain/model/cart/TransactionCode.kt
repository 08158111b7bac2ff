/*
 * Lists the serializable transaction kinds, each carrying a matching mode string.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
enum class TransactionCode(val mode: String){
    UPGRADE("UPGRADE"),
    ADDALINE("ADDALINE")
}
