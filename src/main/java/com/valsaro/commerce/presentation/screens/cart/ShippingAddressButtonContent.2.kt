package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.Address

internal class ShippingAddressButtonContent(
    private val header: String,
    private val address: Address,
    private val languageService: LanguageService,
    private val modifier: Modifier,
    private val showChevron: Boolean,
    private val isClickable: Boolean,
    private val onUpdateShippingAddress: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ShippingAddressButton(
            header = header,
            address = address,
            languageService = languageService,
            modifier = modifier,
            showChevron = showChevron,
            isClickable = isClickable,
            onUpdateShippingAddress = onUpdateShippingAddress,
        )
    }
}
