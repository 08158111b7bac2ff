/*
 * Serves as the primary button's click callback in the redemption flow, and reads the location,
 * button text and state holders on each click rather than at construction. When an incentive id is
 * present, an unclaimed choice-type location opens the choice dialog and logs the click. Otherwise
 * the view model's button handler runs, with the progress indicator switched on first if the
 * reward is still unclaimed. After that, and whether or not there is an id, it decides if the
 * drawer opens, then forces full screen brightness when the drawer is showing and a scanner code
 * exists.
 */
package com.meldalio.tworld.rewards.offer.components

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.rewards.analytics.logPrimaryButtonClick
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.valsaro.core.model.common.modifier.Location
import kotlin.jvm.internal.Ref

/**
 * Handles the button click logic for the redemption flow:
 * choice dialog, claim, and drawer reveal.
 */
@Suppress("LongParameterList")
internal class IncentiveClickHandler(
    private val incentiveId: String?,
    private val viewModel: RedemptionViewModel,
    private val activity: Activity,
    private val location: Ref.ObjectRef<Location?>,
    private val showChoiceDialog: MutableState<Boolean>,
    private val buttonText: Ref.ObjectRef<String>,
    private val context: Context,
    private val showProgressIndicator: MutableState<Boolean>,
    private val showBottomSheet: MutableState<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        incentiveId?.let {
            // A null location or scope counts as not a choice, so such clicks take the plain
            // button path.
            val isChoice = location.element?.scope?.isChoice == true
            if (viewModel.getRewardStatus() == "UNCLAIMED" && isChoice) {
                // Display choice picker
                showChoiceDialog.value = true
                viewModel.logPrimaryButtonClick(
                    attribute = buttonText.element,
                    element = "claim",
                    incentiveName = viewModel.getIncentiveName(),
                    ruleName = viewModel.getRuleName(),
                    reward = viewModel.getReward(),
                    mqttEventAction = "Deal Picker Offer",
                    mqttScreenName = "Deal Detail"
                )
            } else {
                if (viewModel.getRewardStatus() == "UNCLAIMED") {
                    showProgressIndicator.value = true
                }
                // Passes the non-null incentive id from the let block; the last argument is always
                // false here.
                viewModel.onButtonClick(context, buttonText.element, it, false)
            }
        }
        val shouldShowDrawer =
            viewModel.getReward() != null && if (viewModel.getRewardType() == "PRIZE") {
                viewModel.getRewardStatus() == "REDEEMED" &&
                    (viewModel.getReward()?.redemptionMethod ?: "") != "PHYSICAL"
            } else {
                viewModel.getRewardStatus() !in listOf("EXPIRED", "UNCLAIMED")
            }
        if (shouldShowDrawer) {
            showBottomSheet.value.value = true
            viewModel.trackDrawerOpened(true.diap())
        }
        // Checks the drawer flag rather than shouldShowDrawer, so a sheet already open from an
        // earlier click also triggers the brightness override.
        if (showBottomSheet.value.value && viewModel.hasScannerCode()) {
            val windowAttributes = activity.window.attributes
            windowAttributes.screenBrightness =
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            activity.window.attributes = windowAttributes
        }
    }
}
