/*
 * Describes one app bar tab: a required route, plus an optional title, icon, badge and TalkBack
 * texts; enabled defaults to false.
 */
package com.meldalio.tworld.reusables.appbars

open class TWAppBarTabDestination(

    val route: String,

    val title: String?,

    val tabLayoutId: String = "",

    val icon: String? = null,

    val badgeText: String? = null,

    val enabled: Boolean = false,

    val talkBackTitle: String? = null,

    val talkBackDescription: String? = null,
)
