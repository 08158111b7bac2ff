/*
 * Declares an empty class with no members, constructors or behavior.
 */
package com.meldalio.tworld.util

class ChatNotificationUtils
