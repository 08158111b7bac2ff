package com.meldalio.tworld.hsi.devices.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.hsi.devices.details.schedule.HSIDeviceScheduleBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.banners.TWInfoBanner
import com.meldalio.tworld.reusables.cards.TWCardWithTitle
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.switches.TWSwitchWithLabel
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.bodyLayer400TextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelLayer600TextStyle
import com.meldalio.tworld.reusables.texts.textstyles.smallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.extensions.hasTimelines
import com.meldalio.tworld.routersdkinterface.extensions.isBanned
import com.meldalio.tworld.routersdkinterface.extensions.isScheduleEnabled
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Renders the main content area displaying device details sections.
 *
 * Composes configurable card composables in vertical arrangement.
 */
@Composable
fun ConnectDeviceDetailsScreenContent(
    scope: ColumnScope,
    device: Device,
    timeZone: String,
    isCurrentDevice: Boolean,
    isAddEditBottomSheetShowing: Boolean = false,
    isRouterMeshEligible: Boolean,
    onEvent: (event: HSIDeviceDetailsScreenEvent) -> Unit = {}
) {
    
    // The ban banner animates in and out as the device's banned state changes.
    scope.AnimatedVisibility(visible = device.isBanned()) {
         TWInfoBanner(
            infoMessage = LocalLanguageService.current.getFormattedString(2132019032),
            modifier = Modifier.semanticModifier(
                testTag = "hsi_device_details_banner_info"
            ).padding(bottom = LocalTWValues.current.paddings.g).fillMaxWidth()
         )
    }
    // The pair holds the timeline being edited and its index in the device's timelines; (null, -1)
    // means the sheet is adding a new timeline. It is remembered without keys, so it survives
    // recomposition while the sheet is open.
    val currentEditedTimeline= remember { mutableStateOf<Pair<Timeline?,Int>>(Pair(null, -1)) }
    // A device with no schedule gives the sheet an empty list rather than null.
    val devieceTimelines = device.schedule?.timelines ?: listOf()
    // Composed before the list, and it returns at once when the sheet is not showing. The sheet
    // reads the pair's timeline: null opens it empty, non-null opens it with that timeline.
    ShowAddEditScheduleBottomSheet(isAddEditBottomSheetShowing, currentEditedTimeline, devieceTimelines, onEvent)
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        item {
            DeviceDetailsCard(device)
        }
        // The general info card and the spacer before it are included only for mesh-eligible
        // routers. The device details card is always shown.
        if(isRouterMeshEligible) {
            item {
                Spacer(Modifier.height(LocalTWValues.current.paddings.g))
            }
            item {
                DeviceGeneralInfoCard(device, isCurrentDevice)
            }
        }
        item {
            Spacer(Modifier.height(LocalTWValues.current.paddings.g))
        }
        item {
            ParentalControlsCard(
                device,
                timeZone,
                isCurrentDevice,
                {
                    // The pair is reset before opening, so a previous edit's timeline and index do
                    // not carry over into add mode.
                    currentEditedTimeline.value = Pair(null, -1)
                    onEvent(OpenScheduleBottomSheet)
                },
                { timeline, index ->
                    currentEditedTimeline.value = Pair(timeline, index)
                    // The pair is set before the open event, so the sheet reads the chosen
                    // timeline and index once the state reports it as showing.
                    onEvent(OpenScheduleBottomSheet)
                },
                { isEnabled -> onEvent(ToggleSchedule(isEnabled)) },
                { onEvent(HSIDeviceDetailsScreenEvent.BlockDevice(device.mac)) })

        }

        // Trailing space after the last card.
        item {
            Spacer(Modifier.height(LocalTWValues.current.paddings.jxl))
        }
    }
}

/**
 * Renders the HSI Device Details screen with app bar and content.
 *
 * Top-level composable that provides the complete layout structure.
 */
