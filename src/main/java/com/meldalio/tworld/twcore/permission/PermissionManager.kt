/*
 * Declares an empty singleton-scoped class with no members or behavior.
 */
package com.meldalio.tworld.twcore.permission

import javax.inject.Singleton

@Singleton
class PermissionManager
