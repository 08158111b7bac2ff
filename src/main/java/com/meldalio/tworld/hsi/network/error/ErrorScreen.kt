/*
 * Renders a full-screen, scrollable error page in Compose. It picks its message from the state's
 * page identifier and reports button taps to the caller as events. The heading, body text and
 * image id are kept in saveable state that is refreshed on every composition from
 * ErrorScreenState. They are laid out top-down as image, title, body and an action column. The
 * caller decides what happens next: it receives OnTryAgainClicked or OnCancelClicked through
 * onEvent, and try-again also triggers a back press on the hosting activity.
 */
package com.meldalio.tworld.hsi.network.error

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.getSystemBarPaddings
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ErrorScreen(
    state: ErrorScreenState,
    onEvent: (ErrorScreenEvent) -> Unit,
) {
    // Needs the composition to be hosted in a ComponentActivity, because the cast throws
    // otherwise; the activity is kept for the back press that try-again sends below.
    val composableActivity = LocalContext.current as ComponentActivity
    // Swallows the system back press while this screen is shown
    BackHandler(onBack = {})
    val typography = LocalTWTheme.current.currentTypography()
    val paddings = LocalTWValues.current.paddings
    val literals = LocalTWValues.current.literals
    val languageService = LocalLanguageService.current
    // These values survive configuration changes. They start as empty strings and -1 and are only
    // overwritten when pageIdentifier matches a branch below.
    val headerTitle = rememberSaveable { mutableStateOf("") }
    val contentData = rememberSaveable { mutableStateOf("") }
    val imageId = rememberSaveable { mutableIntStateOf(-1) }
    val scrollState = rememberScrollState()
    // Runs on each composition and writes straight into the saved state. Identifiers 0, 1 and 2
    // share the same heading and differ only in body text. A null or any other value matches no
    // branch, so the previously saved values, or the empty and -1 defaults, stay on screen.
    when (state.pageIdentifier) {

        0 -> {
            headerTitle.value = languageService.getFormattedString(R.string.heading_network_error)
            contentData.value = languageService.getFormattedString(R.string.info_content_network_error)
            imageId.intValue = state.image
        }
        1 -> {
            headerTitle.value = languageService.getFormattedString(R.string.heading_network_error)
            contentData.value = languageService.getFormattedString(R.string.slow_internet_info_content)
            imageId.intValue = state.image
        }
        2 -> {
            headerTitle.value = languageService.getFormattedString(R.string.heading_network_error)
            contentData.value = languageService.getFormattedString(R.string.processing_fail_info_content)
            imageId.intValue = state.image
        }

    }
    // The whole page scrolls vertically, so body text taller than the screen can still be reached;
    // system bar paddings are applied before the content padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .getSystemBarPaddings()
            .padding(horizontal = paddings.large, vertical = paddings.xxLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(paddings.large))
        // The image is centered even though the column aligns its children to the start; the same
        // drawable stands in while loading and on failure.
        NetworkImage(
            imageUrl = imageId.intValue,
            modifier = Modifier
                .size(literals.imageSize)
                .align(Alignment.CenterHorizontally),
            placeHolder = R.drawable.ic_stblock,
            errorPlaceholder = R.drawable.ic_stblock,
            contentScale = ContentScale.Inside
        )
        Spacer(modifier = Modifier.height(paddings.xxLarge))
        // Title and body keep the theme's weight styles and override only font size and line
        // height.
        TWText(
            text = headerTitle.value,
            modifier = Modifier.padding(vertical = literals.verticalPadding),
            style = typography.w800.copy(
                fontSize = 28.sp,
                lineHeight = 32.sp,
            ),
        )
        Spacer(
            modifier = Modifier.height(paddings.small),
        )
        TWText(
            text = contentData.value,
            modifier = Modifier.padding(vertical = literals.verticalPadding),
            style = typography.w400
                .copy(
                    fontSize = 17.sp,
                    lineHeight = 24.sp
                )
        )

        Spacer(modifier = Modifier.width(literals.verticalPadding).height(literals.spacerHeight))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Reports the event first, then asks the activity's back dispatcher to process a back
            // press, so the caller receives the event before that back handling runs.
            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(R.string.button_label_try_again),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onEvent(ErrorScreenEvent.OnTryAgainClicked)
                    composableActivity.onBackPressedDispatcher.onBackPressed()
                }
            )
            val buttonStyle = getButtonTextStyle()
            // Cancel only reports its event and leaves navigation to the caller, unlike try-again.
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.button_label_cancel),
                modifier = Modifier
                    .padding(top = literals.verticalPadding, bottom = literals.verticalPadding)
                    .clickable { onEvent.invoke(ErrorScreenEvent.OnCancelClicked) },
                style = buttonStyle.copy(
                    color = LocalTWTheme.current.currentColours().brand.primary
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}
