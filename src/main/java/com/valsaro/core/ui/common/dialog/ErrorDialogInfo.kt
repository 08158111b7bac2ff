package com.valsaro.core.ui.common.dialog

import com.valsaro.core.model.common.analytic.BaseImpressionInfo
import com.valsaro.core.model.models.APIError

/**
 * What an error dialog shows. The default instance has an empty title, which the dialogs take as
 * nothing to show.
 */
data class ErrorDialogInfo(
    val title: String = "",
    val message: String = "",
    val resourceId: Int = 0,
    val buttonName: String = "",
    val isOfferPageError: Boolean = false,
    val footerText: String? = null,
    val parameters: Map<String, Any> = emptyMap(),
    val apiError: APIError? = null,
    val dialogType: ErrorDialogType = ErrorDialogType.TOAST
) {
    var logViewImpression: BaseImpressionInfo? = null
    var logViewInteraction: BaseImpressionInfo? = null

    /**
     * Sheet dialogs slide up from the bottom; the others are drawn over the content.
     */
    val isBottomDialog: Boolean
        get() = dialogType == ErrorDialogType.SHEET
}
