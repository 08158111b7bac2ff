/*
 * Captures the screen state, language service, event handler and selected-item list that
 * apiResponseDialogs needs. Invoking the object recomposes those dialogs with them.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.locale.LanguageService

// Restarts apiResponseDialogs when its recompose scope is invalidated.
internal class ApiResponseDialogsContent(
    private val uiState: ScamShieldDeleteCallLogState,
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit,
    private val selectedItem: SnapshotStateList<CallLogModelWithProfilePic?>,
    private val changed: Int,
) {
  /**
   * selectedItem is held by reference. Because it is a SnapshotStateList, the callee sees its
   * entries as they are at call time, not as they were at construction.
   */
  @Composable
    operator fun invoke() = apiResponseDialogs(
    uiState,
    languageService,
    handleAction,
    selectedItem)
}
