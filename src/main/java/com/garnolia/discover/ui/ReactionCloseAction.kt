/*
 * For a reaction whose moduleAction is "CLOSE", removes the bound interactive module from the view
 * model's components and publishes that list as the home state's modelList. When refreshPage is
 * set, it also marks the screen refreshing, evicts the cached home entry and reloads. Reactions
 * with any other moduleAction do nothing.
 */
package com.garnolia.discover.ui

import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.models.action.Reactions
import kotlinx.coroutines.flow.update

internal class ReactionCloseAction(
    private val viewModel: HomeScreenViewModel,
    private val interactiveModule: BaseComponent,
) : (Reactions) -> Unit {
    override fun invoke(reaction: Reactions) {
        if (reaction.moduleAction == "CLOSE") {
            viewModel.components.remove(interactiveModule)
            viewModel.mutableHomeState.update { currentState ->
                currentState.copy(modelList = viewModel.components)
            }

            if (reaction.refreshPage) {
                viewModel.setRefreshing()
                viewModel.cacheManager.evictCache("tuesday/auth/home", "DISCOVER")
                viewModel.loadHomeContent()
            }
        }
    }
}
