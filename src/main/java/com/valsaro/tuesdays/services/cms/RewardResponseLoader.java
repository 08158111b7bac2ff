package com.valsaro.tuesdays.services.cms;

import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.prizelogic.model.ContentKeyResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardLiteResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardResponse;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit.client.Response;

/**
 * Loads the CMS content of rewards' content keys and sets it on each reward.
 */
public class RewardResponseLoader {

    public static void loadCmsContent(List<RewardResponse> rewards, ServiceCallback<List<RewardResponse>> callback) {
        load(rewards, callback);
    }

    public static void loadCmsContentLite(List<RewardLiteResponse> rewards, ServiceCallback<List<RewardLiteResponse>> callback) {
        load(rewards, callback);
    }

    private static <T extends RewardLiteResponse> void load(List<T> rewards, ServiceCallback<List<T>> callback) {
        Set<String> keys = new LinkedHashSet<>();
        for (T reward : rewards) {
            if (reward.getContentKey() != null) {
                keys.add(reward.getContentKey());
            }
        }
        CmsService_.getInstance_(KyobiApp.getContext()).getContents(keys.toArray(new String[0]), false, new ServiceCallback<ContentKeyResponse[]>() {
            @Override
            public void success(ContentKeyResponse[] contents, Response response) {
                for (T reward : rewards) {
                    for (ContentKeyResponse content : contents) {
                        if (content.getContentKey() != null && content.getContentKey().equals(reward.getContentKey())) {
                            reward.setContentKeyResponse(content);
                        }
                    }
                }
                callback.success(rewards, response);
            }

            @Override
            public void failure(ServiceError serviceError) {
                callback.failure(serviceError);
            }
        });
    }
}
