/*
 * Builds the notification landing screen in Compose from a NotificationState, sending user actions
 * back through an event callback. NotificationLandingScreen either shows the full-screen messages
 * screen in "what's new" mode or a scaffold whose body comes from NotificationContent.
 * NotificationContent places a two-tab row above the body. The notification tab picks a loading,
 * list, error or empty view from the state, and the messages tab shows the messages screen.
 * TabRowsHandler keeps no selection of its own, so the highlighted tab follows only
 * state.notificationSelected, and a tap only raises NotificationEvent.TabSwitch.
 */
package com.meldalio.tworld.dashboard.notification.main

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.dashboard.R
import com.meldalio.tworld.dashboard.notification.empty.EmptyNotificationScreen
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.inappmessages.ui.MessagesScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.collections.toList

/**
 * Fills the space it is given and centres a spinner drawn in the theme's primary colour, so it
 * covers the whole area under the tab row while the notification tab loads.
 */
@Composable
fun LoadingIndicator(){
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = LocalTWTheme.current.currentColours.primary.main
        )
    }
}
/**
 * Stateless: what it shows depends only on state.showWhatsNewScreen, and everything the user does
 * goes out through event.
 */
@Composable
fun NotificationLandingScreen(
    state: NotificationState,
    event: (NotificationEvent) -> Unit,
) {
    val colours = LocalTWTheme.current.currentColours
    // Requires the composition's context to be an Activity; any other context makes this cast
    // throw a ClassCastException.
    val context = LocalContext.current as Activity

    // This is fetched before the branch so both the top bar and the bottom bar get the same
    // instance. Under the same ViewModelStoreOwner, the call in ShowMessageScreen resolves to that
    // same view model.
    val messageViewModel = hiltViewModel<MessageScreenViewModel>()
    // In what's-new mode the scaffold, tab row and both bars are skipped entirely, and the
    // messages screen takes the whole screen.
    if (state.showWhatsNewScreen) {
        ShowMessageScreen(true)
    }else {
        // Keyed on Unit, this runs once each time the else branch enters composition.
        LaunchedEffect(Unit) {
            updateChatIcon(event, context)
        }
        // systemBarsPadding comes before fillMaxSize so the scaffold fills only the area left
        // after the status and navigation bar insets.
        TWScaffold (
            modifier = Modifier.systemBarsPadding().fillMaxSize(),
            topBar = { NotificationLandingScreenLambda2(colours, context, messageViewModel, state, event)() },
            bottomBar = { NotificationLandingScreenLambda3(messageViewModel)() },
        ) {
            NotificationLandingScreenLambda4(state, event)()
        }
    }
}

/**
 * Lays out a full-width image, then a 28sp title and a 16sp description, both start-aligned, in a
 * column anchored to the top. contentScale defaults to Fit; the no-data case passes Crop.
 */
@Composable
fun ShowErrorMessage(@DrawableRes image: Int, title: String, description: String,
                     contentScale: ContentScale = ContentScale.Fit) {
    val colours = LocalTWTheme.current.currentColours
    val typography = ThemeHolder.currentTypography()
    val values = LocalTWValues.current

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = image),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = contentScale
        )

        Spacer(modifier = Modifier.height(values.literals.large))
        TWText(
            text = title,
            modifier = Modifier.fillMaxWidth()
                .padding(values.literals.large, values.literals.small),
            style = typography.w800.copy(
                color = colours.text.primary,
                fontSize = 28.sp,
                lineHeight = 32.sp
            ),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(values.literals.medium))
        TWText(
            text = description,
            modifier = Modifier.fillMaxWidth()
                .padding(values.literals.large, values.literals.small),
            style = typography.w400.copy(
                color = colours.text.primary,
                fontSize = 16.sp,
                lineHeight = 22.sp
            ),
            textAlign = TextAlign.Start
        )
    }

}

/**
 * Each call site supplies only the what's-new flag. The empty string and the no-op lambda are
 * fixed here, and the hyperlink handler comes from the view model.
 */
@Composable
fun ShowMessageScreen(isWhatsNewVisible:Boolean){
    val messageViewModel = hiltViewModel<MessageScreenViewModel>()
    MessagesScreen(messageViewModel,"",isWhatsNewVisible, {}, messageViewModel.handleHyperlink())
}

