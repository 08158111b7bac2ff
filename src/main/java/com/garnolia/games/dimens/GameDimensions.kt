/*
 * Declares an empty class that carries no fields or behavior.
 */
package com.garnolia.games.dimens

class GameDimensions
