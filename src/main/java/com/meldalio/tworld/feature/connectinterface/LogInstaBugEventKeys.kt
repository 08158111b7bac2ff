/*
 * Groups module-internal event-tracking key strings into nested objects. Config, EventActivity and
 * HelpAndSupport each hold one CATEGORIZED_EVENT_KEY plus action keys, and Extra holds camelCase
 * keys for bundle extras. Because every nested object is internal, code outside this module cannot
 * read them.
 */
package com.meldalio.tworld.feature.connectinterface

class LogInstaBugEventKeys {
    internal object Config {
        const val CATEGORIZED_EVENT_KEY = "InstaBug"
        const val ACTION_INIT_KEY = "InitializeInstaBug"
        const val ACTION_INIT_KEY_ON_STARTUP_COMPLETE =
            "InitializeInstaBugFromSplashScreenOnStartupComplete"
    }
    internal object EventActivity {
        const val CATEGORIZED_EVENT_KEY = "EventTracking"
        const val ACTION_ACTIVITY_INIT_KEY = "SinglePushNotificationReceivedInit"
        const val ACTION_ACTIVITY_LAUNCH_KEY = "SinglePushNotificationReceivedLaunch"
        const val ACTION_ACTIVITY_VIEW_PAGER_INIT_KEY = "MultiplePushNotificationReceivedInit"
        const val ACTION_ACTIVITY_VIEW_PAGER_LAUNCH_KEY = "MultiplePushNotificationReceivedLaunch"
    }
    internal object HelpAndSupport {
        const val CATEGORIZED_EVENT_KEY = "PreLoginMenu"
        const val ACTION_PRE_LOGIN_ZEN_DESK_TILE_INIT_KEY = "ZendeskInit"
        const val ACTION_PRE_LOGIN_ZEN_DESK_TILE_LAUNCH_KEY = "ZendeskLaunch"
        const val ACTION_PRE_LOGIN_HELP_AND_SUPPORT_TILE_INIT_KEY = "HelpAndSupportInit"
        const val ACTION_PRE_LOGIN_HELP_AND_SUPPORT_TILE_LAUNCH_KEY = "HelpAndSupport"
    }
    /**
     * Inside this class the simple name Extra resolves to this nested object, not to the
     * package-level Extra class. Its openNotificationScreen string also differs from
     * Extra.Text.OPEN_NOTIFICATION_SCREEN, whose value is open_notification_screen.
     */
    internal object Extra {
        const val EVENT_ACTIVITY_EXTRA_OPEN_NOTIFICATION_SCREEN = "openNotificationScreen"
        const val BUNDLE_EXTRA_OPERATOR_CODE = "operatorCode"
        const val BUNDLE_EXTRA_ACCOUNT_ID = "accountId"
    }
}
