/*
 * Turns a tag value into a UI action: only the exact text "NATIVE" opens the find-your-IMEI bottom
 * sheet, by writing to Compose state the caller owns.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.compose.runtime.MutableState

internal class FindYourImeiTagHandler(private val isFindYourIMEIBottomSheetOpen: MutableState<Boolean>): (String) -> Unit {
	override fun invoke(tagValue: String) {
		// Any other tag, including an empty one, is ignored, and the sheet is never closed from
		// here.
		if (tagValue == "NATIVE") {
			enableFindYourIMEIBottomSheet()
		}
	}
	
	@Suppress("NOTHING_TO_INLINE")
	private inline fun enableFindYourIMEIBottomSheet() {
		isFindYourIMEIBottomSheetOpen.value = true
	}
}
