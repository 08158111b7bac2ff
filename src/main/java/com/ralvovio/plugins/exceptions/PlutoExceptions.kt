/*
 * Internal exceptions class with no members or body declared.
 */
package com.ralvovio.plugins.exceptions

internal class PlutoExceptions
