/*
 * Renders a tracker's location history screen in Compose and formats the text its entries show.
 * TrackerLocationHistoryScreen picks a loading, error or empty view from the UI state and the
 * device detail. It then lays out a lazy list. The first row shows the device's current status
 * taken from TrackerDeviceDetail. The second row draws every history record through
 * LocationHistoryItemRowScreen, which routes each record to a card by its state. Taps on the More
 * info link go out through the onEvents callback, and the bottom sheet appears whenever the
 * state's shouldShowBottomSheet flag is set. The two plain functions at the end turn durations and
 * date ranges into localized subtitle strings.
 */
package com.meldalio.tworld.connect.tracker.locationhistory

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.TrackerLocationHistoryData
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The loading, error, list and sheet flags come from state, but the choice between empty and data
 * comes from connectStateData.locationHistory. So a populated state list with a null
 * locationHistory shows the empty view with the history rows still drawn beneath it.
 */
@Composable
fun TrackerLocationHistoryScreen(
    thingId: String? = null,
    connectStateData: TrackerDeviceDetail? = null,
    viewModel: TrackerLocationHistoryViewModel = hiltViewModel(),
    state: TrackerLocationHistoryUIState,
    onEvents: (TrackerLocationHistoryEvents) -> Unit
) {
    // These are read once here and passed to the children as parameters, so every child renders
    // with the same service and palette.
    val languageService = LocalLanguageService.current
    val colours = LocalTWTheme.current.currentColours
    val scrollState = rememberLazyListState()
    // This is recomputed only when the list layout changes. Example with 2 items: if the last
    // visible index is 1, it matches totalItemsCount - 1 and the value is true. If only index 0 is
    // visible, the first test makes it false. For an empty layout, lastVisibleItem is null, and
    // both null comparisons fail, so it is false. The offset test also counts as bottom when the
    // last visible item's end lands exactly on viewportEndOffset.
    val reachedBottom: Boolean by remember {
        derivedStateOf {
            val lastVisibleItem = scrollState.layoutInfo.visibleItemsInfo.lastOrNull()

            lastVisibleItem?.index != 0 && (lastVisibleItem?.index == scrollState.layoutInfo.totalItemsCount - 1 ||
                    lastVisibleItem?.offset?.plus(lastVisibleItem.size)
                        ?.compareTo(scrollState.layoutInfo.viewportEndOffset) == 0)
        }
    }

    // Keyed on Unit, so createInitialState runs once when the screen enters composition and not on
    // recomposition. It runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(key1 = Unit) {
        viewModel.createInitialState()
    }

    // Keyed on reachedBottom, so the effect is relaunched every time the flag flips in either
    // direction, and the inner check narrows it to the true case.
    LaunchedEffect(reachedBottom) {
        if (reachedBottom) {
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colours.screenBackground.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // User feedback
        Column() {
            // The three feedback branches are exclusive and checked in this order: loading wins
            // over an API error, and the empty view shows only when neither is set and
            // locationHistory is null. The link row and the history list below are composed
            // whichever branch runs.
            if (state.isLoading) {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    item {
                    }
                }
            } else if (state.isAPIError) {
                LocationHistoryAPIErrorScreen(languageService, LocalTWValues.current, colours)

            } else if (connectStateData?.locationHistory == null) {
                TrackerLocationHistoryEmptyScreen(languageService, LocalTWValues.current, colours)

            }

            // This is the inverse of the empty-view test, so the link row and the empty view never
            // appear together. The loading or error view can still appear above the link when
            // locationHistory is present.
            if (connectStateData?.locationHistory != null) {
                MoreInfoTextScreen(
                    LocalTWValues.current,
                    languageService,
                    colours,
                    onEvents
                )
            }

            // This list owns scrollState, so reachedBottom measures this list and not the loading
            // list above it.
            LazyColumn(
                state = scrollState,
                modifier = Modifier
                    .fillMaxSize()
                    .background(colours.screenBackground.primary)
            ) {
                // This row is always added, even though the first item draws nothing when
                // locationHistory is null. It still occupies index 0, which reachedBottom treats
                // as not at the bottom.
                item {
                    TrackerLocationHistoryFirstItem(
                        connectStateData,
                        colours,
                        LocalTWValues.current,
                        languageService,
                        viewModel
                    )
                }

                // A null list adds no row. A non-null one, even an empty one, is rendered
                // as a single lazy item, so every entry is composed at once and the scroll state
                // only ever sees two items.
                state.locationHistoryDataList?.let { visibleList ->
                    item {
                        // ArrayList(visibleList) copies the entries into a new ArrayList because
                        // this composable's parameter requires that concrete type.
                        LocationHistoryItemRowScreen(
                            LocalTWValues.current,
                            ArrayList(visibleList),
                            languageService,
                            colours,
                            viewModel
                        )
                    }
                }
            }
        }

        // The sheet depends only on shouldShowBottomSheet. Tapping the link just sends
        // OpenMoreInfoBottomSheet, so the sheet shows only after whatever handles onEvents sets
        // the flag.
        if (state.shouldShowBottomSheet) {
            MoreInfoBottomSheet(state, onEvents = onEvents)
        }
    }
}

