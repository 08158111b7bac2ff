/*
 * Registers the ineligible-user destination, turning its "parameters" argument into an
 * InEligibleScreen restriction type, with HOME as the default.
 */
package com.garnolia.discover.navgraph

import androidx.navigation.NavGraphBuilder
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.InEligibleScreen
import com.valsaro.core.navigation.NavigationBase
import com.garnolia.discover.ui.ineligible.IneligibleUserScreen
import timber.log.Timber

fun NavGraphBuilder.addIneligibleNavigation() {
    addTlifeComposable(
        route = NavigationBase.ineligibleUser.route,
    ) {
        val restrictType = it.arguments?.getString("parameters")?.let { params ->
            try {
                // Takes the text between the first "{" and the next "}", so "{HOME}" gives "HOME".
                // An unknown name throws, is logged and falls back to HOME, as does a missing
                // argument.
                InEligibleScreen.valueOf(
                    params.substringAfter("{").substringBefore("}")
                )
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        } ?: InEligibleScreen.HOME

        IneligibleUserScreen(restrictType)
    }
}
