/*
 * Semantics block that joins the full-price and sale-price descriptions with one space into a
 * single content description, e.g. "Was $1,099.99" and "Now $999.99" give "Was $1,099.99 Now
 * $999.99".
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class TMOProductCardPricingDescription(private val fullPriceContentDescription: String, private val salePriceContentDescription: String) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = "${fullPriceContentDescription} ${salePriceContentDescription}"
  }
}
