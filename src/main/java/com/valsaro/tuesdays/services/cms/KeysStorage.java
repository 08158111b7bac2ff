package com.valsaro.tuesdays.services.cms;

/**
 * The stored CMS key list, kept in the data cache under CmsService.KeyResponse; none of its
 * members is called.
 */
class KeysStorage {
}
