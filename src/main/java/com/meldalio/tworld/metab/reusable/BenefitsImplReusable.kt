/*
 * Implements BenefitsDetailReusable by taking a Hilt-provided BenefitsViewModel, passing it the
 * screen name, and drawing BenefitsScreen from its collected state only when that state allows it.
 */
package com.meldalio.tworld.metab.reusable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.metab.benefits.BenefitsScreen
import com.meldalio.tworld.metab.benefits.BenefitsViewModel
import com.meldalio.tworld.metabinterface.reusable.BenefitsDetailReusable
import javax.inject.Inject

class BenefitsImplReusable @Inject constructor() : BenefitsDetailReusable {

    @Composable
    override fun renderBenefitsDetail(screenName: String) {
        val viewModel: BenefitsViewModel = hiltViewModel()
        val state by viewModel.state.collectAsState()
        // This runs on every recomposition, not inside an effect, so the view model is handed the
        // screen name each time this is redrawn.
        viewModel.updateScreenName(screenName)
        // Draws nothing unless enableServicesAndBenefits is true and benefitDeepLink is set;
        // comparing with true makes a null flag count as disabled.
        if (state.enableServicesAndBenefits == true && state.benefitDeepLink != null) {
            BenefitsScreen(
                state = state,
                onEvent = viewModel::onEvent,
            )
        }
    }
}
