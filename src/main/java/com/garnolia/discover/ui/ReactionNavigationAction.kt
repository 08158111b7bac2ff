package com.garnolia.discover.ui

import com.valsaro.core.model.models.action.Reactions

internal class ReactionNavigationAction(
    private val viewModel: HomeScreenViewModel,
) : (Reactions) -> Unit {
    /**
     * Reactions without a location are ignored. Otherwise the snackbar is dismissed before
     * navigating.
     */
    override fun invoke(it: Reactions) {
        it.location?.let { url ->
            // Dismiss any active snackbar before navigating
            viewModel.dismissSnackbar()
            viewModel.navigationManager.navigate(url)
        }
    }
}
