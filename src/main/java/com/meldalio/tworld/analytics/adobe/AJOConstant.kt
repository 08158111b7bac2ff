/*
 * Declares an empty class with no members and no constructor parameters.
 */
package com.meldalio.tworld.analytics.adobe

class AJOConstant()
