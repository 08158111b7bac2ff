/*
 * Runtime exception that keeps a message and wraps the given throwable as its cause.
 */
package com.instabug.library.networkv2.execptions

class RequestWrapperException(throwable: Throwable, message: String) :
    RuntimeException(message, throwable)