@Composable
fun HSIDeviceDetailScreen(state: HSIDeviceDetailScreenState, onEvent: (event: HSIDeviceDetailsScreenEvent) -> Unit) {
    // Centre alignment matters only for the loading indicator. The scaffold fills the whole Box.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        TWScaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                ) {
                     TWHeader(
                        title = stringHeader(stringText(2132022248),semanticContentDescription = "hsi_device_details_title",),
                        navigationIcon = {
                            TWNavigationButton(theme =LocalTWTheme.current, imageDescription = stringContentDescription(2132017299), modifier = Modifier.semanticModifier(testTag = "hsi_device_details_back_icon")){
                                // The back button only emits GoBack; navigation is handled by
                                // whoever receives the event.
                                onEvent(HSIDeviceDetailsScreenEvent.GoBack)
                            }
                        },
                        actionButton = {}
                    )
                }
            },
        ) { contentPadding ->
            Column(
                modifier = Modifier.padding(contentPadding)
            ) {
                // Content appears only when the state has a device. The sheet counts as showing
                // whenever state.currentOpenedTimeLine is non-null.
                state.device?.let { device ->
                    ConnectDeviceDetailsScreenContent(this, device, state.timeZone, state.isCurrentDevice, state.currentOpenedTimeLine != null,state.isRouterMeshEligible) { event ->
                        onEvent(event)
                    }
                }
            }
        }
        // Declared after the scaffold inside the Box, so the indicator is drawn on top of the
        // content and centred by the Box alignment.
        if (state.isLoading) {
            TWFullPageProgressIndicator()
        }
    }
}

/**
 * One schedule row, showing the time range and weekdays on the left and the paused or active
 * status on the right. Clicks are ignored when disabled.
 */
@Composable
@Suppress("UseComposableModifierParameter")
fun ScheduleTimelineItem(
    timeline: Timeline,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val values = LocalTWValues.current
    // Remembered with onClick as the key, so the same lambda instance is reused until onClick
    // changes.
    val onClickCallback = androidx.compose.runtime.remember(onClick) {
        {
            onClick()
        }
    }
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClickCallback),
        shape = RoundedCornerShape(values.cards.g),
        color = Color.Transparent,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ){
            Column(
                modifier = Modifier.padding(start = values.paddings.d, top = values.paddings.d, bottom = 0.dp).weight(3f)
            ) {
                Column(modifier = Modifier.semanticModifier(testTag = "hsi_device_details_label_device_schedule_time")) {
                    Row{
                        // Hours and minutes are zero-padded to two digits. For example, 7:05 is
                        // shown as "07:05". The colour is dimmed when the schedule is disabled.
                        TWText(
                            text = "${timeline.startTime.hour.toString().padStart(2,'0')}:${timeline.startTime.minute.toString().padStart(2,'0')}",
                            style = bodyLayer400TextStyle().merge(TextStyle(color = if (enabled) LocalTWTheme.current.currentColours().bodyText.s else LocalTWTheme.current.currentColours().bodyText.xs))
                        )
                        Text(
                            text = " - ",
                            style = bodyLayer400TextStyle().merge(TextStyle(color = if (enabled) LocalTWTheme.current.currentColours().bodyText.s else LocalTWTheme.current.currentColours().bodyText.xs))
                        )
                        Text(
                            text = "${timeline.stopTime.hour.toString().padStart(2,'0')}:${timeline.stopTime.minute.toString().padStart(2,'0')}",
                            style = bodyLayer400TextStyle()
                        )
                    }
                    // Falls back to a fixed localized string when the timeline has no days.
                    // Otherwise the days are joined with ", ".
                    TWText(
                        text = timeline.days?.joinToString(", ") ?: (LocalLanguageService.current.getFormattedString(
                            2132019175
                        )),
                        style = smallTextStyle().merge(TextStyle(color = if (enabled) LocalTWTheme.current.currentColours().f.s else LocalTWTheme.current.currentColours().f.xs)),
                        modifier =Modifier.padding(bottom = values.paddings.d).semanticModifier(testTag = "hsi_device_details_label_device_schedule_weekdays")
                    )
                }
            }
            Column(modifier = Modifier.padding(start = values.paddings.d, top = values.paddings.d, bottom = 0.dp).weight(2f),
                horizontalAlignment = Alignment.End) {
                Row(
                    modifier = Modifier.semanticModifier(testTag = "hsi_internet_access_label_internet_access_value"),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    // A null isPaused is treated as not paused. The same condition picks the label
                    // text and its colour.
                    Text(
                        text = if (timeline.isPaused ?: false) (LocalLanguageService.current.getFormattedString(
                            2132019033
                        )) else (LocalLanguageService.current.getFormattedString(
                            2132019034
                        )),
                        style = bodyLayer400TextStyle().merge(TextStyle(color = if (timeline.isPaused ?: false) LocalTWTheme.current.currentColours().errorText.m else LocalTWTheme.current.currentColours().confirmationText.m))
                    )

                    // An 8dp square with a 100dp corner radius renders as a circle, coloured the
                    // same as the status label beside it.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .width(8.dp)
                            .height(8.dp)
                            .testTag("hsi_internet_access_label_internet_access_status")
                            .background(
                                if (timeline.isPaused ?: false) LocalTWTheme.current.currentColours().errorText.m else LocalTWTheme.current.currentColours().confirmationText.m,
                                shape = RoundedCornerShape(100.dp)
                            ),
                    )

                }
            }
        }
    }
}

