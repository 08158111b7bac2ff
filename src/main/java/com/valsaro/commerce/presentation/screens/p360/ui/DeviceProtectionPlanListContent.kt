/*
 * Fills a lazy list with one Protection item per plan and connects each item's select and
 * see-more-benefits actions to the shared ProtectionPlanViewModel. Items show as selected
 * according to the view model's pending index. On select, the code checks whether the chosen
 * plan's ID equals the UI state's protectionInsuranceId. A match records the plan for submitting,
 * any other plan becomes pending and is reported to the caller, and index -1 reports no plan.
 * See-more stores the plan and a popup flag in the view model before it emits its event.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanEvent
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUI
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanUiState
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel

internal class DeviceProtectionPlanListContent(
    private val plansList: List<ProtectionPlanUI>,
    private val viewModel: ProtectionPlanViewModel,
    private val protectionPlanUiState: ProtectionPlanUiState,
    private val languageService: LanguageService,
    private val onEvent: (ProtectionPlanEvent) -> Unit,
    private val firstVisibleIndex: State<Int>,
    private val onPlanSelected: (String, Int) -> Unit,
    private val onDeclineSelected: (Boolean) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.itemsIndexed(plansList) { index, item ->

            Box(modifier = Modifier) {
                // This runs on every item composition, so selectedIndex follows the list's scroll
                // position rather than the item that was tapped.
                viewModel.selectedIndex.intValue = firstVisibleIndex.value

                Protection(
                    modifier = SizeKt.q(TWValues.literals.sizes.planItemSize),
                    selected = viewModel.pendingIndex.intValue,
                    index = index,
                    item = item,
                    selectionLoader = protectionPlanUiState.isLoading,
                    onSelect = onSelectCallback(index),

                    onSeeMoreBenefitsClicked = { onSeeMoreBenefitsCallback(index) },

                    tagText = if (item.mostPopular) languageService.getFormattedString(2132025535) else "",
                    onEvent = onEvent
                )
            }

        }
    }

    private fun onSeeMoreBenefitsCallback(selectedIndex: Int) {

        viewModel.setLoading(true)
        viewModel.setPlanUi(plansList[selectedIndex])
        viewModel.selectedPlanId.value = selectedIndex
        // The popup flag is set only for the plan whose ID equals protectionInsuranceId; for
        // example, tapping item 2 with a different ID clears the flag.
        if (plansList[selectedIndex].planID == protectionPlanUiState.protectionInsuranceId) {
            viewModel.isPopupVisible.value = true
        } else {
            viewModel.isPopupVisible.value = false
        }

        // The event is sent last, after the plan, index and popup flag are already in the view
        // model.
        onEvent(ProtectionPlanEvent.OnSeeMoreBenefitClicked)
    }

    private fun onSelectCallback(index: Int): (Int) -> Unit {

        // The returned function receives the index that the item reports; the captured index is
        // used only to pick the plan stored in the matching branch.
        return { selectedIndex ->

            if (selectedIndex != -1) {
                if (plansList[selectedIndex].planID == protectionPlanUiState.protectionInsuranceId) {
                    viewModel.setSubmitting(true)
                    viewModel.setPlanUi(plansList[index])
                    viewModel.selectedPlanId.value = index
                } else {
                    viewModel.setPending(false)
                    viewModel.setPendingIndex(selectedIndex)
                    onPlanSelected(
                        plansList[selectedIndex].planID,
                        selectedIndex
                    )
                    onDeclineSelected(false)
                    onEvent(ProtectionPlanEvent.OnProtectionPlanSelected)
                }
            } else {
                // An index of -1 passes no plan ID along with -1 and clears the decline flag,
                // leaving the view model unchanged.
                onPlanSelected("", selectedIndex)
                onDeclineSelected(false)
            }
        }
    }


}
