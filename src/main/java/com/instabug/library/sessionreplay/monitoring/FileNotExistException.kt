/*
 * Exception whose message says the named file doesn't exist.
 */
package com.instabug.library.sessionreplay.monitoring

internal class FileNotExistException(fileName: String) : Exception("$fileName Doesn't exist.")