/**
 * Hosts the add/edit sheet and turns its callbacks into screen events, using the remembered pair
 * to decide between add and edit.
 */
@Composable
fun ShowAddEditScheduleBottomSheet(
    isShowing: Boolean,
    currentOpenedTimeline: MutableState<Pair<Timeline?, Int>>,
    devieceTimelines: List<Timeline>,
    onEvent: (event: HSIDeviceDetailsScreenEvent) -> Unit
) {
    // When hidden, the bottom sheet is not composed at all, so none of its callbacks can fire.
    if (isShowing.not()){
        return
    }
    HSIDeviceScheduleBottomSheet(
        true,
        currentOpenedTimeline.value.first,
        devieceTimelines,
        {
            // Dismissing clears the selection, so the next open starts from (null, -1) unless a
            // timeline is chosen again.
            currentOpenedTimeline.value = Pair(null, -1)
            onEvent(CloseScheduleBottomSheet)
        },
        { newTimeline ->
            currentOpenedTimeline.value = Pair(null, -1)
            // Adding resets the pair to (null, -1) first. Editing does not reset it, so the event
            // carries the index that was stored when the timeline was opened.
            onEvent(
                AddTimeLineToSchedule(
                    timeline = newTimeline,
                )
            )
        },
        { editedTimeline ->
            onEvent(
                EditTimeLineInSchedule(
                    editedTimeline = editedTimeline,
                    index = currentOpenedTimeline.value.second
                )
            )
        },
        {
            // Only an existing timeline can be deleted
            if (currentOpenedTimeline.value.first != null) {
                // Deletion uses the index stored when an existing timeline was opened; in add mode
                // the first element is null, so no delete event is sent and -1 never reaches the
                // event.
                onEvent(
                    DeleteTimeLineFromSchedule(
                        index = currentOpenedTimeline.value.second
                    )
                )
            }
        },
        { days, startHour, startMinute, stopHour, stopMinute ->
            onEvent(ValidateTimeline(days, startHour, startMinute, stopHour, stopMinute))
        }
    )
}

/**
 * The row with the switch that blocks internet access for the device.
 */
@Composable()
fun BlockInternetAccessCard(device: Device, isCurrentDevice: Boolean, onSwitchStateChanged: (isBlocked: Boolean) -> Unit){
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround
    ) {

        Column(
            modifier = Modifier.weight(3f)
        ) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(2132019063),
                style = labelLayer600TextStyle()
                    .copy(color = LocalTWTheme.current.currentColours().f.s),
                modifier = Modifier.padding(end = LocalTWValues.current.literals.D)
            )
            Spacer(Modifier.height(LocalTWValues.current.literals.j))
            // The description text differs when this device is the current device.
            TWText(
                text = if(isCurrentDevice) LocalLanguageService.current.getFormattedString(
                    2132022244
                ) else LocalLanguageService.current.getFormattedString(
                    2132019064
                ),
                style = smallTextStyle()
                    .copy(color = LocalTWTheme.current.currentColours().f.s),
                modifier = Modifier
                    .padding(end = LocalTWValues.current.literals.D)
                    .semanticModifier(testTag = "hsi_device_details_label_device_ban_description")
            )
        }
        // The switch is checked when the device is banned. Its label and its accessibility text
        // both change with that state, and the described state wraps the title string in a
        // formatted translation.
        TWSwitchWithLabel(
            modifier = Modifier.weight(1f).semanticModifier(testTag = "hsi_device_details_toggle_device_ban"),
            contentDescription = "",
            label = LocalLanguageService.current.getFormattedString(if(device.isBanned()) 2132019031 else 2132019030),
            textToDescribeState = if (device.isBanned()) LocalLanguageService.current?.getTranslationWithArgs(
                2132019037,
                LocalLanguageService.current.getFormattedString(2132019063)
            ).toString() else LocalLanguageService.current.getFormattedString(2132019063),
            onCheckedChange = onSwitchStateChanged,
            isEnabled = true,
            isChecked = device.isBanned(),
            alternateColor = false
        )
    }
}

