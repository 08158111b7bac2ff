/*
 * Declares an empty public class with no fields, methods or constants.
 */
package com.valsaro.nalactivitysdk;

public class BR {
}
