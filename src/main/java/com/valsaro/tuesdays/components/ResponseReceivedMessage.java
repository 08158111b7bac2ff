/*
 * Log text supplier for a received response; one shared instance serves every create call because
 * the text is fixed.
 */
package com.valsaro.tuesdays.components;

import com.valsaro.tuesdays.activities.Supplier;

final class ResponseReceivedMessage implements Supplier<String> {

    static Supplier<String> create() {
        return instance;
    }

    private static final ResponseReceivedMessage instance = new ResponseReceivedMessage();

    private ResponseReceivedMessage() {
    }

    public String get() {
        return "Response received";
    }
}
