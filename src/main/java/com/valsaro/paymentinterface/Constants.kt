/*
 * Declares a Constants class nesting a PaymentRequestConstants class; neither has members.
 */
package com.valsaro.paymentinterface

class Constants {

    class PaymentRequestConstants{

    }
}
