package com.valsaro.pr.androidcommon.obfuscation

/**
 * Marks classes whose field names must stay as written, e.g. for serialization.
 */
interface DontObfuscateFields
