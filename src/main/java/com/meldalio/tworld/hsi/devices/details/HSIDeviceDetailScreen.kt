/*
 * Builds the device detail screen for a home network device. It shows a scaffold with an app bar,
 * the detail content, and a full-page progress indicator while loading. The content places an
 * optional ban banner above a lazy list of cards. One remembered pair of (timeline, index) is
 * shared by the schedule list and the add/edit schedule sheet, so what one side stores is what the
 * other reads. The cards for internet blocking and scheduling show switches whose labels and
 * checked state follow the device's ban and schedule flags. User actions go up through the onEvent
 * or callback parameters rather than changing the device here.
 */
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
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.switches.TWSwitchWithLabel
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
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
 * The ban banner, then the cards of ConnectDeviceDetailsScreenContentLazyColumn; the add/edit
 * schedule sheet is composed beside them while it shows.
 */
@Composable
fun ConnectDeviceDetailsScreenContent(
    device: Device,
    gatewayTimeZone: String?,
    isCurrentDevice: Boolean,
    isAddEditScheduleBottomSheetShowing: Boolean = false,
    isRouterMeshEligible: Boolean,
    onEvent: (event: HSIDeviceDetailEvent) -> Unit = {}
) {
    // Starts as (null, -1): no timeline and no index. It is remembered so the value survives
    // recomposition. The same MutableState is handed to both the sheet and the lazy column, so a
    // write from either side triggers recomposition of the other.
    val selectedScheduleData = remember { mutableStateOf<Pair<Timeline?, Int>>(Pair(null, -1)) }
    // If there is no schedule or no timeline list, this is an empty list, so the sheet always gets
    // a non-null list.
    val deviceTimelines = device.schedule?.timelines ?: listOf()
    // This is called on every recomposition, but it returns at once when the flag is false, so the
    // sheet only exists in composition while it shows.
    ShowAddEditScheduleBottomSheet(isAddEditScheduleBottomSheetShowing, selectedScheduleData, deviceTimelines, onEvent)
    Column(modifier = Modifier.fillMaxSize()) {
        // Showing or hiding the ban block is animated whenever isBanned() changes between
        // recompositions, instead of the banner appearing or disappearing at once.
        AnimatedVisibility(visible = device.isBanned()) {
            with(ConnectDeviceDetailsBlockedLambda(device)) { invoke() }
        }
        ConnectDeviceDetailsScreenContentLazyColumn(
            device,
            isRouterMeshEligible,
            gatewayTimeZone,
            isCurrentDevice,
            onEvent,
            selectedScheduleData
        )
    }
}

/**
 * Renders the HSI Device Details screen with app bar and content.
 *
 * Top-level composable that provides the complete layout structure.
 */
@Composable
fun HSIDeviceDetailScreen(state: HSIDeviceDetailScreenState, onEvent: (event: HSIDeviceDetailEvent) -> Unit) {
    // Center alignment, and the progress indicator being drawn after the scaffold, puts the
    // spinner on top of the page in its middle.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        TWScaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { HSIDeviceDetailAppBarContent(onEvent) },
        ) {
            Column {
                // HSIDeviceDetailScreenContent returns a composable function, which is invoked at
                // once inside this Column.
                HSIDeviceDetailScreenContent(state, onEvent)()
            }
        }
        // The scaffold stays composed underneath, so the page is overlaid while loading rather
        // than replaced.
        if (state.isLoading) {
            TWFullPageProgressIndicator()
        }
    }
}

/**
 * One schedule row: the time range and weekdays of the timeline. Clicks are ignored when disabled.
 */
@Composable
fun ScheduleTimelineItem(
    timeline: Timeline,
    isEnabled: Boolean,
    onItemClick: () -> Unit
) {
    val values = LocalTWValues.current
    // Remembered with onItemClick as the key, so the same action is reused until it changes.
    val clickAction = remember(onItemClick) { ScheduleTimelineItemClickAction(onItemClick) }
    // The same isEnabled value goes to both the click handling and the row content, so the row's
    // look and its clickability follow one flag.
    Box(
        modifier = Modifier.fillMaxWidth().clickable(enabled = isEnabled) { clickAction() }
    ) {
        ScheduleTimelineItemLambda2(isEnabled, timeline, values)()
    }
}

/**
 * Composes the schedule sheet only while isShowing is true, so isOpen can always be true. Every
 * sheet callback is built from onEvent, and all but the analytics handler also get the shared
 * selection state.
 */
