/*
 * Draws a top bar: a Card with a transparent container and configurable elevation wraps a
 * CenterAlignedTopAppBar, and parameters drive its title, optional back button, optional trailing
 * icon and optional chat button. An optional divider is placed after the card. The back button and
 * the trailing icon both trigger a back press through the host activity's OnBackPressedDispatcher,
 * so LocalContext must resolve to a ComponentActivity or the cast throws. Default colours and
 * elevation come from LocalTWTheme and LocalTWValues, so both must be provided above this
 * composable.
 */
package com.valsaro.feature.commerce.reusables

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.chatbot.TWChatBotIconButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.mediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * Composable function to display a back title app bar.
 *
 * @param title The title text.
 * @param unreadMessageBadgeCount The unread message count value passed for TWChatBotIconButton.
 * @param isBackIconVisible Boolean value to determine the visibility of the back icon.
 * @param backgroundColor The background color of the app bar.
 * @param elevation The elevation of the app bar.
 * @param maxLine The number of title lines allowed to display on the screen.
 * @param trailIcon Trailing icon.
 * @param backIconLayoutId for testing icon.
 * @param isTextStyleXLStrong Boolean value to determine the text style of the title.
 * @param customTextStyle custom text style for providing dynamic text style from view screen.If this parameter is passed null then default text styles will be applied.
 */


@Composable
fun TWBackTitleAppBar(
    title: String,
    enableChat: Boolean? = false,
    chatClickAction: () -> Unit = { },
    trailIcon: Int? = null,
    unreadMessageBadgeCount: Int = 0,
    isBackIconVisible: Boolean = true,
    backgroundColor: Color = LocalTWTheme.current.currentColours.background.color,
    elevation: Dp = LocalTWValues.current.paddings.accentBorderThick,
    maxLine: Int = Int.MAX_VALUE,
    backIconLayoutId: String? = null,
    layoutId: String? = null,
    isTextStyleXLStrong: Boolean = false,
    customTextStyle: TextStyle? = null,
    iconTint: Color = LocalTWTheme.current.currentColours.foreground.color,
    canShowBottomDivider: Boolean = false,
    fitsSystemWindows: Boolean = false,
    action: () -> Unit = {}
) {
    // The Card only supplies the shadow from elevation. Its container is transparent, so the
    // colour you see is the app bar's backgroundColor. statusBarsPadding is added only when
    // fitsSystemWindows is true, which moves the bar below the status bar; otherwise the empty
    // Modifier leaves the chain unchanged.
    Card(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .then(if (fitsSystemWindows) Modifier.statusBarsPadding() else Modifier), shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(
            defaultElevation = elevation
        )

    ) {
        // The context is read here in composable scope because composition locals cannot be read
        // inside the onClick lambdas below, which capture this value instead.
        val context = LocalContext.current
        // The title style is chosen in order: customTextStyle wins whenever it is non-null.
        // Otherwise, isTextStyleXLStrong true picks mediumAltTextStyle and false picks
        // overlineTextStyle, and both are recoloured to the theme foreground and centred.
        CenterAlignedTopAppBar(
            title = {
                TMText(
                    text = title,
                    modifier = Modifier
                        .semanticModifier(
                            layoutId = layoutId, contentDescription = "$title Heading",
                            isHeading = true
                        )
                        .weight(1f),
                    maxLines = maxLine,
                    // Single-line titles are ellipsized, longer ones clipped
                    overflow = if (maxLine == 1) {
                        // For example, with maxLine = 1 a title too long for the bar ends in an
                        // ellipsis. With the default Int.MAX_VALUE the Clip branch is taken and
                        // the text wraps freely.
                        TextOverflow.Ellipsis
                    } else {
                        TextOverflow.Clip
                    },
                    style = customTextStyle
                        ?: if (isTextStyleXLStrong) mediumAltTextStyle.copy(
                            color = LocalTWTheme.current.currentColours.foreground.color,
                            textAlign = TextAlign.Center
                        ) else overlineTextStyle.copy(
                            color = LocalTWTheme.current.currentColours.foreground.color,
                            textAlign = TextAlign.Center
                        ),
                )

            },
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                if (isBackIconVisible) {
                    // On click, the back press is dispatched first and action() is invoked after
                    // dispatch returns. Any back callbacks registered with the activity therefore
                    // run before action.
                    IconButton(
                        onClick = {
                            (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                            action()
                        },
                        modifier = Modifier.semanticModifier(
                            layoutId = backIconLayoutId,
                            contentDescription = "Back",
                            role = Role.Button
                        )
                    )
                    {
                        // The icon's contentDescription is null because the IconButton's semantics
                        // already announce "Back", which avoids a duplicate announcement.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_back),
                            contentDescription = null,
                            tint = iconTint
                        )
                    }
                }
            },
            actions = {
                if (trailIcon != null) {
                    // This button appears only when trailIcon is non-null. Its click performs the
                    // same back dispatch as the navigation button but does not call action.
                    IconButton(
                        onClick = {
                            (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                        },
                        modifier = Modifier.semanticModifier(
                            contentDescription = "Back",
                            role = Role.Button
                        )
                    ) {
                        // The tint is the theme foreground colour, not the iconTint parameter, so
                        // iconTint affects only the back arrow.
                        Icon(
                            painter = painterResource(id = trailIcon),
                            contentDescription = null,
                            tint = LocalTWTheme.current.currentColours.foreground.color
                        )
                    }
                }
                if (enableChat == true) {
                    // The chat button is shown only when enableChat is exactly true; both null and
                    // false hide it. unreadMessageBadgeCount is passed straight through to the
                    // button.
                    TWChatBotIconButton(
                        unreadMessageBadgeCount,
                        Modifier.semanticModifier(
                            contentDescription = "",
                            role = Role.Button
                        )
                    ) {
                        // The click is forwarded to the caller's chatClickAction with no other
                        // side effect.
                        chatClickAction()
                    }
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = backgroundColor
            ),
        )
    }
    // The divider is emitted as a sibling after the Card, not inside it, so where it lands depends
    // on the caller's layout; a Column, for instance, stacks it below the bar.
    if (canShowBottomDivider) {
        TWDivider()
    }
}
