/*
 * Defines the navigation destinations of the tracker screens as BaseNavigationCommand values. Each
 * one pairs a route pattern with a second string and, for most, a list of typed arguments. Route
 * patterns follow the Navigation library's syntax: names in braces after a slash are path
 * arguments, and names after the question mark are query parameters. Callers build a concrete
 * route by putting values in place of the braced names, and the destination reads them back by
 * name. A navArgument name must therefore match a braced name for its type and nullability to
 * apply.
 */
package com.meldalio.tworld.connect.tracker.navigation

import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.valsaro.core.navigation.BaseNavigationCommand

/**
 * Holds only vals, so each command is created once, when the object is first used, and then shared
 * by all callers.
 */
object TrackerNavigationBase {


    /**
     * SELECTED_THING_ID is a path segment, so a built route must put a value there.
     * TRACKER_DETAILS is a query parameter and can be left out of the built route.
     */
    val TRACKER_WHAT_ARE_YOU_TRACKING_SCREEN =
        BaseNavigationCommand(
            "tracker_what_are_you_tracking_route/{SELECTED_THING_ID}?TRACKER_DETAILS={TRACKER_DETAILS}",
            "tracker_what_are_you_tracking_screen",
            listOf(
                navArgument("SELECTED_THING_ID") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        )

    /**
     * Every placeholder here is a query parameter. For example,
     * tracker_list_vb_route?SELECTED_THING_ID=t1&tracker_name=Bag&IS_SHARE_TRACKER_AVAILABLE=true&IS_OWN_TRACKER_AVAILABLE=false&USER_ID=u9
     * fills all five.
     */
    val TRACKER_LIST_VB_SCREEN =
        BaseNavigationCommand(
            "tracker_list_vb_route?SELECTED_THING_ID={SELECTED_THING_ID}&tracker_name={tracker_name}&IS_SHARE_TRACKER_AVAILABLE={IS_SHARE_TRACKER_AVAILABLE}&IS_OWN_TRACKER_AVAILABLE={IS_OWN_TRACKER_AVAILABLE}&USER_ID={USER_ID}",
            "tracker_list_vb_screen",
            listOf(
                navArgument("SELECTED_THING_ID") {
                    type = NavType.StringType
                    nullable = false
                },
                navArgument("tracker_name") {
                    type = NavType.StringType
                    nullable = true
                },
                navArgument("IS_SHARE_TRACKER_AVAILABLE") {
                    // BoolType parses the query text, so the caller must write true or false for
                    // the value to be read as a Boolean.
                    type = NavType.BoolType
                    nullable = false
                },
                navArgument("IS_OWN_TRACKER_AVAILABLE") {
                    type = NavType.BoolType
                    nullable = false
                },
                navArgument("USER_ID") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        )

    /**
     * thing_id sits in the path and is declared non-nullable, so a built route needs a thing id
     * there. selected_tab may be left out or null.
     */
    val TRACKER_TOP_APP_BAR =
        BaseNavigationCommand(
            "tracker_top_app_bar_route/{thing_id}?selected_tab={selected_tab}&tracker_name={tracker_name}&tracker_device_id={tracker_device_id}&TRACKER_DETAILS={TRACKER_DETAILS}",
            "",
            listOf(
                navArgument("thing_id"){
                    type = NavType.StringType
                    nullable = false
                },
                navArgument("selected_tab"){
                    type = NavType.StringType
                    nullable = true
                }
            )
        )

    /**
     * Has the same argument list as TRACKER_PROFILE_SCREEN below but a different route prefix, so
     * the two patterns resolve to separate destinations.
     */
    val TRACKER_PROFILE_SETTING_SCREEN =
        BaseNavigationCommand(
            "tracker_profile_setting_route/{SELECTED_THING_ID}?tracker_name={tracker_name}&TRACKER_DETAILS={TRACKER_DETAILS}",
            "tracker_profile_setting_screen",
            listOf(
                navArgument("SELECTED_THING_ID") {
                    type = NavType.StringType
                    nullable = false
                },
                navArgument("SELECTED_THING_NAME") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        )
    // Add Virtual Boundary Command
    val TRACKER_ADD_VIRTUAL_BOUNDARY_RADIUS =
        BaseNavigationCommand(
            "tracker_add_virtual_boundary_radius?ENTER_FROM={ENTER_FROM}",
            "tracker_add_virtual_boundary_radius",
            listOf(
                navArgument("ENTER_FROM") {
                    // ENTER_FROM is typed as a string, and the name command below declares the
                    // same parameter name, so a caller fills both routes the same way.
                    type = NavType.StringType
                }
            )
        )

    // Add Virtual Boundary Name Command
    val TRACKER_ADD_VIRTUAL_BOUNDARY_NAME =
        BaseNavigationCommand(
            "tracker_add_virtual_boundary_name?ENTER_FROM={ENTER_FROM}",
            "tracker_add_virtual_boundary_name",
            listOf(
                navArgument("ENTER_FROM") {
                    type = NavType.StringType
                }
            )
        )

    /**
     * Has no argument list and its route has no braces, so the route string is navigated to
     * exactly as written.
     */
    val assignedTrackersCommand =
        BaseNavigationCommand(
            "assigned_trackers_screen",
            "assigned_trackers_screen"
        )

    val TRACKER_PROFILE_SCREEN =
        BaseNavigationCommand(
            "tracker_setting_route/{SELECTED_THING_ID}?tracker_name={tracker_name}&TRACKER_DETAILS={TRACKER_DETAILS}",
            "tracker_profile_screen",
            listOf(
                navArgument("SELECTED_THING_ID") {
                    type = NavType.StringType
                    nullable = false
                },
                navArgument("SELECTED_THING_NAME") {
                    type = NavType.StringType
                    nullable = true
                }
            )
        )

    /**
     * This command and the three after it differ only in route prefix. Each takes thing_id as a
     * non-nullable query parameter, for example tracker_notification_screen?thing_id=t1.
     */
    val TRACKER_LOCATION_REFRESH_SCREEN =
        BaseNavigationCommand(
            "tracker_location_refresh_screen?thing_id={thing_id}",
            "tracker_location_refresh_screen",
            listOf(
                navArgument("thing_id") {
                    type = NavType.StringType
                    nullable = false
                }
            )
        )

    val TRACKER_NOTIFICATION_SCREEN =
        BaseNavigationCommand(
            "tracker_notification_screen?thing_id={thing_id}",
            "tracker_notification_screen",
            listOf(
                navArgument("thing_id") {
                    type = NavType.StringType
                    nullable = false
                }
            )
        )

    val TRACKER_LIGHT_SENSOR_SCREEN =
        BaseNavigationCommand(
            "tracker_light_sensor_screen?thing_id={thing_id}",
            "tracker_light_sensor_screen",
            listOf(
                navArgument("thing_id") {
                    type = NavType.StringType
                    nullable = false
                }
            )
        )

    /**
     * Follows the same pattern as the light sensor route above. A new sensor screen added this way
     * needs its own route prefix so that it does not match an existing destination.
     */
    val TRACKER_MOTION_ALERT_SCREEN =
        BaseNavigationCommand(
            "tracker_motion_alert_screen?thing_id={thing_id}",
            "tracker_motion_alert_screen",
            listOf(
                navArgument("thing_id") {
                    type = NavType.StringType
                    nullable = false
                }
            )
        )
}
