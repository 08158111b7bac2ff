/*
 * Loads CMS content keys from the CMS API and keeps each response in the data cache under a
 * "CMS:"-prefixed key, marking it loaded in memoryCacheInfoMap. getContent fetches one key and
 * merges callers of the same key into one pending Item when they arrive within five seconds.
 * getContents fetches many keys in slices of four and uses a ContentKeyResponseConcatenator to
 * wait until every slice has answered. Before any response is cached, prepareContent trims each
 * asset's formats down to the single format for this device. That step needs init to have run
 * first, because init sets deviceDisplayFormat.
 */
package com.valsaro.tuesdays.services.cms;

import android.content.Context;
import android.text.TextUtils;

import com.valsaro.tuesdays.components.cms.CmsImageFormatProvider;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.ContentKeyResponse;
import com.valsaro.tuesdays.prizelogic.model.FormatResponse;
import com.valsaro.tuesdays.prizelogic.model.ZoneResponse;
import com.valsaro.tuesdays.services.AppService;
import com.valsaro.tuesdays.services.CmsEngine;
import com.valsaro.tuesdays.services.NonExceptionExecutor;
import com.valsaro.tuesdays.services.caches.IDataCache;
import com.valsaro.tuesdays.services.net.ErrorHandler;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.ServiceErrorBuilder;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.utils.ListUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Provides access to cms content
 */
class CmsServiceInternal {

    /**
     * The logger and executor are static, so all instances share them, and the static blocks
     * configure both when the class loads.
     */
    static KLogger logger = new KLogger();

    static {
        logger.init("CmsService");
    }

    static NonExceptionExecutor safeExecutor = new NonExceptionExecutor();

    static {
        safeExecutor.setLogger(logger);
    }

    protected CmsEngine cmsEngine;
    protected AppService appService;
    protected IDataCache dataCache;
    private KeysStorage keyStorage;
    private String etag;
    protected ErrorHandler errorHandler;
    protected ServiceErrorBuilder serviceErrorBuilder;
    private String deviceDisplayFormat;

    /**
     * Maps a content key to true once its response has been cached; readers also check that the
     * data cache still holds the entry.
     */
    Map<String, Boolean> memoryCacheInfoMap = new ConcurrentHashMap<>();
    /**
     * Maps a content key to the callbacks waiting on its request; the entry is removed once that
     * request succeeds or fails.
     */
    Map<String, Item> callbacksMap = new ConcurrentHashMap<>();

    public void init(Context context) {
        // Restores the saved key storage and ETag; an empty KeysStorage is created when nothing
        // was saved.
        keyStorage = dataCache.get("CmsService.KeyResponse", KeysStorage.class);
        etag = dataCache.get("CmsService.ETag", String.class);
        if (keyStorage == null) {
            keyStorage = new KeysStorage();
        }
        this.deviceDisplayFormat = CmsImageFormatProvider.getDeviceDisplayFormat(context);
    }

