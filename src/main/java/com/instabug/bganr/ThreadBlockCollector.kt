package com.instabug.bganr

import java.io.InputStream

// Collects the lines of a thread block and yields the block at each blank line
class ThreadBlockCollector {
    /**
     * Holds the lines of the block being built; cleared after each yield.
     */
    val threadBlockBuilder = StringBuilder()

    // Lines between the "DALVIK THREADS" header and the end marker, split into thread blocks
    fun readBlocks(stream: InputStream): Sequence<String> = sequence {
        // The reader is closed once iteration ends.
        stream.bufferedReader().use { reader ->
            reader.lineSequence()
                .dropWhile { line -> !Regex("DALVIK THREADS \\(\\d*\\):").matches(line) }
                .takeWhile { line -> !Regex("----- end \\d* -----").matches(line) }
                .filterNot { line -> Regex("DALVIK THREADS \\(\\d*\\):").matches(line) }
                .onEach(threadBlockBuilder::appendLine)
                .forEach { emitBlock(it) }
        }
    }

    suspend fun SequenceScope<String>.emitBlock(line: String) {
        // Lines are appended before this check, so each block ends with its blank line.
        if (line.isBlank()) {
            yield(threadBlockBuilder.toString())
            threadBlockBuilder.setLength(0)
        }
    }
}
