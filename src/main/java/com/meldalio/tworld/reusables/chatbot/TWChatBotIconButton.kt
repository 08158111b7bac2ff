package com.meldalio.tworld.reusables.chatbot

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Chat
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText

/**
 * Icon button that opens the chat. A positive unread count shows as a badge on the icon; counts
 * above 99 read "99+".
 */
@Composable
fun TWChatBotIconButton(
    unreadMessageBadgeCount: Int = 0,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        BadgedBox(
            badge = {
                if (unreadMessageBadgeCount > 0) {
                    Badge {
                        TWText(text = if (unreadMessageBadgeCount > 99) "99+" else unreadMessageBadgeCount.toString())
                    }
                }
            }
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Outlined.Chat,
                contentDescription = null,
                tint = LocalTWTheme.current.currentColours.text.primary
            )
        }
    }
}
