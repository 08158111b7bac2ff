/*
 * Renders one plan card: a header with the plan name and a device-count label, a full-width
 * background strip, a horizontal row of the plan's devices, the data usage section, and two action
 * rows for plan details and add-ons, each preceded by a divider. One remembered line-count state
 * is created here and handed to the device row, so it is kept across recompositions of this card.
 * Every test tag ends with the index, so repeated cards in a list stay distinguishable.
 */
package com.meldalio.tworld.selfcare.ui.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.selfcareinterface.model.local.Plan
import com.meldalio.tworld.twcore.extensions.getFormattedString

@Composable
internal fun PlanDetailItem(
    planDetail: Plan,
    isUsageApiLoading: Boolean,
    isUsageApiErrorFaced: Boolean,
    index: Int,
    onEvent: (event: SelfCarePlanWidgetEvents) -> Unit,
) {
    val languageService = LocalLanguageService.current
    // Remembered so the value survives recomposition of this card. It starts at 2 and is passed to
    // PlanDetailItemDevices below.
    val deviceNameTextLines = remember { mutableIntStateOf(2) }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header block is painted in the primary background and padded by the theme's standard
        // horizontal and vertical paddings.
        Column(
            modifier = Modifier
                .background(color = LocalTWTheme.current.currentColours.background.primary, shape = RectangleShape)
                .fillMaxWidth()
                .padding(
                    horizontal = LocalTWValues.current.paddings.horizontal,
                    vertical = LocalTWValues.current.paddings.vertical
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null plan name shows as empty text instead of failing.
            val planName = planDetail.name.orEmpty()
            // Any count above 1 takes the plural resource, so both 1 and 0 use the singular one.
            // For example, 3 devices yields the plural string with the argument "3". If the
            // language service is absent, the safe-call chain yields null and the label becomes an
            // empty string.
            val devicesCountPlural = languageService?.getTranslationWithArgs(
                if (planDetail.getDevicesCount() > 1)
                    R.string.selfcare_devices_count_plural
                else
                    R.string.selfcare_devices_count_singular,
                planDetail.getDevicesCount().toString()
            )?.toString().orEmpty()
            TWText(
                modifier = Modifier.semanticModifier(testTag = "plan_name_text_$index"),
                text = planName,
                textAlign = TextAlign.Start,
                style = getSubtitleTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.text.primary
                )
            )
            TWText(
                modifier = Modifier.semanticModifier(testTag = "plan_devices_count_text_$index"),
                text = devicesCountPlural,
                textAlign = TextAlign.Start,
                style = getLabelTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.text.primary
                )
            )
            Spacer(Modifier.height(LocalTWValues.current.literals.spacingSmall))
        }
        // The outer box wraps a full-width strip of spacingLarge height in the primary background.
        // This extends the header's colour below its content, ahead of the device row.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
            content = {
                Box(
                    modifier = Modifier.Companion
                        .fillMaxWidth(fraction = 1f)
                        .height(LocalTWValues.current.literals.spacingLarge)
                        .background(LocalTWTheme.current.currentColours.background.primary)
                )
            }
        )
        LazyRow(
            modifier = Modifier.Companion
                .padding(horizontal = LocalTWValues.current.paddings.horizontal),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The value returned by PlanDetailItemDevices is invoked with this row's
            // LazyListScope, so whatever items it adds are emitted into this LazyRow. The shared
            // line-count state goes along with the device data.
            PlanDetailItemDevices(
                planDetail = planDetail,
                index = index,
                onEvent = onEvent,
                deviceNameTextLines = deviceNameTextLines
            ).invoke(this)
        }
        Spacer(Modifier.height(LocalTWValues.current.literals.spacingMedium))
        // The loading and error flags are forwarded unchanged, together with the index for tags
        // and onEvent for callbacks.
        DataUsageSection(planDetail, isUsageApiLoading, isUsageApiErrorFaced, index, onEvent)
        TWDivider(Modifier.padding(horizontal = LocalTWValues.current.paddings.horizontal))
        // Each action row gets its click handler built from onEvent and this plan. The text comes
        // from the language service, and the icon sits above the label.
        ClickActionsUI(
            text = languageService.getFormattedString(R.string.selfcare_plan_detail_item_see_plan_details),
            tag = "see_plan_details_button_$index",
            iconAbove = true,
            onClickAction = PlanDetailItemDetailsClick(
                onEvent = onEvent,
                plan = planDetail
            )
        )
        TWDivider(Modifier.padding(horizontal = LocalTWValues.current.paddings.horizontal))
        ClickActionsUI(
            text = languageService.getFormattedString(R.string.selfcare_plan_detail_item_manage_addons),
            tag = "manage_add_ons_button_$index",
            iconAbove = true,
            onClickAction = PlanDetailItemAddOnsClick(
                onEvent = onEvent,
                planDetail = planDetail
            )
        )
        Spacer(Modifier.height(LocalTWValues.current.literals.spacingSmall))
    }
}
