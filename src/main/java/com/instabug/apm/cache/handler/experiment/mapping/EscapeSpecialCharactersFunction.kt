/*
 * Escapes one list item for comma joining. Each backslash becomes backslash, slash, backslash, and
 * then each comma gets a backslash in front.
 */
package com.instabug.apm.cache.handler.experiment.mapping

internal class EscapeSpecialCharactersFunction(private val receiver: ExperimentTwoWayMapper) : Function1<String, String> {

    private fun escape(value: String): String {
        return value
                .replace("\\", "\\/\\")
                .replace(",", "\\,")
    }

    override fun invoke(value: String): String {
        return escape(value)
    }
}
