package com.garnolia.games.games.roulettegame

/**
 * Back press action that does nothing.
 */
internal val DisableBackButtonNoOp: () -> Unit = {}
