package com.valsaro.commerce.presentation.screens.editshippingaddress

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import com.meldalio.tworld.reusables.appbars.NoticeBarType
import com.meldalio.tworld.reusables.appbars.TWErrorBar

@Composable
fun TWNoticeBarErrorBanner(
    warningErrorMessage: String,
    warningErrorSubMessage: String,
    onDismissRequest: () -> Unit,
    onLinkCustomClick: () -> Unit
) {
    TWErrorBar(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // Title and message are joined with one space into a single state description for
                // screen readers.
                stateDescription = "$warningErrorMessage $warningErrorSubMessage"
            },
        noticeBarType = NoticeBarType.ERROR,
        warningMessage = warningErrorMessage,
        warningSubMessage = warningErrorSubMessage,
        onDismissRequest = onDismissRequest,
        onLinkCustomClick = onLinkCustomClick,
    )
}
