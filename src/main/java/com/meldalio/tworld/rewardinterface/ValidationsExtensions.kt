/*
 * Precompiled regular expressions for checking entered text: emails, five-digit codes, ten-digit
 * phones, names and links.
 */
package com.meldalio.tworld.rewardinterface

import java.util.regex.Pattern

val EMAIL_PATTERN: Pattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+")

val ZIP_PATTERN: Pattern = Pattern.compile("^\\d{5}$")

val PHONE_PATTERN: Pattern = Pattern.compile("^\\d{10}$")

private val URL_PATTERN: Pattern = Pattern.compile(
    "^((https?:\\/\\/)|(www.))" // Scheme or 'www.'
            + "(?:([a-zA-Z0-9.-]+)|" // Domain name or
            + "(\\d+\\.\\d+.\\d+.\\d+:\\d{4}))" // IP address with port
            + "\\/$") // Trailing '/'

/**
 * The first character must be a letter, so "O'Neil" matches but "'Neil" does not.
 */
val NAME_PATTERN: Pattern = Pattern.compile("^([a-zA-Z][a-zA-Z \\-.'\\s]*)$")

val LETTERS_AND_SPACES_PATTERN: Pattern = Pattern.compile("^[a-zA-Z\\s]*")

private val TEL_PATTERN: Pattern = Pattern.compile("^(tel:((\\+\\d{1,3})[\\-]?)?\\d+)$")
