/*
 * Declares an empty SnackBarType class in the snackbar package.
 */
package com.meldalio.tworld.reusables.snackbar

class SnackBarType
