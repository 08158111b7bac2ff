/*
 * Holds precompiled patterns for checking input: emails, five-digit ZIP codes with an optional
 * four-digit suffix, ten-digit phones, names, single letters, city names, websites and tel: links.
 */
package com.valsaro.core.ui

import java.util.regex.Pattern

/**
 * The pattern has no anchors, so matches() checks the whole string, while find() also accepts an
 * email embedded in longer text.
 */
val emailPattern = Pattern.compile(
        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+"
    )

/**
 * Accepts 12345, 12345-6789 or 12345 6789, and rejects 1234 or 123456.
 */
val zipCodePattern = Pattern.compile(
        "^\\d{5}(?:[-\\s]\\d{4})?$"
    )

val tenDigitPhonePattern = Pattern.compile("^\\d{10}$")

val namePattern = Pattern.compile(
    "^" +
            "([a-zA-Z][a-zA-Z \\-.'\\s]*)" +
            "$"
)

val singleLetterPattern = Pattern.compile(
    "^" +
            "([a-zA-Z])" +
            "$"
)

private val cityNamePattern = Pattern.compile(
"^[a-zA-z\\s]*"
)

private val websitePattern = Pattern.compile(
    "^((https?:\\/\\/)|(www.))(?:([a-zA-Z0-9.-]+)|(\\d+\\.\\d+.\\d+.\\d+:\\d{4}))\\/$"
)

private val phonePattern = Pattern.compile(
    "^(tel:((\\+\\d{1,3})[\\-]?)?\\d+)$"
)