@Composable
fun DeviceDetailsCard(device: Device) {
    TWCardWithTitle(
        modifier = Modifier.fillMaxWidth(),
        title = LocalLanguageService.current.getFormattedString(2132019072),
        titleModifier = Modifier.semanticModifier(testTag = "hsi_device_details_header_label_device_details")
    ) {
        // Name, MAC and IP fall back to the same localized string when blank. Device type falls
        // back only when it is null, so a blank type is shown as is.
        Column( modifier = Modifier.semanticModifier (testTag = "hsi_device_details_content")){
            // Device Property
            LabelTextRow(
                label = LocalLanguageService.current.getFormattedString(2132019115),
                value = device.name.takeIf { it.isNotBlank() }
                    ?: LocalLanguageService.current.getFormattedString(
                        2132019069
                    ),
                modifier = Modifier.semanticModifier (testTag = "hsi_device_details_label_device_name")
            )
            Spacer(modifier = Modifier.size(LocalTWValues.current.spacings.s))

            // Type Property
            LabelTextRow(
                label = LocalLanguageService.current.getFormattedString(2132019073),
                value = device.deviceType
                    ?: LocalLanguageService.current.getFormattedString(2132019069),
                modifier = Modifier.semanticModifier (testTag = "hsi_device_details_label_device_type")
            )
            Spacer(modifier = Modifier.size(LocalTWValues.current.spacings.s))

            // MAC Address Property
            LabelTextRow(
                label = LocalLanguageService.current.getFormattedString(2132019102),
                value = device.mac.takeIf { it.isNotBlank() }
                    ?: LocalLanguageService.current.getFormattedString(
                        2132019069
                    ),
                modifier = Modifier.semanticModifier (testTag = "hsi_device_details_label_device_mac")
            )
            Spacer(modifier = Modifier.size(LocalTWValues.current.spacings.s))

            // IP Address Property
            LabelTextRow(
                label = LocalLanguageService.current.getFormattedString(2132019080),
                value = device.ip.takeIf { it.isNotBlank() }
                    ?: LocalLanguageService.current.getFormattedString(
                        2132019069
                    ),
                modifier = Modifier.semanticModifier (testTag = "hsi_device_details_label_device_ip")
            )
        }
    }
}


/**
 * Connection type, plus WLAN or LAN details, plus traffic figures for the current device only.
 */
