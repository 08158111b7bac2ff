/*
 * Renders the store-pickup delivery method: a header, then a row holding the delivery method text
 * and the store name with its distance. When the location is clickable, the store part becomes an
 * underlined link that responds to a tap, or to Space or Enter. Activating the link sets a
 * remembered flag. The flag is read and cleared during the next composition, which then calls
 * OpenMap. OpenMap launches a view intent for a maps URL built from the store's coordinates. The
 * preview function feeds sample store data through the view with the link enabled.
 */
package com.valsaro.commerce.presentation.components

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.commerce.domain.model.storepickup.AddressShippingOptions
import com.valsaro.commerce.domain.model.storepickup.Location
import com.valsaro.commerce.domain.model.storepickup.StandardHour
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.domain.utils.formatOneDecimal
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The caller's modifier is applied only to the clickable store link, while the outer Column builds
 * its own Modifier. So when isLocationClickable is false, a passed modifier has no effect on
 * layout.
 */
@Composable
internal fun DeliveryMethodBopisView(
    storeData: StoreData,
    deliveryMethod: String,
    header: String,
    modifier: Modifier = Modifier,
    isLocationClickable: Boolean = false,
) {
    // The flag is set by the tap and key handlers below and read during composition. Because it is
    // remembered state, changing it triggers recomposition, and that recomposition is what opens
    // the map.
    var isStoreClicked by remember { mutableStateOf(false) }
    // mergeDescendants makes accessibility services treat the header, the text and the link as one
    // node, so they are read out together.
    Column(
        modifier = Modifier.semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TWText(text = header, color = TMOTheme.colorScheme.text.primary, style = TMOTheme.typeScheme.subtitle)
        Row(
            Modifier
                .padding(top = TMOTheme.spacingScheme.extraSmall)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The string is built once and used in one of two places: appended to the plain text
            // when the location is not clickable, or as the link label when it is. The distance is
            // formatted by formatOneDecimal before " mi" is added.
            val mapString =
                storeData.name + " (${storeData.storeDistance.formatOneDecimal()} mi)"
            // When the location is clickable the store is shown as a separate link instead
            TWText(
                text = deliveryMethod + " " + if (!isLocationClickable) mapString else "",
                color = TMOTheme.colorScheme.text.primary,
                style = TMOTheme.typeScheme.bodySmall
            )
            // In this branch the plain text above ends in a trailing space, for example "FREE
            // store pick up at ". The link then follows it in the same Row.
            if (isLocationClickable) {
                // Both the ClickableText onClick and the outer clickable modifier set the same
                // flag. Either tap path therefore leads to the same map launch.
                ClickableText(
                    text = AnnotatedString(
                        mapString,
                        spanStyle = SpanStyle(
                            color = TMOTheme.colorScheme.content.link,
                            fontSize = TMOTheme.typeScheme.bodySmall.fontSize,
                            fontWeight = FontWeight.SemiBold,
                            textDecoration = TextDecoration.Underline,
                        ),
                    ),
                    onClick = { isStoreClicked = true },
                    modifier = modifier
                        .clickable {
                            isStoreClicked = true
                        }
                        .onKeyEvent {
                            // Space and Enter are consumed; the map opens on key release
                            if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_SPACE
                                || it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER
                            ) {
                                // Only KeyUp sets the flag, so one press opens the map once.
                                // KeyDown of the same key is still consumed by the true returned
                                // below.
                                if (it.type == KeyEventType.KeyUp) {
                                    isStoreClicked = true
                                }
                                true
                            } else {
                                // Returning false lets every other key keep propagating to other
                                // handlers, such as focus navigation.
                                false
                            }
                        },
                )
                // This check runs during composition. It is reached only when the link branch is
                // active and a tap or key release has set the flag.
                if (isStoreClicked) {
                    // The flag is cleared before OpenMap so that the recomposition caused by this
                    // write sees false and does not launch the map a second time.
                    isStoreClicked = false
                    OpenMap(storeData)
                }
            }
        }
    }
}

@Composable
internal fun OpenMap(store: StoreData) {
    val context = LocalContext.current
    val latitude = store.location?.latitude
    val longitude = store.location?.longitude
    val url = "https://maps.google.com/maps?q=loc:$latitude+$longitude"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    context.startActivity(intent)
}

