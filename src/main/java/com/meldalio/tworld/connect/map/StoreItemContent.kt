/*
 * Renders one row of the nearby-business list: a square network image on the left and a column of
 * text on the right. The whole row is clickable and hands its store back through onItemClicked.
 * The type line is shown only for types listed in AUTHORIZED_RETAILERS, and the address only when
 * it is not blank. The business type then chooses between a block with contact, distance and
 * opening hours and a single sync-time line. Each test tag ends with the row index, so rows can be
 * told apart in UI tests.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.feature.connectinterface.AUTHORIZED_RETAILERS
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.twText
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.formatNumber
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import java.util.Locale

/**
 * FlowRow belongs to ExperimentalLayoutApi, so this opt-in is needed for the own-store block to
 * compile.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StoreItem(
    index: Int,
    businessStore: ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore,
    locale: Locale,
    onItemClicked: (ConnectDashboard.StoreResponse.NearbyBusinessResponse.BusinessList.BusinessStore) -> Unit = {}
) {
    // The composition locals are read once here and reused for every spacing, colour and
    // translated string below.
    val twValues = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current

    // The click handler sits on the Surface rather than the Row, so the padding around the content
    // is part of the tap target, and the same businessStore instance is passed back.
    Surface(modifier = Modifier.clickable { onItemClicked(businessStore) }) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = twValues.paddings.medium()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The image is drawn as a square of twValues.images.size(), because the aspect ratio
            // is fixed at 1.0 and height constraints are matched first.
            NetworkImage(
                modifier = Modifier
                    .size(twValues.images.size())
                    .semanticModifier(testTag = "connect_home_sheet_business_store_image_item_$index"),
                imageUrl = businessStore.main_image_uri_medialink,
                aspectRatio = 1.0f,
                matchHeightConstraintsFirst = true
            )
            // Separates the image from the text column by the default margin.
            Spacer(modifier = Modifier.width(twValues.margins.default()))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The display name is always shown; it is the only text line with no condition on
                // it.
                twText(
                    text = businessStore.display_name,
                    style = buttonTextStyle,
                    modifier = Modifier.semanticModifier(testTag = "connect_home_sheet_business_store_label_item_$index")
                )
                Spacer(modifier = Modifier.height(twValues.margins.xSmall()))
                // The match is a membership test on AUTHORIZED_RETAILERS, so a type missing from
                // that collection leaves no type line and no spacer.
                if (AUTHORIZED_RETAILERS.contains(businessStore.business_type_text)) {
                    twText(
                        text = businessStore.business_type_text,
                        style = smallTextStyle,
                        modifier = Modifier.semanticModifier(testTag = "connect_home_sheet_business_store_store_type_$index")
                    )
                    // Each optional line brings its own trailing spacer, so a hidden line leaves
                    // no extra gap behind it.
                    Spacer(modifier = Modifier.height(twValues.margins.xSmall()))
                }
                // isBlank is true for an empty string or whitespace only, so an address of "   "
                // is hidden just like "".
                if (businessStore.address.isBlank().not()) {
                    twText(
                        text = businessStore.address,
                        style = smallTextStyle,
                        modifier = Modifier.semanticModifier(testTag = "connect_home_sheet_business_store_address_item_$index")
                    )
                    Spacer(modifier = Modifier.height(twValues.margins.xSmall()))
                }
                // A single copy of the small style with the primary text colour is shared by every
                // line in both branches below.
                val textStyle = smallTextStyle.copy(color = colours.text.primary)
                // Own stores show contact, distance and opening hours; other stores show the sync time
                val businessName =
                    businessStore.business_type_text.equals("T-Mobile", true)
                // The comparison ignores case, so a type that differs from the fixed string only
                // in letter case still takes this branch.
                if (businessName) {
                    // A FlowRow is used so the distance moves onto a new line when the contact
                    // number and distance together are wider than the column.
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        verticalArrangement = Arrangement.Top
                    ) {
                        twText(
                            text = businessStore.storeContactNumber(),
                            style = textStyle,
                            modifier = Modifier.semanticModifier(testTag = "connect_home_sheet_business_store_contact_item_$index")
                        )
                        Spacer(modifier = Modifier.width(twValues.margins.default()))
                        // The distance is formatted with the caller's locale, then followed by a
                        // space and the translated distance suffix.
                        twText(
                            text = "${businessStore.distance.formatNumber(locale = locale)} ${languageService.getFormattedString(R.string.km_away)}",
                            style = textStyle,
                            modifier = Modifier.semanticModifier(testTag = "connect_home_sheet_business_store_distance_item_$index")
                        )
                    }
                    Spacer(modifier = Modifier.height(twValues.margins.xSmall()))
                    // The translated prefix and today's hours from the store are joined by a
                    // single space.
                    twText(
                        text = "${languageService.getFormattedString(R.string.open_up_to)} ${businessStore.storeTodayOpeningHours()}",
                        style = textStyle,
                        modifier = Modifier.semanticModifier(testTag = "connect_home_sheet_business_store_opening_hours_item_$index")
                    )
                } else {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The sync-time text comes from a translated string that takes an
                        // argument, converted to a String for display.
                        twText(
                            text = languageService?.getTranslationWithArgs(
                                R.string.last_synced_before_d_mins,
                                3
                            ).toString(),
                            style = textStyle,
                            modifier = Modifier.semanticModifier(testTag = "connect_home_sheet_business_store_sync_time_item_$index")
                        )
                        Spacer(modifier = Modifier.width(twValues.margins.default()))
                    }
                }

            }
        }
    }

}
