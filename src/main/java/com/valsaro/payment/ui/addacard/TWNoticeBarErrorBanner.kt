package com.valsaro.payment.ui.addacard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appbars.NoticeBarType
import com.meldalio.tworld.reusables.appbars.TWNoticeBar

@Composable
fun TWNoticeBarErrorBanner(networkError: String) {
    TWNoticeBar(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(properties = AddACardScreenKtTWNoticeBarErrorBanner111(networkError)),
        noticeBarType = NoticeBarType.ERROR,
        warningMessage = networkError,
    )
}
