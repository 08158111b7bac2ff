/*
 * Declares an empty class with no members or companion object.
 */
package com.meldalio.tworld.launcherinterface.utils

class Constants
