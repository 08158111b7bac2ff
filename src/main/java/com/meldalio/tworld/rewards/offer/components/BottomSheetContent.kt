package com.meldalio.tworld.rewards.offer.components

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.rewards.offer.RedemptionViewModel

class BottomSheetContent(
    private val viewModel: RedemptionViewModel,
    private val incentiveId: String,
    private val context: Context
) {

    /**
     * This is an extension on ColumnScope, so it can only be called inside a Column-like scope
     * that also has this instance as receiver.
     */
    @Composable
    fun ColumnScope.invoke() {
        val components = viewModel.getPageComponents()

        // A new OfferClaimAction is built on every recomposition, and pageComponents is read
        // again each time.
        SnappableSheetCard(
            components = components,
            viewModel = viewModel,
            onRedeemButtonClick = OfferClaimAction(viewModel, incentiveId, context)
        )
    }
}
