package apptentive.com.android.feedback.backend

import androidx.annotation.Keep

/**
 * Stored conversation credentials (including conversation, device and person data).
 */
@Keep
data class ConversationCredentials(
    val id: String,
    val deviceId: String,
    val personId: String,
    val token: String,
    val encryptionKey: String,
)
