// Stand-in for the Airship SDK's NotificationListener (com.urbanairship.push), which no registry serves: the
// callbacks the app implements.
package com.urbanairship.push;

public interface NotificationListener {
    void onNotificationPosted(NotificationInfo notificationInfo);

    void onNotificationOpened(NotificationInfo notificationInfo);

    void onNotificationForegroundAction(NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);

    void onNotificationBackgroundAction(NotificationInfo notificationInfo, NotificationActionButtonInfo actionButtonInfo);

    void onNotificationDismissed(NotificationInfo notificationInfo);
}
