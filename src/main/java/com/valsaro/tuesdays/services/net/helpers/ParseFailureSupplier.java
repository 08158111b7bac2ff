/*
 * Supplies, through one shared instance, the fixed warning text DateHelper logs when a date string
 * fails to parse.
 */
package com.valsaro.tuesdays.services.net.helpers;

import com.valsaro.tuesdays.activities.Supplier;

final class ParseFailureSupplier implements Supplier{

    private final static ParseFailureSupplier instance=new ParseFailureSupplier();

    private ParseFailureSupplier(){}

    static public Supplier create(){
        return instance;
    }

    @Override
    public String get() {
        return "Failed to parse String to Date";
    }

}
