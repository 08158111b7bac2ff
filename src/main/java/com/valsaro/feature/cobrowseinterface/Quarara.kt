package com.valsaro.feature.cobrowseinterface

/**
 * Snapshot provided through LocalQuarara, rebuilt on each recomposition of
 * QuararaActiveProvider.
 */
data class Quarara(
    val isActive: Boolean,
    val repository: QuararaRepository
)
