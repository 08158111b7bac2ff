package com.valsaro.core.designsystem.preview

/**
 * Length of the sample text a preview puts in a component: one line, or enough to wrap.
 */
enum class PreviewStringType {
    SINGLE_LINE, MULTI_LINE
}