    /**
     * The result always goes to callback.success, built from the data cache; keys that could not
     * be loaded are simply missing from the array, and per-key callbacks waiting in callbacksMap
     * get their own success or failure.
     */
    public void getContents(final String[] keys, boolean reload, final ServiceCallback<ContentKeyResponse[]> callback) {

        // reload content
        if (reload) {
            for (String key : keys) {
                clearCache(key);
            }
        }

        final List<String> keysToLoad = new LinkedList<>();
        final List<String> cachedKeys = new LinkedList<>();

        // On reload every key is fetched, empty ones included, while the other branch skips empty
        // keys and keys already cached.
        if (reload) {
            // push reload all
            for (String key : keys) {
                if (!callbacksMap.containsKey(key)) {
                    // A placeholder Item with no callbacks lets a getContent call for the same key
                    // within five seconds join this request instead of starting its own.
                    callbacksMap.put(key, new Item(System.currentTimeMillis()));
                }
                keysToLoad.add(key);
            }
        } else {
            // push reload only new
            for (String key : keys) {
                if (!TextUtils.isEmpty(key)) {
                    // As in getContent, the memory flag counts only while the data cache still
                    // holds the entry, since clearCache() drops entries but keeps the flags.
                    if (!memoryCacheInfoMap.containsKey(key) || dataCache.get(getCacheKey(key), ContentKeyResponse.class) == null) {
                        if (!callbacksMap.containsKey(key)) {
                            callbacksMap.put(key, new Item(System.currentTimeMillis()));
                        }
                        keysToLoad.add(key);
                    } else {
                        cachedKeys.add(key);
                    }
                }
            }
        }

        // When nothing needs loading, the callback gets the cached contents with a null Response;
        // an empty keys array gives an empty result.
        if (keysToLoad.size() > 0) {
            // split list into parts of size 4
            List<List<String>> slicedKeys = ListUtils.split(keysToLoad, 4);

            //execute requests when all finished
            final ContentKeyResponseConcatenator concatenator = new ContentKeyResponseConcatenator(slicedKeys.size()) {
                @Override
                protected void onDone(final List<ContentKeyResponse> concatenatedKeyResponses, final Response response) {
                    // Each response is cached under its own content key, not the requested one,
                    // and any getContent callers waiting on that key are notified.
                    for (final ContentKeyResponse keyResponse : concatenatedKeyResponses) {
                        prepareContent(keyResponse);
                        memoryCacheInfoMap.put(keyResponse.getContentKey(), true);
                        dataCache.put(getCacheKey(keyResponse.getContentKey()), keyResponse);
                        if (callbacksMap.containsKey(keyResponse.getContentKey())) {
                            for (final ServiceCallback<ContentKeyResponse> call : callbacksMap.get(keyResponse.getContentKey()).getList()) {

                                safeExecutor.run(() -> call.success(keyResponse, response));

                            }
                            callbacksMap.remove(keyResponse.getContentKey());
                        }
                    }

                    logger.fine(() -> "getContents.ContentKeyResponseConcatenator.onDone: " + concatenatedKeyResponses);
                    // Reads back every requested key, including those cached before this call, so
                    // the result covers both loaded and already cached keys.
                    safeExecutor.run(() -> callback.success(getContentsFromCache(keys), response));

                }

                @Override
                protected void onError(RetrofitError error) {
                    logger.failure(() -> "getContents.ContentKeyResponseConcatenator.onError: " + error);

                    // One ServiceError is built from the first failing slice and given to every
                    // waiting per-key callback.
                    final ServiceError serviceError = serviceErrorBuilder.from(error);


                    for (String key : keysToLoad) {
                        if (callbacksMap.containsKey(key)) {
                            for (final ServiceCallback<ContentKeyResponse> call : callbacksMap.get(key).getList()) {

                                safeExecutor.run(() -> call.failure(serviceError));

                            }
                            callbacksMap.remove(key);
                        }
                    }

                    // A failed load is still reported as success, but only with the keys that were
                    // cached before the request; the Response is null.
                    safeExecutor.run(() -> callback.success(getContentsFromCache(cachedKeys.toArray(new String[0])), null));

                }
            };


            // manage multiple requests
            for (List<String> list : slicedKeys) {
                // Each slice becomes one comma-joined request; with slices of four, nine keys give
                // three requests and the concatenator waits for three successes.
                final String textKeys = ListUtils.join(list, ",");
                logger.fine(() -> "getContents: " + textKeys);

                cmsEngine.getCmsApi().contentKeysGET(appService.getAppData().getCulture(), textKeys, new Callback<ContentKeyResponse[]>() {
                    @Override
                    public void success(ContentKeyResponse[] keyResponses, Response response) {
                        concatenator.addContentKeyResponses(Arrays.asList(keyResponses), response);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        concatenator.notifyOnError(error);
                    }
                });
            }


        } else {

            // all from cache - all cached, return data
            safeExecutor.run(() -> callback.success(getContentsFromCache(keys), null));

        }
    }

