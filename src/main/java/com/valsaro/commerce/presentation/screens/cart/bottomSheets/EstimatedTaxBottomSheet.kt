package com.valsaro.commerce.presentation.screens.cart.bottomSheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.R
import com.valsaro.commerce.presentation.extensions.formatPrice
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EstimatedTaxBottomSheet(
    deviceTax: Double,
    accessoriesTax: Double,
    shippingTax: Double,
    dccTax: Double,
    estimatedTax: Double?,
    onAnalytics: (String, String, String) -> Unit,
    onDismissRequest: () -> Unit,
    onBottomSheetLoadEvent: ((String, String, String) -> Unit)? = null
) {
    val languageService = LocalLanguageService.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.padding(top = TWValues.literals.top),
        sheetState = sheetState
    ) {
        LaunchedEffect(key1 = true) {
            onAnalytics("Popup Estimated Tax", "Estimated Tax", "Purchase Summary")
            onBottomSheetLoadEvent?.invoke("Popup Estimated Tax", "Estimated Tax", "Purchase Summary")
        }
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = TWValues.literals.top)) {
            Box(modifier = Modifier.fillMaxWidth()) {
                TWText(
                    text = getFormattedString(languageService, R.string.estimate_tax_title),
                    modifier = Modifier.align(Alignment.CenterStart).semantics { heading() }
                )
                IconButton(onClick = onDismissRequest, modifier = Modifier.align(Alignment.CenterEnd)) {
                    Icon(
                        painter = iconPainter(icon = TMOIcon.CLOSE_OUTLINED),
                        contentDescription = getFormattedString(languageService, R.string.close_page_cd)
                    )
                }
            }
            TWText(text = getFormattedString(languageService, R.string.estimated_taxes_desc))
            TaxRow(getFormattedString(languageService, R.string.estimate_tax_label), deviceTax)
            TaxRow(getFormattedString(languageService, R.string.estimate_tax_sub_title), accessoriesTax)
            TaxRow(getFormattedString(languageService, R.string.shipping), shippingTax)
            TaxRow(getFormattedString(languageService, R.string.device_connection_charge_caption), dccTax)
            TaxRow(getFormattedString(languageService, R.string.total), estimatedTax ?: 0.0)
        }
    }
}

@Composable
private fun TaxRow(label: String, amount: Double) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = TWValues.literals.bottom),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        TWText(text = label, modifier = Modifier.weight(1f))
        TWText(text = formatPrice(amount))
    }
}
