/*
 * Draws a full-width top app bar inside a transparent rectangular card, where the card supplies
 * only the elevation shadow. The bar shows a centered title, an optional one-line subtitle, an
 * optional back button, an optional trailing icon and an optional chatbot button with a loading
 * spinner. The title's style comes from customTextStyle if given, otherwise from one of two theme
 * text styles. Its line limit depends on whether a subtitle is present. The back and default
 * trailing-icon clicks cast the local context to ComponentActivity, so those taps need the bar to
 * be hosted in a ComponentActivity.
 */
package com.meldalio.tworld.reusables.appbars

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.annotation.DrawableRes
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.chatbot.TWChatBotIconButton
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * The opt-in is required because CenterAlignedTopAppBar is marked experimental in Material 3. The
 * default colours and elevation are read from theme composition locals when the call is made.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TWBackTitleAppBar(
    title: String,
    subtitle: String? = null,
    enableChat: Boolean? = false, // to show or hide the chatbot icon.
    isChatLoading: Boolean = false,
    chatClickAction: () -> Unit = {},
    @DrawableRes trailIcon: Int? = null,
    unreadMessageBadgeCount: Int = 0,
    isBackIconVisible: Boolean = true, // to show or hide the back button.
    backgroundColor: Color = LocalTWTheme.current.currentColours().background.primary,
    elevation: Dp = LocalTWValues.current.cards.elevation,
    maxLine: Int = Int.MAX_VALUE,
    backIconLayoutId: String? = null,
    layoutId: String? = null,
    isTextStyleXLStrong: Boolean = false, // true for xLStrong and false for overline text style of title
    customTextStyle: TextStyle? = null,
    iconTint: Color = LocalTWTheme.current.currentColours().text.primary,
    onClickTrailIcon: (() -> Unit)? = null,
    trailIconLayoutId: String? = null,
    isHeading: Boolean = true,
    includeTopSafeArea: Boolean = false,
    action: () -> Unit = {}
) {
    // Only a subtitle that is neither null nor empty adds the second row.
    val hasTwoLines = subtitle.isNullOrEmpty().not()
    // With a subtitle, the title is held to one line whatever maxLine says; for example, subtitle
    // "Wi-Fi" with maxLine 3 still gives 1.
    val maxLines = if (hasTwoLines) 1 else maxLine
    // A single-line title is ellipsized, otherwise it is clipped
    val textOverflow = if (maxLines == 1) TextOverflow.Ellipsis else TextOverflow.Clip
    // A customTextStyle is used as given, with its own colour and alignment. The two built-in
    // styles are recoloured to primary text and centered.
    val textStyle = customTextStyle ?: if (isTextStyleXLStrong) getMediumAltTextStyle().copy(
        color = LocalTWTheme.current.currentColours().text.primary,
        textAlign = TextAlign.Center
    ) else getOverlineTextStyle().copy(
        color = LocalTWTheme.current.currentColours().text.primary,
        textAlign = TextAlign.Center
    )
    // The card's container is transparent, so the visible fill comes from backgroundColor on the
    // app bar. statusBarsPadding is added only when includeTopSafeArea is true, which pushes the
    // bar below the status bar.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (includeTopSafeArea) Modifier.statusBarsPadding() else Modifier)
            .wrapContentHeight(),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation)
    ) {
        // The context is read here in composable scope because the click lambdas below run outside
        // composition and cannot read composition locals.
        val context = LocalContext.current
        CenterAlignedTopAppBar(
            title = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The semantics tag is the title followed by " Heading", and layoutId is
                    // passed as the custom layout id. The column aligns children to Start, so
                    // centering of the title comes from the text style's alignment.
                    TWText(
                        text = title,
                        modifier = Modifier.semanticModifier(
                            tag = title + " " + "Heading",
                            customLayoutId = layoutId,
                            mergeDescendants = false,
                            isHeading = isHeading
                        ),
                        style = textStyle,
                        overflow = textOverflow,
                        maxLines = maxLines
                    )
                    if (hasTwoLines) {
                        // The subtitle is always a single ellipsized line, centered horizontally
                        // within the column.
                        TWText(
                            text = subtitle ?: "",
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            style = getLabelTextStyle().copy(
                                color = LocalTWTheme.current.currentColours().text.subtitle,
                                textAlign = TextAlign.Center,
                            ),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = {
                if (isBackIconVisible) IconButton(
                    modifier = Modifier.semanticModifier(tag = "Back", customLayoutId = backIconLayoutId, isHeading = true, role = Role.Button), onClick = {
                    (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                    action()
                }) {
                    // Tapping the back button first dispatches a back press to the activity's
                    // dispatcher, which runs any registered back callbacks, and only then calls
                    // action.
                    Icon(
                        painter = painterResource(id = R.drawable.icon_back),
                        contentDescription = null,
                        tint = iconTint
                    )
                }
            },
            actions = {
                trailIcon?.let {
                    // The trailing button appears only when trailIcon is non-null. Without
                    // onClickTrailIcon it falls back to a back press, like the back button but
                    // without calling action.
                    IconButton(
                        modifier = Modifier.semanticModifier(tag = "Back", customLayoutId = trailIconLayoutId, isHeading = true, role = Role.Button),
                        onClick = onClickTrailIcon ?: { (context as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
                    ) {
                        Icon(
                            painter = painterResource(id = it),
                            contentDescription = null,
                            tint = iconTint
                        )
                    }
                }
                Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
                    // enableChat is nullable, and null hides the chatbot button just as false
                    // does.
                    if (enableChat == true) {
                        // Keying remember on chatClickAction keeps the same wrapper lambda across
                        // recompositions until a different callback is passed.
                        TWChatBotIconButton(
                            unreadMessageBadgeCount,
                            modifier = Modifier.semanticModifier("", role = Role.Button),
                            onClick = remember(chatClickAction) { { chatClickAction() } },
                        )
                    }
                    // The spinner depends only on isChatLoading, so it can appear without the chat
                    // button. It is centered in the Box, with end padding equal to its own size.
                    if (isChatLoading) TWCircularProgressIndicator(
                        modifier = Modifier
                            .padding(end = LocalTWValues.current.literals.progressIndicatorSize)
                            .align(Alignment.Center)
                            .size(LocalTWValues.current.literals.progressIndicatorSize)
                    )
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = backgroundColor)
        )
    }
}

/**
 * With only a title, the preview shows the back button, no subtitle, no trailing or chat icons and
 * the overline title style.
 */
@Preview
@Composable
private fun TWBackTitleAppBarPreview() {
    TWBackTitleAppBar(title = "Device details")
}
