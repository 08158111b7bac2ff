package com.valsaro.tuesdays.services.accounts;

/**
 * Held by the application and the account services; none of its members is called.
 */
public class TokenValidation {
}
