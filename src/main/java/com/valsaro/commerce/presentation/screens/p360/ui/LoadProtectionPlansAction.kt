/*
 * A no-argument action that asks the view model to load protection plans for the customer's line
 * and the product's device.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel
import com.valsaro.commerce.presentation.screens.pdp.ProductDetailState

internal class LoadProtectionPlansAction(
	private val state: ProductDetailState,
	private val viewModel: ProtectionPlanViewModel,
	private val selectedStorage: String
) : () -> Unit {
	override fun invoke() {
		// With no customerLineData nothing is requested. Otherwise state, zip and phone come from
		// it, and manufacturer and platform come from productDeviceInfo.
		state.customerLineData?.let { customerLineData ->
			viewModel.loadProtectionPlans(
				customerLineData.state,
				customerLineData.zip,
				state.productDeviceInfo.manufacturerName,
				state.productDeviceInfo.namePlatform,
				this@LoadProtectionPlansAction.selectedStorage,
				customerLineData.phoneNumber
			)
		}
	}
}
