/*
 * Builds the Me tab for users who are not signed in, as a LazyColumn. It holds a settings-and-chat
 * row, a login prompt, benefit widgets chosen by MeTabRootScreenState flags, and a link farm at
 * the end. On first composition it reports OnUnauthenticatedScreenLoaded and asks for the chat
 * icon to be updated for the current activity. Every user action is sent upward as a
 * MeTabRootEvent, and the screen holds no state of its own.
 */
package com.meldalio.tworld.metab.root.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.metab.root.MeTabRootEvent
import com.meldalio.tworld.metab.root.MeTabRootScreenState
import com.meldalio.tworld.metabinterface.reusable.BenefitsDetailReusable
import com.meldalio.tworld.metabinterface.reusable.LinkFarmReusable
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.chatbot.TWChatBotIconButton
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLargeTitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonSize

/**
 * Header row for the benefits section. The text comes from the language service, is padded down
 * from the row above, and is start-aligned in the primary foreground colour.
 */
private val benefitsHeaderLambda: @Composable LazyItemScope.() ->Unit = {
    val headerLbl = LocalLanguageService.current.getFormattedString(R.string.benefits_widget_header)
    val modifier = Modifier
        .padding(top = LocalTWValues.current.literals.headerTopPadding)
        .semanticModifier(tag = "benefits_widget_header")
    TWText(
        text = headerLbl,
        modifier = modifier,
        style = getMediumAltTextStyle().copy(
            color = LocalTWTheme.current.currentColours().foreground.primary,
            textAlign = TextAlign.Start
        )
    )
}

/**
 * The chat button and the spinner share one Box. The button needs isChatBotEnabled to be exactly
 * true, while the spinner is centered in the Box whenever isChatLoading is set, even if the button
 * is hidden. LocalContext must be an Activity because StartLPChat carries it.
 */
@Composable
fun ChatIconItem(state: MeTabRootScreenState, onEvent: (MeTabRootEvent) -> Unit) {
    val context = LocalContext.current as Activity
    val values = LocalTWValues.current

    Box(modifier = Modifier.wrapContentSize()) {
        if (state.isChatBotEnabled == true) {
            TWChatBotIconButton(
                unreadMessageBadgeCount =  state.unreadMessageBadgeCount,
                modifier = Modifier
                    .semanticModifier(description = "", role = Role.Button),
                onClick = {
                    onEvent(MeTabRootEvent.StartLPChat(context))
                }
            )
        }
        if (state.isChatLoading) {
            TWCircularProgressIndicator(
                modifier = Modifier
                    .padding(horizontal = values.paddings.medium, vertical = values.paddings.medium)
                    .align(Alignment.Center)
                    .size(LocalTWValues.current.literals.defaultSpacing)
            )
        }
    }
}

/**
 * The weighted spacer takes all free width and pushes the settings and chat icons to the end of
 * the row. The state is used only by ChatIconItem.
 */
@Composable
fun SettingIconItem(state: MeTabRootScreenState, onEvent: (MeTabRootEvent) -> Unit) {
    val values = LocalTWValues.current

    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.weight(1f))

        Box(modifier = Modifier.wrapContentSize()) {
            IconButton(
                onClick = { onEvent(MeTabRootEvent.OnSettingClick) },
                modifier = Modifier
                    .align(Alignment.Center)
                    .semanticModifier(testTag = "me_profile_button_setting")
            ) {
                // Unlike the top bar's SettingIcon, this icon carries its own content description,
                // taken from the language service.
                Icon(
                    painter = painterResource(id = R.drawable.ic_setting_outline),
                    contentDescription = getFormattedString(LocalLanguageService.current, R.string.me_settings),
                    modifier = Modifier
                        .size(values.images.iconSize)
                        .padding(0.dp, values.paddings.small, 0.dp, values.paddings.small),
                    tint = LocalTWTheme.current.currentColours().text.primary
                )
            }
        }

        ChatIconItem(state, onEvent)
    }

}

