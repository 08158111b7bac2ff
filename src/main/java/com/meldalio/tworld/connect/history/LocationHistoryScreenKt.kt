/*
 * Shows a location history list driven only by `uiState.locationHistoryMap`. When the map is
 * empty, it shows an illustration with a label and body text. Otherwise it shows a lazy list with
 * one flat button per entry and then the footer from `BindFooter`. Both callbacks take
 * `LocationHistoryEvents`. `onEvent` receives only the page-view analytics event, and
 * `handleAction` receives only the selection of an entry, built from that entry's key and value.
 */
package com.meldalio.tworld.connect.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun LocationHistoryScreen(
    uiState: LocationHistoryUIState,
    onEvent: (LocationHistoryEvents) -> Unit,
    handleAction: (LocationHistoryEvents) -> Unit
) {
    // Colours, spacing and the language service come from composition locals, so they follow
    // whichever theme, values and language providers wrap this screen.
    val coroutineScope = rememberCoroutineScope()
    val colours = LocalTWTheme.current.colours()
    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current
    Box(modifier = Modifier
        .fillMaxSize()
        .background(colours.screenBackground.backgroundColor)) {

        // The branch depends only on whether the map is empty. If the map goes from empty to, say,
        // two entries, the empty column leaves the composition and the else branch enters it, so
        // the effect below runs once more.
        if (uiState.locationHistoryMap.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Image and text shown when there is no location history
                TWIllustration(
                    illustration = R.drawable.cl_skl_illu_360_history,
                    modifier = Modifier.semanticModifier(tag = "kids_watch_history_location_empty_image")
                )
                Spacer(modifier = Modifier.height(values.paddings.xlarge))
                TWText(
                    text = languageService.getFormattedString(R.string.kids_watch_history_location_empty_label),
                    modifier = Modifier.semanticModifier(tag = "kids_watch_history_location_empty_label"),
                    style = getButtonTextStyle()
                )
                // The label and body are separated by the small padding value, while the xlarge
                // value above sets them apart from the illustration.
                Spacer(modifier = Modifier.height(values.paddings.small))
                TWText(
                    text = languageService.getFormattedString(R.string.kids_watch_history_location_empty_body),
                    modifier = Modifier.semanticModifier(tag = "kids_watch_history_location_empty_body"),
                    style = getSmallTextStyle().copy(color = LocalTWTheme.current.colours().text.subtitle),
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // Reached only when the map holds at least one entry.
            // Sent once each time this branch enters the composition, always carrying
            // page_view = "1".
            LaunchedEffect(Unit) {
                // The map is typed String to Any, so whoever handles the analytics event reads
                // "page_view" as a String value.
                val params = hashMapOf<String, Any>("page_view" to "1")
                onEvent(LocationHistoryEvents.OnAnalyticsEvent(params))
            }
            // The LazyColumn fills the whole Box, so the footer item sits directly after the
            // entries rather than at the bottom of the screen.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
            ) {

                // Location history entries
                item {
                    // All entries are emitted inside one lazy item, so every row composes together
                    // rather than one at a time. With three entries, item 0 holds three button and
                    // divider pairs and item 1 is the footer. Rows follow the map's iteration
                    // order.
                    uiState.locationHistoryMap.forEach {
                        // `RectangleShape` plus a container colour equal to the screen background
                        // makes each button read as a flat list row rather than a raised button.
                        FilledTonalButton(
                            onClick = {
                                handleAction(
                                    LocationHistoryEvents.OnLocationHistorySelected(
                                        it.key,
                                        it.value
                                    )
                                )

                            },
                            modifier = Modifier.fillMaxWidth()
                                .semanticModifier(tag = "kids_watch_history_location_history_button_item"),
                            shape = RectangleShape,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colours.screenBackground.backgroundColor
                            ),
                            contentPadding = PaddingValues(
                                horizontal = values.paddings.large,
                                vertical = values.paddings.xlarge
                            ),
                        ) {
                            // The full-width Column lets the text start at the row's leading edge
                            // inside the button's padding, rather than being centred by the
                            // button.
                            Column(
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                // Only the key is displayed; the value reaches `handleAction` when
                                // the row is clicked and is not shown.
                                TWText(
                                    text = it.key,
                                    color = colours.text.primary,
                                    style = getHintTextStyle()
                                )
                            }
                        }

                        //Divider
                        TWDivider(modifier = Modifier.padding(horizontal = values.paddings.xlarge))
                    }
                }
                item {
                    // The footer is composed only in the non-empty branch, so an empty history
                    // never shows it.
                    BindFooter()
                }
            }
        }


    }
}

//FooterView
@Composable
fun BindFooter() {
    // The locals are read here independently of `LocationHistoryScreen`, so the footer needs only
    // the same providers above it, not any arguments.
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.colours()
    val languageService = LocalLanguageService.current
    // The Box spans the full width and centres a Column that only wraps its content, which places
    // the icon and both texts in the middle of the row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.wrapContentSize()
        ) {
            Spacer(modifier = Modifier.padding(values.paddings.small))
            // `contentDescription` is null, so accessibility services treat the icon as
            // decorative. The tag given to `semanticModifier` is still applied to it.
            Icon(
                painter = painterResource(id = R.drawable.cl_skl_illu_360_plus),
                contentDescription = null,
                modifier = Modifier.wrapContentSize()
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(tag = "kids_watch_history_location_history_footer_image")
            )
            Spacer(modifier = Modifier.padding(values.paddings.small))
            // The header text is set to 16.sp, and the body below it to 13.sp, on top of the same
            // small text style.
            TWText(
                text = languageService.getFormattedString(R.string.kids_watch_history_location_footer_header_review),
                modifier = Modifier.wrapContentWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(tag = "kids_watch_history_location_history_footer_label"),
                style = getSmallTextStyle(),
                textAlign = TextAlign.Center,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.padding(values.paddings.xSmall))
            // This uses the same string resource as the empty-state body, so editing that string
            // changes both places.
            TWText(
                text = languageService.getFormattedString(R.string.kids_watch_history_location_empty_body),
                modifier = Modifier.wrapContentWidth()
                    .wrapContentHeight()
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(tag = "kids_watch_history_location_history_footer_body"),
                style = getSmallTextStyle(),
                textAlign = TextAlign.Center,
                fontSize = 13.sp
            )
        }
    }
}
