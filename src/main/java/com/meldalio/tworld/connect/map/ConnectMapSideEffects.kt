/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.meldalio.tworld.connect.map

class ConnectMapSideEffects
