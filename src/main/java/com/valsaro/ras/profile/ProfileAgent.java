/*
 * Declares ProfileAgent as an interface that has no methods or constants.
 */
package com.valsaro.ras.profile;

public interface ProfileAgent {



}
