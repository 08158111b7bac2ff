/*
 * Reads a tracker's details, passed as JSON in saved state, and preselects the item category that
 * matches the tracker's type. Property initializers run first, so the list of icon and label pairs
 * is built before init uses it. Init then decodes the TRACKER_DETAILS argument, stores it in UI
 * state and compares each category label with the tracker's type. All state changes go through
 * BaseViewModel's updateState, starting from createInitialState.
 */
package com.meldalio.tworld.connect.tracker.what_are_you_tracking

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class WhatAreYouTrackingViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    languageService: LanguageService,
    mAnalyticsHelper: IAnalyticsHelper,
    val navigationManager: NavigationManager
) : BaseViewModel<WhatAreYouTrackingEvent, WhatAreYouTrackingUIState>(mAnalyticsHelper) {

    /**
     * Each pair is a drawable id plus its localized label, resolved once when the view model is
     * built. It must stay declared above init, because init reads it and property initializers run
     * in source order.
     */
    val categories = listOf(
        Pair(R.drawable.ic_vehicle,
            languageService.getFormattedString(R.string.connect_adding_car)),
        Pair(R.drawable.ic_items_laugage,
            languageService.getFormattedString(R.string.connect_adding_suitcase)),
        Pair(R.drawable.ic_bag,
            languageService.getFormattedString(R.string.connect_adding_purse)),
        Pair(R.drawable.ic_keychain,
            languageService.getFormattedString(R.string.connect_adding_keys)),
        Pair(R.drawable.ic_wallet,
            languageService.getFormattedString(R.string.connect_adding_wallet)),
        Pair(R.drawable.ic_bicycle,
            languageService.getFormattedString(R.string.connect_adding_bicycle)),
        Pair(R.drawable.ic_luggage,
            languageService.getFormattedString(R.string.connect_tracking_item_luggage)),
        Pair(R.drawable.ic_sports_ball,
            languageService.getFormattedString(R.string.connect_adding_sports_equipment)),
        Pair(R.drawable.ic_pet_tag, languageService.getFormattedString(R.string.connect_adding_pet))
    )

    init {

        // The value is a JSON string under this key; a missing key gives null.
        val trackerDetails = savedStateHandle.get<String>("TRACKER_DETAILS")
        val gson = Gson()
        var trackerDeviceDetail: TrackerDeviceDetail? = null

        // A null or empty argument leaves the detail null. Malformed JSON makes Gson throw here,
        // during construction.
        if (trackerDetails?.isNotEmpty() == true) {
            trackerDeviceDetail = gson.fromJson(trackerDetails, TrackerDeviceDetail::class.java)
        }

        updateState {
            it.copy(
                trackerDeviceDetails = trackerDeviceDetail
            )
        }
        // Reads the state back after updateState, so it logs what was stored rather than the local
        // variable.
        Timber.d("***** trackerDetails-> ${uiState.value.trackerDeviceDetails}")

        // Matching ignores case, so a type "car" selects a label "Car". A null detail or type
        // matches nothing and leaves selectedCategory null. If more than one label matches, each
        // match overwrites the previous one and the last wins.
        categories.forEach { category ->
            if (category.second.equals(trackerDeviceDetail?.type, ignoreCase = true)) {
                updateState {
                    it.copy(
                        selectedCategory = category.second,
                    )
                }
            }
        }
    }

    /**
     * Nothing in this class sets isSelectedItem, so it stays false.
     */
    override fun createInitialState(): WhatAreYouTrackingUIState {
        return WhatAreYouTrackingUIState(null, null, false)
    }
}
