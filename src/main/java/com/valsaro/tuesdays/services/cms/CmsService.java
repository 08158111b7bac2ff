package com.valsaro.tuesdays.services.cms;

/**
 * The CMS content service that the app holds; the work is CmsServiceInternal's.
 */
public class CmsService extends CmsServiceInternal {
}
