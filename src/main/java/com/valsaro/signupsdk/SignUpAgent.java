package com.valsaro.signupsdk;

/**
 * interface defined as SignUpAgent
 */
public interface  SignUpAgent {
}
