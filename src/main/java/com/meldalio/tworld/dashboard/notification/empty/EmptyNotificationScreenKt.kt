/*
 * Both composables draw a full-screen placeholder: an image, a title and a subtitle on the theme's
 * primary screen background. The first lets the caller choose how the image scales and left-aligns
 * its text. The second centres its text, draws the illustration only when an id is given, and ends
 * with one call-to-action button chosen by showLoginButton. Colours, typography and spacing are
 * read from LocalTWTheme, LocalTWValues and ThemeHolder on every composition. The second also gets
 * a Hilt view model and passes outlined-button taps to it as an event.
 */
package com.meldalio.tworld.dashboard.notification.empty

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText

/**
 * The image id goes straight to painterResource, so it must be a valid drawable resource. The
 * default ContentScale.None draws the image at its own size inside the full-width box, with no
 * scaling.
 */
@Composable
fun EmptyNotificationScreen(
    image: Int,
    title: String,
    subtitle: String,
    contentScale: ContentScale = ContentScale.None,
) {
    val colours = LocalTWTheme.current.currentColours
    val typography = ThemeHolder.currentTypography()
    val values = LocalTWValues.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colours.screenBackground.primary),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Image(
            painter = painterResource(id = image),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = contentScale,
        )
        // Both composables use the same spacing tokens from LocalTWValues, so changing
        // spacingLarge or spacingMedium moves the gaps on both screens.
        Spacer(modifier = Modifier.height(values.literals.spacingLarge))
        // Only the start side is padded here, so long titles and subtitles can run to the right
        // edge.
        TWText(
            text = title,
            modifier = Modifier.fillMaxWidth()
                .padding(start = values.literals.horizontalPadding),
            style = typography.w800.copy(
                color = colours.text.primary, fontSize = 28.sp, lineHeight = 32.sp
            ),
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(values.literals.spacingMedium))
        TWText(
            text = subtitle,
            modifier = Modifier.fillMaxWidth()
                .padding(start = values.literals.horizontalPadding),
            style = typography.w400.copy(
                color = colours.text.primary, fontSize = 16.sp, lineHeight = 22.sp
            ),
            textAlign = TextAlign.Start
        )
    }
}


/**
 * Every parameter has a default, so a call with no arguments gives empty texts, no image and an
 * outlined button. ctaText labels whichever button is drawn.
 */
@Composable
fun EmptyNotificationScreenWithCTAButton(
    image: Int? = null,
    title: String = "",
    subtitle: String = "",
    ctaText: String = "",
    showLoginButton : Boolean = false,
    onLoginButtonClick : () -> Unit = {}
) {
    val colours = LocalTWTheme.current.currentColours
    val typography = ThemeHolder.currentTypography()
    val values = LocalTWValues.current


    // hiltViewModel ties the instance to the nearest ViewModelStoreOwner, so the same view model
    // survives recomposition.
    val viewModel = hiltViewModel<EmptyNotificationViewModel>()
    val state = viewModel.state.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colours.screenBackground.primary),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The painter is only tested for null. A null image draws no illustration. A non-null id
        // is passed to TWIllustration as the raw id, not as the painter.
        val painter: Painter? = image?.let { painterResource(id = it) }
        if (painter != null) {
            TWIllustration(illustration = image)
        }
        Spacer(modifier = Modifier.height(values.literals.spacingLarge))
        // Padding on both sides together with centred alignment keeps wrapped lines balanced
        // around the middle.
        TWText(
            text = title,
            modifier = Modifier.fillMaxWidth()
                .padding(start = values.literals.horizontalPadding, end = values.literals.horizontalPadding),
            style = typography.w800.copy(
                color = colours.text.primary, fontSize = 28.sp, lineHeight = 32.sp
            ), textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(values.literals.spacingMedium))
        TWText(
            text = subtitle,
            modifier = Modifier.fillMaxWidth()
                .padding(start = values.literals.horizontalPadding, end = values.literals.horizontalPadding),
            style = typography.w400.copy(
                color = colours.text.primary, fontSize = 16.sp, lineHeight = 22.sp
            ), textAlign = TextAlign.Center
        )

        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Exactly one button is drawn. When the flag is true, the primary button calls the
            // caller's onLoginButtonClick. When it is false, the outlined button reports to the
            // view model instead, and onLoginButtonClick is never used.
            if (showLoginButton) {
                TWPrimaryButton(
                    text = ctaText,
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = LocalTWValues.current.paddings.buttonHorizontal),
                    onClick = { onLoginButtonClick() }
                )
            } else {
                TWOutlinedButton(
                    text = ctaText,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = LocalTWValues.current.paddings.buttonHorizontal)
                ) {
                    // The tap is only sent as an event. This composable does not react to what the
                    // view model then does.
                    viewModel.onEvent(EmptyNotificationEvent.RedirectConnect)
                }
            }
        }
    }
}
