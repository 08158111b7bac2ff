package com.instabug.apm.cache.handler.experiment.mapping

import com.instabug.library.map.TwoWayMapper

class ExperimentTwoWayMapper : TwoWayMapper<List<String>, ByteArray> {

    override fun serialize(value: List<String>): ByteArray {
        return value.joinToString(separator = ",", transform = EscapeSpecialCharactersFunction(this)).toByteArray()
    }

    override fun deserialize(value: ByteArray): List<String> {
        // An empty array gives an empty list, not a list holding one empty string.
        return if (value.isEmpty()) emptyList() else value.toString(Charsets.UTF_8).split(splitRegex).map {
            it.replace("\\,", ",").replace("\\/\\", "\\")
        }
    }

    private companion object {
        /**
         * Splits on a comma with no backslash before it, or one right after an escaped backslash.
         * For example, ["a,b","c"] serializes to a\,b,c and reads back as two items.
         */
        private val splitRegex = Regex("((?<!\\\\),)|((?<=\\\\/\\\\),)")
    }
}
