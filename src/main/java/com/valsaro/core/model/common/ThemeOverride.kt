/*
 * Three theme choices that Variant reads from its theme_override JSON key.
 */
package com.valsaro.core.model.common

enum class ThemeOverride {
	AUTO,
	LIGHT,
	DARK
}
