/*
 * Builds concrete route strings that fill the patterns declared in NavigationBase, grouped into
 * nested objects by feature. Each builder joins a base path with path segments or query pairs.
 * Only some values go through Uri.encode, so a value containing /, ?, & or = in an unencoded
 * position changes how the route is parsed. A null passed straight to StringBuilder.append becomes
 * the text "null", whereas buildActivityRoute turns null names and ids into empty strings. The
 * builder functions keep no state, so they can be called in any order.
 */
package com.valsaro.core.navigation

import android.net.Uri
import com.google.gson.Gson
import com.meldalio.tworld.twcoreinterface.model.AuthQueryData

public class Route {

    public object Onboarding {


        /**
         * Serializes, with a new Gson each call, an AuthQueryData made from the three arguments in
         * order, then Uri-encodes the JSON so its quotes, braces and commas travel as a single
         * query value.
         */
        public fun buildWelcomeRoute(
            requestToLogin: Boolean = true,
            pendingDeepLinkRoute: String? = null,
            isFromHSIExperience : Boolean = false
        ): String {
            val authQueryData = AuthQueryData(requestToLogin, pendingDeepLinkRoute, isFromHSIExperience)
            val gson = Gson()
            val jsonerror = gson.toJson(authQueryData)
            val pdData = Uri.encode(jsonerror)
            val queryString = "?pending_deeplink=${pdData}"
            return "welcome_screen${queryString}"
        }

        /**
         * The deep link is passed through Uri.encode; other values are appended without encoding,
         * and a null String is appended as the text "null".
         * For example, (null, null, true, false) gives
         * "tmoid_intro_screen?pending_deeplink=null&show_bottomsheet=true&show_dont_show_me_again=false&POPUP_TO_ROUTE=null".
         */
        public fun buildTmoIdIntroRoute(deeplink: String?, PopupToRoute: String?, showBottomSheet:Boolean,shouldShowDoNotShowMeAgain: Boolean): String {

            return "tmoid_intro_screen" + StringBuilder("?pending_deeplink=")
                .append(Uri.encode(deeplink))
                .append("&show_bottomsheet=")
                .append(showBottomSheet)
                .append("&show_dont_show_me_again=")
                .append(shouldShowDoNotShowMeAgain).append("&POPUP_TO_ROUTE=").append(PopupToRoute).toString()

        }


    }

    public object SelfCare {
        /**
         * plandetails, devicedetails and accountActivity match the destination paths of
         * NavigationBase's selfCarePlanSummary, selfCareLineDetails and selfCareAccountActivity.
         */
        public val selfCareTabs: List<String> =
            listOf("planlist", "devicelist", "plandetails", "devicedetails", "accountActivity")

        /**
         * planSoc is appended without encoding, so "X1" gives "plandetails?plan_soc=X1".
         */
        public fun buildPlanDetailsRoute(planSoc: String): String {
            return "plandetails" + "?plan_soc=${planSoc}"
        }

        /**
         * msisdn is appended as given, so "123" gives "devicedetails?msisdn=123".
         */
        public fun buildDeviceDetailsRoute(msisdn: String): String {
            return "devicedetails" + "?msisdn=${msisdn}"
        }

        public fun buildMyAccountRoute(selectedTab: String): String {
            return "selfcare_my_account" + "?selected_tab=${selectedTab}"
        }
    }

    public class Control
    public class Payment
    public class LocationDetailView
    public class Commerce

    public object KidsWatch {

        /**
         * With no selected tab the result is only the path, so ("42", null, ...) gives
         * "activity/42". With ("42", "steps", "A", null, null, null) it gives
         * "activity/42?selected_tab=steps&first_name=A&device_id=&createdate_time=&selected_watch=null".
         */
        public fun buildActivityRoute(
            thingId: String,
            selectedTab: String?,
            firstName: String?,
            deviceId: String?,
            createdDateTime: String?,
            selectedWatch: String?
        ): String {

            var kidsWatchActivityRoute = "activity/$thingId"
            // Query arguments are only added when a tab is selected
            selectedTab?.let { tab ->
                val edFirstName = firstName.orEmpty()
                // device id and created time, like first name, turn null into an empty value,
                // while selectedWatch is appended as is and a null one becomes "null".
                val edDeviceId = deviceId.orEmpty()
                val edCreatedDateTime = createdDateTime.orEmpty()

                val queryString = StringBuilder().apply {
                    append(kidsWatchActivityRoute)
                    append("?selected_tab=${tab}")
                    append("&first_name=${edFirstName}")
                    append("&device_id=${edDeviceId}")
                    append("&createdate_time=${edCreatedDateTime}")
                    append("&selected_watch=")
                    append(selectedWatch)
                }.toString()
                // The builder began with the base path, so this result replaces the whole route
                // rather than adding to it.
                kidsWatchActivityRoute = queryString
            }
            return kidsWatchActivityRoute
        }