/**
 * Passes isLocationClickable as true, so the sample renders the link branch rather than the
 * plain-text branch.
 */
@Composable
internal fun DeliveryMethodBopisViewPreview() {
    DeliveryMethodBopisView(
        storeData = StoreData(
            "true",
            "Status",
            listOf("BOPIS"),
            "2SDU",
            "RETAIL",
            "(FPR)First Party Retail",
            "Main St & 1st Ave",
            "555-010-0100",
            "https://www.shop.example/store-locator/st/springfield/main-st-1st-ave",
            true,
            "<p>The leader in 5G – Now America’s largest 5G network also provides the fastest and most reliable <a href=\"https://www.shop.example/coverage/coverage-map?icid=EXAMPLE_ICID\">5G Coverage</a>. Check out our latest <a href=\"https://www.shop.example/offers/apple-iphone-deals?icid=EXAMPLE_ICID\">deals on the new iPhone 15</a>, along with other great offers from top brands such as " +
                "<a href=\"https://www.shop.example/offers/samsung-phone-deals\"> Samsung </a> and " +
                "<a href=\"https://www.shop.example/offers/oneplus-phone-deals?icid=EXAMPLE_ICID\"> OnePlus </a>. " +
                "Shop this Example Store in Springfield, ST to find your next <a href=\"https://www.shop.example/devices/5g-phones?ICID=EXAMPLE_ICID\"> 5G Phone </a> and other devices.</p>",
            false,
            false,
            true,
            Location(
                -8,
                47.630287,
                -122.14351,
                AddressShippingOptions("100 Main St", "Springfield", "ST", "00000")
            ),
            false,
            "0",
            listOf("standard"),
            1.1432,
            "https://maps.googleapis.com/maps/api/staticmap?zoom=15&center=47.6281601%2C-122.1415872&client=YOUR_CLIENT_ID&" +
                    "markers=icon%3Ahttps%3A%2F%2Fcdn.shop.example%2Fimages%2Fstore-default.png%7C47.6281601%2C-122.1415872&" +
                    "size=325x200&scale=2&style=feature%3Aadministrative.land_parcel%7Csaturation%3A-100%7Clightness%3A-40&" +
                    "style=feature%3Alandscape%7Celement%3Alabels.icon%7Csaturation%3A-70&style=feature%3Alandscape.man_made%7Celement%3Ageometry%7Ccolor%3A0xf0f0f0&" +
                    "style=feature%3Apoi%7Cvisibility%3Aoff&style=feature%3Apoi.park%7Cvisibility%3Asimplified&style=feature%3Apoi.park%7Celement%3Ageometry.fill%7C" +
                    "color%3A0xbbe6a3&style=feature%3Apoi.park%7Celement%3Ageometry.stroke%7Ccolor%3A0xbbe6a3&style=feature%3Apoi.park%7Celement%3Alabels.icon%7C" +
                    "visibility%3Aoff&style=feature%3Aroad%7Celement%3Alabels.icon%7Csaturation%3A-70%7Clightness%3A45&" +
                    "style=feature%3Aroad.arterial%7Celement%3Alabels.text.fill%7Ccolor%3A0xbcbcbc%7Cvisibility%3Asimplified&style=feature%3Aroad.highway%7C" +
                    "element%3Ageometry%7Ccolor%3A0xe4e4e4&style=feature%3Aroad.highway%7Celement%3Alabels.text.fill%7Ccolor%3A0x9e9f9e&" +
                    "style=feature%3Aroad.local%7Celement%3Alabels.text.fill%7Ccolor%3A0xbcbcbc&style=feature%3Atransit%7Celement%3Alabels%7C" +
                    "saturation%3A-80%7Cvisibility%3Asimplified&style=feature%3Awater%7Celement%3Ageometry%7Ccolor%3A0xc0e4f3&" +
                    "signature=YOUR_SIGNATURE",
            listOf(StandardHour("Monday", "10:00", "20:00", "10am", "8pm"))
        ),
        deliveryMethod = "FREE store pick up at",
        header = "Delivery method",
        isLocationClickable = true
    )
}
