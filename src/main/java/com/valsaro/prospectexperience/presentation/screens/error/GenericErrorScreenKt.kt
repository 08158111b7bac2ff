/*
 * Draws a full-screen error page from one GenericErrorInfo and reports every user action through a
 * single onEvent callback that the caller supplies. GenericErrorScreen splits the page in a
 * ConstraintLayout: GenericErrorMainContent fills the space above, and GenericErrorCta is pinned
 * to the bottom. The main content shows an image, a title, a message, optional links and an
 * optional second message, and scrolls when it is too tall. Nullable fields in the info decide
 * which parts appear. One link opens an unlock bottom sheet, whose visibility is held locally and
 * whose ViewModel comes from Hilt.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.core.ui.preview.PreviewDevices
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.prospectexperience.presentation.components.button.TMOTransparentButtonLink

/**
 * Composes the whole error page; both children get the same info and onEvent, so every button and
 * link reports through one callback.
 */
@Composable
fun GenericErrorScreen(
    info: GenericErrorInfo,
    modifier: Modifier = Modifier,
    onEvent: (event: ErrorScreenEvent) -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .background(TMOTheme.colorScheme.background.primary)
            .fillMaxSize()
    ) {

        // Refs are created before either child, because the main content's bottom links to
        // errorCta before the CTA column is constrained.
        val (mainContent, errorCta) = createRefs()
        GenericErrorMainContent(
            info = info,
            modifier = Modifier.constrainAs(mainContent) {
                centerHorizontallyTo(parent)
                top.linkTo(parent.top)
                bottom.linkTo(errorCta.top)
                // fillToConstraints gives the main content exactly the height between the parent
                // top and the top of the CTA column, so long content scrolls inside that band
                // while the buttons stay visible.
                height = Dimension.fillToConstraints
            }, onEvent = onEvent
        )

        // Only the bottom edge is linked, so the column takes its natural height. With no buttons
        // it is zero tall and the main content reaches the parent bottom.
        GenericErrorCta(
            info = info,
            modifier = Modifier.constrainAs(errorCta) {
                centerHorizontallyTo(parent)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            onEvent = onEvent
        )
    }
}

/**
 * Draws up to two full-width buttons stacked from the top. Each button is drawn only when its text
 * is non-null.
 */
@Composable
fun GenericErrorCta(
    info: GenericErrorInfo,
    modifier: Modifier = Modifier,
    onEvent: (event: ErrorScreenEvent) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        // primaryCta is read without a null check and destructured into text and type. If
        // buttonText is null, for example, the column has no primary button, but the secondary
        // button can still appear.
        info.primaryCta.let { (buttonText, type) ->
            buttonText?.let {
                TMOPrimaryButton(
                    text = it,
                    {
                        onEvent(ErrorScreenEvent.OnPrimaryButtonAction(type))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = TMOTheme.spacingScheme.sectionGap,
                            vertical = TMOTheme.spacingScheme.itemGap
                        )
                )
            }
        }

        // secondaryCta is nullable, so a button needs both a non-null pair and non-null text. The
        // click sends the pair's type wrapped in ErrorScreenEvent.OnPrimaryButtonAction.
        info.secondaryCta?.let { (buttonText, type) ->
            buttonText?.let {
                TMOSecondaryButton(
                    text = it,
                    onClick = {
                        onEvent(ErrorScreenEvent.OnPrimaryButtonAction(type))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = TMOTheme.spacingScheme.sectionGap,
                            vertical = TMOTheme.spacingScheme.itemGap
                        )
                )
            }

        }

    }
}

/**
 * Builds the scrollable body. Each optional section adds its own itemGap spacer first, so an
 * absent section leaves no gap behind.
 */
