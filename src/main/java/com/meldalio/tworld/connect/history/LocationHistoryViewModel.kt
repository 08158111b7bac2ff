/*
 * Turns the selected watch's stored locations into lists grouped by display date, opens a detail
 * screen for a chosen day, and sends analytics. selectedKidsWatch must be set before
 * GetLocationHistory is sent, or that event does nothing. Grouped data reaches the UI through
 * updateState. A selection is serialized to JSON and passed in the navigation route, and an
 * analytics event is recorded afterwards. Both the selection path and the OnAnalyticsEvent path go
 * through the local trackEvent, which adds the common attributes.
 */
package com.meldalio.tworld.connect.history

import android.app.Application
import android.content.Context
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.data.remote.repository.LocationHistoryRepository
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.LocationSensor
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import javax.inject.Inject

@HiltViewModel
class LocationHistoryViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val application: Application,
    private val locationHistoryRepository: LocationHistoryRepository,
    private val navigationManager: NavigationManager,
) : BaseViewModel<LocationHistoryEvents, LocationHistoryUIState>(mAnalyticsHelper) {
    override fun createInitialState(): LocationHistoryUIState = LocationHistoryUIState()
    var selectedKidsWatch: KidsWatch? = null
    /**
     * Builds the props map and forwards it to the base trackEvent with the category always set to
     * Location History, so eventCategory becomes the event name, not its category.
     */
    fun trackEvent(
        eventCategory: String,
        eventAction: String,
        eventLabel: String,
        additionalAttributes: Map<String, Any>,
        screenName: String
    ) {
        val commonAttributes = hashMapOf<String, Any>(
            Pair("action", eventAction),
            Pair("label", eventLabel),
            Pair("channel", "Connect"),
            Pair("screen_name", screenName),
            Pair("sub_section", "Kids"),
            Pair("event_version", 2)
        ).apply {
            // Runs after the common pairs, so caller keys win on a clash, for example a custom
            // action or label value.
            putAll(additionalAttributes)
        }
        trackEvent(
            category = "Location History",
            action = "Event Attribute",
            name = eventCategory,
            props = commonAttributes
        )
    }

    override fun onEvent(event: LocationHistoryEvents) {
        when (event) {
            is LocationHistoryEvents.GetLocationHistory -> {
                selectedKidsWatch?.let {
                    // A watch id with no entry yields an empty list, and toSet drops elements that
                    // compare equal before grouping.
                    val locationHistory =
                        locationHistoryRepository.kidLocations[it.id].orEmpty().toSet()

                    // Group the location history by date
                    fun getLocationHistoryList(context: Context): HashMap<String, ArrayList<LocationSensor>> {
                        // A linked map keeps the groups in the order in which each date key first
                        // appears, even though the declared return type is HashMap.
                        val groupedLocationHistory =
                            linkedMapOf<String, ArrayList<LocationSensor>>()
                        if (locationHistory.isNotEmpty()) {
                            locationHistory.forEach { element ->
                                val keyDate = DateUtils.formatShortDate(element.updateDate)
                                val todayDate = DateUtils.formatShortDate(Date())
                                val yesterdayDate =
                                    DateUtils.formatShortDate(DateTime.now().minusDays(1).toDate())
                                // Today's and yesterday's short dates are replaced by localized
                                // labels, and every other day is keyed by its formatted date
                                // string.
                                val dateKey = when (keyDate) {
                                    todayDate -> context.getString(R.string.today)
                                    yesterdayDate -> context.getString(R.string.yesterday)
                                    else -> keyDate
                                }
                                val list = groupedLocationHistory.getOrPut(dateKey) { arrayListOf() }
                                list.add(element)

                                //Remove duplicate dates
                                val seenDates = hashSetOf<Date>()
                                // Keeps only the first item per exact updateDate within the group,
                                // so two fixes stamped at the same millisecond on one day collapse
                                // to one, while items with distinct times all stay.
                                val filteredList = list.filter { item ->
                                    seenDates.add(item.updateDate)
                                }
                                groupedLocationHistory[dateKey] = ArrayList(filteredList)
                            }
                        }
                        return groupedLocationHistory

                    }
                    val map = getLocationHistoryList(application.applicationContext)

                    // Replaces only the grouped map, and the flat locationHistory list carries
                    // over unchanged.
                    updateState { state -> LocationHistoryUIState(state.locationHistory, map) }
                }
            }

            is LocationHistoryEvents.OnLocationHistorySelected -> {
                val jsonArray = JSONArray()

                for (location in event.locationHistory) {
                    val jsonObject = JSONObject().apply {
                        put("latitude", location.latitude)
                        put("longitude", location.longitude)
                        // Sent as epoch milliseconds, so the receiving screen gets a plain number.
                        put("updateDate", location.updateDate.time)

                    }
                    jsonArray.put(jsonObject)
                }
                val jsonString = jsonArray.toString()

                // Both the JSON array and the date are appended as query text after the detail
                // destination.
                val cleanRoute =
                    NavigationBase.locationDetailView.destination + "?LOCATION_HISTORY_DATA=${jsonString}" + "?LOCATION_HISTORY_DATE=${event.date}"

                navigationManager.navigateToRoute(cleanRoute)

                // Recorded after navigation is requested, under the event name Location Detail
                // View with click_to_action set to 1.
                trackEvent(
                    eventCategory = "Location Detail View",
                    eventAction = "Button Click",
                    eventLabel = "Date",
                    additionalAttributes = hashMapOf(Pair("click_to_action", "1")),
                    screenName = "Location History"
                )
            }

            is LocationHistoryEvents.OnAnalyticsEvent -> {
                // The fields cross over here: the event's action becomes the action attribute, and
                // its eventAction becomes the event name.
                trackEvent(
                    eventAction = event.action,
                    eventCategory = event.eventAction,
                    eventLabel = event.label,
                    additionalAttributes = event.additionalAttributes,
                    screenName = event.screenName
                )
            }
        }
    }
}
