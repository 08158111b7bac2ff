package com.valsaro.tuesdays.services.cms;

import com.valsaro.tuesdays.prizelogic.model.ContentKeyResponse;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

/**
 * The CMS content service that the app holds; the work is CmsServiceInternal's.
 */
public class CmsService extends CmsServiceInternal {

    public void getContent(String key, boolean reload, ServiceCallback<ContentKeyResponse> callback) {
        getContent(key, callback, reload);
    }
}
