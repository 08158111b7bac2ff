/*
 * Adds the prize form to a lazy list as a single item, whose content is rendered by a
 * SetupFormViewItem built from this object's four values.
 */
package com.meldalio.tworld.rewards.prize.form

import androidx.compose.foundation.lazy.LazyListScope

import com.meldalio.tworld.rewardinterface.models.redemption.prize.PrizeFormModel

internal class SetupFormViewContent(
    private val prizeFormModel: PrizeFormModel,
    private val prizeFormFocusRequester: PrizeFormFocusRequester,
    private val prizeFormErrorState: PrizeFormValidationErrors,
    private val prizeFormViewModel: PrizeFormViewModel
) {

    /**
     * Has a LazyListScope receiver, so a list builder adds the form by invoking this object inside
     * its own scope.
     */
    operator fun LazyListScope.invoke() {
        item {
            SetupFormViewItem(
                prizeFormModel = prizeFormModel,
                prizeFormFocusRequester = prizeFormFocusRequester,
                prizeFormErrorState = prizeFormErrorState,
                prizeFormViewModel = prizeFormViewModel
            ).run {
                Content()
            }
        }
    }
}
