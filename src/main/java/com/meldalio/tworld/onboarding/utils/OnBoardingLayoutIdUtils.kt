/*
 * Holds five memberless nested classes, each usable only as a distinct type.
 */
package com.meldalio.tworld.onboarding.utils

class OnBoardingLayoutIdUtils {
    class WelcomeScreen
    class WelcomeDialogScreen

    class LocationPermissionScreen

    class NotificationsPermissionScreen
    class GovBlockScreen
}
