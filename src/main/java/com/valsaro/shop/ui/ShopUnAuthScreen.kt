/*
 * Shows the shop sign-in wall to signed-out users: an illustration, a title, a description and two
 * buttons, in a scrollable column over a vertical gradient. The screen keeps no state of its own.
 * It reads theme, sizes and the language service from composition locals. It reports its load and
 * each button press to the caller through onEvent.
 */
package com.valsaro.shop.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.shop.ShopEvent

@Composable
fun ShopUnauthenticatedScreen(
    onEvent: (ShopEvent) -> Unit,
) {

    // Report that the screen was loaded
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once when the screen enters composition, not on
        // recompositions; if the screen leaves and re-enters composition, the event is sent again.
        onEvent(ShopEvent.OnUnauthenticatedScreenLoaded)
    }

    // These are composition locals, so a theme or language change recomposes this screen with the
    // new values.
    val twValues = LocalTWValues.current
    val languageService = LocalLanguageService.current
    val colors = LocalTWTheme.current.currentColours()
    val paddings = twValues.paddings

    // Start padding is medium and end padding is small, so content is inset more on the start
    // side; both add to the outer Box padding.
    val centeredHorizontalPadding = paddings.medium
    val topHorizontalPadding = paddings.small
    // Background comes before padding in the chain, so the gradient runs top to bottom from the
    // primary to the surface screen colour across the whole box, including the padded edge.
    Box(
        modifier = Modifier
            .background(
                brush = Brush.verticalGradient(listOf(colors.screenBackground.primary, colors.screenBackground.surface)),
            )
            .fillMaxSize()
            .padding(paddings.mediumLarge),
    ) {

        // Insets padding is applied before verticalScroll, so the scrolling area itself is kept
        // inside the safe drawing region.
        Column(
            modifier = Modifier
                .padding(
                    start = centeredHorizontalPadding,
                    end = topHorizontalPadding,
                )
                .fillMaxSize()
                // Prevent content (especially bottom buttons) from being hidden
                // behind system navigation bars, notches or insets
                .safeDrawingPadding()
                // Scroll when the content doesn't fit
                .verticalScroll(rememberScrollState()),
            // Content is vertically positioned from top and uses scroll when needed
            verticalArrangement = Arrangement.Top,
            // Center all child composables horizontally
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The illustration spans the full width at a fixed height from the literals, so its
            // height does not depend on screen size.
            TWIllustration(
                illustration = R.drawable.img_tw_shop_static_loginwall,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(twValues.literals.illustrationSize),
            )
            Spacer(Modifier.height(paddings.small))
            // Title and description are start-aligned, while the column centres each child;
            // textAlign only arranges lines within each text's own width.
            TWText(
                text = languageService.getFormattedString(R.string.shopLoginWallTitle),
                modifier = Modifier.semanticModifier(tag = "shop_button_login_title"),
                style = getBodyTextStyle().copy(color = colors.darkBorderThick.defaultText),
                textAlign = TextAlign.Start,
            )
            Spacer(Modifier.height(paddings.small))
            TWText(
                text = languageService.getFormattedString(R.string.shopLoginWallDescription),
                modifier = Modifier
                    .wrapContentSize()
                    .semanticModifier(tag = "shop_button_login_description"),
                style = getLabelTextStyle().copy(color = colors.darkBorderThick.defaultText),
                textAlign = TextAlign.Start,
            )
            Spacer(Modifier.height(twValues.literals.descriptionSpacing))
            // This weighted spacer with fill takes the height left after the unweighted children,
            // and the buttons follow it.
            Spacer(modifier = Modifier.weight(1f, true))
            // The login press is reported only as OnLoginButtonClick; whatever handles onEvent
            // decides what happens next.
            TWPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = languageService.getFormattedString(R.string.shopLoginButton),
                testTag = "shop_button_login",
            ) {
                onEvent(ShopEvent.OnLoginButtonClick)
            }
            Spacer(Modifier.height(paddings.mediumLarge))
            // The secondary action reports OnCreateTMOID; the trailing spacer keeps a gap below
            // this last button at the end of the scroll.
            TWOutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                text = languageService.getFormattedString(R.string.shopCreateTMOIDCTA),
                testTag = "shop_button_create_tmoid",
            ) {
                onEvent(ShopEvent.OnCreateTMOID)
            }
            Spacer(Modifier.height(paddings.mediumLarge))
        }
    }
}
