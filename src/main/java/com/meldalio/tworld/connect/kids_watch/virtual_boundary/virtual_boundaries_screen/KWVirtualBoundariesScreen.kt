package com.meldalio.tworld.connect.kids_watch.virtual_boundary.virtual_boundaries_screen

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen.KwAddEditVirtualBoundaryNameViewModel
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.connect.utils.TimeStamp
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.EdgeGeofenceDetectionConfigScheduleRange
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWFloatingActionButton
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.locale.LanguageService
import timber.log.Timber
import java.util.Date
import kotlin.math.ln

@Composable
fun GoogleMapUI(
    geofence: GeofenceResponse,
    onEvent: (KWVirtualBoundariesEvent) -> Unit
) {
    // Fallback coordinates used whenever the geofence has no point. The camera target and the
    // circle center both use the same fallback, so the circle stays centered in the preview even
    // without a point.
    val default = LatLng(31.073429, -98.2761789)
    // Scrolling, zooming and the location button are all off, so the map acts as a fixed preview
    // of one boundary. The only interaction left is the tap handled by onMapClick below.
    val uiSettings = remember {
        mutableStateOf(
            MapUiSettings(
                myLocationButtonEnabled = false,
                scrollGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false
            )
        )
    }

    // In dark theme the raw style resource is loaded; otherwise the style is null and the map
    // keeps its default look. isSystemInDarkTheme is read on each composition.
    val mapStyle = if (isSystemInDarkTheme()) {
        MapStyleOptions.loadRawResourceStyle(
            LocalContext.current, R.raw.map_style
        )
    } else {
        null
    }

    // remember has no key, so the MapProperties built on the first composition are kept for the
    // life of this composable. The style chosen at that moment stays in use even if mapStyle is
    // computed differently on later compositions.
    val mapProperties = remember {
        mutableStateOf(
            MapProperties(
                mapType = MapType.NORMAL,
                mapStyleOptions = mapStyle
            )
        )
    }

    // Zoom used only when the geofence has no radius. For comparison, the radius formula below
    // would give about 14.4 for the 300 m circle fallback.
    val initialZoom = 14f

    // Zoom level derived from the geofence radius so the whole circle fits on the map
    val cameraPositionState = rememberCameraPositionState {
        // The radius formula is zoom = 16 - log2(radius / 100), so each doubling of the radius
        // lowers the zoom by one. A radius of 100 gives 16, 400 gives 14 and 800 gives 13. The
        // camera is set only once, inside rememberCameraPositionState.
        position = CameraPosition.fromLatLngZoom(
            LatLng(
                geofence.geofence.point?.latitude ?: default.latitude,
                geofence.geofence.point?.longitude ?: default.longitude
            ),
            geofence.geofence.radius?.let { (16 - ln(it.toDouble() / 100) / ln(2.0)).toFloat() } ?: initialZoom
        )
    }

    // onMapClick sends the same OnItemVirtualBoundaryClicked event as tapping the card's row. This
    // makes a tap on the map preview open the boundary the same way.
    GoogleMap(
        modifier = Modifier.fillMaxSize(1f),
        cameraPositionState = cameraPositionState,
        properties = mapProperties.value,
        uiSettings = uiSettings.value,
        onMapClick = {
            // handle on click action
            onEvent(KWVirtualBoundariesEvent.OnItemVirtualBoundaryClicked(geofence))
        }
    ) {
        // The circle radius is in meters and falls back to 300.0 when the geofence has none. The
        // fill (20% alpha) and the stroke (40% alpha) both come from the theme's progress bar
        // track colour. clickable = false leaves taps to the map's own handler.
        Circle(
            center = LatLng(
                geofence.geofence.point?.latitude ?: default.latitude,
                geofence.geofence.point?.longitude ?: default.longitude,
            ),
            radius = geofence.geofence.radius?.toDouble() ?: 300.0,
            fillColor = LocalTWTheme.current.currentColours.progressBar.trackColor.copy(alpha = 0.2f),
            strokeColor = LocalTWTheme.current.currentColours.progressBar.trackColor.copy(alpha = 0.4f),
            strokeWidth = 3f,
            clickable = false
        )
    }
}

