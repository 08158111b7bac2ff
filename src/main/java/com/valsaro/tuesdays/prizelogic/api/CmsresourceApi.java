package com.valsaro.tuesdays.prizelogic.api;

import com.valsaro.tuesdays.prizelogic.model.ContentKeyResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

/**
 * Each cacheEtag element goes out as its own If-None-Match header, and a null array sends none. A
 * matching ETag gets a 304, which Retrofit reports through cb.failure, not success.
 */
public interface CmsresourceApi {
    /**
     * get a Content key entry by content key - and retrieve the list of zones defined under it
     * 
     * @param culture  (required)
     * @param contentKey  (required)
     */
    @GET("/{culture}/content/{contentKey}")
    public void contentKeyValueGET(
            @Path("culture")
            String culture,
            @Path("contentKey")
            String contentKey,
            @Header("If-None-Match")
            String[] cacheEtag,
            Callback<ContentKeyResponse> cb);

    /**
     * get a list of content keys by content keys - and retrieve a list of zones defined under each of this keys
     * 
     * @param culture  (required)
     * @param keys  (required)
     */
    @GET("/{culture}/content/keys/{keys}")
    public void contentKeysGET(
            @Path("culture")
            String culture,
            @Path("keys")
            String keys,
            Callback<ContentKeyResponse[]> cb);

}
