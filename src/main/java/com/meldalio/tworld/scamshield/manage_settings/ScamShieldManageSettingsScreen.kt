/*
 * Draws the ScamShield manage-settings screen with Jetpack Compose. The screen composable reads
 * theme values, colours, the language service and the Android context from composition locals. It
 * hands them, with the UI state and the event callback, to a top-bar slot and a body slot inside
 * TWScaffold. Two row composables draw single entries: list entries with an icon, a title, a
 * subtitle and a trailing navigation icon, and link entries with only a text title. Both add a
 * divider below unless flagged as the last item, and build their test tags by appending the title.
 */
package com.meldalio.tworld.scamshield.manage_settings

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshield.reusables.LocalSSValues
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Top-level entry point: renders from uiState and passes handleAction down unchanged to both
 * slots, so all user events leave the screen through that one callback.
 */
@Composable
fun ScamShieldManageSettingsScreen(
    uiState: ScamShieldManageSettingsState,
    handleAction: (ScamShieldManageSettingsEvent) -> Unit
) {

    // These composition locals are read here and handed to the slots as plain arguments.
    val tWValues = LocalTWValues.current
    val twColours = LocalTWTheme.current.currentColours
    val ssValues = LocalSSValues.current
    // The remembered scroll state lets the body's list keep its position across recompositions.
    val listState = rememberLazyListState()
    // The !! throws NullPointerException during composition when no LanguageService is provided
    // above this screen, so providing one is a precondition.
    val languageService = LocalLanguageService.current!!
    val context = LocalContext.current

    // Each slot lambda constructs its slot object and invokes it at once, so a new object is
    // created every time that slot recomposes.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalTWTheme.current.currentColours.screenBackground.primary),
        topBar = {
            ScamShieldTopBarSlot(
                twColours,
                languageService,
                handleAction
            )()
        },
        content = {
            ScamShieldManageSettingsBody(
                uiState,
                twColours,
                tWValues,
                listState,
                languageService,
                ssValues,
                handleAction,
                context
            )()
        }
    )
}


/**
 * Draws one list entry and, unless it is last, a divider under it. The title is also the suffix of
 * every test tag in the row, so title "Blocked" yields
 * "scamshield_manage_settings_text_manage_lists_title_Blocked", and two entries with the same
 * title get identical tags.
 */
@Composable
fun SettingsListsData(
    icon: Int,
    title: String,
    subtitle: String,
    values: TWValues,
    colours: TWColours,
    ssValues: ScamShieldValues,
    // drawable resource id of the default navigation icon
    navigationIcon: Int = 2131234205,
    isLastItem: Boolean
) {

    // Medium padding surrounds the row, and wrapContentHeight lets it grow to fit both text lines.
    Row(
        modifier = Modifier
            .padding(values.paddings.medium)
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Modifier order matters here: clipping before background makes the background a circle,
        // and the 2.dp padding applied after it insets the painter inside that circle. The null
        // content description leaves the image out of accessibility output, while the texts carry
        // their own descriptions.
        Image(
            modifier = Modifier
                .size(values.literals.imageSize)
                .clip(
                    shape = CircleShape
                )
                .background(colours.icons.background)
                .padding(2.dp)
                .semanticModifier(
                    testTag = "scamshield_manage_settings_image_manage_lists_" + title
                ),
            painter = painterResource(id = icon),
            contentDescription = null,
            colorFilter = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            alpha = DefaultAlpha,
        )
        Spacer(
            modifier = Modifier.width(LocalTWValues.current.literals.spacing)
        )
        // Stacks the title above the subtitle, aligned to the start edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title uses the label style and primary text colour, and its own text as its
            // content description.
            TWText(
                text = title,
                modifier = Modifier
                    .padding(values.paddings.xSmall)
                    .semanticModifier(
                        contentDescription = title,
                        testTag = "scamshield_manage_settings_text_manage_lists_title_" + title
                    ),
                textStyle = getLabelTextStyle(),
                textColor = colours.text.primary,
                textAlign = TextAlign.Start
            )
            // The subtitle's test tag ends with the title, not the subtitle, so it still
            // identifies which entry it belongs to.
            TWText(
                text = subtitle,
                modifier = Modifier
                    .padding(values.paddings.xSmall)
                    .semanticModifier(
                        contentDescription = subtitle,
                        testTag = "scamshield_manage_settings_text_manage_lists_subtitle_" + title
                    ),
                textStyle = getSmallTextStyle(),
                textColor = colours.text.secondary,
                textAlign = TextAlign.Start
            )
        }
        // The weighted spacer takes all the width left after the image, the texts and the icon,
        // which pushes the navigation icon to the row's end edge.
        Spacer(
            modifier = Modifier
                .weight(ssValues.weightValue.f1)
        )
        // The trailing icon has no content description; its semantics only set the Image role and
        // a test tag.
        Icon(
            painter = painterResource(id = navigationIcon),
            contentDescription = null,
            modifier = Modifier
                .size(values.literals.iconSize)
                .semanticModifier(
                    testTag = "scamshield_manage_settings_button_manage_lists_navigate_to_" + title,
                    role = Role.Image
                ),
            tint = colours.text.primary
        )
    }
    // A divider follows every entry except the one the caller flags as last, so three entries show
    // two dividers.
    if (!isLastItem) {
        TWDivider(
            modifier = Modifier
                .fillMaxWidth(),
            optionalPaddingStart = values.paddings.medium,
            optionalPaddingEnd = values.paddings.medium
        )
    }
}


/**
 * Draws one link entry: only the title in the link colour, plus the same divider rule as list
 * entries.
 */
@Composable
fun settingsLinksData(
    title: String,
    values: TWValues,
    colours: TWColours,
    ssValues: ScamShieldValues,
    isLastItem: Boolean
) {
    // Uses the same padding and alignment as list rows, so both kinds of entries line up.
    Row(
        modifier = Modifier
            .padding(values.paddings.medium)
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The "links_title_" tag prefix differs from the list-row prefix, so a link and a list
        // entry with the same title still get distinct tags.
        TWText(
            text = title,
            modifier = Modifier
                .padding(values.paddings.xSmall)
                .semanticModifier(
                    contentDescription = title,
                    testTag = "scamshield_manage_settings_text_links_title_" + title
                ),
            textStyle = getLabelTextStyle(),
            textColor = colours.text.link,
            textAlign = TextAlign.Start
        )
        // Fills the rest of the row after the title, which keeps the title at the start edge.
        Spacer(
            modifier = Modifier
                .weight(ssValues.weightValue.f1)
        )
    }
    // The last link entry gets no divider, so no divider trails the section.
    if (!isLastItem) {
        TWDivider(
            modifier = Modifier
                .fillMaxWidth(),
            optionalPaddingStart = values.paddings.medium,
            optionalPaddingEnd = values.paddings.medium
        )
    }
}
