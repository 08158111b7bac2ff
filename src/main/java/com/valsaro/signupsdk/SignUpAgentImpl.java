/*
 * Implements the empty SignUpAgent interface and adds one public static, mutable instance field.
 */
package com.valsaro.signupsdk;

public class SignUpAgentImpl implements SignUpAgent{

    public static SignUpAgentImpl instance;

}
