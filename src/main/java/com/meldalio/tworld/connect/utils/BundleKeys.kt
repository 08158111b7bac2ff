/*
 * An empty class with no members.
 */
package com.meldalio.tworld.connect.utils

class BundleKeys
