/*
 * Builds the IMEI help content for the bottom sheet once, when the view model is created, and
 * exposes it as a StateFlow. The state starts as loading with no section. Init then reads
 * localized strings from LanguageService, assembles one iPhone and one Android Setting, and
 * replaces the state in a single update that clears loading. Init finishes inside the constructor
 * and nothing writes the state afterwards, so collectors only ever see the loaded state.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet

import androidx.lifecycle.ViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.analytics.TradeInAnalyticManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class FindInSettingBottomSheetViewModel @Inject constructor(
    languageService: LanguageService, val tradeInAnalyticsManager: TradeInAnalyticManager
) : ViewModel() {

    /**
     * Backing state is private so only this class writes it; it starts in the loading state with
     * no section.
     */
    private val mutableUiState = MutableStateFlow(
        FindInSettingBottomSheetUiState(
            findYourImeiNumberSection = null,
            isLoading = true
        )
    )

    /**
     * Read-only view for the UI to collect.
     */
    val uiState: StateFlow<FindInSettingBottomSheetUiState> = mutableUiState.asStateFlow()

    init {
        // All five steps are joined into one string, so settingsList has one item; spacing must
        // come from the resources.
        val iOsInstructions = Setting(
            title = languageService.getFormattedString(R.string.tradeIn_find_in_setting_iphone_title),
            settingsList = listOf(
                languageService.getFormattedString(R.string.tradeIn_find_in_setting_iphone_step_1) +
                        languageService.getFormattedString(R.string.tradeIn_find_in_setting_iphone_step_2) +
                        languageService.getFormattedString(R.string.tradeIn_find_in_setting_iphone_step_3) +
                        languageService.getFormattedString(R.string.tradeIn_find_in_setting_iphone_step_4) +
                        languageService.getFormattedString(R.string.tradeIn_find_in_setting_iphone_step_5)
            )
        )

        // Android steps reuse the iPhone step 1, 4 and 5 strings. They insert the Android step 2
        // text, a newline and a fixed step 3 line, and are again joined into a single list item.
        val androidInstructions = Setting(
            title = languageService.getFormattedString(R.string.tradeIn_find_in_setting_android_title),
            settingsList = listOf(
                languageService.getFormattedString(R.string.tradeIn_find_in_setting_iphone_step_1) +
                        languageService.getFormattedString(R.string.tradeIn_find_in_setting_android_step_2_a) + "\n" +
                        "3. Select **Status.**" +
                        languageService.getFormattedString(R.string.tradeIn_find_in_setting_iphone_step_4) +
                        languageService.getFormattedString(R.string.tradeIn_find_in_setting_iphone_step_5)
            )
        )
        // The title string fills findIMEITitleLabel by position. isLoading becomes false in the
        // same copy, so the section and the flag never disagree.
        mutableUiState.update {
            it.copy(
                findYourImeiNumberSection = FindYourImeiNumberSection(
                    languageService.getFormattedString(R.string.tradeIn_unKnownDevice_find_IMEI),
                    iphoneSetting = iOsInstructions,
                    androidSetting = androidInstructions
                ), isLoading = false
            )
        }
    }
}
