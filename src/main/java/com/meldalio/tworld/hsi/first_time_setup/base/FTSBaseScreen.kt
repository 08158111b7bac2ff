package com.meldalio.tworld.hsi.first_time_setup.base

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.mediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Base screen for First Time Setup (FTS). Provides a common layout structure and
 * screen behavior for typical FTS screens.
 *
 * @param shouldShowBackButton indicates whether the back navigation button should be shown.
 * @param backButtonLayoutId optional layout id for the back button.
 * @param shouldShowSupportIcon indicates whether a support icon is shown in the top bar.
 * @param supportIconLayoutId optional layout id for the support icon.
 * @param trailingTextButtonTextToAction optional pair containing text and action for a trailing clickable text button.
 * @param trailingTextLayoutId optional layout id for the trailing text button.
 * @param optionalCentralText optional text displayed in the center of the top app bar.
 * @param shouldAddContentSpacer indicates whether the top app bar should add a content spacer.
 * @param shouldCenterContent indicates whether the top app bar content should be centered.
 * @param onAnalyticsEvent callback invoked when analytics should be tracked for clicks. The boolean indicates whether the back button was clicked.
 * @param content the main content of the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FTSBaseScreen(
    shouldShowBackButton: Boolean = true,
    backButtonLayoutId: String? = null,
    shouldShowSupportIcon: Boolean = false,
    supportIconLayoutId: String? = null,
    trailingTextButtonTextToAction: Pair<String, () -> Unit>? = null,
    trailingTextLayoutId: String? = null,
    optionalCentralText: String? = null,
    shouldAddContentSpacer: Boolean = true,
    shouldCenterContent: Boolean = false,
    onAnalyticsEvent: (Boolean) -> Unit = {},
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // The context must be a ComponentActivity or this cast throws when the back button is tapped.
    // Going through the dispatcher runs any registered back callbacks before the activity
    // finishes.
    val backAction = { (context as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
    // When shouldShowBackButton is false this renders nothing, leaving the leading slot empty.
    val backButton: @Composable () -> Unit = {
        if (shouldShowBackButton) {
            IconButton(
                modifier = Modifier
                    .semanticModifier(
                        contentDescription = LocalLanguageService.current.getFormattedString(
                            key = R.string.back
                        ),
                        layoutId = backButtonLayoutId,
                        role = Role.Button
                    ),
                onClick = { onAnalyticsEvent(true); backAction() }
            ) {
                // The surrounding IconButton already carries the translated "back" description, so
                // the icon itself has none and is not announced twice.
                Icon(
                    painter = painterResource(id = R.drawable.ic_fts_back_arrow),
                    contentDescription = null,
                    modifier = Modifier
                )
            }
        }
    }

    // rememberSaveable keeps the sheet open or closed across configuration changes and saved-state
    // restoration.
    val showSupportBottomSheet = rememberSaveable { mutableStateOf(false) }
    // The sheet is always composed and only its visibility follows the state. Dismissing it resets
    // the flag so the support icon can open it again.
    FTSSupportBottomSheet(showSupportBottomSheet.value) { showSupportBottomSheet.value = false }
    // A trailing text button takes precedence, so the support icon is never shown when both are
    // supplied. With neither, the trailing slot stays empty.
    val trailingContent: @Composable () -> Unit =
        if (trailingTextButtonTextToAction != null) {
            {
                TWTextButton(
                    trailingTextButtonTextToAction.first,
                    onClick = trailingTextButtonTextToAction.second,
                    layoutId = trailingTextLayoutId
                )
            }
        } else if (shouldShowSupportIcon) {
            {
                IconButton(
                    onClick = { onAnalyticsEvent(false); showSupportBottomSheet.value = true },
                    modifier = Modifier
                        .semanticModifier(layoutId = supportIconLayoutId)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_call_support),
                        contentDescription = null,
                        modifier = Modifier
                    )
                }
            }
        } else {
            {}
        }
    val centralContent: @Composable () -> Unit = {
        if (optionalCentralText != null) {
            TWText(text = optionalCentralText, style = mediumAltTextStyle)
        }
    }

    // The app bar uses the same background primary colour as the scaffold. Status bar padding is
    // added only when shouldCenterContent is true.
    val topBar: @Composable () -> Unit = {
        val onSurfaceColour = LocalTWTheme.current.currentColours().background.primary
        TWTopAppBar(
            TWAppBarConfiguration(
                optionalLeadingContent = { backButton() },
                optionalCentralContent = { centralContent() },
                optionalTrailingContent = {
                    trailingContent()
                },
                shouldAddContentSpacer = shouldAddContentSpacer,
                optionalSurfaceTint = onSurfaceColour,
                addStatusBarPaddingWhenFullScreen = shouldCenterContent
            )
        )
    }
    val backgroundColour = LocalTWTheme.current.currentColours().background.primary
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = topBar,
        backgroundColor = backgroundColour,
        content = content
    )
}