/**
 * Shown by KWVirtualBoundariesScreen when the boundary list is null or empty. It stacks an
 * illustration, a bold title and a centered message, with theme spacing between them. All text
 * comes from LanguageService, so it follows the app's current language.
 */
@Composable
fun KWEmptyVirtualBoundaries(modifier: Modifier) {
    val literals = LocalTWValues.current.literals
    val paddings = LocalTWValues.current.paddings
    val languageService = LocalLanguageService.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(literals.spacing))

        // A null contentDescription marks the image as decorative for accessibility services. The
        // title and message below carry the meaning.
        Image(
            painter = painterResource(id = R.drawable.tw_connect_kids_watch_virtualboundary_empty_state),
            contentDescription = null,
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .align(Alignment.CenterHorizontally)
                .padding(top = paddings.large)
                .semanticModifier(testTag = "kids_watch_virtual_boundaries_empty_image"),
        )

        Spacer(modifier = Modifier.height(literals.spacing))

        Text(
            text = languageService.getFormattedString(R.string.tw__kw_virtual_boundaries_screen_empty_title),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = paddings.medium
                )
                .semanticModifier(testTag = "kids_watch_virtual_boundaries_empty_label"),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            style = getBodyTextStyle(),
        )

        Spacer(modifier = Modifier.height(literals.spacing))

        // The message gets large horizontal padding and centered text alignment, so longer
        // translations wrap inside the column rather than running edge to edge.
        Text(
            text = languageService.getFormattedString(R.string.tw__kw_virtual_boundaries_screen_empty_message),
            modifier = Modifier
                .padding(
                    start = LocalTWValues.current.paddings.large,
                    top = LocalTWValues.current.paddings.medium,
                    end = LocalTWValues.current.paddings.large,
                    bottom = LocalTWValues.current.paddings.small
                )
                .align(Alignment.CenterHorizontally)
                .semanticModifier(testTag = "kids_watch_virtual_boundaries_empty_body"),
            fontSize = 16.sp,
            style = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours.text.main),
            textAlign = TextAlign.Center
        )

    }
}

/**
 * The screen is fully driven by uiState and reports every user action or data request upward
 * through onEvent. args is only consulted for a device id when the state does not already hold
 * one.
 */
