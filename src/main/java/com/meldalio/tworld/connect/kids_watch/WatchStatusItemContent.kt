/*
 * Holds everything WatchStatusItem needs, with the status colour kept as a plain Long. It is
 * converted to a Compose Color only when the slot is composed. Invoking the instance is the only
 * path that uses these fields.
 */
package com.meldalio.tworld.connect.kids_watch

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Content slot that shows the watch status of a group member
class WatchStatusItemContent(
    private val groupMember: GroupMember,
    private val languageService: LanguageService,
    private val values: TWValues,
    private val otherDetailsFontStyle: TextStyle,
    private val watchStatusColor: Long,
    private val colors: TWColours,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        // The order here follows WatchStatusItem's parameters. The colour sits fifth, after the
        // text style, and the index comes last.
        WatchStatusItem(
            groupMember,
            languageService,
            values,
            otherDetailsFontStyle,
            Color(watchStatusColor),
            colors,
            index,
        )
    }
}
