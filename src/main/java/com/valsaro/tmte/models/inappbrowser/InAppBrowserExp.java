package com.valsaro.tmte.models.inappbrowser;

import e.a.d.y.c_2;

public class InAppBrowserExp {

    @c_2("is_external")
    private Boolean isExternal;

    /**
     * Returns the boxed value unchanged, so callers must check for null before unboxing.
     */
    public Boolean getExternal() {
        return isExternal;
    }

    public void setExternal(Boolean external) {
        isExternal = external;
    }

}
