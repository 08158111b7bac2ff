/*
 * Declares a singleton object named Constants with no members.
 */
package com.meldalio.tworld.connect.drive

object Constants
