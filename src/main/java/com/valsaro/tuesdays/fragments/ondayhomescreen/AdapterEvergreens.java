/*
 * Supplies list rows for reward offers. startAnimation stores the offers, sizes a per-position
 * animation flag array, copies every offer into the evergreen list and requests CMS content for
 * all their content keys. When the CMS call returns, with responses or with an empty array on
 * failure, each offer becomes an EvergreenItem holding a title and image path, or blank strings
 * when no response matches its key, and the listener is told to dismiss its progress dialog.
 * getView builds or reuses EvergreenItemView rows, animating the first three and notifying the
 * listener four seconds after the third finishes. onDestroy drops every list and reference.
 */
package com.valsaro.tuesdays.fragments.ondayhomescreen;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.components.Resources;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.cms.CmsImageFormatProvider_;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.ContentKeyResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardLiteResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.services.cms.CmsHelper;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.helpers.DateHelper;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import retrofit.client.Response;

@EBean
public class AdapterEvergreens extends BaseAdapter {
    @App
    protected KyobiApp kyobiApp;
    @RootContext
    protected MainActivity mainActivity;
    /**
     * Rows actually shown. setEvergreensItems replaces the whole list, so getCount stays 0 until
     * the CMS callback has run.
     */
    private List<EvergreenItem> evergreensItems;
    private ArrayList<RewardLiteResponse> evergreens;
    private Date currentDateTime;
    /**
     * One flag per offer, sized in getOffersAvailable. A flag is set once that position's entry
     * animation has started, so a row built again at that position is not animated a second time.
     */
    private boolean[] animationStates;
    /**
     * Optional. It gets dismissProgressDialog once items are built and onDataLoaded after the
     * third row's animation.
     */
    OnDataLoadListener onDataLoadListener;
    private List<RewardLiteResponse> offers;
    @Bean
    protected KLogger logger;
    @Bean
    protected DateHelper dateHelper;
    @Bean
    protected Resources resources;
    @Bean
    protected ClickTwoButtons clickTwoButtons;

    /**
     * Runs after injection. It replaces the injected logger with a new one named for this adapter,
     * and gives each collection an empty value so getCount returns 0 before any data arrives.
     */
    @AfterInject
    protected void initAdapter() {
        logger = new KLogger();
        logger.init("AdapterEvergreens");

        currentDateTime = new Date();
        evergreens = new ArrayList<>();
        evergreensItems = new LinkedList<>();
        offers = new LinkedList<>();
    }

    /**
     * Entry point for new data: the given time replaces the one set at init. The list must not be
     * null, because its size is read before any null check.
     */
    public void startAnimation(final List<RewardLiteResponse> everGreenOffers, Date currentDateTime) {
        this.currentDateTime = currentDateTime;
        getOffersAvailable(everGreenOffers);
    }

    @Override
    public int getCount() {
        // The null check covers the state left by onDestroy.
        return evergreensItems == null ? 0 : evergreensItems.size();
    }