/**
 * Draws the records in list order inside one padded Column and picks a card by each record's
 * state. Each card gets a different slice of the record. Stationary cards get coordinates, times
 * and the view model. Geofence cards get the whole record. Trip cards get the record plus the view
 * model. Offline cards get only the times and the state. A record with any other state value falls
 * to the else branch, renders nothing and leaves no gap.
 */
@Composable
fun LocationHistoryItemRowScreen(
    values: TWValues,
    list: ArrayList<TrackerLocationHistoryData>,
    languageService: LanguageService?,
    colours: TWColours,
    viewModel: TrackerLocationHistoryViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colours.screenBackground.primary)
            .padding(
                start = values.paddings.large,
                end = values.paddings.large,
                bottom = values.paddings.xSmall
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // map is used only to emit composables, and the list it returns is discarded.
        list.map { locationHistoryData ->
            when (locationHistoryData.state) {

                TrackerLocationHistoryData.State.STATIONARY -> {
                    StationaryScreen(
                        languageService = languageService,
                        values = values,
                        colours = colours,
                        latitude = locationHistoryData.latitude,
                        longitude = locationHistoryData.longitude,
                        startDateTime = locationHistoryData.startDateTime,
                        endDateTime = locationHistoryData.endDateTime,
                        state = locationHistoryData.state,
                        viewModel = viewModel
                    )
                }

                TrackerLocationHistoryData.State.INSIDE_GEOFENCE -> {
                    GeoFenceScreen(
                        languageService = languageService,
                        values = values,
                        colours = colours,
                        data = locationHistoryData
                    )

                }

                TrackerLocationHistoryData.State.TRIP -> {
                    TripScreen(
                        locationHistoryData,
                        colours,
                        values,
                        languageService,
                        viewModel
                    )
                }

                TrackerLocationHistoryData.State.OFFLINE -> {
                    OfflineScreen(
                        languageService = languageService,
                        values = values,
                        colours = colours,
                        startDateTime = locationHistoryData.startDateTime,
                        endDateTime = locationHistoryData.endDateTime,
                        state = locationHistoryData.state
                    )
                }

                else -> {

                }
            }
        }
    }
}

/**
 * Renders the header card for the device's live status, separate from the history records. Nothing
 * is drawn when connectStateData or its locationHistory is null. The ongoing state is compared by
 * its enum name string, so a null ongoingState falls into the stationary branch. Both branches
 * pass null start and end dates and forward lastSyncTime, which the list rows never supply.
 */
