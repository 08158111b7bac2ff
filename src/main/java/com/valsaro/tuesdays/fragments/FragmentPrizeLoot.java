/*
 * Shows a gallery of prizes. Once the views are ready it records the screen, measures the display,
 * hides the toolbar and asks the promotion service whether today is the promotion day. On that day
 * it fetches the available rewards; on other days it fetches the next rewards. Either list is
 * posted through the handler, turned into list items from each reward's CMS content, sorted by CMS
 * position and configured into the parallax list. A 600 ms animation then slides the header text,
 * partner logo and list in from off screen. The metrics, measured heights, items, animator and
 * handler are shared fields that onDestroy nulls, and the later callbacks check for that.
 */
package com.valsaro.tuesdays.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.imageview.KyobiImageView;
import com.valsaro.tuesdays.components.parallaxlistview.Item;
import com.valsaro.tuesdays.components.parallaxlistview.ParallaxListView;
import com.valsaro.tuesdays.prizelogic.model.ContentKeyResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardLiteResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.services.cms.CmsHelper;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;
import com.valsaro.tuesdays.utils.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import retrofit.client.Response;

@EFragment(R.layout.fragment_prize_gallery)
public class FragmentPrizeLoot extends FragmentBean {


  @ViewById(R.id.textViewPrizeScreenUpper)
  protected TextView textViewPrizeScreenUpper;
  /**
   * Height of the upper text view, stored in setupViews and zero until then; it is one part of the
   * sum in getPrizeGalleryToolbarHeight.
   */
  int textViewPrizeScreenUpperHeight;
  @ViewById(R.id.imageViewBackground)
  protected ImageView imageViewBackground;
  @ViewById(R.id.linearLayoutPrizeScreenArrow)
  protected FrameLayout imageViewPrizeScreenPartnerLogoLayout;
  @ViewById(R.id.imageViewPartnerLogo)
  protected ImageView imageViewPrizeScreenPartnerLogo;
  /**
   * Height of the frame holding the partner logo, stored in setupViews; it is the other measured
   * part of that toolbar sum.
   */
  int linearLayoutPrizeScreenArrowHeight;
  @ViewById(R.id.backButton)
  protected KyobiImageView backButton;
  @ViewById(R.id.prizeLootListView)
  protected ParallaxListView prizeLootListView;
  /**
   * Display metrics whose height already has the toolbar height taken off; computed in init and
   * again in setupViews once the heights are known.
   */
  private DisplayMetrics metrics;
  /**
   * Sorted items, built in loadCmsContent; the first one sets the initial header logo and has its
   * big image shown when the animation ends.
   */
  private Item[] items;
  private ValueAnimator animator;
  /**
   * onLoadRewards returns early when this is null, so a response that arrives after onDestroy
   * builds nothing.
   */
  private Handler handler = new Handler();
  /**
   * Wraps one reward's content at a time and is overwritten on each loop pass, so after loading it
   * holds the last reward with content.
   */
  private Cms cms;

  @Bean
  protected PromotionService promotionService;

  @Click(R.id.backButton)
  protected void backButton() {
    getMainActivity().onBackPressed();
  }

  @AfterViews
  protected void init() {
    TrackingSystem_.getInstance_(getContext()).setScreen("PrizeGallery");
    // At this point both height fields are still zero, so only the status bar height (the visible
    // frame top) is taken off the display height.
    metrics = calculateScreenMetrics();
    adaptToolbar();
    loadPrizes();
  }

  @Override
  public void onDestroy() {

    // Recycles the list and clears the logo layout before nulling the references, so pending
    // callbacks see null fields or a fragment that is no longer displaying.
    if (prizeLootListView != null) {
      prizeLootListView.recycle();
      prizeLootListView = null;
    }

    if (imageViewPrizeScreenPartnerLogoLayout != null) {
      imageViewPrizeScreenPartnerLogoLayout.removeAllViews();
      imageViewPrizeScreenPartnerLogoLayout = null;
    }
    items = null;
    animator = null;
    metrics = null;
    handler = null;
    cms = null;
    super.onDestroy();
  }

  /**
   * Adapt toolbar
   */
  private void adaptToolbar() {
    setIsToolbarVisible(false);
    getMainActivity().getToolbar().setVisibility(View.GONE);
  }


