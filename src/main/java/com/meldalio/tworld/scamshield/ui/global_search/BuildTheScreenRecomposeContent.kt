/*
 * Wraps the three screen inputs so BuildTheScreen can be called again with exactly the values
 * captured at construction. It adds no logic of its own.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.runtime.Composable

// Re-runs BuildTheScreen when its recompose scope restarts.
internal class BuildTheScreenRecomposeContent(
  private val viewModel: ScamShieldGlobalSearchViewModel,
  private val uiState: ScamShieldGlobalSearchState,
  private val handleAction: (ScamShieldGlobalSearchEvent) -> Unit
) {
  @Composable
  operator fun invoke() {
    BuildTheScreen(
      viewModel = viewModel,
      uiState = uiState,
      handleAction = handleAction
    )
  }
}
