/*
 * Renders the home screen's devices card: a titled list of devices with per-row status, icons and
 * an overflow menu, plus a shimmer placeholder, a gateway-offline error screen, a retry card and a
 * Wi-Fi equipment row. DevicesCardContent builds the card title from the online, restricted,
 * disabled and blocked flags, then emits one DeviceListItem per device. Each row reports taps and
 * menu picks back through callbacks, so selection and navigation stay with the caller. Every
 * visible element gets a semantics id, and statusSuffix appends "_online" or "_offline" so the
 * same element has distinct ids in each connection state.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.extensions.getConnectionIconRes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBanner
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCardWithTitle
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.menu.TWOverflowMenu
import com.meldalio.tworld.reusables.menu.TWOverflowMenuItem
import com.meldalio.tworld.reusables.shimmers.shimmer
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.extensions.isBanned
import com.meldalio.tworld.routersdkinterface.extensions.isBlocked
import com.meldalio.tworld.routersdkinterface.extensions.isConnected
import com.meldalio.tworld.routersdkinterface.extensions.isScheduleEnabled
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.extensions.parenthesize
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.utils.LayoutIdUtils

/**
 * Stateless composable for the devices card. The caller supplies the already-trimmed device list,
 * and the card only decides the title, the menu options and whether a trailing show-all button
 * appears. maxVisible is the page size the caller trimmed to, and it is compared against the list
 * size.
 */
@Composable
fun DevicesCardContent(
    isOnline: Boolean,
    isLoading: Boolean = false,
    showAllButton: Boolean,
    allDevicesToDisplay: List<Device>,
    maxVisible: Int?,
    isRestricted: Boolean = false,
    isDisabled: Boolean = false,
    hasBlocked: Boolean,
    showOverflow: Boolean,
    onShowAllDevicesClicked: () -> Unit,
    onDeviceClicked: (Device) -> Unit,
    onOverflowClicked: (Device) -> Unit = {}
) {
    val languageService = LocalLanguageService.current
    // Offline always uses the disconnected title with no count. Online, the connected text is used
    // only when the card is unrestricted, enabled and has no blocked devices; any of those three
    // flags switches to the blocked title. Example: online, unrestricted, enabled, no blocked
    // devices and 3 devices gives the connected text followed by "3" parenthesized.
    val title = if (isOnline) {
        val baseText = if (!isRestricted && !isDisabled) {
            if (hasBlocked) {
                languageService.getFormattedString(R.string.hsi_devices_status_blocked_title)
            } else {
                languageService.getFormattedString(R.string.hsi_devices_connected_main_cta)
            }
        } else {
            languageService.getFormattedString(R.string.hsi_devices_status_blocked_title)
        }
        // Both branches yield the parenthesized list size, since an empty list has size 0, so an
        // empty online card still shows a zero count.
        val countText = if (allDevicesToDisplay.isNotEmpty()) {
            allDevicesToDisplay.size.toString().parenthesize()
        } else "0".parenthesize()
        baseText + countText
    } else {
        languageService.getFormattedString(R.string.hsi_devices_status_disconnected_title)
    }

    // The header id carries the online/offline suffix so test tooling can tell the two card states
    // apart.
    TWCardWithTitle(
        title = title,
        modifier = Modifier
            .semanticModifier(resId = "hsi_overview_label_devices_header${statusSuffix(isOnline)}"),
        content = {
            // While loading, the shimmer rows stand in for the devices.
            if (isLoading) {
                ShimmerCard()
                // The labeled return leaves the content lambda early, so the device Column and
                // show-all button are not composed while loading.
                return@TWCardWithTitle
            }
            Column {
                // See-details is always first and show-all is added second only when showAllButton
                // is true, so menuItems.last() is the show-all entry only in that case. The same
                // list is shared by every row.
                val menuItems = buildList {
                    add(languageService.getFormattedString(R.string.hsi_overviewmenu_devices_menu_see_details_cta))
                    if (showAllButton) add(languageService.getFormattedString(R.string.hsi_overviewmenu_internet_showalldevices_cta))
                }
                // The show-all option leads to onShowAllDevicesClicked. The see-details option
                // passes that row's device to onOverflowClicked and opens it through
                // onDeviceClicked.
                allDevicesToDisplay.forEachIndexed { index, device ->
                    DeviceListItem(
                        device = device,
                        menuItems = menuItems,
                        index = index,
                        showStatus = isOnline,
                        onMenuOptionClick = { option ->
                            if (showAllButton && option == menuItems.last()) {
                                onShowAllDevicesClicked()
                            } else {
                                onOverflowClicked(device)
                                onDeviceClicked(device)
                            }
                        },
                        onDeviceClick = onDeviceClicked
                    )
                    // Spacers go only between rows: for 3 devices they follow rows 0 and 1, never
                    // the last row.
                    if (index < allDevicesToDisplay.size - 1) {
                        Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.small))
                    }
                }
                // The button appears only when there is no overflow, maxVisible is set and the
                // list is exactly full. Example: maxVisible 5 with 5 devices shows it, 4 devices
                // does not, and a null maxVisible never shows it.
                if (!showOverflow && maxVisible != null && allDevicesToDisplay.size == maxVisible) {
                    Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.small))
                    TWPrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(
                                resId = "hsi_overview_devices_show_all_button${statusSuffix(isOnline)}"
                            ),
                        text = languageService.getFormattedString(R.string.hsi_overviewmenu_internet_showalldevices_cta),
                        onClick = onShowAllDevicesClicked,
                    )
                }
            }
        }
    )
}

