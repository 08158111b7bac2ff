/*
 * Holds the arguments for one OnBoardingItem call inside a composable function object, so the same
 * call can run again later with exactly these values.
 */
package com.meldalio.tworld.connect.kids_watch

import androidx.compose.runtime.Composable
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Restarts OnBoardingItem with the captured arguments when its scope recomposes.
private class OnBoardingItemLambda(
    private val groupMember: ConnectDashboard.GroupMember?,
    private val values: TWValues,
    private val colors: TWColours,
    private val languageService: LanguageService,
) : @Composable () -> kotlin.Unit {
  @Composable
  override fun invoke() {
    // groupMember is stored as nullable but unwrapped with !!, so it must be non-null whenever
    // Compose invokes this; a null throws NullPointerException.
    OnBoardingItem(
        groupMember!!,
        values,
        colors,
        languageService
    )
  }
}
