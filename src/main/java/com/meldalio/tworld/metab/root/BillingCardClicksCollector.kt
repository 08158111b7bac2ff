/*
 * Flow collector that turns each non-null Boolean emission into a BillingPdfClickedUpdate on the
 * view model; null emissions are dropped.
 */
package com.meldalio.tworld.metab.root

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import kotlinx.coroutines.flow.FlowCollector

internal class BillingCardClicksCollector(private val viewModel: MeTabRootViewModel) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        value?.let {
            viewModel.updateState(BillingPdfClickedUpdate(value))
        }
    }
}