@Composable
fun ShowAddEditScheduleBottomSheet(
    isShowing: Boolean,
    selectedScheduleData: MutableState<Pair<Timeline?, Int>>,
    deviceTimelines: List<Timeline>,
    onEvent: (event: HSIDeviceDetailEvent) -> Unit
) {
    // Returning early instead of passing isOpen = false removes the sheet from composition. Any
    // state the sheet remembers is then dropped, so each opening starts again from the current
    // selection.
    if (isShowing.not()){
        return
    }
    // The sheet reads the pair's timeline: null opens it empty, non-null opens it with that
    // timeline.
    HSIDeviceScheduleBottomSheet(
        isOpen = true,
        timeLine = selectedScheduleData.value.first,
        timeLinesList = deviceTimelines,
        onDismissRequest = ShowAddEditCancelAction(onEvent, selectedScheduleData),
        onAddScheduleSubmitClick = ShowAddEditAddSubmitAction(onEvent, selectedScheduleData),
        onEditScheduleSubmitClick = ShowAddEditEditSubmitAction(onEvent, selectedScheduleData),
        onDeleteClick = DeleteScheduleClickHandler(onEvent, selectedScheduleData),
        onConnectDetailsEvent = AnalyticsEventHandler(onEvent)
    )
}

/**
 * A row with text on the left and a ban switch on the right. The switch is checked exactly when
 * device.isBanned() is true, and the Boolean it reports goes straight to
 * onDeviceEnablementToggled.
 */
@Composable()
fun BlockInternetAccessCard(device: Device, isCurrentDevice: Boolean, onDeviceEnablementToggled: (isBlocked: Boolean) -> Unit){
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround
    ) {

        // The weights 3f and 1f split the row, so the text column gets three quarters of the width
        // and the switch one quarter.
        Column(
            modifier = Modifier.weight(3f)
        ) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(2132019063),
                style = getButtonTextStyle()
                    .copy(color = LocalTWTheme.current.currentColours().text.secondary),
                modifier = Modifier.padding(end = LocalTWValues.current.paddings.large)
            )
            Spacer(Modifier.height(LocalTWValues.current.paddings.small))
            // The description line uses a different string when the shown device is the current
            // device.
            TWText(
                text = if(isCurrentDevice) LocalLanguageService.current.getFormattedString(
                    2132022244
                ) else LocalLanguageService.current.getFormattedString(
                    2132019064
                ),
                style = smallTextStyle()
                    .copy(color = LocalTWTheme.current.currentColours().text.secondary),
                modifier = Modifier
                    .padding(end = LocalTWValues.current.paddings.large)
                    .semanticModifier(testTag = "hsi_device_details_label_device_ban_description")
            )
        }
        TWSwitchWithLabel(
            modifier = Modifier.weight(1f).semanticModifier(testTag = "hsi_device_details_toggle_device_ban"),
            label = LocalLanguageService.current.getFormattedString(if(device.isBanned()) 2132019031 else 2132019030),
            contentDescription = if (device.isBanned()) LocalLanguageService.current?.getTranslationWithArgs(
                2132019037,
                LocalLanguageService.current.getFormattedString(2132019063)
            ).toString() else LocalLanguageService.current.getFormattedString(2132019063),
            onCheckedChange = onDeviceEnablementToggled,
            isEnabled = true,
            isChecked = device.isBanned()
        )
    }
}

/**
 * The card's content comes from DeviceDetailsCardContent(device), which returns a composable that
 * is invoked at once inside the card.
 */
@Composable
fun DeviceDetailsCard(device: Device) {
    TWCard(modifier = Modifier.fillMaxWidth()) {
        DeviceDetailsCardContent(device)()
    }
}


/**
 * Name, the access point it is connected to and connection strength of the device.
 */
@Composable
fun DeviceGeneralInfoCard(device: Device, isRouterMeshEligible: Boolean) {
    TWCard(modifier = Modifier.fillMaxWidth()) {
        DeviceGeneralInfoCardContent(device, isRouterMeshEligible)
    }
}

/**
 * Reads the language service and TWValues once from the composition locals. They are passed down
 * with all the callbacks to ParentalControlsCardContent, whose returned composable is then invoked
 * inside the card.
 */
@Composable
fun ParentalControlsCard(
    device: Device,
    gatewayTimeZone: String?,
    isCurrentDevice: Boolean,
    onAddMoreScheduleClick: () -> Unit,
    onScheduleListingClick: (timeline: Timeline, index: Int) -> Unit,
    onScheduleEnablementToggled: (isEnabled: Boolean) -> Unit,
    onDeviceEnablementToggled: (isBlocked: Boolean) -> Unit
) {
    val languageService = LocalLanguageService.current
    val twValues = LocalTWValues.current

    TWCard(modifier = Modifier.fillMaxWidth()) {
        ParentalControlsCardContent(
            device,
            isCurrentDevice,
            onDeviceEnablementToggled,
            gatewayTimeZone,
            languageService,
            onScheduleEnablementToggled,
            onScheduleListingClick,
            twValues,
            onAddMoreScheduleClick
        )()
    }

}

