/*
 * Holds every argument ChooseProtectionPlan needs so it can be passed around as a (Composer?, Int)
 * function and called again later with a new composer.
 */
package com.valsaro.commerce.presentation.screens.p360.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.screens.p360.ProtectionPlanViewModel
import kotlinx.coroutines.CoroutineScope

internal class ChooseProtectionPlanContent(
	private val viewModel: ProtectionPlanViewModel,
	private val coroutineScope: CoroutineScope,
	private val listState: LazyListState,
	private val listSize: Int,
	private val isLoading: Boolean,
	private val languageService: LanguageService,
	private val changed: Int
) : (Composer?, Int) -> Unit {
	override fun invoke(composer: Composer?, force: Int) {
		// The stored changed flags get their lowest bit set and then go through updateChangedFlags
		// before they reach the composable.
		ChooseProtectionPlan(
			viewModel,
			coroutineScope,
			listState,
			listSize,
			isLoading,
			languageService,
			composer,
			updateChangedFlags(changed or 1)
		)
	}
}