@Composable
fun TrackerLocationHistoryFirstItem(
    connectStateData: TrackerDeviceDetail?,
    colours: TWColours,
    values: TWValues,
    languageService: LanguageService?,
    viewModel: TrackerLocationHistoryViewModel
) {
    val locationHistory = connectStateData?.locationHistory
    if (locationHistory != null) {
        // Check offline state
        if (locationHistory.ongoingState?.name == "OFFLINE") {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colours.screenBackground.primary)
                    .padding(
                        start = values.paddings.large,
                        end = values.paddings.large,
                        bottom = values.paddings.xSmall
                    ),
                horizontalAlignment = Alignment.Start
            ) {

                // The state is fixed to OFFLINE here, and the last sync time stands where a
                // history row would pass its date range.
                OfflineScreen(
                    languageService,
                    values,
                    colours,
                    startDateTime = null,
                    endDateTime = null,
                    state = TrackerLocationHistoryData.State.OFFLINE,
                    lastSyncTime = connectStateData?.lastSyncTime
                )
            }

        } else {
            // Stationary screens
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colours.screenBackground.primary)
                    .padding(
                        start = values.paddings.large,
                        end = values.paddings.large,
                        bottom = values.paddings.xSmall
                    ),
                horizontalAlignment = Alignment.Start
            ) {
                // The coordinates come from the device's current locationData rather than from any
                // history record, so this card reflects the latest known position.
                StationaryScreen(
                    languageService,
                    values,
                    colours,
                    latitude = connectStateData?.locationData?.latitude,
                    longitude = connectStateData?.locationData?.longitude,
                    startDateTime = null,
                    endDateTime = null,
                    state = TrackerLocationHistoryData.State.STATIONARY,
                    viewModel = viewModel,
                    lastSyncTime = connectStateData?.lastSyncTime
                )
            }
        }
    }
}

/**
 * Trip card built on a clickable TWCard, where the modifier order matters. The padding comes
 * before clip, so the rounded corners, sized with the xxSmall padding value, apply to the area
 * inside the vertical padding. The background comes after clip, so it is drawn with those rounded
 * corners.
 */
@Composable
fun TripScreen(
    locationHistoryDataTrip: TrackerLocationHistoryData,
    colours: TWColours,
    values: TWValues,
    languageService: LanguageService?,
    viewModel: TrackerLocationHistoryViewModel
) {
    TWCard(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = values.paddings.small)
            .clip(RoundedCornerShape(values.paddings.xxSmall))
            .background(colours.screenBackground.primary)
            .clickable {

            }) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = values.paddings.xxSmall,
                    top = values.paddings.xxSmall,
                    end = values.paddings.xxSmall
                )
                .background(colours.screenBackground.primary),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

        }
    }
}

/**
 * Geofence card. It reads LocalLanguageService itself as well as taking a languageService
 * parameter, and data defaults to null, so it can be composed without a record.
 */
@Composable
fun GeoFenceScreen(
    languageService: LanguageService?,
    values: TWValues,
    colours: TWColours,
    data: TrackerLocationHistoryData? = null
) {
    val currentLanguageService = LocalLanguageService.current
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = values.paddings.small)
            .background(colours.screenBackground.primary)
            .clickable {

            },
        cornerRadius = values.cards.cornerRadiusSmall
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

        }
    }

}

/**
 * Offline card shared by the header and by OFFLINE history rows. The header passes lastSyncTime
 * with null dates. Rows pass their dates and leave lastSyncTime at its null default.
 */
@Composable
fun OfflineScreen(
    languageService: LanguageService?,
    values: TWValues,
    colours: TWColours,
    startDateTime: Date?,
    endDateTime: Date?,
    state: TrackerLocationHistoryData.State?,
    lastSyncTime: String? = null
) {
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = values.paddings.small)
            .background(colours.screenBackground.primary)
            .clickable {

            },
        cornerRadius = values.cards.cornerRadiusSmall
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = values.paddings.small,
                    top = values.paddings.small,
                    end = values.paddings.small
                )
                .background(colours.screenBackground.primary),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

        }
    }

}

/**
 * Stationary card shared by the header and by STATIONARY rows. The header takes its coordinates
 * from the device's current location and is the only caller that sets lastSyncTime. Rows take
 * coordinates and dates from their own record.
 */
@Composable
fun StationaryScreen(
    languageService: LanguageService?,
    values: TWValues,
    colours: TWColours,
    latitude: Double?,
    longitude: Double?,
    startDateTime: Date?,
    endDateTime: Date?,
    state: TrackerLocationHistoryData.State?,
    viewModel: TrackerLocationHistoryViewModel,
    lastSyncTime: String? = null
) {
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = values.paddings.small)
            .background(colours.screenBackground.primary)
            .clickable {

            },
        cornerRadius = values.cards.cornerRadiusSmall
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colours.screenBackground.primary),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

        }
    }
}

