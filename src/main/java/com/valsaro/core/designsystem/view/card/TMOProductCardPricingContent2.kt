/*
 * Composable lambda, written as a class, that stores pricing arguments and forwards them by name
 * to TMOProductCardPricing when invoked, so it can be passed wherever a composable () -> Unit is
 * expected.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TMOProductCardPricingContent2(
  private val fullPrice: String,
  private val modifier: Modifier,
  private val salePrice: String,
  private val hasEquipmentInstallmentPlan: Boolean,
) : @Composable() () -> Unit {
  @Composable
  override fun invoke() {
    TMOProductCardPricing(
          fullPrice = fullPrice,
          salePrice = salePrice,
          hasEquipmentInstallmentPlan = hasEquipmentInstallmentPlan,
          modifier = modifier
      )
  }
}
