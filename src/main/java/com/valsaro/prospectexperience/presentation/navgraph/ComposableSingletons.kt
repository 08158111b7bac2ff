/*
 * Composable lambdas for navigation destinations: one decodes a BFFException from the entry's JSON
 * "error" argument for the error screen; the other shows the stats screen, ignoring the entry.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.screens.error.ErrorScreenRoute
import com.valsaro.prospectexperience.presentation.screens.networkpass.stats.NetworkPassStatsRoute
import kotlinx.serialization.json.Json

internal object ComposableSingletons {
  /**
   * Without the argument, "{}" is decoded, which succeeds only if every BFFException field has a
   * default.
   */
  public val errorScreenLambda: @Composable (NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
    val error: BFFException = Json.decodeFromString(it.arguments?.getString("error") ?: "{}")
    ErrorScreenRoute(error = error)
  }

  public val statsScreenLambda: @Composable (NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
    NetworkPassStatsRoute()
  }
}
