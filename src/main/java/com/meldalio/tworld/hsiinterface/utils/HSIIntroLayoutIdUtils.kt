/*
 * Empty holder class nesting an empty WelcomeScreen class; neither declares members.
 */
package com.meldalio.tworld.hsiinterface.utils

class HSIIntroLayoutIdUtils {
    class WelcomeScreen
}
