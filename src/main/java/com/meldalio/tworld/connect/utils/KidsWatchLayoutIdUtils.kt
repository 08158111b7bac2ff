/*
 * Groups string identifiers for layouts into one nested object per screen. Each constant's value
 * spells out its screen name, and there is no state or logic.
 */
package com.meldalio.tworld.connect.utils

/**
 * The nested objects are reached as, for example,
 * KidsWatchLayoutIdUtils.AddContactsScreen.LandingScreen, without creating an instance of the
 * enclosing class.
 */
class KidsWatchLayoutIdUtils {
    object AddContactsScreen {
        const val SPLASHSCREEN = "SplashScreen"
        const val ADDSCREEN = "AddScreen"
        const val EXPLAINER = "Explainer"
        const val KidsPhoneBookScreen = "KidsPhoneBookScreen"
        const val KidsManualScreen = "KidsManualScreen"
        const val LandingScreen = "LandingScreen"
        const val BulkContactSyncLandingScreen = "BulkContactSyncLandingScreen"
        const val SpamCheckProgressScreen = "SpamCheckProgressScreen"




    }


    object VerifyOTPBottomSheetScreen {

        const val ID = "VerifyOTPBottomSheet"

    }

    object KidsWatchAddNewSchoolModeScreen {
        const val WeekDaysScreen = "WeekDaysScreen"
        const val RepeatOnScreen = "RepeatOnScreen"
        const val EndDateScreen = "EndDateScreen"
        const val RepeatScreen = "RepeatScreen"
        const val ModeScreen = "ModeScreen"
        const val StartEndTimeScreen = "StartEndTimeScreen"

    }

}