/**
 * A header row with a schedule switch, followed by schedule details only when the device has
 * timelines: a time-zone banner, one row per timeline, and the add button while the schedule is
 * enabled.
 */
@Composable
fun SetScheduleCard(
    device: Device,
    gatewayTimeZone: String?,
    languageService: LanguageService?,
    onScheduleEnablementToggled: (isEnabled: Boolean) -> Unit,
    onScheduleListingClick: (timeline: Timeline, index: Int) -> Unit,
    values: TWValues,
    onAddMoreScheduleClick: () -> Unit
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
                style = getButtonTextStyle()
                    .copy(color = LocalTWTheme.current.currentColours().text.secondary)
            )
            Spacer(Modifier.height(LocalTWValues.current.paddings.small))
            TWText(
                modifier = Modifier.semanticModifier (testTag = "hsi_device_details_label_device_schedule_description"),
                text = LocalLanguageService.current.getFormattedString(
                    2132019082
                ),
                style = smallTextStyle()
                    .copy(color = LocalTWTheme.current.currentColours().text.secondary)
            )
        }
        // The switch's checked state and its label both follow device.isScheduleEnabled(), so the
        // label swaps between two strings as the flag changes.
        TWSwitchWithLabel(
            modifier = Modifier.weight(1f).semanticModifier (testTag = "hsi_device_details_toggle_device_schedule"),
            label = languageService.getFormattedString(if(device.isScheduleEnabled()) 2132019042 else 2132019043),
            contentDescription = if (device.isScheduleEnabled()) languageService?.getTranslationWithArgs(
                2132019037,
                languageService.getFormattedString(2132019085)
            ).toString() else languageService.getFormattedString(2132019085),
            onCheckedChange = onScheduleEnablementToggled,
            isEnabled = true,
            isChecked = device.isScheduleEnabled()
        )
    }
    Spacer(Modifier.height(LocalTWValues.current.paddings.small))
    // When hasTimelines() is false, nothing is shown below the header: no banner, no rows and no
    // add button.
    if(device.hasTimelines()) {
        Spacer(Modifier.height(LocalTWValues.current.paddings.small))
        // A known gateway time zone is passed as an argument into the banner text; when it is
        // null, a fixed string is shown instead.
        if(gatewayTimeZone!=null) {
            TWInfoBanner(
                infoMessage = LocalLanguageService.current?.getTranslationWithArgs(
                    2132019179,
                    gatewayTimeZone
                ).toString(),
                modifier = Modifier.fillMaxWidth().background(
                    LocalTWTheme.current.currentColours().background.secondary,
                    shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius)
                )
            )
        } else {
            TWInfoBanner(
                infoMessage = LocalLanguageService.current.getFormattedString(
                    2132019178
                ), modifier = Modifier.fillMaxWidth().background(
                    LocalTWTheme.current.currentColours().background.secondary,
                    shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius)
                )
            )
        }

        // forEachIndexed supplies each row's position. SetScheduleCardListingClick binds that
        // timeline and index, so clicking the second of three rows reports index 1 to
        // onScheduleListingClick. Each row also gets isScheduleEnabled() as its enabled flag.
        device.schedule?.timelines?.forEachIndexed { index, timeline ->
            ScheduleTimelineItemLambda3(
                timeline,
                device.isScheduleEnabled(),
                SetScheduleCardListingClick(onScheduleListingClick, timeline, index)
            )()
            // No divider after the last timeline
            if (index != (device.schedule?.timelines?.size?.minus(1) ?: false)) {
                // Take three timelines as an example: size minus 1 is 2, so a divider appears
                // after indexes 0 and 1 only.
                TWDivider(
                    optionalPaddingStart = values.paddings.large,
                    optionalPaddingEnd = values.paddings.large
                )
            }
        }

        // The divider and the add button are shown only while the schedule is enabled.
        AnimatedVisibility(device.isScheduleEnabled()) {
            // SetScheduleCardContent returns a function that takes the AnimatedVisibilityScope
            // receiver, so it is called with this.
            SetScheduleCardContent(values, onAddMoreScheduleClick)(this)
        }
    }
}
