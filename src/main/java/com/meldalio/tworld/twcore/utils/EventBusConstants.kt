/*
 * Declares an empty singleton object that holds no constants or members.
 */
package com.meldalio.tworld.twcore.utils

object EventBusConstants
