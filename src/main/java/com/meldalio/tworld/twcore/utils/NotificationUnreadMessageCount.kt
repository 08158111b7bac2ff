package com.meldalio.tworld.twcore.utils

/**
 * Sealed hierarchy with one object case, so exhaustive when-expressions need only one branch.
 */
sealed class NotificationUnreadMessageCount {
    object onUnreadMessageuccess : NotificationUnreadMessageCount()
}
