package com.valsaro.pr.androidcommon.jwt.decoder

class DecodeException(message: String) : RuntimeException(message)
