/*
 * Wraps a WatchStatusFourthRow call as a composable function object whose fields fix the
 * arguments, so every invocation renders with the same member, values, language service, style and
 * mute flag.
 */
package com.meldalio.tworld.connect.kids_watch

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Restarts WatchStatusFourthRow with the captured arguments when its scope recomposes.
private class WatchStatusFourthRowLambda(
    private val groupMember: ConnectDashboard.GroupMember?,
    private val values: TWValues,
    private val languageService: LanguageService,
    private val otherDetailsFontStyle: TextStyle,
    private val kidsWatchMuted: Boolean?,
) : @Composable () -> kotlin.Unit {
  @Composable
  override fun invoke() {
    // The member is forced non-null with !!, so invoking with a null member throws, while
    // kidsWatchMuted is passed on still nullable.
    WatchStatusFourthRow(
        groupMember!!,
        values,
        languageService,
        otherDetailsFontStyle,
        kidsWatchMuted
    )
  }
}
