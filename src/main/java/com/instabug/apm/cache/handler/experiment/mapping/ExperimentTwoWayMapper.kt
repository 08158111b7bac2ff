/*
 * Converts a list of strings to UTF-8 bytes and back. Items are escaped and joined with commas. On
 * reading, the text is split again on unescaped commas.
 */
package com.instabug.apm.cache.handler.experiment.mapping

import com.instabug.library.map.TwoWayMapper

class ExperimentTwoWayMapper : TwoWayMapper<List<String>, ByteArray> {

    override fun serialize(value: List<String>): ByteArray {
        return value.joinToString(separator = ",", transform = EscapeSpecialCharactersFunction(this)).toByteArray()
    }

    override fun deserialize(value: ByteArray): List<String> {
        // An empty array gives an empty list, so a list holding one empty string also reads back
        // empty.
        return if (value.isEmpty()) emptyList() else splitUnescaped(value.toString(Charsets.UTF_8))
    }

    private fun splitUnescaped(text: String): List<String> {
        val items = mutableListOf<String>()
        val current = StringBuilder()
        var i = 0
        while (i < text.length) {
            when {
                // The three-character backslash escape is tested before the comma escape. Example:
                // the text a\,b,c decodes to the items a,b and c.
                text.startsWith("\\/\\", i) -> { current.append('\\'); i += 3 }
                text.startsWith("\\,", i) -> { current.append(','); i += 2 }
                text[i] == ',' -> { items.add(current.toString()); current.setLength(0); i++ }
                else -> { current.append(text[i]); i++ }
            }
        }
        items.add(current.toString())
        return items
    }
}
