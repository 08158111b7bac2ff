package app.callbacks

import com.meldalio.tworld.twcore.utils.NotificationUnreadMessageCount
import com.urbanairship.messagecenter.InboxListener
import org.greenrobot.eventbus.EventBus

/**
 * Announces every inbox change, so screens that show the unread count read it again.
 */
class MessageInboxListener : InboxListener {
    override fun onInboxUpdated() {
        EventBus.getDefault().post(NotificationUnreadMessageCount.onUnreadMessageuccess)
    }
}
