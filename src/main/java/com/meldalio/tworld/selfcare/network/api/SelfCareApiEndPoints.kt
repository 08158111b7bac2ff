/*
 * Declares an empty class with no members or behavior.
 */
package com.meldalio.tworld.selfcare.network.api

class SelfCareApiEndPoints {
}
