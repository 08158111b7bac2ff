/*
 * Declares an empty public class that has no members or behavior.
 */
package com.valsaro.fusionadobeprovider.constants

public class TmoAdobeConstants
