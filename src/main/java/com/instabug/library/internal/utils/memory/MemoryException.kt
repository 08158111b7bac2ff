/*
 * A plain Exception subclass that carries only a message and no cause.
 */
package com.instabug.library.internal.utils.memory

class MemoryException(message: String) : Exception(message)
