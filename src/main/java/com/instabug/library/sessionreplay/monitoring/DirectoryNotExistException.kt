/*
 * Exception whose message says the named directory doesn't exist.
 */
package com.instabug.library.sessionreplay.monitoring

internal class DirectoryNotExistException(directoryName: String) : Exception("$directoryName Doesn't exist.")
