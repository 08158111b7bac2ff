/*
 * Supplies, through one shared instance, the fixed warning text DateHelper logs when the Date
 * header cannot be read.
 */
package com.valsaro.tuesdays.services.net.helpers;

import com.valsaro.tuesdays.activities.Supplier;

final class HeaderFailureSupplier implements Supplier{

    private final static HeaderFailureSupplier instance=new HeaderFailureSupplier();

    private HeaderFailureSupplier(){}

    static public Supplier create(){
        return instance;
    }

    @Override
    public String get() {
        return "Failed to get Date string from Http response header";
    }

}
