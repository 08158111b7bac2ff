/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.meldalio.tworld.selfcare.base

class SelfCareBaseState
