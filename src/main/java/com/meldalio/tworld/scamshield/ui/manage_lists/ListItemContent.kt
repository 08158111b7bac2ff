/*
 * Wraps listComposableFromFilteredList in a composable lambda for one entry, passing both the full
 * manageListData and filteredList along with index; all seven arguments are captured when built,
 * and the call runs only when composed.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.ManageListsModel
import com.meldalio.tworld.twcore.locale.LanguageService

internal fun ListItemContent(
    values: TWValues, 
    colours: TWColours, 
    manageListData: List<ManageListsModel>, 
    ssValues: ScamShieldValues,
    filteredList: List<ManageListsModel>,
    languageService: LanguageService, 
    index: Int
): @Composable (() -> Unit) {
    return {
        listComposableFromFilteredList(values, colours, manageListData, ssValues, filteredList, languageService, index)
    }
}
