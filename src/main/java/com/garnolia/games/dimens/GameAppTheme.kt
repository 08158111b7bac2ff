/*
 * Declares an empty class that has no members or behavior of its own.
 */
package com.garnolia.games.dimens

class GameAppTheme
