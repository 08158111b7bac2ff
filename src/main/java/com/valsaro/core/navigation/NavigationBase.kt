package com.valsaro.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Argument setups for the navigation routes.
 */
public object NavigationBase {

    /**
     * Nullable with a null default, so a route may leave this argument out.
     */
    public val ONBOARDING: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }

    /**
     * Not nullable and has no default, so every route to this screen must supply the value.
     */
    public val READY_TO_PAIR_SCREEN: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = false
    }

    public val SCHEDULE_NEW_TASK: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = false
    }

    public val SELECT_TASK_TYPE: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = false
    }

    /**
     * Nullable but no default value is set.
     */
    public val SELF_CARE_ACCOUNT_ACTIVITY: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = true
    }

    public val SELF_CARE_MY_ACCOUNT: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = true
    }

    public val SELF_CARE_PLAN_SUMMARY: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
        nullable = true
    }

    // One setup per query argument of the video call connected screen route
    public val VIDEO_CALL_CONNECTED_SCREEN: List<NavArgumentBuilder.() -> Unit> = listOf(
        {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        },
        {
            // Seven entries, one per query argument built by
            // Route.KidsWatch.buildVideoCallConnectedRoute, in the same order. This second entry
            // lines up with VIDEO_CALL_TYPE, the only one defaulting to "outgoing".
            type = NavType.StringType
            defaultValue = "outgoing"
            nullable = true
        },
        {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        },
        {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        },
        {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        },
        {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        },
        {
            type = NavType.StringType
            defaultValue = ""
            nullable = true
        }
    )
}
