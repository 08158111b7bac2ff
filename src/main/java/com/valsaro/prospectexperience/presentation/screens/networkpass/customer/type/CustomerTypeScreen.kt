/*
 * Builds the screen where the user picks a customer type. The route composable collects the view
 * model's state and places the screen inside the root wrapper. The screen stacks scrollable
 * image-and-text content above two buttons, and each button sends an event that carries its
 * navigation callback. The route's event handler makes an analytics call first and then runs that
 * callback. Text comes from the nullable content object in the state, and any missing value falls
 * back to an empty string.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.customer.type

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AccountStartAEMContent
import com.valsaro.prospectexperience.presentation.components.GiffenTopBarState
import com.valsaro.prospectexperience.presentation.root.RootScreenWrapper

@Composable
fun CustomerTypeContent(
    modifier: Modifier,
    content: AccountStartAEMContent?
) {
    // Both remembered objects live across recompositions, so the scroll position survives and the
    // effect key below stays stable.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Set to the image's measured height and read by the scroll effect below
    var height : Float = 0f

    // The image and the description scroll as one unit, so maxValue is how far the combined
    // content overflows the visible area.
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
    ) {
        BoxWithConstraints(
            modifier = modifier
                .fillMaxWidth(1f)
        ) {
            // The image's measured height in pixels is stored, and the scroll effect subtracts
            // the pixel scroll range from it.
            Image(
                painter = painterResource(2131235582),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .onSizeChanged { height = it.height.toFloat() },
                contentScale = ContentScale.Crop
            )
        }
        // The description shares the scroll with the image, so the image can be scrolled partly
        // out of view to reveal the text.
        CustomerTypeDescription(
            Modifier.padding(horizontal = TMOTheme.spacingScheme.medium),
            content = content
        )
        // The key is the remembered scope, which does not change between recompositions, so this
        // scroll runs once when the content enters composition and not on every recomposition.
        LaunchedEffect (coroutineScope) {
            // The scroll moves by the image height minus the scroll range. For example, a 900 px
            // image with maxValue 300 requests 600 px, and the scroll state limits the resulting
            // position to the range 0 to maxValue. If the height is still 0, the delta is
            // negative.
            scrollState.scrollBy((height.toInt() - scrollState.maxValue).toFloat())
        }
    }
}

@Composable
fun CustomerTypeDescription(
    modifier: Modifier,
    content: AccountStartAEMContent?
) {
    Column(
        modifier = modifier
            .fillMaxWidth(1f)
            .background(TMOTheme.colorScheme.surface.background),
    ) {
        // A null content object renders empty title and description strings, so the layout keeps
        // its shape while content is absent.
        Text(
            text = content?.title ?: "",
            style = TMOTheme.typeScheme.headline
        )
        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
        Text(text = content?.description ?: "", style = TMOTheme.typeScheme.body)
        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small))
    }
}

@Composable
fun CustomerTypeRoute(
    modifier: Modifier = Modifier,
    viewModel: CustomerTypeViewModel = hiltViewModel(),
    onNavigateIndividual: () -> Unit,
    onNavigateBusiness: () -> Unit,
) {
    // Collection follows the lifecycle, so the screen stops receiving state updates while it is
    // not at least started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // This route string identifies the current screen to the shared top bar.
    val topBarState = GiffenTopBarState(currentRoute = "NETWORK_PASS/TYPE_OF_CUSTOMER")

    RootScreenWrapper(modifier.fillMaxSize(), topBarState = topBarState) {
        CustomerTypeScreen(
            modifier = modifier,
            state = state,
            onEvent = {
                when (it) {
                    is CustomerTypeEvent.OnNextNav -> {
                        // Tracking runs before navigation, so the event is recorded even if
                        // navigation then removes this screen.
                        viewModel.analyticsManager.trackEsimAvailable("Setup up Network Pass","Setup up Network Pass",  "Button Click")
                        it.onNavigateIndividual()
                    }

                    is CustomerTypeEvent.OnNextNavBusiness ->{
                        // The business path uses its own analytics labels and then calls the
                        // navigation lambda that the event carries.
                        viewModel.analyticsManager.trackEsimAvailable("Network Pass Business Customer","I'm a Business Customer" ,"Button Click")
                        it.onNavigateBusiness()
                    }
                }
            },
            onNavigateIndividual = onNavigateIndividual,
            onNavigateBusiness = onNavigateBusiness,
        )
    }
}

@Composable
fun CustomerTypeScreen(
    modifier: Modifier = Modifier,
    state: CustomerTypeState,
    onEvent: (CustomerTypeEvent) -> Unit,
    onNavigateIndividual: () -> Unit,
    onNavigateBusiness: () -> Unit,
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(TMOTheme.colorScheme.surface.background)
    ) {
        // One reference positions the scrollable content and the other positions the button
        // column.
        val (contentRef, ctaRef) = createRefs()
        CustomerTypeContent(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(TMOTheme.colorScheme.surface.background)
                .constrainAs(contentRef) {
                    top.linkTo(parent.top)
                    // Linking the content's bottom to the buttons' top keeps the scrollable area
                    // above the pinned buttons instead of underneath them.
                    bottom.linkTo(ctaRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            content = state.aemContent
        )
        Column(
            modifier = Modifier
                .background(TMOTheme.colorScheme.surface.background, RectangleShape)
                .fillMaxWidth()
                .constrainAs(ctaRef) {
                    // The button column is anchored only to the parent's bottom and sides, so its
                    // height is set by the buttons themselves.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            // The primary button uses ctaText as its label and sends the individual-customer
            // event.
            TMOPrimaryButton(
                text = state.aemContent?.ctaText ?: "",
                onClick = { onEvent(CustomerTypeEvent.OnNextNav(onNavigateIndividual)) },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        horizontal = TMOTheme.spacingScheme.medium,
                        vertical = TMOTheme.spacingScheme.small
                    )
            )
            // The secondary button takes its label from subHeader and sends the business-customer
            // event.
            TMOSecondaryButton(
                text = state.aemContent?.subHeader ?: "",
                onClick = { onEvent(CustomerTypeEvent.OnNextNavBusiness(onNavigateBusiness)) },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(
                        horizontal = TMOTheme.spacingScheme.medium,
                        vertical = TMOTheme.spacingScheme.small
                    )
            )
        }
    }
}

@Composable
private fun AccountStartScreenPreview(){
    TMOThemeMagenta {

        // Renders the screen with the sample content in the magenta theme, with no-op callbacks so
        // the buttons do nothing.
        CustomerTypeScreen(
            state = CustomerTypeState().copy(
                aemContent = customerTypeScreenContent
            ),
            onEvent = {},
            onNavigateIndividual = {},
            onNavigateBusiness = {}
        )
    }
}
