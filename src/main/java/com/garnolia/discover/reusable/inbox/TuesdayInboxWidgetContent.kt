package com.garnolia.discover.reusable.inbox

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCardWithTitle
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

@Composable
internal fun TuesdayInboxWidgetContent(
    uiState: TuesdayInboxWidgetState,
    onDataLoadUpdateListener: (Boolean) -> Unit,
    onEvent: (TuesdayInboxWidgetEvents) -> Unit,
) {
    if (uiState.state != TuesdayInboxDataState.Success) {
        onDataLoadUpdateListener.invoke(false)
        return
    }
    onDataLoadUpdateListener.invoke(true)
    TWCardWithTitle(
        modifier = Modifier.fillMaxWidth(),
        title = uiState.message.orEmpty(),
        optionalTitleTextColor = LocalTWTheme.current.currentColours().textColours.primary,
        titleModifier = Modifier.semanticModifier(tag = "home_tab_inbox_card_title"),
    ) {
        Row(
            modifier = Modifier.padding(LocalTWValues.current.paddings.large),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NetworkImage(
                modifier = Modifier.size(LocalTWValues.current.literals.walletCardSize),
                imageUrl = uiState.image,
                cornerRadius = LocalTWValues.current.literals.cornerRadius,
            )
            Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.medium))
            Text(
                text = uiState.unreadCount.toString(),
                modifier = Modifier.semanticModifier(tag = "home_tab_inbox_unread_count"),
                style = getBoldBodyTextStyle().copy(color = LocalTWTheme.current.currentColours().textColours.primary),
            )
        }
    }
}
