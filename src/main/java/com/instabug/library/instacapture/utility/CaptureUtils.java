/*
 * Declares an empty abstract class with no members, so it cannot be instantiated directly.
 */
package com.instabug.library.instacapture.utility;

public abstract class CaptureUtils {
}
