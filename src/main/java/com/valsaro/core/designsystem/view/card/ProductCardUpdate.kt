/*
 * Forwards every argument unchanged to TMOProductCard, passing each by name so this parameter
 * order, with salePrice before equipmentInstallmentPlan, need not match the callee's.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
internal fun ProductCardUpdate(
    productName: String,
    image: Painter,
    brand: String,
    fullPrice: String,
    rating: Float,
    colors: List<TMOColorSelectorOption>,
    onClick: () -> Unit,
    modifier: Modifier,
    salePrice: String?,
    equipmentInstallmentPlan: TMOEquipmentInstallmentPlan?,
) {
    // No defaults are declared here, so callers must supply modifier, salePrice and the plan
    // explicitly, null where absent.
    TMOProductCard(
        productName = productName,
        image = image,
        brand = brand,
        fullPrice = fullPrice,
        rating = rating,
        colors = colors,
        onClick = onClick,
        modifier = modifier,
        salePrice = salePrice,
        equipmentInstallmentPlan = equipmentInstallmentPlan,
    )
}
