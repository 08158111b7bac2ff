/*
 * Builds a stress sample of the product card: long product and brand strings that force wrapping,
 * a five-digit price plus a sale price, a larger installment plan and fourteen color options.
 */
package com.valsaro.core.designsystem.view.card

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.valsaro.core.designsystem.R

@Composable
internal fun ColumnScope.Preview2Content(context: Context) {
    // The color list holds twelve solid colors, Transparent among them, plus two painter options,
    // against five in the first sample; salePrice is set here, unlike the first sample, so both
    // price values are passed to TMOProductCard.
    TMOProductCard(
        productName = "Apple Iphone 15 Pro Max With A Really Long Name That Will Wrap Into Multiple Lines",
        image = painterResource(R.drawable.ic_image_placeholder),
        brand = "Brand with super long text that is so long it will make the text wrap",
        fullPrice = "$12,099.99",
        rating = 4f,
        colors = listOf(
            TMOColorSelectorOption(Color.Red),
            TMOColorSelectorOption(Color.Blue),
            TMOColorSelectorOption(Color.Green),
            TMOColorSelectorOption(Color.Yellow),
            TMOColorSelectorOption(Color.Black),
            TMOColorSelectorOption(Color.White),
            TMOColorSelectorOption(Color.Cyan),
            TMOColorSelectorOption(Color.DarkGray),
            TMOColorSelectorOption(Color.Magenta),
            TMOColorSelectorOption(Color.LightGray),
            TMOColorSelectorOption(Color.Gray),
            TMOColorSelectorOption(Color.Transparent),
            TMOColorSelectorOption(painterResource(R.drawable.ic_ev768a)),
            TMOColorSelectorOption(painterResource(R.drawable.ic_ev140b)),
        ),
        onClick = preview2ShowToast(context),
        salePrice = "$10,000.99",
        equipmentInstallmentPlan = TMOEquipmentInstallmentPlan(
            "$1,245.83/mo for 24 months",
            "$5,000.00 + tax due today",
        ),
    )
}
