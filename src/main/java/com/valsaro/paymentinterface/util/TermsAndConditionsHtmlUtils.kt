/*
 * Declares a class that has no members.
 */
package com.valsaro.paymentinterface.util

class TermsAndConditionsHtmlUtils
