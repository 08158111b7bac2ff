/*
 * Returns an empty lambda for slots that need a callback.
 */
package com.meldalio.tworld.connect.map

internal fun TopBarMemberSelectedNoop(): () -> Unit = {}