/**
 * A single footnote-styled line in the accent line colour. It uses the same large start and end
 * padding as the record rows, so it lines up with their cards.
 */
@Composable
fun DateHeaderScreen(
    values: TWValues,
    headerText: String,
    colours: TWColours
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = values.paddings.large,
                top = values.paddings.xSmall,
                end = values.paddings.large
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TMText(
            text = headerText,
            color = colours.lineGraph.primaryLine,
            style = getFootnoteAltTextStyle()
        )
    }
}

/**
 * Empty state: an illustration, a title, a centred description, then a pin icon beside the More
 * info label. Unlike MoreInfoTextScreen, this label has no click handler, so it sends no event.
 * getFormattedString is called on the nullable languageService without a safe call, so it must be
 * an extension that accepts a null receiver.
 */
@Composable
fun TrackerLocationHistoryEmptyScreen(
    languageService: LanguageService?,
    values: TWValues,
    colours: TWColours
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = values.paddings.large, end = values.paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon
        TWIllustration(
            illustration = R.drawable.frame376,
            modifier = Modifier.padding(top = values.paddings.xxLarge)
        )
        Spacer(modifier = Modifier.height(values.paddings.large))
        // Title
        TMText(
            text = languageService.getFormattedString(
                R.string.no_location
            ), color = colours.text.surface,
            style = getBodyTextStyle(),
            modifier = Modifier.semanticModifier(testTag = "tracker_label_title")
        )

        Spacer(modifier = Modifier.height(values.paddings.small))
        // Description
        TMText(
            text = languageService.getFormattedString(
                R.string.no_location_description
            ),
            color = colours.text.caption,
            style = getLabelTextStyle(),
            textAlign = TextAlign.Center,
            modifier = Modifier.semanticModifier(testTag = "tracker_label_title")
        )

        Spacer(modifier = Modifier.height(values.paddings.small))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_map_pin), contentDescription = languageService.getFormattedString(
                    R.string.tracker_location_history_open_map
                ), tint = colours.lineGraph.primaryLine
            )
            Spacer(modifier = Modifier.width(values.literals.xSmall))
            TMText(
                text = languageService.getFormattedString(
                    R.string.more_info_text
                ), color = colours.lineGraph.primaryLine,
                style = getLabelTextStyle(),
                modifier = Modifier.semanticModifier(testTag = "tracker_label_title")
            )
        }
    }
}


/**
 * End-of-list notice: an untinted info icon followed by two centred lines, the second in the
 * smaller primary-text style.
 */
@Composable
fun EndTrackerLocationHistoryScreen(
    languageService: LanguageService?,
    values: TWValues,
    colours: TWColours
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values.paddings.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )

    {
        Icon(painter = painterResource(id = R.drawable.ic_info), contentDescription = languageService.getFormattedString(
            R.string.more_information
        ))
        Spacer(modifier = Modifier.height(values.paddings.small))
        TMText(
            text = languageService.getFormattedString(R.string.end_of_list_text),
            color = colours.lineGraph.primaryLine,
            style = getLabelTextStyle(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(values.paddings.small))
        TMText(
            text = languageService.getFormattedString(R.string.first_position),
            color = colours.text.primary,
            style = getSmallTextStyle(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Right-aligned link row. Only the text is clickable, not the icon, and a tap just sends
 * OpenMoreInfoBottomSheet through onEvents without changing any state here.
 */
@Composable
fun MoreInfoTextScreen(
    values: TWValues,
    languageService: LanguageService?,
    colours: TWColours,
    onEvents: (TrackerLocationHistoryEvents) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = values.paddings.large,
                top = values.paddings.large,
                end = values.paddings.large,
                bottom = values.paddings.xSmall
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.End
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_map_pin),
            contentDescription = languageService.getFormattedString(
                R.string.tracker_location_history_open_map
            ), tint = colours.lineGraph.primaryLine
        )
        Spacer(modifier = Modifier.width(values.literals.xSmall))
        TMText(
            text = languageService.getFormattedString(
                R.string.more_info_text
            ), color = colours.lineGraph.primaryLine,
            style = getLabelTextStyle(),
            modifier = Modifier
                .clickable { onEvents(TrackerLocationHistoryEvents.OpenMoreInfoBottomSheet) }
                .semanticModifier(testTag = "tracker_label_title")
        )
    }
}

/**
 * API error view, centred in all the space it is given. The pin icon is shrunk to a square of
 * paddings.large, and both the icon and the text use the error colour.
 */
@Composable
fun LocationHistoryAPIErrorScreen(
    languageService: LanguageService?,
    values: TWValues,
    colours: TWColours
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values.paddings.small),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_map_pin),
            contentDescription = languageService.getFormattedString(
                R.string.tracker_location_history_open_map
            ),
            modifier = Modifier
                .height(values.paddings.large)
                .width(values.paddings.large),
            tint = colours.text.error
        )

        // Description
        TMText(
            text = languageService.getFormattedString(
                R.string.tracker_location_history_api_error_text
            ),
            color = colours.text.error,
            style = getLabelTextStyle(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = values.paddings.small)
                .semanticModifier(testTag = "tracker_label_title")
        )
    }
}

