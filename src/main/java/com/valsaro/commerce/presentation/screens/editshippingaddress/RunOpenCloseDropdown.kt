package com.valsaro.commerce.presentation.screens.editshippingaddress

internal fun runOpenCloseDropdown(
    dropDownOpenClose: Boolean,
    tagName: String?,
    viewModel: EditShippingAddressViewModel
) {
    if (!dropDownOpenClose || tagName.isNullOrBlank()) {
        viewModel.updateState { it.copy(suggestedAddressExpanded = false) }
    } else {
        viewModel.getGeoCodersList(tagName)
    }
}