@Composable
fun KWVirtualBoundariesScreen(
    uiState: KWVirtualBoundariesScreenState,
    onEvent: (KWVirtualBoundariesEvent) -> Unit,
    args: Bundle? = null
) {
    val literals = LocalTWValues.current.literals
    val theme = LocalTWTheme.current

    // This cast throws unless the composable is hosted directly in a ComponentActivity. The
    // activity is then passed inside the list-loading and add events.
    val context = LocalContext.current as ComponentActivity
    val languageService = LocalLanguageService.current

    // Keyed on Unit, this runs once each time the screen enters composition, not on every uiState
    // change. The device id comes from the "DEVICE_ID" argument when the state's id prints as an
    // empty string, and from the state otherwise.
    LaunchedEffect(key1 = Unit) {
        if (uiState.deviceId.toString().isEmpty()) {
            onEvent(
                KWVirtualBoundariesEvent.GetKidsWatchVirtualBoundaryList(
                    context,
                    args?.getString("DEVICE_ID", "").toString(),
                )
            )
        } else {
            onEvent(
                KWVirtualBoundariesEvent.GetKidsWatchVirtualBoundaryList(
                    context,
                    uiState.deviceId.toString()
                )
            )
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = theme.currentColours.screenBackground.backgroundColor),
    ) {
        // While loading, only the centered spinner is shown in place of the content. The floating
        // add button below is outside this if, so it stays visible during loading too.
        if (uiState.loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semanticModifier(testTag = "kids_watch_virtual_boundaries_loader"),
                color = theme.currentColours.primary.baseColor,
            )
        } else {
            when {
                // A null or empty list shows the empty-state illustration instead of the list.
                uiState.kwVirtualBoundariesList.isNullOrEmpty() -> {
                    KWEmptyVirtualBoundaries(
                        Modifier,
                    )
                }

                else -> {
                    // languageService!! throws if no LanguageService is provided through
                    // LocalLanguageService. Inside the list, the service is passed down to every
                    // item to format weekday names.
                    VirtualBoundariesList(
                        Modifier,
                        LocalContext.current as ComponentActivity,
                        uiState.kwVirtualBoundariesList ?: ArrayList(),
                        uiState,
                        onEvent,
                        languageService!!
                    )
                    // Because this is in a Box and drawn after the list, the loadingMore spinner
                    // sits centered on top of the visible cards instead of pushing them down.
                    if (uiState.loadingMore) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .semanticModifier(testTag = "kids_watch_virtual_boundaries_loader"),
                            color = theme.currentColours.primary.baseColor,
                        )
                    }
                }
            }
            // This page-view analytics event lives inside the non-loading branch. It fires each
            // time that branch enters composition, meaning once per transition from loading to
            // loaded.
            LaunchedEffect(key1 = Unit) {
                onEvent(
                    KWVirtualBoundariesEvent.OnAnalyticsEvent(
                        eventAction = "Virtual Boundaries Landing Screen",
                        action = "Screen",
                        label = "Virtual Boundaries",
                        attributes = mapOf("sub_section" to "Kids", "page_view" to "1")
                    )
                )
            }
        }

        // Declared last in the Box, so the add button is drawn above the list and both spinners,
        // pinned to the bottom end with large padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomEnd)
                .padding(end = LocalTWValues.current.paddings.large, bottom = LocalTWValues.current.paddings.large),
        ) {
            // This runs on every recomposition of this Box, so the device id is logged repeatedly
            // during normal use.
            Timber.d("### Device id=> {${uiState.deviceId}}")
            // The add-click analytics event is always sent first. The OnAddVirtualBoundaryClicked
            // event follows only when uiState.deviceId is non-null, so with no id the tap only
            // records analytics.
            TWFloatingActionButton(
                modifier = Modifier.align(Alignment.BottomEnd),
                content = { Icon(painterResource(id = R.drawable.tw_reusables_plus_light), "") },
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.add),
                action = {
                    onEvent(
                        KWVirtualBoundariesEvent.OnAnalyticsEvent(
                            eventAction = "Virtual Boundaries Add Click",
                            action = "Button Click",
                            label = "Add",
                            attributes = mapOf("sub_section" to "Kids", "click_to_action" to "1")
                        )
                    )
                    uiState.deviceId?.let { deviceId ->
                        onEvent(
                            KWVirtualBoundariesEvent.OnAddVirtualBoundaryClicked(context, deviceId)
                        )
                    }
                },
            )
        }
    }
}

/**
 * Renders one card: a map preview, the boundary name, a schedule label and, only for boundaries
 * with a recurring schedule, an on/off switch. index is used only to make each test tag unique per
 * card.
 */
