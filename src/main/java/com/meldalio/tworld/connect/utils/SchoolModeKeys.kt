/*
 * Declares SchoolModeKeys as a singleton object that has no members.
 */
package com.meldalio.tworld.connect.utils

object SchoolModeKeys
