package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

// Item content of the list: shows the basic lock state for the current UI state.
internal fun renderUiItemContent(
  values: TWValues,
  service: LanguageService,
  state: ScamShieldManageListState,
): @Composable LazyItemScope.() -> Unit = {
  renderBasicLockState(values, service, state)
}
