package com.evdedex.api.exception

class BadMessageException(message: String) : Exception(message)
