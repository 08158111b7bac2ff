/*
 * Declares UrlUtil as an empty class with no members or behavior.
 */
package com.meldalio.tworld.twcoreinterface.utils

class UrlUtil