    /**
     * Empty keys are ignored; both the memory flag and the cached entry are removed.
     */
    public void clearCache(String key) {
        if (!TextUtils.isEmpty(key)) {
            memoryCacheInfoMap.remove(key);
            dataCache.clear(getCacheKey(key));
        }
    }

    public void getContent(final String key, final ServiceCallback<ContentKeyResponse> callback, boolean reload) {

        if (TextUtils.isEmpty(key)) {

            // Unlike the other callback calls, this failure is invoked directly rather than
            // through safeExecutor.
            callback.failure(new ServiceError("Key is empty"));

        } else {
            if (reload) {
                clearCache(key);
            }

            //Check cache
            if (memoryCacheInfoMap.containsKey(key)) {
                // A memory flag alone is not enough, since the whole-cache clearCache() removes
                // entries but keeps the flags; a missing entry falls through to a network request.
                ContentKeyResponse cachedResponse = dataCache.get(getCacheKey(key), ContentKeyResponse.class);
                if (cachedResponse != null) {
                    safeExecutor.run(() -> callback.success(cachedResponse, null));
                    return;
                }
            }

            // Requests for the same key are merged for five seconds: a call at t=0 sends the
            // request, a call at t=3000 only joins its list, and a call at t=6000 starts a new
            // request.
            if (callbacksMap.containsKey(key) &&
                    callbacksMap.get(key).getRequestDate() + 5000 > System.currentTimeMillis()) {
                // add to existing list
                // check to be added only if was not added before
                if (!callbacksMap.get(key).getList().contains(callback)) {
                    callbacksMap.get(key).getList().add(callback);
                }
            } else {
                // create new item for list and add listener
                Item item = new Item(System.currentTimeMillis());
                // Callbacks from an older, expired Item move into the new one, so they are
                // answered by this request instead of being dropped.
                Item staleItem = callbacksMap.get(key);
                if (staleItem != null) {
                    item.getList().addAll(staleItem.getList());
                }
                if (!item.getList().contains(callback)) {
                    item.getList().add(callback);
                }
                callbacksMap.put(key, item);
                cmsEngine.getCmsApi().contentKeyValueGET(appService.getAppData().getCulture(), key, new String[0], new Callback<ContentKeyResponse>() {
                    @Override
                    public void success(final ContentKeyResponse keyResponse, final Response response) {
                        prepareContent(keyResponse);
                        memoryCacheInfoMap.put(keyResponse.getContentKey(), true);
                        // The entry is stored under the requested key, while the memory flag uses
                        // the content key returned in the response.
                        dataCache.put(getCacheKey(key), keyResponse);
                        logger.fine(() -> "getContent.Callback.success: " + key);
                        if (callbacksMap.containsKey(key)) {
                            for (final ServiceCallback<ContentKeyResponse> call : callbacksMap.get(key).getList()) {
                                    safeExecutor.run(() -> call.success(keyResponse, response));
                            }
                            callbacksMap.remove(key);
                        }
                    }


                    @Override
                    public void failure(final RetrofitError error) {
                        if (error != null) {
                            logger.failure(() -> "getContent.Callback.failure: " + error);
                        }
                        if (callbacksMap.containsKey(key)) {
                            for (final ServiceCallback<ContentKeyResponse> call : callbacksMap.get(key).getList()) {
                                    // A ServiceError is built separately for each waiting callback
                                    // from the same RetrofitError.
                                    safeExecutor.run(() -> call.failure(serviceErrorBuilder.from(error)));
                            }
                            callbacksMap.remove(key);
                        }
                    }
                });
            }
        }
    }