@Composable
fun DeviceGeneralInfoCard(device: Device, isCurrentDevice: Boolean) {
    TWCardWithTitle(
        modifier = Modifier.fillMaxWidth(),
        title = LocalLanguageService.current.getFormattedString(2132019074),
        titleModifier = Modifier.semanticModifier(testTag = "hsi_device_details_header_label_general_info")
    ) {
        Column( modifier = Modifier.semanticModifier (testTag = "hsi_device_details_content_3")){
            // The test tag follows the same isWlan choice as the icon, so tests can tell which
            // icon is shown.
            val imageTag = if (device.isWlan){
                "hsi_device_details_icon_wifi"
            }else{
                "hsi_device_details_icon_cable"
            }
            LabelWithIconRow(
                modifier = Modifier.semanticModifier (testTag = "hsi_device_details_label_connected_via"),
                label = LocalLanguageService.current.getFormattedString(2132019078),
                icon = { Image(painter = if(device.isWlan) rememberVectorPainter(image = LocalTWTheme.current.currentIcons().wifi) else rememberVectorPainter(image = LocalTWTheme.current.currentIcons().cable), contentDescription = "",
                                                        modifier = Modifier.semanticModifier(testTag = imageTag), colorFilter = ColorFilter.tint(
                        color = LocalTWTheme.current.currentColours().iconDynamic.xs
                    )) },
                actionButton = {},
                labelStyle = assistiveTextStyleMedium
            )
            // WLAN devices show network name and signal strength, each with the shared fallback
            // string when null. Other devices show only the LAN port.
            if(device.isWlan){
                Spacer(modifier = Modifier.size(LocalTWValues.current.spacings.s))
                LabelTextRow(
                    label = LocalLanguageService.current.getFormattedString(2132019110),
                    value = device.wlanProperties?.networkName
                        ?: LocalLanguageService.current.getFormattedString(
                            2132019069
                        ),
                    modifier = Modifier.semanticModifier (testTag = "hsi_device_details_label_network_name")
                )
                Spacer(modifier = Modifier.size(LocalTWValues.current.spacings.s))
                LabelTextRow(
                    label = LocalLanguageService.current.getFormattedString(2132019138),
                    value = device.wlanProperties?.strength
                        ?: LocalLanguageService.current.getFormattedString(
                            2132019069
                        ),
                    modifier = Modifier.semanticModifier (testTag = "hsi_device_details_label_signal_strength")
                )
            }
            else{
                // No spacer precedes the port row. A missing port is shown as an empty string
                // rather than the fallback text.
                LabelTextRow(
                    label = LocalLanguageService.current.getFormattedString(2132019088),
                    value = device.lanProperties?.port ?: "",
                    modifier = Modifier.semanticModifier (testTag = "hsi_device_details_label_port")
                )
            }
            // Traffic and connection-time rows are shown only for the device this app runs on.
            if(isCurrentDevice){
                Spacer(modifier = Modifier.size(LocalTWValues.current.spacings.s))
                // A null data volume is shown as "0 MB".
                LabelTextRow(
                    label = LocalLanguageService.current.getFormattedString(2132019097),
                    value = "${device.dataVolume ?: 0} MB",
                    modifier = Modifier.semanticModifier (testTag = "hsi_device_details_label_data_volume")
                )
                Spacer(modifier = Modifier.size(LocalTWValues.current.spacings.s))
                // Upload comes before download, and each missing value is shown as 0. For example,
                // upload 5 with a null download reads "5 / 0 Mbit/s".
                LabelTextRow(
                    label = LocalLanguageService.current.getFormattedString(2132019096),
                    value = "${device.currentUploadRate ?: 0} / ${device.currentDownloadRate ?: 0} Mbit/s",
                    modifier = Modifier.semanticModifier (testTag = "hsi_device_details_label_upload_download_rate")
                )
                Spacer(modifier = Modifier.size(LocalTWValues.current.spacings.s))

                LabelTextRow(
                    label = LocalLanguageService.current.getFormattedString(2132019047),
                    value = device.connectedTime
                        ?: LocalLanguageService.current.getFormattedString(
                            2132019069
                        ),
                    modifier = Modifier.semanticModifier (testTag = "hsi_device_details_label_connection_time")
                )
            }
        }
    }
}

@Composable
fun ParentalControlsCard(
    device: Device,
    currentTimeZone: String,
    isCurrentDevice: Boolean,
    onAddScheduletimelineClicked: () -> Unit,
    onOpenScheduletimeline: (timeline: Timeline, index: Int) -> Unit,
    onScheduleToggleChanged: (isEnabled: Boolean) -> Unit,
    onBlockInternetAccessChanged: (isBlocked: Boolean) -> Unit
) {
    // Composition locals are read once here and passed down to the schedule card.
    val languageService = LocalLanguageService.current
    val twValues = LocalTWValues.current

    TWCardWithTitle(
        modifier = Modifier.fillMaxWidth(),
        title = languageService.getFormattedString(2132022246),
        titleModifier = Modifier.semanticModifier(testTag = "hsi_device_details_header_label_limit_access")
    ) {
        Column( modifier = Modifier.semanticModifier (testTag = "hsi_device_details_content_5")) {
            // The block switch comes first, then the schedule section, inside a single card.
            BlockInternetAccessCard(device, isCurrentDevice, onBlockInternetAccessChanged)
            Spacer(Modifier.height(LocalTWValues.current.paddings.c))
            SetScheduleCard(
                device,
                currentTimeZone,
                languageService,
                onScheduleToggleChanged,
                onOpenScheduletimeline,
                twValues,
                onAddScheduletimelineClicked
            )
        }
    }

}

/**
 * The schedule toggle, followed by the time zone banner, the timeline rows and the add link when
 * timelines exist.
 */