/**
 * Full-screen error layout for an offline gateway. Every text defaults to a localized string read
 * from LocalLanguageService at call time, so callers override only what differs. The column stacks
 * title, description, illustration and subtitle, and keeps the action button at the bottom.
 */
@Composable
fun DevicesErrorGatewayOfflineScreen(
    title: String = LocalLanguageService.current.getFormattedString(R.string.hsi_devices_status_error_gateway_offline_title),
    description: String = LocalLanguageService.current.getFormattedString(R.string.hsi_devices_status_error_gateway_offline_description),
    subtitle: String = LocalLanguageService.current.getFormattedString(R.string.hsi_devices_status_error_gateway_offline_subtitle),
    actionButtonLabel: String = LocalLanguageService.current.getFormattedString(R.string.hsi_devices_status_error_gateway_offline_cta),
    onActionButtonClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalTWTheme.current.colors.background.primary)
            .padding(LocalTWValues.current.spacings.large),
    ) {
        TWText(
            text = title,
            style = getHeadlineTextStyle(),
            color = LocalTWTheme.current.colors.text.primary,
            modifier = Modifier
                .semanticModifier(resId = "hsi_overview_devices_title"),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.small))
        TWText(
            text = description,
            style = getLabelTextStyle(),
            color = LocalTWTheme.current.colors.text.primary,
            modifier = Modifier
                .semanticModifier(resId = "hsi_overview_devices_description"),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.large))
        TWIllustration(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            illustration = R.drawable.ic_internet_off,
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.extraLarge))
        TWText(
            text = subtitle,
            style = getLabelTextStyle(),
            color = LocalTWTheme.current.colors.text.primary,
            modifier = Modifier
                .semanticModifier(resId = "hsi_overview_devices_description"),
        )
        // The weighted spacer takes all remaining height, which pushes the action button and its
        // bottom spacer to the foot of the screen whatever the text lengths.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        TWPrimaryButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = actionButtonLabel,
            onClick = { onActionButtonClick() },
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.medium))
    }
}

/**
 * One device row. Tapping the row calls onDeviceClick with this device. The overflow menu maps a
 * picked position back to its menuItems string before calling onMenuOptionClick. showStatus only
 * switches the semantics id suffix here.
 */