/**
 * The selection is derived, not remembered: true gives index 1 (notifications) and false gives
 * index 0 (messages). onTabChanged takes no index, so the caller has to flip the state itself.
 */
@Composable
fun TabRowsHandler(
    isTabSelected: Boolean = true, onTabChanged: () -> Unit
) {
    // The service may be null, and getFormattedString is called on it directly, so that extension
    // must accept a null receiver.
    val languageService: LanguageService? = LocalLanguageService.current
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours
    val typography = ThemeHolder.currentTypography()
    val paddings = values.paddings

    // The list order must match the index mapping below: messages at 0, notifications at 1.
    val tabList = arrayOf(
        languageService.getFormattedString(R.string.text_notification_landing_tab_messages),
        languageService.getFormattedString(R.string.text_notification_landing_tab_notification),
    ).toList()

    // Handed to the indicator. It draws the secondary text colour at 20% alpha, which tints the
    // selected tab.
    val commonModifer = Modifier
        .fillMaxSize()
        .background(colours.text.secondary.copy(alpha = 0.2f))

    val tabModifier = Modifier
        .fillMaxWidth()
        .padding(paddings.small, paddings.small)

    val textModifier = Modifier
        .fillMaxWidth()
        .padding(paddings.medium, paddings.small)

    // Modifiers apply in order. The shadow and tertiary background cover the full width, the
    // padding insets the row, and the clip then rounds only the inset area.
    TabRow(
        selectedTabIndex = if (isTabSelected) 1 else 0,
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = values.literals.small, shape = RoundedCornerShape(values.literals.cornerRadius)
            )
            .background(colours.surface.tertiary)
            .padding(
                start = values.literals.large,
                end = values.literals.large,
                bottom = values.literals.medium
            )
            .clip(RoundedCornerShape(values.cards.cornerRadius)),
        containerColor = if(isSystemInDarkTheme()) Color(0xFF414141) else Color(0xFFE6E6E6),
        contentColor = Color.Unspecified,
        indicator = {
            TabRowsHandlerLambda1(commonModifer, paddings)(it)
        },
        tabs = {
            TabRowsHandlerTabs(
                tabList,
                if (isTabSelected) 1 else 0,
                onTabChanged,
                tabModifier,
                colours, typography,
                textModifier,
                values
            )
        },
    )
}

/**
 * Only the notification tab branches on loading, list and error. The messages tab ignores those
 * fields.
 */
@Composable
fun NotificationContent(
    state: NotificationState,
    function: (NotificationEvent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isTabSelected marks the notification tab (index 1), which the branch below shows.
        TabRowsHandler(onTabChanged = { function(NotificationEvent.TabSwitch) }, isTabSelected = state.notificationSelected)
            // Checks run in a fixed order: loading first, then a non-empty list, then an error,
            // then empty. Example: isLoading=true with three cached notifications still shows only
            // the spinner.
            if (state.notificationSelected) {
                if (state.isLoading) {
                    LoadingIndicator()
                } else {
                    // A non-empty list wins even when error is set. The error view appears only
                    // when the list is empty.
                    if (state.notificationList.isNotEmpty()) {
                        NotificationsList(state, function)
                    } else if (!state.error.isNullOrEmpty()) {
                        val languageService: LanguageService? = LocalLanguageService.current
                        // Reached only when the list is empty and error is neither null nor "".
                        // The error text itself is not shown; fixed no-data strings are used
                        // instead, with Crop scaling.
                        ShowErrorMessage(
                            R.drawable.home_img_generic_no_records, languageService.getFormattedString(R.string.text_notification_no_data_available),
                            languageService.getFormattedString(R.string.text_notification_no_data_available_desc),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        val languageService: LanguageService? = LocalLanguageService.current
                        // Reached when nothing is loading, the list is empty and there is no
                        // error.
                        EmptyNotificationScreen(
                            R.drawable.img_404, languageService.getFormattedString(R.string.text_notification_empty_heading_title),
                            languageService.getFormattedString(R.string.text_notification_empty_heading_description)
                        )
                    }
                }

            } else {
                // False here means the messages tab (index 0), shown inline with the what's-new
                // view off.
                ShowMessageScreen(false)
            }

        }
    }
