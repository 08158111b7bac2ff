/*
 * Declares an event class whose toString keeps the default Object form.
 */
package com.valsaro.pr.androidcommon.eventbus

class BusEvent {

    override fun toString(): String {
        return super.toString();
    }
}
