/*
 * Renders the shop tab's root: a top app bar with a greeting, a notification button and an
 * optional chat-bot button, above a body that shows one of three shop screens. UI state comes from
 * ShopViewModel's uiState flow, and each user action goes back through the same onEvent function
 * as a ShopEvent. The chat icon state is requested once by an event when the screen enters
 * composition. The bar then reacts to isChatBotEnabled, unreadMessageBadgeCount and isChatLoading,
 * and the body's choice rests on hasBasicAuthLevel, shopRequiresAuth and isTFBUser.
 */
package com.valsaro.shop.ui

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.chatbot.TWChatBotIconButton
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffoldForBottomBarScreen
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.shop.R
import com.valsaro.shop.ShopEvent
import com.valsaro.shop.ShopScreenState
import com.valsaro.shop.ShopViewModel

/**
 * Entry composable for the tab; the default hiltViewModel() gets the view model from the current
 * ViewModelStoreOwner, so callers may omit the argument.
 */
@Composable
fun ShopRootScreen(viewModel: ShopViewModel = hiltViewModel()) {
    // Collection pauses while the lifecycle is below STARTED; state.value is read inside the slot
    // lambdas below, so those scopes recompose when the state changes.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val onEvent = viewModel::onEvent
    // Precondition: LocalContext must be an Activity here, or this cast throws; the activity is
    // passed along in both chat events.
    val activity = LocalContext.current as Activity

    val languageService = LocalLanguageService.current

    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        onEvent(ShopEvent.UpdateChatIcon(activity))
    }
    TWScaffoldForBottomBarScreen(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            val color = LocalTWTheme.current.currentColours().screenBackground.surface
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    shouldCenterContent = false,
                    optionalLeadingContent = {
                        Column(
                            modifier = Modifier
                                .padding(start = LocalTWValues.current.paddings.medium,top = LocalTWValues.current.paddings.medium)
                                .weight(weight = 1f, fill = true)
                        ) {
                            // The greeting is resolved through the language service; the column's
                            // weight of 1f lets it take the row's spare width, pushing the
                            // trailing buttons to the end.
                            TWText(
                                text = languageService.getFormattedString(R.string.heyTaggedByUser),
                                style = getFootnoteAltTextStyle().copy(color = LocalTWTheme.current.currentColours().textColours.primary),
                                modifier = Modifier.semanticModifier(testTag = "home_tab_title_hey")
                            )
                        }
                    },
                    optionalTrailingContent = {
                        val onClick = remember(onEvent) {
                            { onEvent(ShopEvent.ShowAirshipMessages) }
                        }
                        IconButton(
                            onClick = onClick,
                            modifier = Modifier
                                .semanticModifier(testTag = "home_tab_icon_notification", role = Role.Button).padding(top = LocalTWValues.current.paddings.medium)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_b_notification),
                                contentDescription = null,
                                modifier = Modifier.size(LocalTWValues.current.literals.iconSize),
                                tint = LocalTWTheme.current.currentColours().iconColours.primary
                            )
                        }
                        Box(
                            modifier = Modifier.wrapContentSize()
                        ) {
                            // isChatBotEnabled is compared with true, so a null value hides the
                            // button just as false does.
                            if (state.value.isChatBotEnabled == true) {
                                TWChatBotIconButton(
                                    modifier = Modifier
                                        .semanticModifier(contentDescription = "", testTag = "", role = Role.Button)
                                        .padding(top = LocalTWValues.current.paddings.medium),
                                    unreadMessageBadgeCount = state.value.unreadMessageBadgeCount,
                                    onClick = {
                                        onEvent(ShopEvent.StartLPChat(activity))
                                    }
                                )
                            }
                            // Drawn in the same Box and centred, so while isChatLoading is true
                            // the spinner sits over the chat button when both are shown.
                            if (state.value.isChatLoading) {
                                TWCircularProgressIndicator(
                                    modifier = Modifier
                                        .padding(start = LocalTWValues.current.literals.progressStartPadding, top = LocalTWValues.current.paddings.medium, end = LocalTWValues.current.literals.progressEndPadding)
                                        .align(Alignment.Center)
                                        .size(LocalTWValues.current.literals.progressSize)
                                )
                            }
                        }
                    },
                    optionalSurfaceTint = color,
                )
            )
        }
    ) {
        // Branches are checked in order: shopRequiresAuth true with hasBasicAuthLevel() true picks
        // the first screen; shopRequiresAuth true with hasBasicAuthLevel() false and isTFBUser
        // true picks the second. For example, shopRequiresAuth null or false always reaches
        // ShopScreen, and so does true with no basic level and isTFBUser false.
        if (state.value.hasBasicAuthLevel() && state.value.shopRequiresAuth == true) {
            ShopUnauthenticatedScreen(onEvent = onEvent)
        } else if (!state.value.hasBasicAuthLevel() && state.value.shopRequiresAuth == true && state.value.isTFBUser){
            TFBUserNotEnrolledAccountHubScreen(onEvent = onEvent)
        } else {
            // ShopScreen receives the whole view model rather than only onEvent.
            ShopScreen(viewModel)
        }
    }
}
