/*
 * Holds one optional button label; the nested Builder declares no members.
 */
package com.valsaro.fusioncontract.models

data class PushMessageActionButton(
    val label: String? = null
) {
    class Builder
}
