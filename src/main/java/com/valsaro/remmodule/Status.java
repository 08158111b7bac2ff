package com.valsaro.remmodule;

/**
 * class defined as Status
 */
public class Status {
}
