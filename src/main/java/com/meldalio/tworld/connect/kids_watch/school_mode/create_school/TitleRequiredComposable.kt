/*
 * Shows a title-required warning, made of an information icon beside localised text, only while
 * the screen's validation state reports an empty school name. The icon and text match what
 * ScheduleIconComposable and ScheduleTextComposable draw, but are built inline here.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class TitleRequiredComposable(
    private val uiState: ScheduleSchoolUIState,
    private val values: TWValues,
    private val colours: TWColours,
    private val languageService: LanguageService
) {
    @androidx.compose.runtime.Composable
    fun invoke() {
        // Any other ValidationState value draws nothing, so the warning goes away once validation
        // no longer reports EMPTY_SCHOOL_NAME.
        if (uiState.validationState == ValidationState.EMPTY_SCHOOL_NAME) {
            // A Box with zero padding adds no spacing; it only wraps the row.
            Box(modifier = Modifier.padding(0.dp)) {
                // The icon sits in the left slot and the text follows, separated by a gap taken
                // from values.paddings.accentBorderThick; the test tag lets UI tests find the
                // warning.
                TWTextWithHorizontalImage(
                    modifier = Modifier.semanticModifier(testTag = "textView_titleRequired"),
                    space = values.paddings.accentBorderThick.value,
                    leftImage = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_information),
                            contentDescription = null,
                            tint = colours.text.color,
                        )
                    },
                    text = {
                        TWText(
                            text = languageService.getFormattedString(R.string.school_schedule_title_required),
                            color = colours.text.color,
                            style = getSmallTextStyle(),
                        )
                    },

                    )
            }

        }
    }

}