@Composable
fun KWVirtualBoundaryItemView(
    index: Int,
    geofence: GeofenceResponse,
    onEvent: (KWVirtualBoundariesEvent) -> Unit,
    languageService: LanguageService
) {
    val literals = LocalTWValues.current.literals
    val theme = LocalTWTheme.current
    val viewModel: KwAddEditVirtualBoundaryNameViewModel = hiltViewModel()

    // Switch state, seeded from the geofence's active flag
    val (checkedState, onStateChange) = remember(geofence) { mutableStateOf(geofence.active) }

    // Tapping anywhere on the card sends OnItemVirtualBoundaryClicked carrying the whole
    // GeofenceResponse.
    Column(
        modifier = Modifier
            .semanticModifier(testTag = "kids_watch_virtual_boundaries_card_item_$index")
            .clickable { onEvent(KWVirtualBoundariesEvent.OnItemVirtualBoundaryClicked(geofence)) },
        verticalArrangement = Arrangement.Top,
    ) {
        // The map preview height comes from the mapPreviewHeight literal; the map fills this box
        // completely.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalTWValues.current.literals.mapPreviewHeight)
                .semanticModifier(testTag = "kids_watch_virtual_boundaries_card_label_item_$index"),
            contentAlignment = Alignment.Center
        ) {
            GoogleMapUI(geofence, onEvent)
        }

        HorizontalDivider(
            thickness = literals.dividerThickness,
            color = theme.currentColours.divider.color,
        )

        Row(
            modifier = Modifier
                .padding(top = literals.itemPadding, bottom = literals.itemPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the text column take all width the switch does not use, so long
            // names wrap instead of pushing the switch off the card.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                // Geofence Programme Title..
                Text(
                    text = geofence.name,
                    modifier = Modifier
                        .semanticModifier(testTag = "kids_watch_virtual_boundaries_card_days_item_$index"),
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    color = theme.currentColours.text.main,
                    fontWeight = FontWeight.Bold,
                )

                // The schedule label is built only when a recurring schedule exists; without one
                // the card shows just the name.
                val schedule = geofence.edgeGeofenceDetectionConfig?.recurringSchedule
                if (schedule != null) {
                    // Weekdays are checked in order Monday to Sunday. Each day passing
                    // DateUtils.isShortScheduleRange adds its localized name to days and
                    // overwrites shortRange. For example, if Monday and Friday pass, days is
                    // [Monday, Friday] and shortRange is Friday's range. That last matching day's
                    // time is then shown for the whole label.
                    val days = mutableListOf<String>()
                    var shortRange: EdgeGeofenceDetectionConfigScheduleRange? = null

                    if (DateUtils.isShortScheduleRange(schedule.monday)) {
                        shortRange = schedule.monday
                        days.add(languageService.getFormattedString(R.string.monday))
                    }
                    if (DateUtils.isShortScheduleRange(schedule.tuesday)) {
                        shortRange = schedule.tuesday
                        days.add(languageService.getFormattedString(R.string.tuesday))
                    }
                    if (DateUtils.isShortScheduleRange(schedule.wednesday)) {
                        shortRange = schedule.wednesday
                        days.add(languageService.getFormattedString(R.string.wednesday))
                    }
                    if (DateUtils.isShortScheduleRange(schedule.thursday)) {
                        shortRange = schedule.thursday
                        days.add(languageService.getFormattedString(R.string.thursday))
                    }
                    if (DateUtils.isShortScheduleRange(schedule.friday)) {
                        shortRange = schedule.friday
                        days.add(languageService.getFormattedString(R.string.friday))
                    }
                    if (DateUtils.isShortScheduleRange(schedule.saturday)) {
                        shortRange = schedule.saturday
                        days.add(languageService.getFormattedString(R.string.saturday))
                    }
                    if (DateUtils.isShortScheduleRange(schedule.sunday)) {
                        shortRange = schedule.sunday
                        days.add(languageService.getFormattedString(R.string.sunday))
                    }

                    // timeString stays empty when no weekday matched or when parsing fails,
                    // leaving only the repeat label plus a trailing space.
                    var timeString = ""
                    shortRange?.let {
                        val startTime = it.startTime
                        val duration = it.duration
                        // duration is treated as seconds and multiplied by 1000 to add
                        // milliseconds to the start. For example, a start parsed as 08:00 with a
                        // duration of 5400 ends at 09:30. Both times are formatted with
                        // amPmTimeFormat, uppercased and joined by a hyphen. Any exception is
                        // logged and turns the label's time part into an empty string.
                        timeString = try {
                            val start = TimeStamp.timeOnlyFormat.parse(startTime)
                            val startDate = start?.let { s -> TimeStamp.amPmTimeFormat.format(s) }
                            // A zero duration shows only the start time, with no range.
                            if (duration != 0) {
                                val end = start?.let { s -> Date(s.time + duration * 1000) }
                                val endDate = end?.let { e -> TimeStamp.amPmTimeFormat.format(e) }
                                "${startDate?.uppercase()}-${endDate?.uppercase()}"
                            } else {
                                startDate?.uppercase() ?: ""
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                            ""
                        }
                    }

                    // Children Schedule

                    // Get the string for week days and time
                    val dateString: String = DateUtils.getRepeatLabel(ArrayList(days), languageService) + " " + timeString

                    // The schedule time Label
                    Text(
                        text = dateString,
                        modifier = Modifier
                            .semanticModifier(testTag = "kids_watch_virtual_boundaries_card_time_item_$index"),
                        fontSize = 12.sp,
                        lineHeight = 18.sp,
                        color = theme.currentColours.text.secondary,
                    )
                }
            }

            Spacer(modifier = Modifier.height(literals.spacing))

            // Check if the geofence has recurring schedules
            if (geofence.edgeGeofenceDetectionConfig?.recurringSchedule != null) {
                // Create the Switch Label
                val switchLabel = if (geofence.active)
                    // The accessibility label is the geofence name followed by an on or off
                    // phrase, chosen from geofence.active. The switch handler below updates that
                    // field, so the label follows the switch after the next recomposition.
                    geofence.name + LocalLanguageService.current.getFormattedString(R.string.kids_watch_virtual_boundaries_on_switch_label)
                else geofence.name + LocalLanguageService.current.getFormattedString(R.string.kids_watch_virtual_boundaries_off_switch_label)

                // The weighted spacer pushes the switch to the row's end. On toggle, the switch
                // first updates the remembered checkedState, then writes the new value into
                // geofence.active on the shared object. Finally it sends
                // OnItemVirtualBoundaryPausedOrUnPaused carrying that same object, so the handler
                // sees the new flag.
                Spacer(Modifier.weight(1f))
                // The switch that triggers the geofence detection..

                TWSwitch(
                    isChecked = checkedState,
                    onCheckedChange = { isChecked ->
                        onStateChange(isChecked)
                        geofence.active = isChecked
                        onEvent(KWVirtualBoundariesEvent.OnItemVirtualBoundaryPausedOrUnPaused(geofence))
                    },
                    isEnabled = true,
                    contentDescription = switchLabel,
                    layoutId = "kids_watch_virtual_boundaries_card_switch_item_$index"
                )
            }
        }

        // The bottom spacer and divider close each card. Together with the list's top divider,
        // this gives a line above and below every item.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacing))

        HorizontalDivider(
            thickness = LocalTWValues.current.literals.dividerThickness,
            color = LocalTWTheme.current.currentColours.divider.color,
        )
    }
}

