/*
 * Wraps the view model as a plain function value, so invoking an instance with a
 * ShowCallActivityEvent passes that event unchanged to the view model's onEvent.
 */
package com.meldalio.tworld.scamshield.navigation

import com.meldalio.tworld.scamshield.ui.showAllCallActivity.ShowAllCallActivityViewModel
import com.meldalio.tworld.scamshield.ui.showAllCallActivity.ShowCallActivityEvent

internal class ShowAllCallActivityEventHandler(
    private val viewModel: ShowAllCallActivityViewModel
) : (ShowCallActivityEvent) -> Unit {
    override fun invoke(event: ShowCallActivityEvent) {
        viewModel.onEvent(event)
    }
}
