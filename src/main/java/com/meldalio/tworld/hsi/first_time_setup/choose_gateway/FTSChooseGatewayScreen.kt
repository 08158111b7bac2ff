/*
 * Renders a Compose screen for picking which gateway to set up. While the state's title is blank
 * it shows only a centred progress spinner. Otherwise it wraps the content in FTSBaseScreen with
 * back and support icons, and lists the state's items as clickable rows separated by dividers. Row
 * clicks, system back presses and base-screen analytics callbacks are each turned into an
 * FTSChooseGatewayEvent and passed to the single onEvent callback. The screen keeps no state of
 * its own, so everything it displays comes from FTSChooseGatewayScreenState.
 */
package com.meldalio.tworld.hsi.first_time_setup.choose_gateway

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

/**
 * Route for the FTS device setup screen in which user can select router he wants to set up
 */
@Composable
fun FTSChooseGatewayScreen(
    state: FTSChooseGatewayScreenState,
    onEvent: (FTSChooseGatewayEvent) -> Unit
) {
    // A blank title means the screen data is still loading
    if (state.title.isBlank()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            TWCircularProgressIndicator()
        }
    } else {
        // The base screen's analytics callback value is wrapped in OnEventIconClick, so the caller
        // receives every interaction through the same onEvent channel.
        FTSBaseScreen(
            shouldShowBackButton = true,
            backButtonLayoutId = "hsi_fts_device_setup_button_back",
            shouldShowSupportIcon = true,
            onAnalyticsEvent = { onEvent(FTSChooseGatewayEvent.OnEventIconClick(it)) }
        ) {
            // LocalContext.current can only be read during composition, so it is captured here and
            // then closed over by the back-handler lambda, which runs later.
            val context = LocalContext.current
            // The back handler is registered only in the loaded branch. While the spinner is
            // showing, a system back press falls through to whatever handler sits lower in the
            // tree instead of producing OnBackClicked.
            BackHandler(enabled = true) {
                onEvent(FTSChooseGatewayEvent.OnBackClicked(context))
            }
            FTSChooseGatewayScreenContent(
                state = state,
                onEvent = onEvent
            )
        }
    }
}

@Composable
fun FTSChooseGatewayScreenContent(
    state: FTSChooseGatewayScreenState,
    onEvent: (FTSChooseGatewayEvent) -> Unit
) {
    // Spacing comes from the theme-provided values, so every gap on this screen follows whatever
    // paddings LocalTWValues supplies.
    val paddings = LocalTWValues.current.paddings
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(paddings.large))
        TWText(
            text = state.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = paddings.large)
                .semanticModifier(testTag = "hsi_fts_device_setup_label_page_title"),
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.colours.text.primary
        )
        Spacer(modifier = Modifier.height(paddings.large))
        // Every item gets its own row followed by a divider, including the last item. An empty
        // items list leaves only the title and its two spacers on screen.
        state.items.forEachIndexed { idx, item ->
            val onGatewayClicked = {
                onEvent(
                    FTSChooseGatewayEvent.OnGatewayClicked(
                        item.routerUniqueId,
                        item.title
                    )
                )
            }
            // The index is passed down only to build per-row test tags. The click lambda already
            // carries the item's id and title.
            RouterItemRow(idx, item, onGatewayClicked)
            TWDivider(
                modifier = Modifier.fillMaxWidth(),
                optionalPaddingStart = paddings.large,
                optionalPaddingEnd = paddings.large
            )
        }
    }
}

@Composable
fun RouterItemRow(
    idx: Int,
    item: FTSChooseGatewayRowItem,
    onGatewayClicked: () -> Unit
) {
    val paddings = LocalTWValues.current.paddings
    // Clickable is applied before padding, so the padded area is part of the touch target and the
    // ripple covers the full row width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onGatewayClicked)
            .padding(vertical = paddings.medium, horizontal = paddings.large),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(paddings.small))
        // The tag is formed by appending idx after a literal "1": index 0 gives
        // "hsi_fts_device_setup_image_router_10" and index 12 gives
        // "hsi_fts_device_setup_image_router_112". The row, name and subtitle tags below follow
        // the same pattern.
        TWIllustration(
            illustration = item.illustration,
            modifier = Modifier.semanticModifier(
                testTag = "hsi_fts_device_setup_image_router_1$idx"
            )
        )
        Spacer(modifier = Modifier.width(paddings.small))
        // weight(1f) gives the text column all width left over by the image, spacers and chevron,
        // which keeps the chevron pinned to the row's end.
        Column(
            modifier = Modifier
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            TWText(
                text = item.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticModifier(
                        testTag = "hsi_fts_device_setup_label_router_name_1$idx"
                    ),
                style = getHintTextStyle(),
                color = LocalTWTheme.current.colours.text.primary,
                textAlign = TextAlign.Start
            )
            // When subtitle is null, both the extra-small spacer and the second text are skipped,
            // so the title alone is vertically centred in the row.
            item.subtitle?.let {
                Spacer(modifier = Modifier.height(paddings.xs))
                TWText(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semanticModifier(
                            testTag = "hsi_fts_device_setup_button_router_select_1$idx"
                        ),
                    style = getSmallTextStyle(),
                    color = LocalTWTheme.current.colours.text.secondary,
                    textAlign = TextAlign.Start
                )
            }
        }
        Spacer(modifier = Modifier.width(paddings.small))
        // With a null contentDescription, accessibility services treat the chevron as decorative.
        // The row's own text is what gets announced.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null
        )
    }
}

/**
 * The preview renders only the content composable, so it shows neither the loading spinner nor the
 * base screen's back and support icons. Its onEvent ignores all events.
 */
@Preview
@Composable
private fun FTSChooseGatewayScreenPreview() {
    FTSChooseGatewayScreenContent(
        FTSChooseGatewayScreenState(
            title = "Which device are you setting up?", items = listOf(
                FTSChooseGatewayRowItem(
                    "1",
                    RouterType.SAGEMCOM,
                    R.drawable.sagemcom_dph_107_front,
                    "5G Gateway"
                ),
                FTSChooseGatewayRowItem(
                    "2",
                    RouterType.SERCOMM_TMO_G4SE,
                    R.drawable.sercomm_g4se_white_front,
                    "5G Gateway (white)"
                ),
                FTSChooseGatewayRowItem(
                    "3",
                    RouterType.NOKIA,
                    R.drawable.device_after_login_nokia_g_120w_bazz_front,
                    "Nokia 5G Gateway"
                ),
                FTSChooseGatewayRowItem(
                    "4",
                    RouterType.NOKIA,
                    R.drawable.device_after_login_nokia_g_010s_qj_front,
                    "Askey Gateway"
                ),
            )
        ),
        onEvent = {}
    )
}
