/*
 * Builds a self-care card for one line: a header lambda with a devices icon and title, and
 * SelfCareDeviceCard, which stacks LineInfoSection over DataUsageSection inside a TWCard.
 * LineInfoSection shows the line's image, name, optional description, formatted number and, when
 * enabled and eligible, an upgrade banner. It also reports impressions to the caller on lifecycle
 * resume and debounces taps. DataUsageSection shows a shimmer placeholder while usage is loading
 * and a tappable usage row once it is not. Click and impression callbacks pass straight through
 * from SelfCareDeviceCard to the sections, so the caller handles all navigation and reporting.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLargeAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcareinterface.model.local.ScreenLevel
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUILineType
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUISectionType
import com.meldalio.tworld.twcore.extensions.formatUsPhone

/**
 * Header content for the devices card: an accent-tinted devices icon, a gap and the localized
 * tw_mydevices title in one padded row. Because this is a getter, every read returns a new lambda.
 */
val deviceCardLambda: @Composable () -> Unit
    get() = {
        Row(
            verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(
                LocalTWValues.current.literals.spacing
            ), horizontalArrangement = Arrangement.Start
        ) {

            // The icon is sized with the same spacing literal used for the row padding and the
            // gap. It has no content description, so accessibility reads only the title.
            Icon(
                painterResource(id = R.drawable.ic_android_devices),
                contentDescription = null,
                modifier = Modifier.size(LocalTWValues.current.literals.spacing),
                tint = LocalTWTheme.current.currentColours.icons.accent
            )

            Spacer(modifier = Modifier.width(LocalTWValues.current.literals.spacing))

            // The title colour is set by copying the large alt text style, not by passing a colour
            // argument.
            TWText(
                text = LocalLanguageService.current.getFormattedString(key = R.string.tw_mydevices),
                style = getLargeAltTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.darkBorderThick.secondaryText
                )
            )
        }
    }

/**
 * Composes the full device card for one line. The line section is fixed at ScreenLevel.L1 with no
 * chevron, so this card reports impressions only for lines whose sectionType is TYPE_PEOPLE.
 * isUsageDataLoading affects only the lower section; the line section always renders.
 */
@Composable
fun SelfCareDeviceCard(
    selfCareCardData: SelfCareDeviceCardData,
    isUsageDataLoading: Boolean,
    lineItemLayoutId: String?,
    usageLayoutId: String?,
    onLineInfoSectionClick: (showUpGradeNote: Boolean) -> Unit,
    onDataUsageSectionClick: () -> Unit,
    upgradePhoneStripEnable: Boolean?,
    onLineImpression: (screenLevel: ScreenLevel, upgradeEligible: Boolean) -> Unit,
) {

    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalTWValues.current.paddings.large),
        elevation = LocalTWValues.current.cards.elevation,
        content = {

            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // onClick receives the line's upgrade eligibility, with null counted as false, and
                // forwards it as showUpGradeNote.
                LineInfoSection(
                    selfCareCardData = selfCareCardData,
                    layoutId = lineItemLayoutId,
                    upgradePhoneStripEnable = upgradePhoneStripEnable,
                    screenLevel = ScreenLevel.L1,
                    onLineImpression = onLineImpression,
                    onClick = { onLineInfoSectionClick(it) }
                )
                // Shows a shimmer while loading; once loading ends, this section draws nothing
                // when usageDataText is null.
                DataUsageSection(
                    selfCareCardData = selfCareCardData,
                    isUsageDataLoading = isUsageDataLoading,
                    usageLayoutId = usageLayoutId,
                    onClick = { onDataUsageSectionClick() },
                )
            }
        })

}

/**
 * Line row shared across screen levels. screenLevel chooses which impression rule applies,
 * showRightChevronIcon adds a trailing chevron, and layoutId sets the semantic id of the whole
 * row. The upgrade banner appears only when upgradePhoneStripEnable is true and the line is
 * upgrade eligible; null in either place hides it.
 */
