package com.meldalio.tworld.inappmessages.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import unnamed.Dimens

/**
 * The message's date in the app's language, after a dot while the message is unread.
 */
@Composable
fun MessagesReadUnreadView(
    languageService: LanguageService,
    isRead: Boolean,
    createdAt: Date?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.paddingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!isRead) {
            Spacer(
                Modifier
                    .size(Dimens.paddingSmall)
                    .background(TMOTheme.colorScheme.linkColor, CircleShape)
                    .testTag("unread")
            )
            Spacer(Modifier.width(Dimens.paddingSmall))
        }
        createdAt?.let {
            Text(
                text = DateFormat.getDateInstance(DateFormat.MEDIUM, languageService.getLocale() ?: Locale.getDefault()).format(it),
                style = TMOTheme.typeScheme.bodySmall,
                color = TMOTheme.colorScheme.text.secondary
            )
        }
    }
}
