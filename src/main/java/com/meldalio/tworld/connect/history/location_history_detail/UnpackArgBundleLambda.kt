/*
 * Turns a JSON array of location points into display items and returns a state copy that holds
 * them, with both marker fields cleared. Each entry is parsed into LocationHistoryData, sorted
 * newest first, then numbered and formatted for display.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.connect.utils.DateUtils
import org.json.JSONArray
import java.util.Date

class UnpackArgBundleLambda(
    private val model: LocationHistoryDetailViewModel,
    private val json: String
) : (LocationHistoryMapUIState) -> LocationHistoryMapUIState {
    override fun invoke(state: LocationHistoryMapUIState): LocationHistoryMapUIState {
        // JSONArray throws JSONException if the string is not a valid array, and that exception
        // propagates out of invoke.
        val jsonArray = JSONArray(json)
        val historyList = mutableListOf<LocationHistoryData>()
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            // optDouble gives NaN and optLong gives 0 for missing keys, so an entry without
            // updateDate gets the epoch date and sorts last.
            val latitude = jsonObject.optDouble("latitude")
            val longitude = jsonObject.optDouble("longitude")
            val updateDate = jsonObject.optLong("updateDate")
            val date = Date(updateDate)
            historyList.add(LocationHistoryData(latitude, longitude, date))
        }

        val locationHistoryUIData = mutableListOf<LocationHistoryDetailUIData>()
        // The index is taken after sorting, so id 0 and the only selected item is always the
        // newest entry. For example, dates 5, 9 and 7 give ids 0 for 9, 1 for 7 and 2 for 5.
        historyList.sortedWith(SortByUpdateDateDescending()).forEachIndexed { index, it ->
            locationHistoryUIData.add(
                LocationHistoryDetailUIData(
                    id = index,
                    selectedState = index == 0,
                    latLng = LatLng(it.latitude, it.longitude),
                    dateString = DateUtils.formatDateTimeStamp(
                        it.updateDate,
                    )
                )
            )
        }
        return state.copy(
            updateMarkerData = null,
            centerMarkerOnMap = null,
            locationData = locationHistoryUIData
        )
    }
}
