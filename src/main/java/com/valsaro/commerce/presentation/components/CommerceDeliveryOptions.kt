/*
 * Draws a two-way delivery choice, shipping or store pickup, as a row of two equal columns, each
 * holding an outlined button and caption text. The local flag shipToMeSelected sets both buttons'
 * colours and borders and the text each column reads out to accessibility services. Tapping a
 * column or its button first calls onShipToMeClick with true for shipping or false for pickup,
 * then updates the flag. Each column is exposed as one merged Button node, and its children clear
 * their own semantics. The store-name link under pickup calls onPickAStoreClick, either when
 * tapped or when the space key is released.
 */
package com.valsaro.commerce.presentation.components

import android.view.KeyEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.domain.utils.formatOneDecimal
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun DeliveryOptions(
    deliveryOptionsLabel: String,
    shipToMeLabel: String,
    storePickUpLabel: String,
    estimatedDeliveryDateLabel: String,
    storePickUpAvailabilityLabel: String,
    selectedStore: StoreData,
    deliveryEstimatedDate: String,
    selectedContentDescription: String,
    unSelectedContentDescription: String,
    isStorePickUpSelected: Boolean,
    onShipToMeClick: (Boolean) -> Unit,
    onPickAStoreClick: () -> Unit
) {
    // Seeded from isStorePickUpSelected only on the first composition; because remember has no
    // key, later changes to that parameter do not reset the flag while this call stays in the
    // composition. After that, only the clicks below change it.
    var shipToMeSelected by remember { mutableStateOf(!isStorePickUpSelected) }
    // Although it is remembered, the next line overwrites it on every recomposition, so it always
    // matches the current selectedStore. The text has no space before the bracket: a store named
    // "Downtown" gives "Downtown(" + formatted distance + " mi)".
    var storeName by remember { mutableStateOf("") }
    storeName = selectedStore.name+"(${selectedStore.storeDistance.formatOneDecimal()} mi)"

    Column(
        modifier = Modifier.padding(TMOTheme.spacingScheme.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWText(
            text = deliveryOptionsLabel,
            fontSize = 14.sp,
            style = TMOTheme.typeScheme.label
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.itemSpacing))

        // Inner column that adds item spacing around the option row, on top of the outer content
        // padding.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(TMOTheme.spacingScheme.itemSpacing),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            // Both child columns get the same weight, so they split the row width evenly whatever
            // their text lengths.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Spoken text for the shipping column, joined with newlines. With the preview
                // values and shipping selected it reads "Ship to me\nSelected\nEst. delivery
                // date\nMon, Oct 28 - Oct 31".
                val ltiText =
                    shipToMeLabel + "\n" + (if(shipToMeSelected) selectedContentDescription else unSelectedContentDescription) + "\n" + estimatedDeliveryDateLabel + "\n" + deliveryEstimatedDate
                // The column is the accessible target. It is clickable, and semantics(true) merges
                // its descendants into one node whose role and description are replaced below.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(LocalTWValues.current.weight.weight1F)
                        .clickable(onClick = {
                            onShipToMeClick.invoke(true)
                            shipToMeSelected = true
                        })
                        .semantics(true) {
                            // Overrides the merged text so screen readers announce ltiText, not
                            // the children's combined text.
                            role = Role.Button
                            contentDescription = ltiText
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // Repeats the column's click action, so tapping the button has the same effect
                    // as tapping the column. clearAndSetSemantics hides it from accessibility
                    // services, which prevents a second focus stop inside the merged column.
                    OutlinedButton(
                        onClick = {
                            onShipToMeClick.invoke(true)
                            shipToMeSelected = true
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .clearAndSetSemantics { },
                        colors =
                            ButtonDefaults
                                .buttonColors(
                                    if (shipToMeSelected) {
                                        // The first argument of buttonColors is the container
                                        // colour and the second is the content colour. When
                                        // selected, the button is filled with brand primary and
                                        // its text uses background primary; when unselected, the
                                        // two colours swap.
                                        LocalTWTheme.current.currentColours.brand.primary
                                    } else {
                                        LocalTWTheme.current.currentColours.background.primary
                                    },
                                    if (shipToMeSelected) {
                                        LocalTWTheme.current.currentColours.background.primary
                                    } else {
                                        LocalTWTheme.current.currentColours.brand.primary
                                    }
                                ),
                        border =
                            if (shipToMeSelected) {
                                // A selected option gets the emphasis border; an unselected one
                                // gets a brand primary border of the same 2 dp width.
                                BorderStroke(2.dp, LocalTWTheme.current.currentColours.brand.emphasis)
                            } else {
                                BorderStroke(2.dp, LocalTWTheme.current.currentColours.brand.primary)
                            }
                    ) {
                        Text(
                            text = shipToMeLabel, style = TMOTheme.typeScheme.label
                        )
                    }

                    // The semantics are cleared because this caption is already part of ltiText.
                    TWText(
                        text = estimatedDeliveryDateLabel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clearAndSetSemantics { },
                        textAlign = TextAlign.Center,
                        style = TMOTheme.typeScheme.caption
                    )

                    // Also covered by ltiText, so it is hidden from accessibility services as
                    // well.
                    Text(
                        text = deliveryEstimatedDate
                            ,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clearAndSetSemantics { },
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        style = TMOTheme.typeScheme.caption,
                    )
                }

                // Built from the negated flag, so exactly one of the two columns says
                // selectedContentDescription at any time. The last line is storeName, including
                // the distance.
                val storeLtiText =
                    storePickUpLabel + "\n" + (if (!shipToMeSelected) selectedContentDescription else unSelectedContentDescription) + "\n" + storePickUpAvailabilityLabel + "\n" + storeName
                // The modifier order is semantics before clickable, the reverse of the shipping
                // column. Both still end in one merged Button node, and it reports false to
                // onShipToMeClick.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(LocalTWValues.current.weight.weight1F)
                        .semantics(true) {
                            role = Role.Button
                            contentDescription = storeLtiText
                        }
                        .clickable(onClick = {
                            onShipToMeClick.invoke(false)
                            shipToMeSelected = false
                        }),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The 10 dp start padding leaves a gap between this button and the shipping
                    // button beside it.
                    OutlinedButton(
                        onClick = {
                            onShipToMeClick.invoke(false)
                            shipToMeSelected = false
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 10.dp)
                            .clearAndSetSemantics { },
                        colors = ButtonDefaults.buttonColors(
                            if (shipToMeSelected) {
                                // These conditions mirror the shipping button's colours, so the
                                // pickup button is filled exactly when shipToMeSelected is false.
                                LocalTWTheme.current.currentColours.background.primary
                            } else {
                                LocalTWTheme.current.currentColours.brand.primary
                            },
                            if (shipToMeSelected) {
                                LocalTWTheme.current.currentColours.brand.primary
                            } else {
                                LocalTWTheme.current.currentColours.background.primary
                            }
                        ),
                        border =
                            if (shipToMeSelected) {
                                // The emphasis border goes to pickup only when shipping is not
                                // selected.
                                BorderStroke(2.dp, LocalTWTheme.current.currentColours.brand.primary)
                            } else {
                                BorderStroke(2.dp, LocalTWTheme.current.currentColours.brand.emphasis)
                            }
                    ) {
                        TWText(
                            text = storePickUpLabel,
                            modifier = Modifier.clearAndSetSemantics { },
                            style = TMOTheme.typeScheme.label
                        )
                    }

                    // Hidden because storeLtiText already includes this caption.
                    TWText(
                        text = storePickUpAvailabilityLabel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clearAndSetSemantics { },
                        textAlign = TextAlign.Center,
                        style = TMOTheme.typeScheme.caption
                    )

                    // Unlike its siblings, this text keeps its semantics and has its own
                    // clickable. A tap on the store name therefore calls onPickAStoreClick to
                    // choose a store instead of running the column's pickup-selection handler. Up
                    // to two lines are shown with link styling.
                    TWText(
                        text = storeName,
                        style = TMOTheme.typeScheme.caption.copy(textDecoration = TextDecoration.Underline),
                        color = TMOTheme.colorScheme.content.link,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        modifier =
                            Modifier
                                .onPreviewKeyEvent {
                                    // Space key opens the store picker on release
                                    if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SPACE) {
                                        // Space key-down events are also consumed (true is
                                        // returned), so the picker opens once, on release, and
                                        // neither key-down nor key-up passes on to later key
                                        // handlers.
                                        if (it.type == KeyEventType.KeyUp) {
                                            onPickAStoreClick.invoke()
                                        }
                                        return@onPreviewKeyEvent true
                                    } else {
                                        // Keys other than space are not consumed and pass on, so
                                        // clickable's own key handling still applies to them.
                                        return@onPreviewKeyEvent false
                                    }
                                }.clickable {
                                onPickAStoreClick.invoke()
                            }
                                .wrapContentSize()
                    )
                }
            }
        }
    }
}

/**
 * Preview with sample labels and shipping pre-selected (isStorePickUpSelected is false). The store
 * is StoreData built with its default constructor, and both callbacks are no-ops.
 */
@Preview
@Composable
internal fun DeliveryOptionsPreview() {
    // A centred wrapper with item spacing, so the component is shown as it would appear inside a
    // parent layout.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(TMOTheme.spacingScheme.itemSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DeliveryOptions(
            deliveryOptionsLabel = "Delivery options",
            shipToMeLabel = "Ship to me",
            storePickUpLabel = "Store pickup",
            estimatedDeliveryDateLabel = "Est. delivery date",
            storePickUpAvailabilityLabel = "Available today",
            selectedStore = StoreData(),
            deliveryEstimatedDate = "Mon, Oct 28 - Oct 31",
            selectedContentDescription = "Selected",
            unSelectedContentDescription = "Unselected",
            isStorePickUpSelected = false,
            onShipToMeClick = {},
            onPickAStoreClick = {}
        )
    }
}
