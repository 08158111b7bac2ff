/*
 * Declares an empty singleton object with no members or state.
 */
package com.meldalio.tworld.twcore.utils

object HtmlUtil
