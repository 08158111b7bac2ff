/*
 * Lays out the body of a product card as one column: top spacing, a centered square image, brand
 * and name text, then a flexible gap above the rating and color swatches, a divider, an optional
 * installment plan and the pricing. The nullable plan both decides whether its row is drawn and
 * sets hasInstallment for productCardPricing, so the two always agree. Every value comes from the
 * parameters or TMOTheme; the composable holds no state of its own.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider

@Composable
internal fun ProductCardContent(
    productName: String,
    image: Painter,
    brand: String,
    fullPrice: String,
    rating: Float,
    colors: List<TMOColorSelectorOption>,
    equipmentInstallmentPlan: TMOEquipmentInstallmentPlan?,
    salePrice: String?,
) {
    Column {
        Spacer(
            modifier = Modifier.height(TMOTheme.spacingScheme.xxxLarge),
        )
        // The 50 dp horizontal padding narrows the space the image gets: in a 300 dp wide column
        // the image is limited to 200 dp, whatever cardWidth asks for.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 50.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription makes accessibility services treat the image as
            // decorative; matchHeightConstraintsFirst makes the 1:1 ratio try the height
            // constraints before the width ones.
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier
                    .width(cardWidth)
                    .aspectRatio(1f, matchHeightConstraintsFirst = true),
            )
        }
        Text(
            text = brand,
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.small),
            color = TMOTheme.colorScheme.content.secondary,
            style = TMOTheme.typeScheme.bodySmall,
        )
        Text(
            text = productName,
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.xSmall),
            style = TMOTheme.typeScheme.titleSmall,
        )
        // Weight 1 claims all height left over in the column, so the rows below sit at the bottom
        // when the card is taller than its content; with no spare height the gap is zero.
        Spacer(
            modifier = Modifier.weight(1f),
        )
        ratingAndColorSwatches(rating, colors)
        TMODivider(
            Modifier.padding(vertical = TMOTheme.spacingScheme.xSmall),
        )
        // Drawn only when a plan is given, and aligned to the end like the pricing below it.
        equipmentInstallmentPlan?.let { p ->
            TMOEquipmentInstallmentPlan(
                equipmentInstallmentPlan = p,
                modifier = Modifier
                    .padding(bottom = TMOTheme.spacingScheme.xxSmall)
                    .align(Alignment.End),
            )
        }
        // hasInstallment comes from the same nullable plan as the row above, so passing a plan
        // always makes it true.
        productCardPricing(
            fullPrice = fullPrice,
            salePrice = salePrice,
            hasInstallment = equipmentInstallmentPlan != null,
            modifier = Modifier.align(Alignment.End),
        )
    }
}
