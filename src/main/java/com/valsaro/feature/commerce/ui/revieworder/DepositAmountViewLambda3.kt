/*
 * Handles a tap on the deposit "What's this?" link. It opens the deposit bottom sheet by setting
 * shared Compose state. It then sends two analytics events through the view model's address
 * analytics manager: one for the click and one for the popup load. The click event reads the
 * current review state for the module type and the plan name.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.runtime.MutableState
import com.valsaro.feature.commerce.utils.toDisplayLabel
import kotlin.jvm.internal.Lambda

/**
 * isDepositBottomSheetOpen is shared with the composable, and DepositAmountViewLambda41 resets it
 * to false on dismiss.
 */
internal class DepositAmountViewLambda3(
    private val viewModel: ReviewOrderViewModel,
    private val isDepositBottomSheetOpen: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        // Setting the flag first triggers the recomposition that shows the sheet; the String
        // argument is never read.
        isDepositBottomSheetOpen.value = true
        // module_type comes from toDisplayLabel on the activating option and the journey type, and
        // plan_name falls back to an empty string when plan details, product offering or family
        // name is null.
        viewModel.addressDetailsAnalyticManager.sendAddressReviewEvent(
            "Deposit Click",
            mapOf(
                "action" to "Button Click",
                "label" to "What's this?",
                "sub_category" to "Review your Order",
                "sub_section" to "Checkout",
                "screen_name" to "Review your Order",
                "channel" to "Shop",
                "module_type" to (viewModel.state.value as ReviewOrderState).byodActivatingOption.toDisplayLabel(
                    (viewModel.state.value as ReviewOrderState).aalJourneyType
                ),
                "event_version" to 2,
                "plan_name" to
                    ((viewModel.state.value as ReviewOrderState).planDetails?.productOffering?.familyName
                        ?: "")
            )
        )
        // The popup event uses only fixed values, so every open reports the same map, with
        // modal_load as the string "1" and event_version as the number 2.
        viewModel.addressDetailsAnalyticManager.sendAddressDetailEvent(
            "Security Deposit Popup",
            mapOf(
                "action" to "Popup",
                "label" to "We'll Need A Deposit Today",
                "sub_category" to "Review your Order",
                "sub_section" to "Checkout",
                "screen_name" to "Review your Order",
                "channel" to "Shop",
                "flow_name" to "AAL Intent",
                "module_name" to "We'll Need A Deposit Today",
                "modal_load" to "1",
                "event_version" to 2
            )
        )
    }
}