@Composable
private fun DeviceListItem(
    device: Device,
    menuItems: List<String>,
    index: Int,
    showStatus: Boolean = true,
    showConnectedTo: Boolean = true,
    onMenuOptionClick: (String) -> Unit,
    onDeviceClick: (Device) -> Unit
) {
    // Padding comes after clickable, so the whole padded area, not just the content, receives taps
    // and shows the ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .clickable { onDeviceClick(device) }
            .padding(start = LocalTWValues.current.spacings.medium, top = 10.dp, end = 8.dp, bottom = 10.dp)
            .semanticModifier(resId = "hsi_overview_devices_item_$index${statusSuffix(showStatus)}"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(weight = 1f)) {
            // The name label id uses index + 1, so labels are numbered from 1, while the row id
            // above uses the raw zero-based index.
            TWText(
                text = device.name,
                style = getLabelTextStyle().copy(fontWeight = FontWeight.Bold),
                color = LocalTWTheme.current.colors.text.primary,
                modifier = Modifier.semanticModifier(resId = "hsi_overview_label_device_name_${index + 1}${statusSuffix(showStatus)}")
            )
            // Name of the device this one is connected through
            if (showConnectedTo && device.connectedToName != null) {
                Spacer(modifier = Modifier.height(LocalTWValues.current.dimensions.extraSmallSpacing))
                Row {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_hierarchy_18x18dp),
                        contentDescription = LocalLanguageService.current.getFormattedString(R.string.subdevice_status_description),
                        tint = LocalTWTheme.current.colors.text.primary
                    )
                    TWText(
                        modifier = Modifier
                            .semanticModifier(
                                resId = "hsi_overview_label_device_name_" +
                                        "${index + 1}${statusSuffix(showStatus)}"
                            ),
                        text = device.connectedToName.toString(),
                        style = getOverlineTextStyle(),
                        color = LocalTWTheme.current.colors.text.primary,
                    )
                }
            }
            // lastConnectedTimeString is read as a millisecond count. A blank string or one that
            // is not a whole number gives null, which leaves no last-connection text.
            val calculateLastConnectedIn = device.connectionInfo?.lastConnectedTimeString?.let {
                if (it.isNotBlank()) {
                    it.toLongOrNull()?.let { value ->
                        val diffInSeconds = value / 1000
                        val diffInMinutes = value / (1000 * 60)
                        val diffInHours = value / (1000 * 60 * 60)
                        val diffInDays = value / (1000 * 60 * 60 * 24)
                        val diffInWeeks = value / (1000 * 60 * 60 * 24 * 7)
                        // The first matching unit wins, each value truncated by integer division.
                        // Example: 7,200,000 ms gives 7200 s, 120 min and 2 h, so the hours branch
                        // yields "2" followed by the hours word. Anything of 7 days or more falls
                        // through to whole weeks.
                        when {
                            diffInSeconds < 60L -> {
                                LocalLanguageService.current.getFormattedString(R.string.hsi_devices_status_last_connection_now_text)
                            }

                            diffInMinutes < 60L -> {
                                "$diffInMinutes ${LocalLanguageService.current.getFormattedString(R.string.hsi_devices_status_last_connection_minutes_text)}"
                            }

                            diffInHours < 24 -> {
                                "$diffInHours ${LocalLanguageService.current.getFormattedString(R.string.hsi_devices_status_last_connection_hours_text)}"
                            }

                            diffInDays < 7 -> {
                                "$diffInDays ${LocalLanguageService.current.getFormattedString(R.string.hsi_devices_status_last_connection_days_text)}"
                            }

                            else -> {
                                "$diffInWeeks ${LocalLanguageService.current.getFormattedString(R.string.hsi_devices_status_last_connection_weeks_text)}"
                            }
                        }
                    }
                } else null
            }

            // The relative time is inserted as the argument of the last-connection template. It
            // stays null when no relative time could be computed.
            val lastConnectionText = calculateLastConnectedIn?.let {
                LocalLanguageService.current?.getTranslationWithArgs(
                    R.string.hsi_devices_status_last_connection_text,
                    it
                )?.toString()
            }

            // Status text follows this branch order, so a banned device shows the banned text even
            // if it is also schedule-blocked or connected.
            val statusText: String? = when {
                device.isBanned() -> {
                    // BANNED - device is banned - (highest priority)
                    LocalLanguageService.current.getFormattedString(R.string.hsi_device_status_banned_text)
                }

                device.connectionInfo?.isBlockedDueToActiveSchedule == true -> {
                    // BLOCKED - device is blocked due to an active schedule
                    LocalLanguageService.current.getFormattedString(R.string.hsi_device_status_scheduled_text)
                }

                device.isConnected() -> {
                    // A connected device shows no status text
                    null
                }

                else -> {
                    // Not connected and not blocked: time of the last connection
                    lastConnectionText
                }
            }

            // A null or blank status, such as for a connected device, skips both the spacer and
            // the text, so the row does not keep empty space.
            if (!statusText.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(LocalTWValues.current.dimensions.extraSmallSpacing))
                TWText(
                    modifier = Modifier
                        .semanticModifier(resId = "hsi_overview_label_network_device_name_${index + 1}${statusSuffix(showStatus)}"),
                    text = statusText,
                    style = getLabelTextStyle().copy(color = LocalTWTheme.current.colors.text.secondary),
                )
            }
        }
        // The schedule icon and its trailing spacer are added together, so rows without a schedule
        // keep the connection icon flush with the text column.
        if (device.isScheduleEnabled()) {
            Icon(
                painter = painterResource(id = R.drawable.ic_device_status_schedule),
                contentDescription = null,
                tint = LocalTWTheme.current.colors.text.primary
            )
            Spacer(modifier = Modifier.width(LocalTWValues.current.spacings.medium))
        }
        Box(
            modifier = Modifier
                .size(LocalTWValues.current.dimensions.deviceIconSize)
                .semanticModifier(resId = "${LayoutIdUtils.Devices.itemLayoutId(index = index.toString())}${statusSuffix(showStatus)}"),
            contentAlignment = Alignment.Center
        ) {
            // A blocked device shows the not-allowed icon in place of its connection-type image,
            // inside a box of fixed device-icon size so the rows stay aligned.
            if (device.isBlocked()) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_not_allowed),
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.subdevice_status_description),
                    tint = LocalTWTheme.current.colors.text.primary
                )
            } else {
                Image(
                    painter = painterResource(id = device.getConnectionIconRes()),
                    contentDescription = null,
                )
            }
        }
        // Each row keeps its own open/closed menu flag. Because it is saveable, the flag survives
        // configuration changes and process recreation.
        var isOverflowMenuOpen by rememberSaveable { mutableStateOf(false) }
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.BottomStart
        ) {
            IconButton(
                onClick = {
                    isOverflowMenuOpen = true
                },
                modifier = Modifier
                    .semanticModifier(
                        contentDescription = LocalLanguageService.current.getFormattedString(
                            R.string.hsi_devices_overview_card_3dots_accessibility_cta
                        ),
                        resId = "hsi_overview_overflow_menu_device_card${
                            statusSuffix(showStatus)
                        }",
                        role = Role.Button
                    )
            ) {
                Image(
                    contentDescription = null,
                    painter = painterResource(id = R.drawable.ic_overflow_3_dots),
                )
            }
            // Item ids are the positions in menuItems, and the callback's option is used as an
            // index back into menuItems. The menu closes only after the row callback has run.
            TWOverflowMenu(
                isOpen = isOverflowMenuOpen,
                layoutId = "hsi_overview_devices_menu_button_${statusSuffix(showStatus)}",
                items = menuItems.mapIndexed { id, title -> TWOverflowMenuItem(id, title, 0) },
                onItemClicked = { option ->
                    onMenuOptionClick(menuItems[option])
                    isOverflowMenuOpen = false
                },
                onDismissRequest = {
                    isOverflowMenuOpen = false
                }
            )
        }
    }
}

