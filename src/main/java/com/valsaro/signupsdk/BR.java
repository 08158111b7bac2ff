/*
 * Public class with no fields, methods or constructors of its own.
 */
package com.valsaro.signupsdk;

public class BR {
}
