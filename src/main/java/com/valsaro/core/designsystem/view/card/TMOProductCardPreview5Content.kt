/*
 * Lays out three product cards side by side in one row, inside the column supplied by the preview
 * frame. The cards differ in their optional fields: only the first has an installment plan, the
 * first two have an early upgrade price, and the third has neither. Each card gets its own toast
 * callback instance built from the same context, though all of them show the same text.
 */
package com.valsaro.core.designsystem.view.card

import android.content.Context
import androidx.compose.foundation.a
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.valsaro.core.designsystem.R
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlin.collections.listOf

internal class TMOProductCardPreview5Content(private val context: Context) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The scroll state comes from rememberScrollState, so its position survives recomposition.
        // It and IntrinsicSize.Min are applied, in that order, to the chain that becomes the row's
        // modifier.
        val modifier =
            Modifier
                .a(rememberScrollState())
                .a(IntrinsicSize.Min)
        // spacedBy puts defaultSpacing between neighbouring cards. Together with the start padding
        // on the first card and the end padding on the third, the same gap appears on both outer
        // edges and between cards, for example 16, 16, 16, 16 if the spacing is 16.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.defaultSpacing),
            verticalAlignment = Alignment.j,
        ) {
            // This card's option list starts with an image option before the three colors, unlike
            // the other two cards. It is also the only card that passes a
            // TMOEquipmentInstallmentPlan, whose two strings give the monthly payment and the
            // amount due today.
            productCard(
                title = "Apple Iphone 15 Pro Max",
                image = painterResource(R.drawable.ic_smartphone),
                manufacturer = "Apple",
                price = "$1,099.99",
                rating = 0f,
                colorOptions = listOf(
                    TMOColorSelectorOption(painterResource(R.drawable.ic_smartphone)),
                    TMOColorSelectorOption(Color.g),
                    TMOColorSelectorOption(Color.i),
                    TMOColorSelectorOption(Color.h),
                ),
                onButtonClicked = ShowProductCardToastPreview5First(context),
                modifier = Modifier
                    .c(1f)
                    .padding(start = TMOTheme.spacingScheme.defaultSpacing),
                equipmentInstallmentPlan = TMOEquipmentInstallmentPlan(
                    equipmentPayment = "$45.83/mo for 24 months",
                    downPayment = "$0 + tax due today",
                ),
                earlyUpgradePrice = "$999.99",
            )
            // The middle card gets no padding of its own, because the row's spacedBy already
            // separates it from both neighbours. It shows an early upgrade price but no
            // installment plan.
            productCard(
                title = "Samsung S24",
                image = painterResource(R.drawable.ic_smartphone),
                manufacturer = "Samsung",
                price = "$1,099.99",
                rating = 0f,
                colorOptions = listOf(
                    TMOColorSelectorOption(Color.g),
                    TMOColorSelectorOption(Color.i),
                    TMOColorSelectorOption(Color.h),
                ),
                onButtonClicked = ShowProductCardToastPreview5Second(context),
                modifier = Modifier.c(1f),
                earlyUpgradePrice = "$999.99",
            )
            // The last card sets only the required fields plus end padding, so it shows neither an
            // installment plan nor an early upgrade price.
            productCard(
                title = "Apple Iphone 15 Pro Max",
                image = painterResource(R.drawable.ic_smartphone),
                manufacturer = "Apple",
                price = "$1,099.99",
                rating = 0f,
                colorOptions = listOf(
                    TMOColorSelectorOption(Color.g),
                    TMOColorSelectorOption(Color.i),
                    TMOColorSelectorOption(Color.h),
                ),
                onButtonClicked = ShowProductCardToastPreview5Third(context),
                modifier = Modifier
                    .c(1f)
                    .padding(end = TMOTheme.spacingScheme.defaultSpacing),
            )
        }
    }
}