/**
 * Card with the blocked-status title whose only content is a full-width button that calls onRetry.
 */
@Composable
private fun OverviewErrorCard(onRetry: () -> Unit) {
    TWCardWithTitle(
        title = LocalLanguageService.current.getFormattedString(R.string.hsi_devices_status_blocked_title),
        content = {
            TWPrimaryButton(
                text = "Retry",
                modifier = Modifier.fillMaxWidth(),
                onClick = { onRetry.invoke() }
            )
        }
    )
}

/**
 * Loading placeholder of three fake rows, each with a round icon, two text bars and a smaller
 * round icon, all animated by the shimmer modifier.
 */
@Composable
private fun ShimmerCard() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalTWValues.current.spacings.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        repeat(3) { index ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Icon
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(LocalTWValues.current.dimensions.iconSize)
                        .shimmer(true)
                )

                Spacer(modifier = Modifier.width(LocalTWValues.current.dimensions.smallIconSize))

                // Text placeholder
                Column(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(LocalTWValues.current.dimensions.borderRadius))
                            .height(LocalTWValues.current.dimensions.textLineHeight.value.dp)
                            .shimmer(true)
                    )
                    Spacer(modifier = Modifier.height(LocalTWValues.current.dimensions.borderRadius))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(LocalTWValues.current.dimensions.borderRadius))
                            .height(LocalTWValues.current.dimensions.textLineHeightSmall.value.dp)
                            .shimmer(true)
                    )
                }

                Spacer(modifier = Modifier.width(LocalTWValues.current.dimensions.smallIconSize))

                // Icon
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(LocalTWValues.current.dimensions.smallIconSize)
                        .shimmer(true)
                )

                Spacer(modifier = Modifier.width(LocalTWValues.current.dimensions.iconSize))
            }

            // Dividers and their spacing go only between the three rows, so after rows 0 and 1 but
            // not after row 2.
            if (index != 2) {
                Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.medium))
                TWDivider(modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.medium))
            }
        }
    }
}