/**
 * Localizes a duration string whose parts are joined by " • ". The first part is kept as is, and
 * each later part is passed through a translation template. Input that has no separator, or that
 * splits into an unsupported number of parts, is returned unchanged.
 */
fun localizeTripDuration(
    languageService: LanguageService?,
    tripDurationData: String
): String {

    // Only strings containing the separator are localized. Anything else, including an empty
    // string, passes through to the final return untouched.
    val durationData: String? = if (tripDurationData.contains(" • ")) {
        tripDurationData
    } else {
        null
    }

    var localizedTripDuration = durationData?.let { durationText ->

        val durationArray = durationText.split(" • ")
        // Because contains succeeded, the split always yields at least two parts, so the else
        // branch covers four or more. Example: "2 • days" gives "2" followed by the duration_text
        // translation formatted with "days". With a null languageService each translated part
        // becomes "", which leaves just "2".
        when (durationArray.size) {
            2 -> {
                //Ex: 1 day
                "${durationArray[0]}${
                    languageService?.getTranslationWithArgs(
                        R.string.duration_text,
                        durationArray[1]
                    ) ?: ""
                }"
            }

            // Three parts add a second translated piece from the and string, formatted with the
            // third part.
            3 -> {
                //Ex: 1 day • 20 hours
                "${durationArray[0]}${
                    languageService?.getTranslationWithArgs(
                        R.string.duration_text,
                        durationArray[1]
                    ) ?: ""
                }${
                    languageService?.getTranslationWithArgs(
                        R.string.and,
                        durationArray[2]
                    ) ?: ""
                }"

            }

            else -> {
                // Four or more parts give null, and the fallback below turns that back into the
                // original text.
                null
            }
        }
    }

    // After this fallback, localizedTripDuration can be null only when durationData was null, and
    // then the elvis on the return yields the input.
    if (localizedTripDuration == null) {
        localizedTripDuration = durationData
    }
    return localizedTripDuration ?: tripDurationData
}


/**
 * Builds the subtitle for a history entry from its start and end times. Both times are formatted
 * as 12-hour clock times. Their gap becomes a phrase in the largest non-zero unit. These are then
 * filled into either a trip template with distance or a plain duration template. The result is
 * null when languageService is null, or for a trip without a distance.
 */
