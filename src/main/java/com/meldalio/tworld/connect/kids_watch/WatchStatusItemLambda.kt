/*
 * Keeps the arguments for a WatchStatusItem call in a composable function object and replays them
 * on each invocation. The colour is held as a packed Long and turned into a Compose Color only at
 * call time.
 */
package com.meldalio.tworld.connect.kids_watch

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Restarts WatchStatusItem with the captured arguments when its scope recomposes.
private class WatchStatusItemLambda(
    private val groupMember: ConnectDashboard.GroupMember?,
    private val languageService: LanguageService,
    private val values: TWValues,
    private val otherDetailsFontStyle: TextStyle,
    private val watchStatusColor: Long,
    private val colors: TWColours,
    private val index: Any?,
) : @Composable () -> kotlin.Unit {
  @Composable
  override fun invoke() {
    // Color(Long) reads the bits as ARGB, so 0xFF00FF00 gives opaque green; groupMember must be
    // non-null because !! throws otherwise, and index passes through untyped.
    WatchStatusItem(
        groupMember!!,
        languageService,
        values,
        otherDetailsFontStyle,
        Color(watchStatusColor),
        colors,
        index
    )
  }
}