/**
 * Clickable row for one Wi-Fi equipment unit: an illustration, a bold title, a connected-devices
 * count or a loading shimmer, and a strength banner, ending in a right arrow. The caller passes
 * the language service in instead of reading the composition local.
 */
@Composable
internal fun WifiEquipmentItem(
    title: String,
    illustrationRes: Int,
    strengthType: TWStrengthInfoBannerType,
    clientCount: Int? = 0,
    bannerText: String?,
    languageService: LanguageService,
    isLoading: Boolean,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .padding(LocalTWValues.current.spacings.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TWIllustration(
            illustration = illustrationRes,
            modifier = Modifier.size(60.dp),
        )
        Spacer(modifier = Modifier.width(LocalTWValues.current.spacings.small))
        Column(modifier = Modifier.weight(1f)) {
            TWText(
                text = title,
                style = getLabelTextStyle().copy(fontWeight = FontWeight.Bold),
                color = LocalTWTheme.current.colors.text.primary,
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.extraSmall))
            // While loading, a fixed-width shimmer bar replaces the count line. The title and
            // strength banner still render.
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .width(LocalTWValues.current.dimensions.shimmerTextWidth)
                        .clip(RoundedCornerShape(LocalTWValues.current.dimensions.borderRadius))
                        .height(LocalTWValues.current.dimensions.textLineHeightSmall.value.dp)
                        .shimmer(true)
                )
            } else {
                // A null clientCount omits the count line entirely. The default of 0 still renders
                // the template with "0".
                clientCount?.let { count ->
                    val countText = languageService.getTranslationWithArgs(
                        R.string.hsi_wifi_equipment_connected_devices_text,
                        count.toString()
                    ).toString()
                    TWText(
                        text = countText,
                        style = getOverlineTextStyle(),
                        color = LocalTWTheme.current.colors.text.secondary,
                    )
                }
            }
            Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.extraSmall))
            // The banner is always shown; a null bannerText becomes an empty string.
            TWStrengthInfoBanner(
                type = strengthType,
                text = bannerText.orEmpty(),
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "Right Arrow",
            tint = LocalTWTheme.current.colors.icon.primary
        )
    }
}

/**
 * Appended to semantics ids so online and offline versions of an element stay distinct;
 * DeviceListItem passes showStatus here, which the card sets from isOnline.
 */
private fun statusSuffix(isOnline: Boolean) = if (isOnline) "_online" else "_offline"