/**
 * Both effects are keyed on Unit, so the loaded event and the chat icon update are each sent once
 * per entry into composition. The cast to Activity throws if the screen is hosted in a context
 * that is not an Activity.
 */
@Composable
fun MeTabUnauthenticatedScreen(state: MeTabRootScreenState, linkFarmInterface: LinkFarmReusable, benefitsDetailReusable: BenefitsDetailReusable, onEvent: (MeTabRootEvent) -> Unit) {
    val context = LocalContext.current as Activity
    val values = LocalTWValues.current
    val theme = LocalTWTheme.current.currentColours()

    LaunchedEffect(Unit) {
        onEvent(MeTabRootEvent.OnUnauthenticatedScreenLoaded)
    }

    LaunchedEffect(Unit){
        onEvent(MeTabRootEvent.UpdateChatIcon(context))
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.background.surface)
            .padding(horizontal = values.literals.defaultSpacing),
    ) {
        item { SettingIconItem(state, onEvent) }

        item{ ManageWithLoginItem(onEvent) }

        // The benefits card and the benefits header never both appear. The header shows only when
        // the card is hidden, isLoa0 is false, and at least one of the two widgets below is
        // enabled.
        if(state.isBenefitsCardVisibleForUnauthenticated){
            item{
                benefitsDetailReusable.renderBenefitsDetail("Me")
            }
        }
        else if(!state.isLoa0) {
            if ((state.isMagentaPassEnabled || state.isScamShieldWidgetEnabled)) {
                item { benefitsHeaderLambda() }
            }
        }

        // The scam shield and MagentaPass rows depend only on their own flags, in that order. For
        // example, with the card hidden, isLoa0 false and only isMagentaPassEnabled true, the list
        // shows the benefits header and then MagentaPassItem. This screen checks
        // isMagentaPassEnabled, while the signed-in list checks isMagentaPassEnabledForLOA2.
        if(state.isScamShieldWidgetEnabled){
            item{ ScamShieldItem(state, onEvent) }
        }

        if(state.isMagentaPassEnabled) {
            item{ MagentaPassItem(state, onEvent) }
        }

        // Always the last row. It targets the tools-and-section page with the contact title
        // resource and passes null where the signed-in link farms pass accountLinesCount.
        item {
            linkFarmInterface.renderLinkFarm(TargetPage.MANAGE_TAB_TOOLS_AND_SECTION, false, null,R.string.contact, null)
        }
    }
}

/**
 * Shows the welcome title, the subtitle and a full-width small login button, with every string
 * resolved through the current language service. A click on the button only emits
 * OnUnauthenticatedUserManageClick.
 */
@Composable
fun ManageWithLoginItem(onEvent: (MeTabRootEvent) -> Unit) {
    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWText(
            modifier = Modifier
                .semanticModifier(testTag = "me_welcome_title")
                .fillMaxWidth(),
            text = getFormattedString(languageService, R.string.me_meintmobile_title),
            style = getLargeTitleTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary),
            textAlign = TextAlign.Start,
        )

        TWText(
            modifier = Modifier
                .semanticModifier(testTag = "me_welcome_description")
                .padding(0.dp, values.paddings.small, 0.dp, 0.dp)
                .fillMaxWidth(),
            text = getFormattedString(languageService, R.string.me_meintmobile_subtitle),
            style = getSubtitleTextStyle().copy(color = LocalTWTheme.current.currentColours().text.primary),
            textAlign = TextAlign.Start,
        )

        Spacer(Modifier.height(values.paddings.xLarge))
        TWPrimaryButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = getFormattedString(languageService, R.string.me_common_login),
            onClick = { onEvent(MeTabRootEvent.OnUnauthenticatedUserManageClick) },
            size = TMOPrimaryButtonSize.SMALL,
            testTag = "me_welcome_button_login"
        )

    }
}
