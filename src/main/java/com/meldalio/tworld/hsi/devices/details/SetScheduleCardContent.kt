/*
 * Renders the foot of the schedule card: a divider padded above and below, section spacing, then a
 * tertiary "add schedule" button with a plus icon that forwards clicks to onAddMoreScheduleClick.
 * Its parameter type matches the content block of AnimatedVisibility, so it can be shown or hidden
 * with animation.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWTertiaryButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon

internal class SetScheduleCardContent(
    private val values: TWValues,
    private val onAddMoreScheduleClick: () -> Unit,
) : @androidx.compose.runtime.Composable (AnimatedVisibilityScope) -> kotlin.Unit {
    @androidx.compose.runtime.Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Divider padding comes from the constructor's values, while the spacer below reads
        // LocalTWValues at composition, so the two gaps can differ if those instances differ.
        TWDivider(
            modifier = Modifier.padding(
                top = values.paddings.contentPadding,
                bottom = values.paddings.contentPadding
            ),
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.sectionSpacing))
        // wrapContentWidth keeps the button at the width of its label and icon instead of
        // stretching across the card.
        TWTertiaryButton(
            modifier = Modifier.wrapContentWidth(),
            label = LocalLanguageService.current.getFormattedString(R.string.ovo_schedule_addschedule),
            icon = TMOIcon.PLUS,
            onClick = {
                onAddMoreScheduleClick()
            },
        )
    }
}
