/*
 * Declares an empty class named ETag, with no fields or methods.
 */
package com.meldalio.tworld.twcore.network

class ETag
