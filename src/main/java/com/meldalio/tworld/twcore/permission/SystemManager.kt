/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.meldalio.tworld.twcore.permission

class SystemManager