/**
 * Lays out the boundary cards in a padded column: a leading divider followed by a lazily composed
 * list. Each card gets the same onEvent and languageService.
 */
@Composable
fun VirtualBoundariesList(
    modifier: Modifier,
    activity: ComponentActivity,
    virtualBoundariesList: List<GeofenceResponse>,
    uiState: KWVirtualBoundariesScreenState,
    onEvent: (KWVirtualBoundariesEvent) -> Unit,
    languageService: LanguageService
) {
    Column(
        modifier = modifier.padding(
            start = LocalTWValues.current.literals.spacing,
            top = LocalTWValues.current.literals.spacing,
            end = LocalTWValues.current.literals.spacing
        ),
    ) {

        // This divider sits above the first card only. Every card draws its own bottom divider, so
        // the lines do not double up between items.
        HorizontalDivider(
            thickness = LocalTWValues.current.literals.dividerThickness,
            color = LocalTWTheme.current.currentColours.divider.color,
        )

        // The bottom padding is applied to the LazyColumn's modifier, so it shrinks the list's
        // viewport and leaves a fixed empty strip below it.
        LazyColumn(
            modifier = Modifier
                .padding(bottom = LocalTWValues.current.literals.bottomPadding),
        ) {
            // No item keys are given, so cards are identified by position. The position index also
            // feeds each card's test tags.
            itemsIndexed(virtualBoundariesList) { index, item ->
                KWVirtualBoundaryItemView(index, item, onEvent, languageService)
            }
        }
    }
}