    /**
     * Mutates the response in place: null zones become an empty array, and each asset's formats
     * become a one-element array holding the first android format whose resolution equals
     * deviceDisplayFormat, or null if none matches.
     */
    final void prepareContent(ContentKeyResponse keyResponse) {
        if (keyResponse.getZones() == null) {
            keyResponse.setZones(new ZoneResponse[0]);
        }
        for (ZoneResponse zoneResponse : keyResponse.getZones()) {
            if (zoneResponse.getAsset() != null) {
                FormatResponse[] formatResponses = new FormatResponse[1];
                for (FormatResponse formatResponse : zoneResponse.getAsset().getFormats()) {
                    if (formatResponse.getDevice() != null && formatResponse.getDevice().equals("android")) {
                        if (formatResponse.getResolution().equals(deviceDisplayFormat)) {
                            formatResponses[0] = formatResponse;
                            break;
                        }
                    }
                }
                zoneResponse.getAsset().setFormats(formatResponses);
            }
        }
    }

    public void clearCache() {
        // getCacheKey("") yields the "CMS:" prefix, so this removes every CMS entry;
        // memoryCacheInfoMap is left as it is.
        dataCache.clearCacheStartedWith(getCacheKey(""));
    }

    /**
     * Keeps the order of keys and skips keys with no cached entry, logging each one; an entry with
     * a null content key is logged but still returned.
     */
    final ContentKeyResponse[] getContentsFromCache(String[] keys) {
        List<ContentKeyResponse> result = new LinkedList<>();
        for (String key : keys) {
            ContentKeyResponse ckr = dataCache.get(getCacheKey(key), ContentKeyResponse.class);
            if (ckr != null) {
                if (ckr.getContentKey() == null) {
                    logger.failure(() -> "ContentKey == null");
                }
                result.add(ckr);
            } else {
                logger.failure(() -> "No data into cache for " + key);
            }
        }

        return result.toArray(new ContentKeyResponse[0]);
    }

    final String getCacheKey(String key) {
        // The prefix keeps CMS entries apart from other data in the shared cache and lets
        // clearCache() remove them all at once.
        return "CMS:" + key;
    }

    abstract class ContentKeyResponseConcatenator {

        /**
         * Holds the responses from all slices in the order they arrived.
         */
        List<ContentKeyResponse> concatenatedKeyResponses;
        /**
         * Counts the slice requests that must succeed before onDone runs.
         */
        int sizeOfListsToConcatenate;
        /**
         * A 1-based count of the next success to arrive; when it equals sizeOfListsToConcatenate,
         * that response is the last one.
         */
        int iterator;
        /**
         * Set by the first error; it keeps onError from running twice and keeps onDone from
         * running after an error.
         */
        private boolean errorMode = false;

        public ContentKeyResponseConcatenator(int sizeOfListsToConcatenate) {
            this.sizeOfListsToConcatenate = sizeOfListsToConcatenate;
            concatenatedKeyResponses = new LinkedList<>();
            iterator = 1;
        }

        /**
         * With three slices, the first two calls only collect responses and raise iterator to 3,
         * and the third call runs onDone with all responses and its own Response; this method is
         * synchronized.
         */
        public synchronized void addContentKeyResponses(List<ContentKeyResponse> responses, Response response) {
            concatenatedKeyResponses.addAll(responses);
            if (!errorMode && (sizeOfListsToConcatenate == iterator)) {
                onDone(concatenatedKeyResponses, response);
            }
            iterator++;
        }

        /**
         * Only the first error reaches onError, and later successes then skip onDone.
         */
        public void notifyOnError(RetrofitError error) {
            if (!errorMode) {
                onError(error);
            }
            errorMode = true;
        }


        protected abstract void onDone(List<ContentKeyResponse> concatenatedKeyResponses, Response response);

        protected abstract void onError(RetrofitError error);
    }

    /**
     * Records when a key's request started, which drives the five-second merge window in
     * getContent, and the callbacks waiting on it.
     */
    public class Item {

        private long requestDate;
        private List<ServiceCallback<ContentKeyResponse>> list;

        public Item(long requestDate) {
            list = new LinkedList<>();
            this.requestDate = requestDate;
        }

        public List<ServiceCallback<ContentKeyResponse>> getList() {
            return list;
        }

        public long getRequestDate() {
            return requestDate;
        }
    }
}
