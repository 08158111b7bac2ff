/*
 * Draws the header of the call log list as one row followed by a divider. The left side shows a
 * localized section title marked as a heading. The right side shows an action label whose text
 * comes from resolveTitle(uiState, languageService). A tap on that label reads two visibility
 * flags of uiState to choose one of three events for handleAction. The label's colour dims when
 * recentActivityList is empty.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.actionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.sectionTitleTextStyle
import com.meldalio.tworld.reusables.utils.testAndSemanticsTag
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/** Header of the call log list: the section title and the delete / select all / unselect all action. */
internal class RecentActivityHeaderContent(
    private val values: TWValues,
    private val languageService: LanguageService,
    private val colours: TWColours,
    private val uiState: ScamShieldDeleteCallLogState,
    private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit,
    private val recentActivityList: List<CallLogModelWithProfilePic>
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // The padding keeps the header aligned with the list rows, using the top padding above and
        // the inner padding below.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    start = values.paddings.horizontal,
                    top = values.paddings.top,
                    end = values.paddings.horizontal,
                    bottom = values.paddings.inner
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The same localized string serves as the visible text and the content description.
            // The heading semantics let accessibility services jump to this section.
            TWText(
                modifier =
                    Modifier
                        .weight(1f, fill = true)
                        .semantics { heading() }
                        .padding(horizontal = values.paddings.inner)
                        .testAndSemanticsTag(
                            contentDescription = languageService.getFormattedString(
                                R.string.scam_shield_delete_call_log_recent_activity_title
                            ),
                            testTag = "scam_shield_delete_call_log_text_recent_activity"
                        ),
                text = languageService.getFormattedString(
                    R.string.scam_shield_delete_call_log_recent_activity_title
                ),
                style = sectionTitleTextStyle(),
                color = colours.text.surface
            )
            // Both texts have weight 1f, so each takes half the row width, and TextAlign.End
            // pushes this label to the right edge. On a tap, isDeleteCallLogDeleteTextVisible is
            // checked first. If it is true, ScamShieldDeleteCallLogDeleteTextClick is sent
            // whatever the select-all flag holds. Otherwise isDeleteCallLogSelectAllTextVisible
            // chooses between the other two events. For example, delete false and selectAll true
            // sends SelectAll, while both false sends UnselectAll. The colour is
            // colours.text.disabled for an empty list and surfaceVariant otherwise.
            TWText(
                modifier =
                    Modifier
                        .weight(1f, fill = true)
                        .semantics { heading() }
                        .padding(horizontal = values.paddings.inner)
                        .clickable(
                            onClick = {
                                if (uiState.isDeleteCallLogDeleteTextVisible)
                                    handleAction(ScamShieldDeleteCallLogEvent.ScamShieldDeleteCallLogDeleteTextClick)
                                else if (uiState.isDeleteCallLogSelectAllTextVisible) handleAction(
                                    ScamShieldDeleteCallLogEvent.SelectAll
                                ) else handleAction(ScamShieldDeleteCallLogEvent.UnselectAll)
                            }
                        )
                        .testAndSemanticsTag(
                            contentDescription = resolveTitle(uiState, languageService),
                            testTag = "scam_shield_delete_call_log_text_delete"
                        ),
                text = resolveTitle(uiState, languageService),
                style = actionTextStyle(),
                color = if (recentActivityList.isEmpty()) colours.text.disabled else colours.text.surfaceVariant,
                textAlign = TextAlign.End
            )
        }
        // This divider separates the header from the first entry and uses the same horizontal
        // padding as the entries' dividers.
        TWDivider(
            modifier = Modifier.fillMaxWidth(1f),
            optionalPaddingStart = values.paddings.horizontal,
            optionalPaddingEnd = values.paddings.horizontal
        )
    }
}
