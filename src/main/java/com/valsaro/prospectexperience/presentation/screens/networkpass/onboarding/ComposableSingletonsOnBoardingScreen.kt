/*
 * Supplies ready-made composable lambdas for the onboarding screen. One renders OnBoardingScreen
 * with fixed splash text, a terms line, eligibility copy and four empty callbacks, and the other
 * places that screen inside a Material 3 Surface. Nothing here reads live data, so the rendered
 * screen never changes.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.onboarding

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.prospectexperience.domain.model.CheckEligibleAEMModel
import com.valsaro.prospectexperience.domain.model.Term
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.SplashAEMContent
import com.valsaro.prospectexperience.presentation.screens.eligibility.EligibilityState

/**
 * Holding the lambdas in an object creates each one once, so every caller shares the same
 * instances instead of building new lambdas each time.
 */
object ComposableSingletonsOnBoardingScreenKt {

    // Sample onboarding screen filled with static preview content and no-op callbacks.
    val onBoardingScreenContent: @Composable () -> Unit = {
        OnBoardingScreen(
            Modifier.fillMaxSize(),
            OnBoardingState(
                SplashAEMContent(
                    "Network Pass",
                    "Stay connected with a Network Pass",
                    "Unlimited high-speed data",
                    "Unlimited calls to the US",
                    "Unlimited texts to the US, much longer text is written here to line wrap",
                    "24/7 customer support"
                ),
                Term(null, "By purchasing a pass, you agree to the Terms and Conditions and Privacy Policy.")
            ),
            EligibilityState(
                CheckEligibleAEMModel(
                    "Eligible for a Network Pass",
                    "Continue",
                    "Why am I eligible?",
                    "You are eligible for a Network Pass because you are an Acme Wireless customer with a compatible device.",
                    "Eligible for a Network Pass",
                    "You are eligible for a Network Pass because you are an Acme Wireless customer with a compatible device.",
                    ""
                )
            ),
            {},
            {},
            {},
            {}
        )
    }

    /**
     * The Surface receives the screen lambda as its content; the reference is read when this
     * lambda runs, after the object has set up both properties.
     */
    val surfaceContent: @Composable () -> Unit = {
        Surface(content = onBoardingScreenContent)
    }
}
