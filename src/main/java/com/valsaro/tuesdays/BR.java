/*
 * Holds data binding's BR identifier class for this package; as declared here it has no fields.
 */
package com.valsaro.tuesdays;

public class BR {
}
