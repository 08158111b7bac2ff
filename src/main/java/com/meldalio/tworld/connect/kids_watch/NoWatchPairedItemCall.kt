/*
 * Wraps the inputs for one no-watch-paired card in a class so a composable can call the instance
 * with no arguments. Its invoke passes every constructor value straight to NoWatchPairedItem under
 * that function's parameter names and adds no logic of its own.
 */
package com.meldalio.tworld.connect.kids_watch

import androidx.compose.runtime.Composable

import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class NoWatchPairedItemCall(
    private val groupMember: ConnectDashboard.GroupMember,
    private val values: TWValues,
    private val colors: TWColours,
    private val languageService: LanguageService?,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val isFFPairWatchEnabled: Boolean,
    private val onItemClicked: () -> Unit,
) {
    @Composable

    operator fun invoke() {
        // The renames here are isFFPairWatchEnabled to isEnabled, onItemClicked to onClick, values
        // to sizes and languageService to languages.
        NoWatchPairedItem(
            member = groupMember,
            sizes = values,
            colours = colors,
            languages = languageService,
            isEnabled = isFFPairWatchEnabled,
            handleAction = handleAction,
            onClick = onItemClicked
        )
    }
}