@Composable
fun GenericErrorMainContent(
    info: GenericErrorInfo,
    modifier: Modifier = Modifier,
    onEvent: (event: ErrorScreenEvent) -> Unit
) {
    // Held with remember, so it survives recomposition but is reset to false when the composable
    // leaves the composition or the activity is recreated.
    var bottomSheetVisibilityState by remember { mutableStateOf(false) }
    // Read during composition because the click lambdas below run outside it and cannot read
    // composition locals; the context travels inside OnLinkClickAction.
    val context = LocalContext.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The null description marks the image as decorative. FillWidth scales it to the column
        // width and keeps its aspect ratio.
        Image(
            painter = painterResource(id = info.imageResource),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(TMOTheme.spacingScheme.sectionGap)
        )

        Text(
            text = info.errorTitle,
            style = TMOTheme.typeScheme.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.spacingScheme.contentPadding),
        )

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(TMOTheme.spacingScheme.itemGap)
        )

        Text(
            text = info.errorMessage,
            style = TMOTheme.typeScheme.body.copy(
                color = TMOTheme.colorScheme.text.primary,
                fontSize = 14.sp
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = TMOTheme.spacingScheme.contentPadding)
        )
        // The pair's first value is the label and its second is passed on in the event. If the
        // pair exists but the label is null, only the spacer is drawn.
        info.goToSystemSetting?.let {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(TMOTheme.spacingScheme.itemGap)
            )
            // Besides the pair's second value, the event carries info.primaryLinkValue, so the
            // handler gets the same third argument as the link below.
            it.first?.let { text ->
                TMOTransparentButtonLink(
                    modifier = Modifier
                        .align(alignment = Alignment.Start)
                        .padding(horizontal = TMOTheme.spacingScheme.contentPadding),
                    text = text,
                    color = TMOTheme.colorScheme.interactive.link,
                    underlined = false,
                    onClick = {
                        onEvent(ErrorScreenEvent.OnLinkClickAction(context, it.second, info.primaryLinkValue))
                    }
                )
            }
        }

        // Built the same way as the settings link above: same colour, not underlined, and the same
        // event shape.
        info.link?.let {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(TMOTheme.spacingScheme.itemGap)
            )
            it.first?.let { text ->
                TMOTransparentButtonLink(
                    modifier = Modifier
                        .align(alignment = Alignment.Start)
                        .padding(horizontal = TMOTheme.spacingScheme.contentPadding),
                    text = text,
                    color = TMOTheme.colorScheme.interactive.link,
                    underlined = false,
                    onClick = {
                        onEvent(
                            ErrorScreenEvent.OnLinkClickAction(
                                context,
                                it.second,
                                info.primaryLinkValue
                            )
                        )
                    }
                )
            }
        }

        // Unlike the other links, this one is underlined and shows no end icon, and a click only
        // flips local state instead of calling onEvent.
        info.unLockMyPhoneLink?.let {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(TMOTheme.spacingScheme.itemGap)
            )
            it.first?.let { text ->
                TMOTransparentButtonLink(
                    modifier = Modifier
                        .align(alignment = Alignment.Start)
                        .padding(horizontal = TMOTheme.spacingScheme.contentPadding),
                    text = text,
                    color = TMOTheme.colorScheme.interactive.link,
                    endIcon = null,
                    underlined = true,
                    onClick = {
                        bottomSheetVisibilityState = true
                    }
                )
            }
            //handle bottom sheet
            if (bottomSheetVisibilityState) {
                // The ViewModel is requested only after the sheet has first been shown. The
                // sheet's events go to the ViewModel's onEvent rather than the screen's callback.
                val model = hiltViewModel<UnLockBottomSheetViewModel>()
                // collectAsState makes this block recompose on each new state, and the current
                // snapshot is passed to the sheet. Dismissing sets the flag back to false, which
                // removes the sheet from the composition.
                val state = model.state.collectAsState()
                UnlockMyPhoneBottomSheet(
                    state.value,
                    onDismissRequest = {
                        bottomSheetVisibilityState = false
                    },
                    onEvent = model::onEvent
                )
            }
        }

        // Shown below all links. Its spacer sets no width, unlike the other spacers, which does
        // not change the vertical gap.
        info.errorMessage2?.let {
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.itemGap))

            Text(
                text = it,
                style = TMOTheme.typeScheme.body.copy(
                    color = TMOTheme.colorScheme.text.primary,
                    fontSize = 14.sp
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TMOTheme.spacingScheme.contentPadding)

            )
        }
        // Final spacer so the last item does not end flush against the CTA column when the content
        // is scrolled to the bottom.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(TMOTheme.spacingScheme.large)
        )
    }
}

/**
 * PreviewParameter renders one preview for each GenericErrorInfo the provider yields.
 */
@PreviewDevices
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Composable
fun GenericErrorScreenPreview(
    @PreviewParameter(GenericErrorInfoPreviewParameterProvider::class) genericErrorInfo: GenericErrorInfo
) {
    TMOThemeMagenta {
        // The trailing lambda is onEvent and does nothing, so buttons and links in the preview
        // have no effect.
        GenericErrorScreen(info = genericErrorInfo) {

        }
    }
}
