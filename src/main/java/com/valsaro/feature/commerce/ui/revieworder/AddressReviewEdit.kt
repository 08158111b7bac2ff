/*
 * Lists the three address sections an edit action can target; OnEditAddressClick carries one.
 */
package com.valsaro.feature.commerce.ui.revieworder

enum class AddressReviewEdit {
    SHIPPING,
    PPU,
    E911
}
