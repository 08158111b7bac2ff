/*
 * Fills a lazy column with the mesh access point detail screen: a detail card, the rename,
 * troubleshoot and connected-devices items, a general info card, and an advanced info card
 * followed by an optional remove action. All content is read from the HSIMeshDetailScreenState
 * given at construction. User actions leave only through onEvent. Because the class is itself a
 * function of LazyListScope, a caller builds one instance and passes it as the column's content.
 * Items appear in the order their item calls run.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.hsi.R as StringsR
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCardWithTitle
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import java.util.Locale

/**
 * A Kotlin value of type (LazyListScope) -> Unit can also be used where a LazyListScope.() -> Unit
 * lambda is expected, so an instance can serve directly as a LazyColumn content block.
 * routerUniqueId and the devices component are only forwarded to the devices item.
 */
internal class MeshDetailContentLazyListContent(
    private val state: HSIMeshDetailScreenState,
    private val onEvent: (HSIMeshDetailEvent) -> Unit,
    private val connectedDevicesUIComponent: IHSIDevices,
    private val routerUniqueId: String,
) : (LazyListScope) -> Unit {
    /**
     * Adds the same six items on every call, so their indices stay fixed; rows inside the cards
     * vary, but the item count does not.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            item {
                HSIMeshDetailCard(state = state)
            }
            item {
                // The item is built and then invoked right away with the current item scope. The
                // troubleshoot and devices items below follow the same pattern.
                MeshDetailRenameItem(onEvent = onEvent)(this)
            }
            item {
                MeshDetailTroubleshootItem(onEvent = onEvent)(this)
            }
            item {
                MeshDetailDevicesItem(
                    state = state,
                    devices = connectedDevicesUIComponent,
                    routerUniqueId = routerUniqueId,
                    onEvent = onEvent
                )(this)
            }
            // Each row in the general info card appears only when its state value is neither null
            // nor empty. When all three are missing, the card shows just its title.
            item {
                TWCardWithTitle(
                    titleModifier = Modifier.semanticModifier(
                        id = "hsi_mesh_access_point_detail_screen_card_heading_general_info"
                    ),
                    title = LocalLanguageService.current.getFormattedString(StringsR.string.hsi_mesh_general_info)
                ) {
                    with(state) {
                        Column(
                            modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.horizontal),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The device name is lowercased with Locale.ROOT, so the result does
                            // not depend on the phone's language. For example, under a Turkish
                            // locale "I" would otherwise become a dotless "ı". The lowercased name
                            // is then passed as the argument of the translated "connected to"
                            // string.
                            if (!connectedTo.isNullOrEmpty()) {
                                MeshDetailRowItem(
                                    title = LocalLanguageService.current.getFormattedString(StringsR.string.hsi_mesh_connected_to),
                                    text = LocalLanguageService.current?.getTranslationWithArgs(
                                        StringsR.string.hsi_mesh_connected_to_with_devicename,
                                        connectedTo.lowercase(Locale.ROOT)
                                    ).toString(),
                                )
                                TWDivider(modifier = Modifier.fillMaxWidth())
                            }

                            if (!connectionQualityText.isNullOrEmpty()) {
                                // This is the only row given an icon, taken from
                                // connectionQualityIconRes next to the quality text.
                                MeshDetailRowItem(
                                    title = LocalLanguageService.current.getFormattedString(StringsR.string.hsi_mesh_connection_quality),
                                    text = connectionQualityText,
                                    imageRes = connectionQualityIconRes,
                                )
                                TWDivider(modifier = Modifier.fillMaxWidth())
                            }

                            // Unlike the two rows above it, the connection type row has no divider
                            // after it.
                            if (!connectionType.isNullOrEmpty()) {
                                MeshDetailRowItem(
                                    title = LocalLanguageService.current.getFormattedString(StringsR.string.hsi_mesh_connection_type),
                                    text = connectionType,
                                )
                            }
                        }
                    }
                }
                // The spacer lives inside the same item as the card, so the gap scrolls with the
                // card and is spaced like the other items.
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.vertical))
            }

            item {
                // This card's heading id comes from the companion constant, while the general info
                // card writes its id inline.
                TWCardWithTitle(
                    titleModifier = Modifier.semanticModifier(
                        id = SEQ_MESH_ADVANCED_CARD_HEADING
                    ),
                    title = LocalLanguageService.current.getFormattedString(StringsR.string.hsi_mesh_advanced_info)
                ) {
                    with(state) {

                        Column(
                            modifier = Modifier.padding(horizontal = LocalTWValues.current.paddings.horizontal),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Serial number is the only row in the advanced card. When it is null
                            // or empty, the card shows only its title.
                            if (!serialNumber.isNullOrEmpty()) {
                                MeshDetailRowItem(
                                    title = LocalLanguageService.current.getFormattedString(StringsR.string.hsi_mesh_serial_number),
                                    text = serialNumber,
                                )
                            }
                        }
                    }
                }
                // Vertical padding adds space above and below the empty spacer, so the gap is
                // twice margins.small.
                Spacer(modifier = Modifier.padding(vertical = LocalTWValues.current.margins.small))
                // The remove action is drawn only while deprovisioning is enabled. Clicking it
                // does not remove anything here: it only sends ShowRemoveAccessPointPopup, and
                // whatever handles onEvent decides what follows.
                if (state.isDeprovisioningEnabled) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Modifiers apply in order. The padding comes before clickable, so the
                        // padded area lies outside the click target. The semantics come first and
                        // give the whole control a button role and description, which is why the
                        // delete icon's own contentDescription is null.
                        TWTextWithHorizontalImage(
                            modifier = Modifier
                                .semanticModifier(
                                    contentDescription = LocalLanguageService.current.getFormattedString(StringsR.string.hsi_mesh_remove_access_point_text),
                                    role = Role.Button
                                )
                                .padding(
                                    top = LocalTWValues.current.paddings.horizontal,
                                    start = LocalTWValues.current.paddings.horizontal,
                                    end = LocalTWValues.current.paddings.horizontal,
                                )
                                .align(Alignment.CenterHorizontally)
                                .clickable(
                                    onClickLabel = LocalLanguageService.current.getFormattedString(StringsR.string.hsi_mesh_remove_access_point_text),
                                    onClick = {
                                        onEvent(HSIMeshDetailEvent.ShowRemoveAccessPointPopup)
                                    }
                                ),
                            text = {
                                BasicText(
                                    text = LocalLanguageService.current.getFormattedString(
                                        StringsR.string.hsi_mesh_remove_access_point_text
                                    )
                                )
                            },
                            leftImage = {
                                Image(imageVector = Icons.Outlined.Delete, contentDescription = null)
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Holds the test id for the advanced info card heading.
     */
    private companion object {
        private const val SEQ_MESH_ADVANCED_CARD_HEADING = "hsi_mesh_access_point_detail_screen_card_heading_advanced_info"
    }
}
