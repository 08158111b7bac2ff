/*
 * Builds an OnPlanSelected event from the plan callback's arguments. The id, name and amount map
 * to selectedPlanId, planName and price, and the index maps to selectedPosition.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal fun ProductDetailScreenPlanSelected(viewModel: ProductDetailViewModel): (
    String,
    Boolean?,
    Int,
    String,
    Double
) -> Unit =
    { selectedId, isContract, index, planName, planAmount ->
        viewModel.onEvent(
            ProductDetailEvent.OnPlanSelected(
                selectedPlanId = selectedId, selectedPosition = index, planName = planName, price = planAmount
            )
        )
    }
