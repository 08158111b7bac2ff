/*
 * Declares an empty class with no properties or behaviour.
 */
package com.meldalio.tworld.hsi.base

class HSIBaseEvent
