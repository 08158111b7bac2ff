/*
 * Keeps the Context handed to init, along with a cmsService field; no code here reads either one.
 */
package com.valsaro.tuesdays.services.net.workers;

import android.content.Context;

import com.valsaro.tuesdays.services.cms.CmsService;

public class CmsContentLoader {

    private Context        context;

    protected CmsService   cmsService;

    public void init(Context context) {
        this.context = context;
    }
}
