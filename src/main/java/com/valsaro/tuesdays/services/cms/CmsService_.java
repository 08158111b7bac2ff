package com.valsaro.tuesdays.services.cms;

import android.content.Context;

import com.valsaro.tuesdays.services.AppService_;
import com.valsaro.tuesdays.services.CmsEngine_;
import com.valsaro.tuesdays.services.caches.DataCache_;
import com.valsaro.tuesdays.services.net.ErrorHandler_;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder_;

public final class CmsService_ extends CmsService {
    private static CmsService_ instance_;

    private CmsService_() {
    }

    public static CmsService_ getInstance_(Context context) {
        if (instance_ == null) {
            Context app = context.getApplicationContext();
            instance_ = new CmsService_();
            instance_.cmsEngine = CmsEngine_.getInstance_(app);
            instance_.appService = AppService_.getInstance_(app);
            instance_.dataCache = DataCache_.getInstance_(app);
            instance_.errorHandler = ErrorHandler_.getInstance_(app);
            instance_.serviceErrorBuilder = ServiceErrorBuilder_.getInstance_(app);
            instance_.init(app);
        }
        return instance_;
    }
}
