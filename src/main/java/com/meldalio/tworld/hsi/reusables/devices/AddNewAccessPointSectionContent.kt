package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.descriptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Draws the add-access-point row: plus icon, weighted title column, arrow icon. Click
 * handling, both icon tints and the title colour all follow isEnabled and the mesh onboarding
 * flag; while adding is disabled the column also says that the access point limit is reached.
 */
@Composable
internal fun AddNewAccessPointSectionContent(
    isEnabled: Boolean,
    isMeshOnboardingInProgress: Boolean,
    onClick: () -> Unit,
) {
    val clickEnabled = isEnabled && !isMeshOnboardingInProgress
    val colours = LocalTWTheme.current.currentColours()
    val iconTint = if (clickEnabled) colours.icon.primary else colours.text.disabled
    Row(
        modifier = Modifier
            .clickable(enabled = clickEnabled, onClick = onClick)
            .padding(LocalTWValues.current.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(com.meldalio.tworld.R.drawable.ic_plus), "Plus", tint = iconTint)
        Column(
            modifier = Modifier
                .padding(horizontal = LocalTWValues.current.spacing.medium)
                .weight(1.0f, true)
        ) {
            TMText(
                text = LocalLanguageService.current.getFormattedString(com.meldalio.tworld.R.string.hsi_fts_access_point_setup_start_title_text),
                style = titleTextStyle(),
                color = if (clickEnabled) colours.text.primary else colours.text.disabled,
            )
            // The limit line appears only when isEnabled is false, whatever the onboarding flag
            // says.
            if (!isEnabled) {
                Spacer(Modifier.height(LocalTWValues.current.spacing.small))
                TMText(
                    text = LocalLanguageService.current.getFormattedString(R.string.you_have_reached_space_limit),
                    style = descriptionTextStyle(),
                    color = colours.text.disabled,
                )
            }
        }
        Icon(painterResource(R.drawable.ic_arrow_right), "Right Arrow", tint = iconTint)
    }
}
