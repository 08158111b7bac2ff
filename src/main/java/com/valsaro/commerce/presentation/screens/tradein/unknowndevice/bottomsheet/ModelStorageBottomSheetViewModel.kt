/*
 * Builds the trade-in model and storage sheet content from localized strings supplied by
 * LanguageService, then publishes it as UI state. The state flow starts as loading with no
 * content. Init assembles a ModelStorageBottomSheetContent and the matching text options, then
 * replaces that state in a single update. All of this runs synchronously in the constructor, so no
 * collector can subscribe before it finishes, and observers of uiState only receive the filled
 * state with isLoading false.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet

import androidx.lifecycle.ViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.tradein.ModelStorageBottomSheetContent
import com.valsaro.commerce.domain.model.tradein.Title
import com.valsaro.commerce.presentation.components.TextOption
import com.valsaro.commerce.presentation.components.TextOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
internal class ModelStorageBottomSheetViewModel @Inject constructor(
    languageService: LanguageService
) : ViewModel() {


    /**
     * Internal rather than private, so code in the same module can write to it; the initial value
     * marks loading with no content or options.
     */
    internal val mutableUiState =
        MutableStateFlow(
            ModelStorageBottomSheetUiState(
                modalStorageBottomSheetContent = null,
                isLoading = true,
                textOptions = null
            )

        )


    /**
     * Read-only view for the UI; it already holds the filled state when the constructor returns,
     * because init updates it synchronously.
     */
    val uiState = mutableUiState.asStateFlow()

    init {
        // Each list holds exactly one Title, built by joining resource strings with no separator,
        // so any spacing must already be in the strings; the second list's last part also gets a
        // space inserted after every period, so "a.b" becomes "a. b".
        val modelStorageBottomSheetContent = ModelStorageBottomSheetContent(
            modelTitle = "Model",
            storageSizeTitle = languageService.getFormattedString(R.string.trade_in_modal_description),
            iPhoneLabel = languageService.getFormattedString(R.string.trade_in_bottom_sheet_iphone),
            androidLabel = languageService.getFormattedString(R.string.trade_in_option_android),
            screenTitle = languageService.getFormattedString(R.string.trade_in_best_seller),
            iPhoneModel = listOf(
                Title(
                    concatFour(
                        languageService.getFormattedString(R.string.generic_word_for),
                        languageService.getFormattedString(R.string.generic_apple),
                        languageService.getFormattedString(R.string.trade_in_option_prefix),
                        languageService.getFormattedString(R.string.trade_in_iphone_option)
                    )
                )
            ),
            iPhoneStorage = listOf(
                Title(
                    concatFour(
                        languageService.getFormattedString(R.string.generic_word_for),
                        languageService.getFormattedString(R.string.trade_in_android),
                        languageService.getFormattedString(R.string.trade_in_option_prefix),
                        languageService.getFormattedString(R.string.trade_in_android_option).replace(".", ". ")
                    )
                )
            ),
            androidModel = listOf(
                Title(
                    concatThree(
                        languageService.getFormattedString(R.string.generic_word_for),
                        languageService.getFormattedString(R.string.generic_samsung),
                        languageService.getFormattedString(R.string.trade_in_modal_or_other_android)
                    )
                )
            ),
            androidStorage = listOf(
                Title(
                    concatFour(
                        languageService.getFormattedString(R.string.generic_word_for),
                        languageService.getFormattedString(R.string.trade_in_android),
                        languageService.getFormattedString(R.string.trade_in_option_prefix),
                        languageService.getFormattedString(R.string.trade_in_all_other_option)
                    )
                )
            )

        )
        // Replaces the loading state in one atomic update; the text options put the iPhone label
        // first and selected, and the Android label second and unselected.
        mutableUiState.update {
            it.copy(
                modalStorageBottomSheetContent = modelStorageBottomSheetContent,
                isLoading = false,
                textOptions = TextOptions(
                    items = listOf(
                        TextOption(
                            text = modelStorageBottomSheetContent.iPhoneLabel,
                            isSelected = true
                        ),
                        TextOption(
                            text = modelStorageBottomSheetContent.androidLabel,
                            isSelected = false
                        )

                    )
                )
            )

        }


    }
}

/**
 * Plain concatenation with no separator: "A", "B", "C", "D" gives "ABCD".
 */
private fun concatFour(first: String, second: String, third: String, fourth: String): String =
    first + second + third + fourth

/**
 * Three-part variant of concatFour, used only for the Android model title.
 */
private fun concatThree(first: String, second: String, third: String): String =
    first + second + third
