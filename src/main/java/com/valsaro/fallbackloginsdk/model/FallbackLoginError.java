/*
 * Error model with no fields whose toString returns a fixed text with null placeholders.
 */
package com.valsaro.fallbackloginsdk.model;

public class FallbackLoginError {

    @Override
    public String toString() {
        return "FallbackLoginError{errorCode='null', errorDescription='null', status=0}";
    }

}
