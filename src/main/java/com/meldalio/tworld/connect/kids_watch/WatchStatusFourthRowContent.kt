/*
 * Packages the inputs of WatchStatusFourthRow so the row can be handed over as a no-argument
 * composable slot. The fields are fixed at construction and forwarded as they are, with no
 * defaults or checks added.
 */
package com.meldalio.tworld.connect.kids_watch

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard.GroupMember
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Content slot for the fourth row of the watch status, including the muted state
class WatchStatusFourthRowContent(
    private val groupMember: GroupMember,
    private val values: TWValues,
    private val languageService: LanguageService,
    private val otherDetailsFontStyle: TextStyle,
    private val isMuted: Boolean?
) {
    @Composable
    operator fun invoke() {
        // A null isMuted is passed on unchanged, so the row itself decides how an unknown mute
        // state looks.
        WatchStatusFourthRow(
            groupMember,
            values,
            languageService,
            otherDetailsFontStyle,
            isMuted
        )
    }
}