        public fun buildActivityRouteBasic(
            thingId: String,
            selectedTab: String?,
            firstName: String?,
            deviceId: String?,
        ): String {
            // Created time and watch are always null here, so a route with a tab ends in
            // "&createdate_time=&selected_watch=null".
            return buildActivityRoute(thingId, selectedTab, firstName, deviceId, null, null)
        }

        public fun buildAddNewSchoolModeRoute(thingId: String, editMode: Boolean): String {
            // For example, ("42", true) gives "NavGraphAddNewSchoolMode/42/true".
            return "NavGraphAddNewSchoolMode/$thingId/$editMode"
        }

        public fun buildAlarmRoute(alarmAlert: String?, thingId: String, wakeUpFlag: Boolean): String {
            // The parameter order differs from the path order, because the flag comes first to
            // match NavigationBase.alarmScreen. ("x", "42", true) gives "alarm/true/x/42", and a
            // null alarmAlert becomes the segment "null".
            return "alarm/$wakeUpFlag/$alarmAlert/$thingId"
        }

        /**
         * With only ("W", null, null), the route is
         * "incoming_call_screen?IS_FROM_TOP_BAR_NOTIFICATION=false&IS_FROM_LOCK_SCREEN_NOTIFICATION=false&SELECTED_THING_NAME=W&SELECTED_THING_IMAGE=null&USER_AVATAR_URL=null".
         */
        public fun buildIncomingCallRoute(
            selectedThingName: String?,
            selectedThingImage: String?,
            userImage: String?,
            isFromTopBarNotification: Boolean = false,
            isFromLockScreenNotification: Boolean = false
        ): String {

            // Name and image values are passed through Uri.encode; null ones are appended as the
            // text "null".
            return "incoming_call_screen" + StringBuilder("?IS_FROM_TOP_BAR_NOTIFICATION=")
                .append(isFromTopBarNotification)
                .append("&IS_FROM_LOCK_SCREEN_NOTIFICATION=")
                .append(isFromLockScreenNotification)
                .append("&SELECTED_THING_NAME=")
                .append(Uri.encode(selectedThingName))
                .append("&SELECTED_THING_IMAGE=")
                .append(Uri.encode(selectedThingImage))
                .append("&USER_AVATAR_URL=")
                .append(Uri.encode(userImage)).toString()
        }

        /**
         * thingId is appended without encoding, unlike thingName and thingAvatarURL, so it must
         * already be safe to use as a query value.
         */
        public fun buildVideoCallConnectedRoute(
            thingId: String, callType: String?, thingName: String,
            thingAvatarURL: String, acsToken: String?, deviceAcsId: String?, contactId: String?
        ): String {

            // Appended in the same order as the entries of
            // NavigationBase.VIDEO_CALL_CONNECTED_SCREEN, with the name and image link passed
            // through Uri.encode. A null callType, acsToken, deviceAcsId
            // or contactId becomes the text "null".
            return StringBuilder("video_call_connected_screen?SELECTED_THING_ID=").append(
                thingId
            )
                .append("&VIDEO_CALL_TYPE=").append(callType)
                .append("&SELECTED_THING_NAME=").append(Uri.encode(thingName))
                .append("&SELECTED_THING_IMAGE=").append(Uri.encode(thingAvatarURL))
                .append("&ACS_TOKEN=").append(acsToken)
                .append("&DEVICE_ACS_ID=").append(deviceAcsId)
                .append("&CONTACT_ID=")
                .append(contactId)
                .toString()
        }
    }

    public class ConnectOnboardingError
}
