package com.valsaro.core.designsystem.view.interruption

/** Preview variants showing different action combinations */
enum class PreviewVariant {
    /**
     * Entries combine the three action kinds; Secondary never appears without Primary.
     */
    PrimaryOnly,
    PrimaryAndSecondary,
    PrimaryAndTertiary,
    TertiaryOnly
}