  /**
   * Load prizes and callback when loaded.
   */
  private void loadPrizes() {
    // The day check must finish first because its answer picks which reward list is fetched; a
    // failure at either step goes to the same error handler.
    getPrizeService().isOnDay(new ServiceCallback<Boolean>() {
      @Override
      public void success(Boolean isOnDay, Response response) {
        if (isOnDay) {
          getPrizeService().getAvailableRewardsAsync(new ServiceCallback<List<RewardResponse>>() {
            @Override
            public void success(List<RewardResponse> rewards, Response response) {
              // Copies the list into a new ArrayList before passing it to onLoadRewards.
              onLoadRewards(new ArrayList<>(rewards));
            }

            @Override
            public void failure(ServiceError error) {
              onFailedLoadingData(error);
            }
          });
        } else {
          getPrizeService().getNextRewards(new ServiceCallback<List<RewardLiteResponse>>() {
            @Override
            public void success(List<RewardLiteResponse> rewards, Response response) {
              onLoadRewards(rewards);
            }

            @Override
            public void failure(ServiceError error) {
              onFailedLoadingData(error);
            }
          });
        }
      }

      @Override
      public void failure(ServiceError error) {
        onFailedLoadingData(error);
      }
    });
  }

  /**
   * On failed loading data
   */
  private void onFailedLoadingData(ServiceError serviceError) {
    // Shows the dialog only while isDisplaying is true, so a failure that arrives after leaving
    // the screen opens no dialog.
    if (isDisplaying()) {
      getMainActivity().showErrorDialog(serviceError);
    }
  }


  /**
   * On loading rewards
   *
   * @param rewards loaded rewards
   */
  private void onLoadRewards(List<RewardLiteResponse> rewards) {

    // Copies the list so the posted runnable works on its own list rather than on the one held by
    // the caller.
    final List<RewardLiteResponse> totalRewards = new ArrayList<>(rewards);
    if (handler == null) {
      return;
    }
    // Building happens in a later run on the handler's looper, and isDisplaying is checked at that
    // time, not when the response arrived.
    handler.post(() -> {

      if (isDisplaying()) {
        loadCmsContent(totalRewards);
      }
    });
  }


  /**
   * Load cms content
   */
  private void loadCmsContent(List<RewardLiteResponse> rewardResponses) {

    // With a null or empty list nothing is built or animated, and the views stay as laid out.
    if (rewardResponses == null || rewardResponses.size() == 0) {
      return;
    }

    boolean isOnDay = promotionService.isOnDay();
    promotionService.getCachedPromotionPeriod();

    List<Item> litems = new LinkedList<>();
    for (RewardLiteResponse reward : rewardResponses) {

      ContentKeyResponse content = reward.getContentKeyResponse();

      if (content != null) {

        // The wrapper is needed for the image path and text lookups below; the plain content
        // lookups go through CmsHelper instead.
        cms = Cms.wrap(getContext(), content);

        String title = CmsHelper.getContent(content, getString(R.string.prize_loot_title));
        String subHeader = CmsHelper.getContent(content, getString(R.string.prize_loot_subtitle));
        String bigImageUrl = cms.getImagePath(getString(R.string.prize_loot_big_image), "");
        String headContent = cms.getText(getString(R.string.prize_loot_head_content), "");
        String partnerImageUrl = cms.getImagePath(getString(R.string.prize_loot_partner_logo), "");

        String pos = CmsHelper.getContent(content, getString(R.string.prize_loot_position));
        // The default passed to parseInteger is 0, so for example "3" gives 3 and the fallback
        // gives 0.
        int position = StringUtils.parseInteger(pos, 0);

        // The description is read both as content (longText2) and as heading (longText1)
        String longText2 = CmsHelper.getContent(content, getString(R.string.prize_loot_description));
        String longText1 = CmsHelper.getHeading(content, getString(R.string.prize_loot_description));

        // Only OFFER and EVERGREEN rewards get the "exclusive" label; every other type gets an
        // empty one.
        String label = "";
        if (reward.getType() == TypeEnumResponse.OFFER
            || reward.getType() == TypeEnumResponse.EVERGREEN) {
          label = "exclusive";
        }

        String contentKey = reward.getContentKey();
        // Rewards whose big image path is empty are dropped, because "" is the default passed to
        // getImagePath when that key is absent.
        if (!TextUtils.isEmpty(bigImageUrl)) {

          Item item = new Item(title, subHeader, bigImageUrl, label, longText1, longText2,
              bigImageUrl, contentKey, partnerImageUrl, reward.getType(), headContent, position);
          // The list reports an alpha value; the item's partner logo is loaded into the shared
          // header image and faded to that alpha, but only while the fragment is displaying.
          item.setOnUpdateListener(alpha -> {

            if (isDisplaying()) {

              Picasso.with(getContext()).load(item.getPartnerLogo())
                  .into(imageViewPrizeScreenPartnerLogo);
              imageViewPrizeScreenPartnerLogo.setAlpha(alpha);
            }
          });

          item.setOnRulesClickedListener(() -> {

            // A tap on the rules opens the policy fragment with type RULES.
            changeFragment().change(FragmentPolicy_.builder().policyType("RULES").build(), false,
                true, true);
          });
          litems.add(item);
        }
      }
    }

    sortPrizes(litems);

    // toArray never returns null, so items ends up empty, not null, when every reward was dropped.
    items = litems.toArray(new Item[0]);

    if (items != null && items.length != 0) {
      setupViews();

      // Notify listView
      prizeLootListView.configure(
          litems,
          metrics.heightPixels + getPrizeGalleryToolbarHeight(),
          getPrizeGalleryToolbarHeight(),
          this);

      // The list starts one (reduced) screen height below its place; animateViews brings it back
      // to zero.
      prizeLootListView.setTranslationY(metrics.heightPixels);
      animateViews();
    }
  }