@Composable
fun LineInfoSection(
    selfCareCardData: SelfCareDeviceCardData,
    showRightChevronIcon: Boolean = false,
    layoutId: String? = null,
    upgradePhoneStripEnable: Boolean?,
    screenLevel: ScreenLevel = ScreenLevel.L1,
    onLineImpression: (screenLevel: ScreenLevel, upgradeEligible: Boolean) -> Unit,
    onClick: (showUpGradeNote: Boolean) -> Unit,
) {
    // Reports a line impression whenever the screen resumes
    val lifecycleOwner = LocalLifecycleOwner.current
    // The observer checks this before reporting, and any lifecycle event other than ON_RESUME sets
    // it to true. It is a plain local, not remembered state, so each recomposition creates a new
    // one, while the observer keeps the instance it captured when it was registered.
    var flag = true

    // Register the observer
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                // An observer added to a lifecycle that is already RESUMED receives the events up
                // to that state. As a result, an impression is reported right after the first
                // composition as well as on every later return to the screen.
                Lifecycle.Event.ON_RESUME -> {
                    if (flag) {
                        // A null eligibility is reported as false.
                        val lineUpgradeEligible: Boolean = selfCareCardData.isUpgradeEligible ?: false
                        // Each level has its own filter: L1 reports only TYPE_PEOPLE sections, L2
                        // and L3 report only PHONE lines, and any other level reports nothing.
                        // Example: a PHONE line shown at L2 with isUpgradeEligible null triggers
                        // onLineImpression(L2, false).
                        when (screenLevel) {
                            ScreenLevel.L1 -> {
                                if (selfCareCardData.sectionType == SelfCareUISectionType.TYPE_PEOPLE) {
                                    onLineImpression(ScreenLevel.L1, lineUpgradeEligible)
                                }
                            }

                            ScreenLevel.L2 ->{
                                if (selfCareCardData.lineType == SelfCareUILineType.PHONE) {
                                    onLineImpression(ScreenLevel.L2, lineUpgradeEligible)
                                }

                            }

                            ScreenLevel.L3 ->{
                                if (selfCareCardData.lineType == SelfCareUILineType.PHONE) {
                                    onLineImpression(ScreenLevel.L3, lineUpgradeEligible)
                                }
                            }

                            else -> {}
                        }

                    }
                }

                else -> {
                    flag = true
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
    val paddings = LocalTWValues.current.paddings

    // Debounce click logic for Compose
    val modifier = Modifier.composed {
        var lastClickTime by remember { mutableLongStateOf(0L) }
        clickable(enabled = true) {
            val currentTime = System.currentTimeMillis()
            // Taps that come less than 1000 ms after the last accepted tap are dropped, and a
            // dropped tap does not restart the window. Example: after a tap accepted at 5000 ms, a
            // tap at 5600 ms is ignored (600 < 1000) and a tap at 6100 ms is accepted (1100).
            // Because lastClickTime starts at 0, the first tap passes.
            if (currentTime - lastClickTime < 1000L) return@clickable
            lastClickTime = currentTime
            onClick(selfCareCardData.isUpgradeEligible ?: false)
        }
    }
    // The clickable modifier comes before padding in the chain, so the padded margin is part of
    // the tap area.
    Row(
        modifier = modifier
            .padding(paddings.large)
            .semanticModifier(layoutId = layoutId), verticalAlignment = Alignment.CenterVertically
    ) {
        // Conditionally apply circular clipping
        SelfCareLineImageView(
            modifier = when {
                // Circle clipping applies only when showCircularImage is set; both branches use
                // the same lineImageSize.
                selfCareCardData.showCircularImage -> Modifier
                    .size(LocalTWValues.current.literals.lineImageSize)
                    .clip(CircleShape)

                else -> Modifier.size(LocalTWValues.current.literals.lineImageSize)
            },
            imageUrl = selfCareCardData.imageUrl,
            name = selfCareCardData.name,
            showInitialsView = selfCareCardData.showInitialsImageView,
            imageBitmap = selfCareCardData.imageBitmap,
            placeholder = selfCareCardData.imagePlaceholder
        )


        Spacer(
            modifier = Modifier
                .width(paddings.large)
        )

        // weight(1F) gives the text column all the width left after the image and spacer, which
        // pushes the optional chevron to the trailing edge.
        Column(
            modifier = Modifier.weight(1F), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            TWText(
                text = if (selfCareCardData.isCurrentUserLine) {
                    LocalLanguageService.current?.getFormattedString(
                        R.string.two_lines_search_you,
                        selfCareCardData.name
                    ).toString()
                } else selfCareCardData.name,
                style = getButtonTextStyle(),
                color = LocalTWTheme.current.currentColours.text.accent
            )
            Spacer(
                modifier = Modifier.height(paddings.extraSmall)
            )
            // The description needs both showDeviceDescription and a non-null desc; otherwise the
            // number follows the name directly.
            if (selfCareCardData.showDeviceDescription) {
                selfCareCardData.desc?.let {
                    TWText(
                        text = it,

                        style = getSmallTextStyle(),
                        color = LocalTWTheme.current.currentColours.text.accent
                    )
                }
            }

            // The line number is always shown, formatted by formatUsPhone.
            TWText(
                text = selfCareCardData.msisdn.formatUsPhone(),

                style = getSmallTextStyle(),
                color = LocalTWTheme.current.currentColours.text.secondary
            )
            // Both flags must be exactly true; a null value in either one hides the banner.
            if (upgradePhoneStripEnable == true) {
                if (selfCareCardData.isUpgradeEligible == true) {
                    UpgradeDeviceComposable()
                }
            }
        }
        // Only callers that pass showRightChevronIcon get the trailing chevron; SelfCareDeviceCard
        // does not pass it.
        if (showRightChevronIcon) {
            Spacer(
                modifier = Modifier
                    .width(paddings.large)
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_right_chevron),
                contentDescription = null
            )
        }

    }
}

