/*
 * Builds one sample product card from fixed values, with a 4.5 rating and an installment plan;
 * salePrice is left out, so TMOProductCard's own default for it applies.
 */
package com.valsaro.core.designsystem.view.card

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.valsaro.core.designsystem.R

@Composable
internal fun ColumnScope.Preview1Content(context: Context) {
    // The colors list mixes three solid Color options with two painter-backed ones, so both kinds
    // of TMOColorSelectorOption are drawn; onClick is built from the context passed in rather than
    // read here.
    TMOProductCard(
        productName = "Apple Iphone 15 Pro Max",
        image = painterResource(R.drawable.ic_image_placeholder),
        brand = "Apple",
        fullPrice = "$1,099.99",
        rating = 4.5f,
        colors = listOf(
            TMOColorSelectorOption(Color.Red),
            TMOColorSelectorOption(Color.Blue),
            TMOColorSelectorOption(Color.Green),
            TMOColorSelectorOption(painterResource(R.drawable.ic_ev768a)),
            TMOColorSelectorOption(painterResource(R.drawable.ic_ev140b)),
        ),
        onClick = preview1ShowToast(context),
        equipmentInstallmentPlan = TMOEquipmentInstallmentPlan(
            "$45.83/mo for 24 months",
            "$0 + tax due today",
        ),
    )
}
