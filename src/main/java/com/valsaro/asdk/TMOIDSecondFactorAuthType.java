/*
 * A source-retained annotation with no elements, dropped at compile time.
 */
package com.valsaro.asdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TMOIDSecondFactorAuthType {
}