    @Override
    public EvergreenItem getItem(int position) {
        return evergreensItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Requires startAnimation to have sized the flag array. A position with no flag gets an
        // empty placeholder View instead of a row.
        if (animationStates.length <= position) {
            return new View(mainActivity);
        }

        EvergreenItemView view;

        // Only a newly built view can be animated. A recycled EvergreenItemView is just rebound.
        if (convertView == null || !(convertView instanceof EvergreenItemView)) {
            view = EvergreenItemView_.build(mainActivity.getApplicationContext());

            // only the first three items are animated, each one staggered by 500 ms
            if (!animationStates[position] && position < 3) {
                animationStates[position] = true;
                Animation a = AnimationUtils.loadAnimation(mainActivity, 2131034159);
                // Positions 0, 1 and 2 start at 0, 500 and 1000 ms.
                a.setStartOffset(position * 500);
                view.startAnimation(a);

                // The listener is attached only if one exists now. It is checked again when the
                // delay ends, because onDestroy may have cleared it.
                if (position == 2 && (onDataLoadListener != null)) {
                    a.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The Handler posts to the calling thread's looper, and onDataLoaded
                            // fires 4000 ms after the third row's animation ends.
                            new Handler().postDelayed(() -> {
                                if (onDataLoadListener != null) {
                                    onDataLoadListener.onDataLoaded();
                                }
                            }, 4000);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        } else {
            view = (EvergreenItemView) convertView;
        }

        view.bind(getItem(position));

        return view;
    }

    public void setOnDataLoadListener(OnDataLoadListener onDataLoadListener) {
        this.onDataLoadListener = onDataLoadListener;
    }

    /**
     * Clears and nulls the three lists and drops the flags, activity, app, listener, helpers and
     * logger. Afterwards getCount returns 0.
     */
    public void onDestroy() {

        if (offers != null) {
            offers.clear();
            offers = null;
        }
        if (evergreens != null) {
            evergreens.clear();
            evergreens = null;
        }

        if (evergreensItems != null) {
            evergreensItems.clear();
            evergreensItems = null;
        }

        animationStates = null;
        kyobiApp = null;
        mainActivity = null;
        onDataLoadListener = null;
        dateHelper = null;
        resources = null;
        logger = null;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, and creates one animation flag per offer
     * before building the evergreen list.
     */
    private void getOffersAvailable(List<RewardLiteResponse> everGreenOffers) {
        offers = everGreenOffers;
        animationStates = new boolean[offers.size()];
        setEvergreens();
    }

    private void setEvergreens() {

        // Rebuilt from scratch on each load. A null offers list is treated as empty.
        evergreens = new ArrayList<>();

        if (offers == null) {
            offers = new ArrayList<>();
        }

        for (RewardLiteResponse item : offers) {
            if (item.getType() == TypeEnumResponse.EVERGREEN) {
            }

            // Every offer is added, whatever its type.
            evergreens.add(item);
        }

        loadCmsContent();
    }

    /**
     * Collects one content key per offer, in offer order, and requests them all in one CMS call.
     * Both outcomes end in setEvergreensItems; on failure an empty array makes every row fall back
     * to a blank title and image.
     */
    private void loadCmsContent() {
        String[] keys = new String[offers.size()];

        int i = 0;
        for (RewardLiteResponse rewardResponse : offers) {
            keys[i++] = rewardResponse.getContentKey();
        }

        Cms.loadContent(kyobiApp, keys, new ServiceCallback<ContentKeyResponse[]>() {
            @Override
            public void success(ContentKeyResponse[] responses, Response response) {
                setEvergreensItems(responses);
            }

            @Override
            public void failure(ServiceError error) {
                setEvergreensItems(new ContentKeyResponse[0]);
            }
        });

    }

    /**
     * Builds one item per evergreen in list order, matching each offer to a response by content
     * key. For example, three offers with responses for only the first two give two items with the
     * "mystufftitle" text and "mystufflogo" image path, and a third item with empty strings. The
     * progress dialog is dismissed even when no response matched.
     */
    private void setEvergreensItems(ContentKeyResponse[] responses) {
        evergreensItems = new ArrayList<>();

        if (evergreens != null) {
            for (RewardLiteResponse item : evergreens) {
                ContentKeyResponse response = getContent(responses, item.getContentKey());
                if (response == null) {
                    evergreensItems.add(new EvergreenItem(item.getContentKey(), "", ""));
                    continue;
                }
                evergreensItems.add(new EvergreenItem(item.getContentKey(), Cms.validateSpecialHtmlCharacters(CmsHelper.getContent(response, "mystufftitle")),
                        Cms.getImagePath(CmsImageFormatProvider_.getInstance_(mainActivity), response, "mystufflogo", null)));
            }
        }

        if (onDataLoadListener != null) {
            onDataLoadListener.dismissProgressDialog();
        }
    }

    /**
     * Linear search that returns the first non-null response whose key equals contentKey, or null.
     * With duplicate keys the earlier response wins. Each non-null response needs a non-null key,
     * since equals is called on it.
     */
    private ContentKeyResponse getContent(ContentKeyResponse[] responses, String contentKey) {
        for (ContentKeyResponse response : responses) {
            if (response != null && response.getContentKey().equals(contentKey))
                return response;
        }

        return null;
    }
}