@Composable
fun SetScheduleCard(
    device: Device,
    currentTimeZone: String?,
    languageService: LanguageService?,
    onScheduleToggleChanged: (isEnabled: Boolean) -> Unit,
    onOpenScheduletimeline: (timeline: Timeline, index: Int) -> Unit,
    twValues: TWValues,
    onAddScheduletimelineClicked: () -> Unit
) {

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround
    ) {

        Column(
            modifier = Modifier.weight(3f)
        ) {
            TWText(
                text = languageService.getFormattedString(2132019085),
                style = labelLayer600TextStyle()
                    .copy(color = LocalTWTheme.current.currentColours().f.s)
            )
            Spacer(Modifier.height(LocalTWValues.current.paddings.c))
            TWText(
                modifier = Modifier.semanticModifier (testTag = "hsi_device_details_label_device_schedule_description"),
                text = LocalLanguageService.current.getFormattedString(
                    2132019082
                ),
                style = smallTextStyle()
                    .copy(color = LocalTWTheme.current.currentColours().f.s)
            )
        }
        // Same pattern as the block switch: the checked state, label and described state all
        // follow isScheduleEnabled().
        TWSwitchWithLabel(
            modifier = Modifier.weight(1f).semanticModifier (testTag = "hsi_device_details_toggle_device_schedule"),
            contentDescription = "",
            label = languageService.getFormattedString(if(device.isScheduleEnabled()) 2132019042 else 2132019043),
            textToDescribeState = if (device.isScheduleEnabled()) languageService?.getTranslationWithArgs(
                2132019037,
                languageService.getFormattedString(2132019085)
            ).toString() else languageService.getFormattedString(2132019085),
            onCheckedChange = onScheduleToggleChanged,
            isEnabled = true,
            isChecked = device.isScheduleEnabled(),
            alternateColor = false
        )
    }
    // When timelines exist, a second spacer follows at 572, so the gap before the banner is
    // doubled.
    Spacer(Modifier.height(LocalTWValues.current.paddings.c))
    // The banner, timeline rows and add link all depend on hasTimelines(). Without timelines, only
    // the toggle row is shown.
    if(device.hasTimelines()) {
        Spacer(Modifier.height(LocalTWValues.current.paddings.c))
        // The banner includes the time zone as an argument when one is known. Otherwise it uses a
        // fixed string with no argument.
        if(currentTimeZone!=null) {
            TWInfoBanner(
                infoMessage = LocalLanguageService.current?.getTranslationWithArgs(
                    2132019179,
                    currentTimeZone
                ).toString(),
                modifier = Modifier.fillMaxWidth().background(
                    LocalTWTheme.current.currentColours().k.a,
                    shape = RoundedCornerShape(LocalTWValues.current.literals.j)
                )
            )
        } else {
            TWInfoBanner(
                infoMessage = LocalLanguageService.current.getFormattedString(
                    2132019178
                ), modifier = Modifier.fillMaxWidth().background(
                    LocalTWTheme.current.currentColours().k.a,
                    shape = RoundedCornerShape(LocalTWValues.current.literals.j)
                )
            )
        }

        // The index passed on click is the position in device.schedule.timelines. It is stored in
        // the remembered pair and later sent with edit and delete events, so it refers to this
        // same list order.
        device.schedule?.timelines?.forEachIndexed { index, timeline ->
            ScheduleTimelineItem(
                timeline,
                enabled = device.isScheduleEnabled()
            ) {
                onOpenScheduletimeline(timeline, index)
            }
            // No divider after the last timeline
            if (index != (device.schedule?.timelines?.size?.minus(1) ?: false)) {
                // The divider is skipped only after the last item. For example, with three
                // timelines, dividers follow indices 0 and 1 only.
                TWDivider(
                    optionalPaddingStart = twValues.paddings.e,
                    optionalPaddingEnd = twValues.paddings.e
                )
            }
        }

        // The add link is shown only while the schedule is enabled. Both the surrounding Box and
        // the link itself call the same add callback.
        AnimatedVisibility(device.isScheduleEnabled()) {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = twValues.paddings.d, bottom = twValues.paddings.c)
                    .clickable {
                        onAddScheduletimelineClicked()
                    }
            ) {
                TWLink(
                    text = stringLink(
                        text = stringText(2132019039),
                        semanticContentDescription = "hsi_device_details_button_add_timeline",
                        onClick = {
                            onAddScheduletimelineClicked()
                        }
                    ),
                    textStyleMedium = LocalTextStyle(),
                )
            }
        }
    }
}