/**
 * Chooses between the loading placeholder and the real usage row. The placeholder is drawn even
 * when usageDataText turns out to be null.
 */
@Composable
private fun DataUsageSection(
    selfCareCardData: SelfCareDeviceCardData,
    isUsageDataLoading: Boolean,
    usageLayoutId: String?,
    onClick: () -> Unit
) {
    if (isUsageDataLoading) DataUsageShimmer()
    else {
        DataUsageSectionContent(selfCareCardData, usageLayoutId, onClick)
    }
}

/**
 * Draws a divider and a tappable block holding the plan data usage label, the usageDataText value
 * and a chevron. When usageDataText is null, nothing is drawn, not even the divider.
 */
@Composable
private fun DataUsageSectionContent(
    selfCareCardData: SelfCareDeviceCardData,
    usageLayoutId: String?,
    onClick: () -> Unit,
) {
    val paddings = LocalTWValues.current.paddings

    selfCareCardData.usageDataText?.let {
        TWDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = paddings.large)
        )
        // clickable comes before padding in the chain, so the whole padded block responds to taps,
        // and layoutId tags the same block.
        Column(
            modifier = Modifier
                .semanticModifier(layoutId = usageLayoutId)
                .clickable {
                    onClick()
                }
                .padding(paddings.large),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted column takes the remaining width, so the chevron sits at the end of
                // the row.
                Column(
                    modifier = Modifier.weight(1F),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(R.string.label_plan_data_usage),
                        style = getLabelTextStyle(),
                        color = LocalTWTheme.current.currentColours.text.accent
                    )
                    Spacer(modifier = Modifier.height(paddings.extraSmall))

                    TWText(
                        text = it,
                        style = getButtonTextStyle(),
                        color = LocalTWTheme.current.currentColours.text.accent
                    )

                }
                Icon(
                    modifier = Modifier.padding(end = paddings.small),
                    painter = painterResource(id = R.drawable.ic_right_chevron),
                    contentDescription = "",
                    tint = LocalTWTheme.current.currentColours.icons.secondary
                )
            }
        }
    }

}

/**
 * Matches the usage row's layout while loading, with the same divider and large padding, then two
 * shimmering bars separated by extraSmall spacing.
 */
@Composable
private fun DataUsageShimmer() {
    val paddings = LocalTWValues.current.paddings
    TWDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = paddings.large)
    )
    Column(
        modifier = Modifier.padding(paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weights 0.6 and 0.4 split the row, so the bar covers 60 percent of the width and the
        // spacer leaves the rest empty.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .height(LocalTWValues.current.literals.shimmerHeight)
                    .clip(RoundedCornerShape(LocalTWValues.current.literals.shimmerCornerRadius))
                    .weight(0.6F)
                    .shimmer(true)
            )
            Spacer(modifier = Modifier.weight(0.4F))
        }
        Spacer(modifier = Modifier.height(paddings.extraSmall))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .height(LocalTWValues.current.literals.shimmerHeight)
                    .clip(RoundedCornerShape(LocalTWValues.current.literals.shimmerCornerRadius))
                    .weight(0.6F)
                    .shimmer(true)
            )
            Spacer(modifier = Modifier.weight(0.4F))
        }
    }
}

/**
 * Upgrade banner shown inside the line section: a card in the highlight background colour, tagged
 * upgrade_devices, holding the eligible-devices message and a chevron. It has no click handler of
 * its own.
 */
@Composable
private fun UpgradeDeviceComposable() {
    TWCard(
        modifier = Modifier
            .padding(
                top = LocalTWValues.current.literals.upgradeCardTopPadding,
                bottom = LocalTWValues.current.literals.upgradeCardBottomPadding
            )
            .semanticModifier(layoutId = "upgrade_devices"),
        cornerRadius = LocalTWValues.current.cards.cornerRadius,
        backgroundColor = LocalTWTheme.current.currentColours.backgrounds.highlightColor
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalTWValues.current.paddings.small,
                    vertical = LocalTWValues.current.paddings.extraLarge
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TWText(
                modifier = Modifier.fillMaxWidth(1F),
                text = LocalLanguageService.current.getFormattedString(
                    R.string.msg_eligible_devices,
                ),

                style = getBoldBodyTextStyle(),
                color = LocalTWTheme.current.currentColours.text.accent
            )
            Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.large))
            Icon(
                modifier = Modifier.padding(start = LocalTWValues.current.paddings.small),
                painter = painterResource(id = R.drawable.ic_right_chevron),
                contentDescription = "",
                tint = LocalTWTheme.current.currentColours.icons.secondary
            )
        }
    }
}
