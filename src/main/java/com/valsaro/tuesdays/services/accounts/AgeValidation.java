package com.valsaro.tuesdays.services.accounts;

/**
 * Held by the account service; none of its members is called.
 */
public class AgeValidation {
}
