package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.locale.LanguageService

// Restarts apiResponseDialogs when its recompose scope is invalidated.
internal class ApiResponseDialogsContent(
    private val uiState: ScamShieldDeleteCallLogState,
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit,
    private val selectedItem: SnapshotStateList<CallLogModelWithProfilePic>,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
  /**
   * It reuses the uiState and selectedItem references captured when the scope was created. The
   * incoming flags are ignored, and the stored changed flags are passed with the lowest bit set.
   */
  public override operator fun invoke(composer: Composer?, flags: Int): Unit = apiResponseDialogs(
    uiState,
    languageService,
    handleAction,
    selectedItem,
    composer,
    updateChangedFlags(changed or 1),
  )
}
