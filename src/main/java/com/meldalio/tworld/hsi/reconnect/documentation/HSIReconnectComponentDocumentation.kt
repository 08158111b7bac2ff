/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.meldalio.tworld.hsi.reconnect.documentation

class HSIReconnectComponentDocumentation