  /**
   * Setup the views
   */
  private void setupViews() {

    // Top text view
    textViewPrizeScreenUpper.setTranslationX(-metrics.widthPixels);


    // Raises the logo by the partner_image_translationY dimension.
    imageViewPrizeScreenPartnerLogo
        .setTranslationY(-getResources().getDimension(R.dimen.partner_image_translationY));

    // Only the first item decides the starting logo: with an empty path the logo is hidden;
    // otherwise it is loaded and placed one screen width to the right, ready to slide in.
    if (TextUtils.isEmpty(items[0].getPartnerLogo())) {
      imageViewPrizeScreenPartnerLogo.setVisibility(View.INVISIBLE);
    } else {
      Picasso.with(getContext()).load(items[0].getPartnerLogo())
          .into(imageViewPrizeScreenPartnerLogo);

      imageViewPrizeScreenPartnerLogo.setVisibility(View.VISIBLE);
      imageViewPrizeScreenPartnerLogo.setTranslationX(metrics.widthPixels);
    }
    // These two heights feed getPrizeGalleryToolbarHeight, which is why the metrics are computed
    // again only after they are read.
    textViewPrizeScreenUpperHeight = textViewPrizeScreenUpper.getHeight();
    linearLayoutPrizeScreenArrowHeight = imageViewPrizeScreenPartnerLogoLayout.getHeight();
    // Measured again now that the toolbar heights are known, so the list gets the height below
    // the toolbar.
    metrics = calculateScreenMetrics();
  }


  /**
   * Starts the animation of views
   */
  private void animateViews() {

    // Each offset is its full distance times (1 − value); for example, with a width of 1080 and a
    // value of 0.5, the logo sits at 540 and the text at −540.
    animator = ValueAnimator.ofFloat(0, 1f);
    animator.setDuration(600);
    animator.addUpdateListener(animation -> {

      // Cancels once the fragment stops displaying, so no later frame touches views that onDestroy
      // may have cleared.
      if (!isDisplaying()) {
        animation.cancel();
        animator = null;
        return;
      }

      float value = (float) animation.getAnimatedValue();

      imageViewPrizeScreenPartnerLogo.setTranslationX(metrics.widthPixels * (1f - value));
      textViewPrizeScreenUpper.setTranslationX(-metrics.widthPixels * (1f - value));
      prizeLootListView.setTranslationY(metrics.heightPixels * (1f - value));
    });

    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {

        if (items != null && items.length > 0) {
          // The first item's big image is made visible only after the slide-in has finished.
          if (items[0].getBigImageVisibility() != View.VISIBLE) {
            items[0].bigImageVisibility(View.VISIBLE);
          }
        }

        // Clearing the field on end and on cancel drops the reference once the animator has
        // finished.
        animator = null;
      }

      @Override
      public void onAnimationCancel(Animator animation) {

        animator = null;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });

    animator.start();
  }

  /**
   * Sort prizes using the the position property defined on the CMS.
   *
   * @param litems Items list
   */
  private void sortPrizes(List<Item> litems) {

    // Sorts in ascending order of position; Collections.sort is stable, so items with equal
    // positions keep the order of the reward list.
    Collections.sort(litems, (o1, o2) -> {
      Integer x1 = o1.getPosition();
      Integer x2 = o2.getPosition();
      return x1.compareTo(x2);
    });
  }

  /**
   * Retrieve the toolbar height
   *
   * @return toobar height
   */
  private int getPrizeGalleryToolbarHeight() {
    // The top of the window's visible frame gives the status bar height, which is added to the two
    // measured heights.
    Rect rectangle = new Rect();
    Window window = getActivity().getWindow();
    window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
    int statusBarHeight = rectangle.top;
    return linearLayoutPrizeScreenArrowHeight + textViewPrizeScreenUpperHeight + statusBarHeight;
  }

  /**
   * Calculates the screen metrics, reducing the height by the toolbar height
   *
   * @return DisplayMetrics
   */
  private DisplayMetrics calculateScreenMetrics() {

    DisplayMetrics displayMetrics = new DisplayMetrics();
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    // From KITKAT on, getRealMetrics includes the system decorations; older versions fall back to
    // getMetrics.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      display.getRealMetrics(displayMetrics);
    } else {
      display.getMetrics(displayMetrics);
    }

    // For example, with a real height of 1920 and a toolbar sum of 300, heightPixels becomes 1620.
    displayMetrics.heightPixels -= getPrizeGalleryToolbarHeight();

    return displayMetrics;
  }
}
