package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.ManageListsModel
import com.meldalio.tworld.twcore.locale.LanguageService

// Re-runs renderUI on the given scope with the captured arguments.
internal fun renderUiContent(
  scope: LazyListScope,
  values: TWValues,
  colours: TWColours,
  handleAction: (ScamShieldManageListEvent) -> Unit,
  uiState: ScamShieldManageListState,
  filteredList: List<ManageListsModel>,
  languageService: LanguageService,
  ssValues: ScamShieldValues,
  isContextMenu: MutableState<Boolean>,
): @Composable () -> Unit = {
  scope.renderUI(
    values = values,
    colours = colours,
    handleAction = handleAction,
    uiState = uiState,
    filteredList = filteredList,
    languageService = languageService,
    ssValues = ssValues,
    isContextMenu = isContextMenu,
  )
}
