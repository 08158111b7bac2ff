/*
 * Declares the Constants singleton object; its body has no members.
 */
package com.meldalio.tworld.cmsinterface.utils

object Constants