@Composable
fun buildTripSubtitle(
    from: Date?,
    to: Date?,
    distanceKm: Double?,
    state: TrackerLocationHistoryData.State?,
    languageService: LanguageService?
): CharSequence? {

    // Both times use the fixed pattern h:mm a in Locale.US, so they stay in 12-hour form with
    // AM/PM whatever the device locale. A new formatter is created on each call.
    val timeInterval = from?.let { SimpleDateFormat("h:mm a", Locale.US).format(it) }
    val endTime = to?.let { SimpleDateFormat("h:mm a", Locale.US).format(it) }

    val subTitle: String? = if (from != null && to != null) {

        val stringBuilder = StringBuilder()
        // Every unit is truncated by integer division. Example: 9:00 to 10:30 is 5,400,000 ms,
        // giving 5400 s, 90 min, 1 h, 0 d and 0 w, so the hours branch runs. If to is earlier than
        // from, the values are negative and division rounds toward zero.
        val differenceInMillis = to.time - from.time
        val seconds = differenceInMillis / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24
        val weeks = days / 7

        // The branches are tried from weeks downward, and only the first non-zero unit is used. So
        // 10 days gives weeks = 1 and shows only one week, dropping the other days. A gap under
        // one minute matches no branch and leaves the builder empty.
        when {
            weeks.toInt() != 0 -> {
                if (weeks.toInt() == 1) {
                    stringBuilder.append("$weeks ${languageService.getFormattedString(R.string.week)}")
                } else {
                    stringBuilder.append("$weeks ${languageService.getFormattedString(R.string.weeks_text)}")
                }
            }

            days.toInt() != 0 -> {
                // format is d, h, m
                if (days.toInt() == 1) {
                    // The days branches run only for 1 to 6 days, because 7 or more is caught by
                    // weeks. Both branches append the day count, then the DateUtils hours and
                    // minutes text, each given the whole difference in milliseconds.
                    stringBuilder.append(
                        "$days ${
                            languageService.getFormattedString(
                                R.string.day
                            )
                        } ${DateUtils.formatHours(
                            languageService,
                            differenceInMillis,
                            true
                        )} ${
                            DateUtils.formatMinutes(
                                differenceInMillis,
                                languageService
                            )
                        }"
                    )

                } else {
                    stringBuilder.append(
                        "$days ${
                            languageService.getFormattedString(
                                R.string.days_text
                            )
                        } ${DateUtils.formatHours(
                            languageService,
                            differenceInMillis,
                            true
                        )} ${
                            DateUtils.formatMinutes(
                                differenceInMillis,
                                languageService
                            )
                        }"
                    )

                }
            }

            hours.toInt() != 0 -> {
                // Unlike the other branches, this text starts with a space, and it passes false to
                // formatHours where the day branches pass true.
                stringBuilder.append(
                    " ${DateUtils.formatHours(
                        languageService,
                        differenceInMillis,
                        false
                    )} ${
                        DateUtils.formatMinutes(
                            differenceInMillis,
                            languageService
                        )
                    }"
                )
            }

            // The singular string is used only for exactly one minute; 2 to 59 use the plural.
            minutes.toInt() != 0 -> {
                if (minutes.toInt() == 1) {
                    stringBuilder.append("$minutes ${languageService.getFormattedString(R.string.minute)}")
                } else {
                    stringBuilder.append("$minutes ${languageService.getFormattedString(R.string.minutes_text)}")
                }
            }
        }

        stringBuilder.toString()
    } else {
        null
    }

    // An empty subtitle comes from a gap shorter than one minute in either direction. In that case
    // only the formatted end time is returned, skipping both templates.
    if (subTitle != null && subTitle.isEmpty()) {
        return endTime
    }

    // A trip needs both a distance and a language service; if either is missing the result is null
    // even though the times are known.
    if (state == TrackerLocationHistoryData.State.TRIP) {
        // Distance is converted to miles
        val distanceMile = distanceKm?.let { it * 0.621371192 }
        val formattedDistance = distanceMile?.let { m -> "%.1f".format(m) }

        return if (formattedDistance != null && languageService != null) {
            languageService.getTranslationWithArgs(
                R.string.location_history_trip_title,
                timeInterval.orEmpty(),
                endTime.orEmpty(),
                subTitle.orEmpty(),
                formattedDistance
            )
        } else {
            null
        }
    }
    // Entries that are not trips use the trip_duration template with start, end and subtitle.
    // Missing times become empty strings through orEmpty, and a null languageService yields null.
    return languageService?.getTranslationWithArgs(
        R.string.trip_duration,
        timeInterval.orEmpty(),
        endTime.orEmpty(),
        subTitle.orEmpty()
    )

}
