/*
 * Declares an empty class with no members or methods.
 */
package com.meldalio.tworld.twcore.imagepicker.Util

class ImagePickerAnalyticConstants
