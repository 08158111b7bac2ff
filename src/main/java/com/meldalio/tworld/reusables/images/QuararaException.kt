package com.meldalio.tworld.reusables.images

/**
 * Thrown when a prebuilt image request allows hardware bitmaps during an active quarara session.
 */
class QuararaException(message: String): Exception(message)
