/*
 * Declares a getter and setter pair for keeping a single string token.
 */
package com.valsaro.giffensdk.data;

public interface TokenStorage {
    String getToken();
    void setToken(String token);
}
