/*
 * Drives the home feed screen: it inflates a data-bound layout, fills a RecyclerView of
 * server-defined modules through HomeAdapter, and builds a row of jump tabs from the groups held
 * by the GalleryAdapter singleton. Content arrives through refreshContent, which shows the spinner
 * and passes onHomeLoaded, onHomeError and onHomeLoadComplete as its handlers; broadcasts,
 * back-stack changes, process start, a saved radar user and swipe-to-refresh can all trigger that
 * same method. Scroll callbacks share a set of position and offset fields to resize the colored
 * banner, select the matching tab, log module impressions, start promo carousels and run reveal,
 * header and asset animations. Receivers and the back-stack listener are added in onResume and
 * removed in onPause, and onCreate must run before onCreateView because the view model it creates
 * is bound there.
 */
package com.valsaro.tmte.controller.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.o.q;
import com.google.android.material.appbar.AppBarLayout;
import com.valsaro.tmte.BaseFragment;
import com.valsaro.tmte.MainActivity;
import com.valsaro.tmte.RadarUserManager;
import com.valsaro.tmte.TMTApp;
import com.valsaro.tmte.analytics.events.builder.AnalyticsEventBuilder;
import com.valsaro.tmte.controller.home.asset.AssetTopViewHolder;
import com.valsaro.tmte.controller.home.deeplink.DeepLinkClickListener;
import com.valsaro.tmte.controller.home.gallery.GalleryAdapter;
import com.valsaro.tmte.controller.home.prize.PrizeClickListener;
import com.valsaro.tmte.controller.home.promo.PromoCarouselViewHolder;
import com.valsaro.tmte.controller.home.promo.PromoClickListener;
import com.valsaro.tmte.controller.home.promo.PromoItemViewHolder;
import com.valsaro.tmte.controller.home.section.SectionViewHolder;
import com.valsaro.tmte.controller.home.section.SnappingLinearLayoutManager;
import com.valsaro.tmte.controller.home.standard.ModuleAnimations;
import com.valsaro.tmte.controller.home.standard.RevealViewHolder;
import com.valsaro.tmte.controller.home.standard.StandardModuleListener;
import com.valsaro.tmte.controller.home.standard.reveal.pull_tab.PullTabListener;
import com.valsaro.tmte.databinding.AssetTopItemBinding;
import com.valsaro.tmte.databinding.HomeScreenFragmentBinding;
import com.valsaro.tmte.databinding.PromoCarouselItemBinding;
import com.valsaro.tmte.databinding.RevealItemBinding;
import com.valsaro.tmte.databinding.SectionHeaderItemBinding;
import com.valsaro.tmte.models.common.Asset;
import com.valsaro.tmte.models.interaction.Action;
import com.valsaro.tmte.models.interaction.ActionFlow;
import com.valsaro.tmte.models.modules.BaseModel;
import com.valsaro.tmte.models.modules.Image;
import com.valsaro.tmte.models.modules.asset.AssetTop;
import com.valsaro.tmte.models.modules.group.Group;
import com.valsaro.tmte.models.modules.group.JumpGroup;
import com.valsaro.tmte.models.modules.play.PrizeModule;
import com.valsaro.tmte.models.modules.promo.PromoModel;
import com.valsaro.tmte.models.modules.reveal.RevealModel;
import com.valsaro.tmte.models.modules.standard.VariableModel;
import com.valsaro.tmte.models.primermodal.TMTPrimerDialogCallback;
import com.valsaro.tmte.models.primermodal.TMTPrimerStarter;
import com.valsaro.tmte.network.error.ErrorResponse;
import com.valsaro.tmte.network.interaction.ActionFlowClient;
import com.valsaro.tmte.ui.CarouselAutoScroller;
import com.valsaro.tmte.ui.ImageLoader;
import com.valsaro.tmte.util.AppConfig;
import com.valsaro.tmte.util.CommonUtils;
import com.valsaro.tmte.util.DeepLinkType;
import com.valsaro.tmte.util.LaunchUtils;
import com.valsaro.tmte.util.MotionSettings;
import com.valsaro.tmte.util.ViewUtils;
import com.valsaro.tuesdays.R;
import com.urbanairship.UAirship;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class HomeScreenFragment extends BaseFragment implements StandardModuleListener,
        DeepLinkClickListener, PromoClickListener, PullTabListener, LifecycleObserver,
        TMTPrimerDialogCallback, PrizeClickListener {

  /**
   * Vertical snapping layout manager created in setupRecycler; scrollToGroup uses it for both the
   * top jump and the offset jump, so it is null until the recycler has been set up.
   */
  private SnappingLinearLayoutManager snapLayoutManager;
  /**
   * Wall-clock millis of the last primer attempt; 0 means none yet, and onHomeLoaded schedules the
   * primer again only when more than 3000 ms have passed since this value.
   */
  private Long lastLoadTime = 0L;
  private HomeTracker tracker;
  /**
   * Created in onCreate and bound into the layout in onCreateView; refreshContent and
   * emitVisibleItems also read it.
   */
  private HomeViewModel viewModel;
  /**
   * Home-group deep link waiting for its group to exist: handleDeepLink stores it,
   * onHomeLoadComplete retries it after each load, and handleGroupDeepLink resets it to an empty
   * string once the scroll happens.
   */
  private String pendingHomeGroup = "";
  /**
   * Tabs in the same order as the GalleryAdapter groups; rebuildTabs replaces the whole list, and
   * selectTab reads only its size.
   */
  private ArrayList<e.a.b.d.g0.d_2.g_2> tabViews;
  /**
   * Set by onTabClick; cleared when scrolling goes idle and at the end of updateScrollTracking.
   * While set, computeHeaderOffset drops its spacing term and the banner offset stops following
   * dy.
   */
  private boolean isJumping; /* flag to block scrolling events from triggering tab indicator */
  /**
   * Written by the app bar offset listener and replayed by backStackListener, so the bar keeps its
   * state after another fragment is popped.
   */
  private boolean isAppBarExpanded = true; /* flag to determine if appbar fully expanded */
  /**
   * Compared in updateScrollTracking so an upward scroll does not log the same module twice in a
   * row.
   */
  private int lastPrevIndex = 0; /* last position tracked while scrolling up */
  /**
   * Same role as lastPrevIndex for downward scrolls.
   */
  private int lastNextIndex = 0; /* last position tracked while scrolling down */
  private int lastCarouselPage = 0; /* keep tracks of the last carousel page position*/
  /**
   * Pixel offset passed to updateBannerOffset, kept between 0 and collapseThreshold while it
   * follows the scroll.
   */
  private int headerOffset; /* keep track of screen collapsed */
  /**
   * Start index for the next range handed to trackVisibleModules; set by the first layout, by
   * trackScrollRange and by jump scrolls.
   */
  private int lastFirstPosition = 0; /* keep tracks of the first position */
  private String currentTabTitle; /* keep tracks of the current viewable tab */
  /**
   * Last vertical offset seen by the app bar listener; an offset equal to this value returns
   * early, and onResume resets it to 0.
   */
  private int lastAppBarOffset = 0;
  /**
   * Reset on each resume so the drop_curtain animation plays on the first qualifying scroll after
   * it.
   */
  private boolean curtainShown = false;
  /**
   * Color taken from the first model's banner field, or the magenta resource as default; used for
   * the collapsed tab indicator and for the banner offset.
   */
  private int bannerColor;
  private float scrollOffset;
  /**
   * Computed on the first scroll that has items and then kept; 0 means not yet computed.
   */
  private int collapseThreshold;
  /**
   * Set after the first adapter refresh, so later 304 responses can skip rebuilding.
   */
  private boolean hasLoaded;
  private HomeAdapter adapter;
  private HomeScreenFragmentBinding binding;
  /**
   * Auto-scroll handles started by triggerCarousel; recreated in onResume, each active one ended
   * in onPause, and triggerCarousel does nothing while it is null.
   */
  private List<n.k_2> carouselSubscriptions;
  /**
   * Handle from observeUserSaved, ended in registerReceivers(false) if it is still active.
   */
  private n.k_2 radarSubscription;
  /**
   * The AppBarLayout that already carries the offset listener, so setupAppBarListener attaches
   * only one listener per view; cleared in onDestroy.
   */
  private View appBarWithListener;
  /**
   * Maps each carousel pager to its current promo and auto-scroll handle; weak keys let discarded
   * pagers drop out, and the page listener looks up its entry here on every state change.
   */
  private final Map<ViewPager, Pair<PromoModel, n.k_2>> pagerCarousels = new WeakHashMap<>();

  /** Refreshes the home content when the settings change */
  private BroadcastReceiver settingsReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (intent != null) { refreshContent(); }
        }
      };

  /** Refreshes the home content when an item is claimed */
  private BroadcastReceiver myStuffReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          refreshContent();
        }
      };

  /**
   * Refreshes the home content when the on/off day changes
   */
  private BroadcastReceiver onOffDayReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          refreshContent();
        }
      };

  /**
   * Same refresh as the other receivers, registered for the gameFinishedReceiver action in
   * registerReceivers.
   */
  private BroadcastReceiver gameFinishedReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          refreshContent();
        }
      };

  /**
   * Runs on every back-stack change while resumed: restores the app bar to its last expanded or
   * collapsed state, then refreshes only when the fragment in activity_fragment_container is a
   * HomeScreenFragment.
   */
  private FragmentManager.OnBackStackChangedListener backStackListener =
      new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
          if (isAppBarExpanded) {
            binding.appBarLayout.setExpanded(true);
          } else {
            binding.appBarLayout.setExpanded(false);
          }
          FragmentActivity activity = getActivity();
          Objects.requireNonNull(activity);
          if (activity
                  .getSupportFragmentManager()
                  .findFragmentById(R.id.activity_fragment_container)
              instanceof HomeScreenFragment) {
            refreshContent();
          }
        }
      };
  /**
   * Primer pipeline, assembled once per fragment from a 1000 ms value and
   * delayPrimerAfterCrossfade; the latter produces a throwable while the splash crossfade still
   * blocks content, and showPrimerAfterDelay attaches the handlers each time it runs.
   */
  n.d_2 primerTrigger = n.d_2.R(1000L, TimeUnit.MILLISECONDS)
      .P(1)
      .n(this::delayPrimerAfterCrossfade)
      .E();

  public static HomeScreenFragment newInstance() {
    return new HomeScreenFragment();
  }

  /**
   * Applies one action from an action flow after hiding the server error view. Type matching
   * ignores case: deeplink goes through handleDeepLink, interactive may refresh the page and, for
   * a close module action, removes the module at position. Any other type is ignored.
   */
  private void handleAction(FrameLayout serverErrorView, AnalyticsEventBuilder builder,
                            int position, Action action) {
    setLayoutVisible(serverErrorView, false);
    if (action.getType().equalsIgnoreCase("deeplink")) {
      handleDeepLink(action.getLocation(), false, builder);
    } else if (action.getType().equalsIgnoreCase("interactive")) {
      if (action.isRefreshPage()) {
        refreshContent();
      }
      if (action.getModuleAction().equalsIgnoreCase("close")) {
        removeModel(adapter, position);
      }
    }
  }

  /**
   * Error handler for executing actions: hides the overlay and logs both the message and the
   * throwable.
   */
  private void handleReactionError(FrameLayout serverErrorView, Throwable throwable) {
    setLayoutVisible(serverErrorView, false);
    o.a.a.c("Reaction handling error: %s", throwable.getMessage());
    o.a.a.d(throwable);
  }

  /**
   * Runs when fetchActionFlow answers. Only a response whose f() is true and whose a() is non-null
   * is treated as an ActionFlow; a non-empty action list is reordered by filterActions and
   * executed, with each action passed to handleAction. Every other outcome just hides the overlay.
   */
  private void handleActionFlow(ActionFlowClient actionflowClient,
                                FrameLayout serverErrorView, AnalyticsEventBuilder builder,
                                int position, m.l_2 responseObject) {
    if (responseObject.f() && responseObject.a() != null) {
      ActionFlow actionFlow = (ActionFlow) responseObject.a();
      if (actionFlow.getActionList().size() > 0) {
        actionflowClient.executeActions(filterActions(actionFlow.getActionList()))
            .x(n.l.b.a.b())
            .M(action -> handleAction(serverErrorView, builder, position, (Action) action),
                throwable -> handleReactionError(serverErrorView, (Throwable) throwable));
      } else {
        setLayoutVisible(serverErrorView, false);
      }
    } else {
      setLayoutVisible(serverErrorView, false);
    }
  }

  /**
   * Handler for a failed fetch; unlike handleReactionError it logs only the message.
   */
  private void handleReactionFailure(FrameLayout serverErrorView, Throwable throwable) {
    setLayoutVisible(serverErrorView, false);
    o.a.a.c("Reaction handling error: %s", throwable.getMessage());
  }

  /**
   * Selects the tab at position and dims every other tab to 0.6 alpha, then records that tab's
   * jump header text as currentTabTitle. Assumes position is a valid index both in jumpTabs and in
   * the group list when groups exist.
   */
  private void selectTab(int position) {
    if (binding == null || binding.jumpTabs == null) { return; }
    for (int i = 0; i < tabViews.size(); i++) {
      if (i == position) {
        binding.jumpTabs.x(position).l();
        binding.jumpTabs.x(position).e().setAlpha(1.0f);
        ArrayList<Group> groups = GalleryAdapter.getInstance().getGroups();
        if (groups != null && !groups.isEmpty()) {
          currentTabTitle = groups.get(position).getJumpHeader().getText().getValue();
        }
      } else {
        binding.jumpTabs.x(i).e().setAlpha(0.6f);
      }
    }
  }

  private void onRefresh() {
    binding.swipeRefreshLayout.setRefreshing(true);
    refreshContent();
  }

  /**
   * Wiggles the pull tab of a reveal module only when its holder has view type 7, the model is a
   * RevealModel, content is enabled and the pull tab is 100 percent visible.
   */
  private void animateRevealItem(Pair pair) {
    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) pair.first;
    BaseModel baseModel = (BaseModel) pair.second;
    if (holder != null && holder.getItemViewType() == 7
        && baseModel instanceof RevealModel
        && isContentEnabled()) {
      ConstraintLayout constraintLayout =
          ((RevealItemBinding) ((RevealViewHolder) holder).getBinding())
              .revealContent.pullTab.pullTabLayout;
      int percent = ViewUtils.getVisiblePercent(constraintLayout);
      if (percent == 100) {
        ModuleAnimations.wiggle(constraintLayout, (RevealModel) baseModel);
      }
    }
  }

  /**
   * Slides in the title and container of a jump group header, for view type 9 holders paired with
   * a JumpGroup model while content is enabled.
   */
  private void showJumpGroup(Pair pair) {
    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) pair.first;
    BaseModel baseModel = (BaseModel) pair.second;
    if (holder != null && holder.getItemViewType() == 9
        && baseModel instanceof JumpGroup && isContentEnabled()) {
      SectionHeaderItemBinding headerBinding =
          (SectionHeaderItemBinding) ((SectionViewHolder) holder).getBinding();
      ModuleAnimations.slideIn(headerBinding.jumpGroupTitle, headerBinding.jumpGroupContainer,
          (JumpGroup) baseModel);
    }
  }

  private void showPrimer() {
    TMTPrimerStarter.run(getActivity(), this, this);
  }

  private void setAccessibilityImportant() {
    if (binding != null) {
      binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
  }

  /**
   * Single entry point for reloading: shows the spinner, then passes onHomeLoaded, onHomeError and
   * onHomeLoadComplete as the handlers for getOrRefreshHomeContent.
   */
  private void refreshContent() {
    showRefreshing();
    viewModel.getOrRefreshHomeContent().x(n.l.b.a.b()).N(this::onHomeLoaded,
        this::onHomeError, this::onHomeLoadComplete);
  }

  /**
   * Starts an AssetTop module's animation once its container is 100 percent visible. The asset
   * type is matched in lower case: image assets go through loadGifAsset, lottie assets call A() on
   * the binding's animation view, and other types do nothing.
   */
  private void playAssetAnimation(Pair pair) {
    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) pair.first;
    BaseModel baseModel = (BaseModel) pair.second;
    if (holder instanceof AssetTopViewHolder && baseModel instanceof AssetTop) {
      AssetTopItemBinding assetBinding =
          (AssetTopItemBinding) ((AssetTopViewHolder) holder).getBinding();
      if (assetBinding != null) {
        int percent = ViewUtils.getVisiblePercent(assetBinding.assetContainer);
        if (percent == 100) {
          Asset asset = ((AssetTop) baseModel).getAsset();
          switch (asset.getType().toLowerCase()) {
            case "image":
              loadGifAsset(assetBinding, asset);
              break;
            case "lottie":
              assetBinding.assetAnimation.A();
              break;
            default:
              break;
          }
        }
      }
    }
  }

  /**
   * Reorders an action list so at most one interactive action runs, and runs first: the first
   * interactive action moves to the front, later interactive ones are dropped, and the rest keep
   * their order. Example: [deeplink A, interactive B, deeplink C, interactive D] gives [B, A, C];
   * an empty list gives an empty list.
   */
  private List<Action> filterActions(List<Action> actiolist) {
    List<Action> firstActionList = new ArrayList<>();
    if (actiolist.size() > 0) {
      Action interactiveAction = null;
      for (int i = 0; i < actiolist.size(); i++) {
        if (actiolist.get(i).getType().equalsIgnoreCase("interactive")) {
          if (interactiveAction == null) {
            interactiveAction = actiolist.get(i);
          }
        } else {
          firstActionList.add(actiolist.get(i));
        }
      }
      if (interactiveAction != null) {
        firstActionList.add(0, interactiveAction);
      }
    }
    return firstActionList;
  }

  /**
   * Reads the four layout manager positions into the local names shown and stops when lastVisible
   * or lastCompletelyVisible is -1.
   */
  private void trackScroll(LinearLayoutManager layoutManager, RecyclerView recyclerView,
                           String method) {
    int lastVisible = layoutManager.a2();
    int lastCompletelyVisible = layoutManager.d2();
    int firstCompletelyVisible = layoutManager.W1();
    int firstVisible = layoutManager.b2();

    if (lastVisible == -1 || lastCompletelyVisible == -1) { return; }

    trackScrollRange(firstCompletelyVisible, firstVisible, lastVisible, lastCompletelyVisible,
        recyclerView, layoutManager, method);
  }

  /**
   * Chooses which index range to log as visible. Nothing is logged when either first index is -1.
   * If the feed moved past lastFirstPosition, the gap from lastFirstPosition is logged; if both
   * measured cards are under 50 percent visible, firstCompletelyVisible to firstVisible is logged;
   * otherwise the full completely visible span is logged. lastFirstPosition then moves to
   * firstCompletelyVisible.
   */
  private void trackScrollRange(int firstCompletelyVisible, int firstVisible, int lastVisible,
                                int lastCompletelyVisible, RecyclerView recyclerView, LinearLayoutManager layoutManager, String method) {
    if (recyclerView == null || layoutManager == null
        || recyclerView.getAdapter() == null) { return; }

    int firstCompletedCardPercent = 0;
    int firstVisibleCardPercent = 0;
    // The view at lastVisible feeds firstCompletedCardPercent and the view at
    // lastCompletelyVisible feeds firstVisibleCardPercent; a missing view leaves its percent at 0,
    // which counts as under 50.
    View firstCompletelyRect = layoutManager.C(lastVisible);
    View lastCompletelyRect = layoutManager.C(lastCompletelyVisible);

    if (firstCompletelyRect != null) {
      firstCompletedCardPercent =
          ViewUtils.getVisiblePercent(recyclerView.getChildViewHolder(firstCompletelyRect).itemView);
    }
    if (lastCompletelyRect != null) {
      firstVisibleCardPercent =
          ViewUtils.getVisiblePercent(recyclerView.getChildViewHolder(lastCompletelyRect).itemView);
    }

    if (firstCompletelyVisible == -1 || firstVisible == -1) {
      return;
    } else if (firstCompletelyVisible > lastFirstPosition) {
      tracker.trackVisibleModules(lastFirstPosition, firstCompletelyVisible,
          GalleryAdapter.getInstance().getModels(), method);
    } else if (firstCompletedCardPercent < 50
        && firstVisibleCardPercent < 50) {
      tracker.trackVisibleModules(firstCompletelyVisible, firstVisible,
          GalleryAdapter.getInstance().getModels(), method);
    } else {
      tracker.trackVisibleModules(firstCompletelyVisible,
          lastCompletelyVisible, GalleryAdapter.getInstance().getModels(), method);
    }
    lastFirstPosition = firstCompletelyVisible;
  }

  /**
   * Scroll offset that places a group under the header: (actionBarHeight - headerHeight + space) *
   * -1, with space taken as 0 while jumping. Example: bar 150, header 400, space 16 gives (150 -
   * 400 + 16) * -1 = 234; the same values while jumping give 250.
   */
  private int computeHeaderOffset() {
    float space = isJumping ? 0 : getActivity().getResources().getDimension(
        R.dimen.space);
    int headerHeight = binding.headerContainer.getMeasuredHeight();
    LinearLayout toolbar = binding.appBarLayout;
    int actionBarHeight = toolbar != null ? toolbar.getMeasuredHeight()
        : getResources().getDimensionPixelSize(R.dimen.default_action_bar_height);
    return (actionBarHeight - headerHeight + (int) space) * -1;
  }

  /**
   * Returns the Boolean obtained from emitSectionAtTop, which is TRUE only when a visible item has
   * section position 0.
   */
  private boolean isSectionAtTop() {
    return (Boolean) n.d_2.f(this::emitSectionAtTop).T().b();
  }

  /**
   * Registers or unregisters the four receivers and the radar subscription together, and does
   * nothing without an activity. The register path runs from onResume; the unregister path runs
   * from onPause and onDestroy.
   */
  private void registerReceivers(boolean register) {
    FragmentActivity activity = getActivity();
    if (activity == null) { return; }
    d.q.a.a localBM = d.q.a.a.b(activity);
    if (register) {
      localBM.c(myStuffReceiver, new IntentFilter("my_stuff_claimed"));
      localBM.c(settingsReceiver, new IntentFilter("INTENT_ACTION_SETTINGS"));
      localBM.c(onOffDayReceiver, new IntentFilter("onoffdayreceiver"));
      localBM.c(gameFinishedReceiver, new IntentFilter("gameFinishedReceiver"));
      radarSubscription = RadarUserManager.getInstance().observeUserSaved().L(this::onRadarUserSaved);
    } else {
      localBM.e(settingsReceiver);
      localBM.e(myStuffReceiver);
      localBM.e(onOffDayReceiver);
      localBM.e(gameFinishedReceiver);
      if (radarSubscription != null && !radarSubscription.e()) {
        radarSubscription.g();
      }
    }
  }

  /**
   * Wraps emitVisibleItems so each subscriber receives the holder and model pairs visible at
   * subscription time.
   */
  private n.d_2<Pair<RecyclerView.ViewHolder, BaseModel>> observeVisibleItems() {
    return n.d_2.f(emitter -> emitVisibleItems(emitter));
  }

  /**
   * Handles a load result once UI work is allowed. A successful response rebuilds the list unless
   * it is a 304 after the first load; a failure shows the error state for its status code. Either
   * way the spinner stops, and the primer is scheduled on the first load or when more than 3000 ms
   * passed since the last attempt. Example: lastLoadTime 10000 and now 12500 skips it; now 13500
   * schedules it.
   */
  private void onHomeLoaded(GalleryAdapter.LoadResult response) {
    if(!LaunchUtils.canPerformUiOperations(this)) return;

    if(response.isSuccessful()) {
      if (response.getStatusCode() != 304 || !hasLoaded) {
        HomeTracker.getInstance().onModulesLoaded(GalleryAdapter.getInstance().getModels());
        refreshAdapter();
      }
    } else {
      showErrorState(response.getStatusCode());
    }
    hideRefresh();

    if(lastLoadTime == 0 || (Calendar.getInstance().getTimeInMillis() - 3000) > lastLoadTime){
      showPrimerAfterDelay();
    }
  }

  /**
   * Scrolls to the adapter position of a group. Position 0 expands the app bar, whitens the
   * indicator and scrolls straight to the top; any other position collapses the bar, uses the
   * banner color and scrolls with computeHeaderOffset so the group lands under the header. Tab
   * selection follows in both cases.
   */
  private void scrollToGroup(int position) {
    if (binding == null) { return; }
    if (position == 0) {
      binding.appBarLayout.t(true, true);
      binding.jumpTabs.setSelectedTabIndicatorColor(
          getResources().getColor(R.color.color_white));
      snapLayoutManager.x1(position);
    } else {
      binding.appBarLayout.t(false, true);
      binding.jumpTabs.setSelectedTabIndicatorColor(bannerColor);
      snapLayoutManager.B2(position, computeHeaderOffset());
    }
    updateTabSelection(position);
  }

  /**
   * Skipped when MotionSettings disables animation; otherwise passes 0 to delayedVisibleItems and
   * runs showJumpGroup on each visible pair, logging any failure.
   */
  private void slideInHeader() {
    if (!MotionSettings.isAnimationEnabled()) { return; }
    delayedVisibleItems(0).M(
        this::showJumpGroup,
        throwable -> o.a.a.e(throwable, "performSlideInHeader"));
  }

  /**
   * Builds an ErrorResponse from the throwable and the current network availability to pick the
   * error code shown.
   */
  private void onHomeError(Throwable throwable) {
    showErrorState(new ErrorResponse(throwable,
        LaunchUtils.isNetworkAvailable(getActivity())).getErrorCode());
    hideRefresh();
    o.a.a.d(throwable);
  }

  /**
   * Same pattern as slideInHeader, with 1000 passed to delayedVisibleItems and animateRevealItem
   * as the handler; it runs on every scroll callback.
   */
  private void performWiggle() {
    if (!MotionSettings.isAnimationEnabled()) { return; }
    delayedVisibleItems(1000).x(n.l.b.a.b()).M(
        this::animateRevealItem,
        throwable -> o.a.a.e(throwable, "performWiggle"));
  }

  /**
   * Runs playAssetAnimation on each visible pair, without the crossfade gate that
   * delayedVisibleItems adds.
   */
  private void playAssetTopAnimations() {
    if (!MotionSettings.isAnimationEnabled()) { return; }
    observeVisibleItems().x(n.l.b.a.b())
        .M(this::playAssetAnimation,
            throwable -> o.a.a.e(throwable, "playAssetTopAnimation"));
  }

  /**
   * Returns TRUE only when a visible model has the type section, through emitSectionModel in the
   * same way as isSectionAtTop.
   */
  private boolean hasSectionModel() {
    return (Boolean) n.d_2.f(this::emitSectionModel).T().b();
  }

  /**
   * Completion handler for a load: hides the spinner and retries any pending group deep link now
   * that group positions may exist. An empty pendingHomeGroup returns early inside
   * handleGroupDeepLink.
   */
  private void onHomeLoadComplete() {
    o.a.a.a("Execution of getOrRefreshHomeContent completed.");
    hideRefresh();
    handleGroupDeepLink(pendingHomeGroup);
  }

  /**
   * Loads a GIF asset so that it plays once
   */
  private void loadGifAsset(AssetTopItemBinding v, Asset asset) {
    // Only URLs containing .gif are loaded. The listener logs failure and readiness; on ready, a
    // drawable of the c_2 type gets n(1) before the parent listener handles it.
    if (asset.getAssetData().getUrl().contains(".gif")) {
      AppCompatImageView startRef = v.assetImage;
      ImageLoader.loadAsset(startRef,
          asset,
          new ImageLoader.AssetLoadListener(startRef,
              asset,
              v.M(),
              true) {
            @Override
            public boolean a(q exception, Object o1,
                             com.bumptech.glide.q.l.i_2<Drawable> target,
                             boolean b) {
              o.a.a.a("onLoadFailed");
              return super.a(exception, o1, target, b);
            }

            @Override
            public boolean b(Drawable drawable, Object o1,
                             com.bumptech.glide.q.l.i_2<Drawable> target,
                             com.bumptech.glide.load.a dataSource,
                             boolean b) {
              o.a.a.a("onResourceReady");
              if (drawable instanceof com.bumptech.glide.load.q.h.c_2) {
                ((com.bumptech.glide.load.q.h.c_2) drawable).n(1);
              }
              return super.b(drawable, o1, target, dataSource, b);
            }
          }, true);
    }
  }

  /**
   * Attaches the scroll listener that drives banner, tabs, animations and tracking, plus a
   * one-shot layout listener. It runs from setupRecycler after the snapping manager is set, and
   * layoutManager is captured at that moment, so the listeners keep reading that manager.
   */
  private void setupScrollListeners() {
    RecyclerView recyclerView = binding.homeRecyclerView;
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

    /* update scroll position */
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollOffset = 0;
        // Skipped when the fragment is not added or not the visible page, and when the adapter is
        // empty.
        if (isAdded() && getUserVisibleHint()) {
          if (adapter == null || adapter.getItemCount() == 0) {
            return;
          }
          // State 0 is RecyclerView's idle state: play asset animations for what settled on screen
          // and end jump mode.
          if (newState == 0) {
            playAssetTopAnimations();
            isJumping = false;
          }
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (isAdded() && getUserVisibleHint()) {
          if (adapter == null || adapter.getItemCount() == 0) {
            return;
          }

          // The four positions are read into these names; only the case where all four are -1
          // stops the callback.
          int firstVisible = layoutManager.W1();
          int lastVisible = layoutManager.b2();
          int firstCompletelyVisible = layoutManager.a2();
          int lastCompletelyVisible = layoutManager.d2();


          /* check scroll positions */
          if (firstVisible == -1 && lastVisible == -1
              && firstCompletelyVisible == -1
              && lastCompletelyVisible == -1) {
            return;
          }

          /* Compute the collapse threshold once */
          if (collapseThreshold == 0) {
            // First estimate is 80 percent of the list height, e.g. 2000 px gives 1600. If
            // firstCompletelyVisible is 0 and a first child exists, it becomes 80 percent of that
            // child's height plus its top: a child 500 tall at y 100 gives 500 * 0.8 + 100 = 500.
            collapseThreshold = (int) (recyclerView.getHeight() * 0.80);
            if (firstCompletelyVisible == 0) {
              View childAt = recyclerView.getChildAt(0);
              if (childAt != null) {
                collapseThreshold = (int) ((childAt.getHeight() * 0.8) + childAt.getY());
              }
            }
          }

          // Three cases for the banner: with no visible section model and a section at top, the
          // offset takes the full threshold; while a section is at top or the first group is
          // partly visible and no jump is running, the offset follows dy; otherwise it resets to
          // 0.
          if (!hasSectionModel() && isSectionAtTop()) {
            headerOffset = collapseThreshold;
          } else if ((isSectionAtTop() || isFirstGroupPartlyVisible(dy)) && !isJumping) {
            // Precedence groups this as (above 65 percent and dy > 0) or dy < 0: scrolling down
            // shrinks the offset only once the banner overlaps the first group by 65 percent,
            // while scrolling up always grows it. Example: offset 200, threshold 500, dy 30 gives
            // 170; dy -400 gives 600, clamped to 500.
            if (isFirstGroupVisibleAbove(65) && dy > 0 || dy < 0) {
              headerOffset -= dy;
              headerOffset = Math.min(headerOffset, collapseThreshold);
              headerOffset = Math.max(headerOffset, 0);
            }
          } else {
            headerOffset = 0;
          }

          // The offset is applied to the banner on every scroll, even when it did not change.
          viewModel.updateBannerOffset(binding.bannerBackground, bannerColor, headerOffset);

          /* drop the banner curtain once per resume */
          if (!curtainShown && !isJumping) {
            Animation dropCurtain =
                AnimationUtils.loadAnimation(getActivity(), R.anim.drop_curtain);
            binding.bannerBackground.startAnimation(dropCurtain);
            curtainShown = true;
          }

          /* wiggle the fully visible reveal modules */
          performWiggle();

          /* slide in the visible jump group headers */
          slideInHeader();
          // During a tab jump, logs the modules passed between lastFirstPosition and firstVisible
          // as jump in either direction, then logs the current screen as static.
          if (isJumping && firstVisible != -1 && lastVisible != -1) {
            if (firstVisible > lastFirstPosition) {
              tracker.trackVisibleModules(lastFirstPosition, firstVisible,
                  GalleryAdapter.getInstance().getModels(), "jump");
            } else {
              tracker.trackVisibleModules(firstVisible, lastFirstPosition,
                  GalleryAdapter.getInstance().getModels(), "jump");
            }
            lastFirstPosition = firstVisible;
            tracker.trackVisibleModules(firstVisible, lastVisible,
                GalleryAdapter.getInstance().getModels(), "static");
          }
          updateScrollTracking(dy, firstVisible, lastVisible, firstCompletelyVisible,
              lastCompletelyVisible, recyclerView, layoutManager);
        }
      }
    });

    /* tracks cards on load */
    recyclerView.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            /* play asset animations on first layout */
            playAssetTopAnimations();
            // Runs on each layout pass until a binding exists, attempting asset animations each
            // time; then it seeds lastFirstPosition, logs the initial screen as static and removes
            // itself so the tracking happens once.
            if(binding != null) {
              lastFirstPosition = layoutManager.W1();
              trackScroll(layoutManager, binding.homeRecyclerView, "static");
              binding.homeRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
          }
        });
  }

  /**
   * Ensures tab is only selected when scrolled to the view
   *
   * @param lastVisible: Last visible item's index
   */
  private void updateTabSelection(int lastVisible) {
    // Maps an adapter position to its model's tab position and selects that tab after a posted
    // delay; a position without a model leaves the tabs as they are.
    BaseModel baseModel = GalleryAdapter.getInstance().getModel(lastVisible);
    if (baseModel != null) {
      scheduleTabSelect(baseModel.getTabPosition());
    }
  }

  /**
   * Provide tabPosition as handle to select tab post UI Draw Thread
   *
   * @param tabPosition: Position of the Tab to be selected.
   */
  private void scheduleTabSelect(int tabPosition) {
    // performed on main thread
    new Handler().postDelayed(() -> selectTab(tabPosition), 1);
  }

  /**
   * Gate for delayedVisibleItems: when isContentEnabled is false it produces a Crossfade not
   * finished throwable, so the callers' error handlers log it instead of animating.
   */
  private n.d_2 delayAfterCrossfade(Long t1) {
    return isContentEnabled() ? n.d_2.t(t1)
        : n.d_2.k(new Throwable("Crossfade not finished"));
  }

  /**
   * Same gate for primerTrigger; a blocked primer ends in the interruption log in
   * showPrimerAfterDelay.
   */
  private n.d_2 delayPrimerAfterCrossfade(Long t1) {
    return isContentEnabled() ? n.d_2.t(t1)
        : n.d_2.k(new Throwable("Crossfade not finished"));
  }

  /**
   * Ignores the incoming value and reads visible items at this point, so the pairs reflect the
   * screen after the gate passes.
   */
  private n.d_2 delayedObserve(Long t1) {
    return observeVisibleItems();
  }

  /**
   * Chains the delay value, the crossfade gate and observeVisibleItems, with the delay given in
   * milliseconds.
   */
  private n.d_2<Pair<RecyclerView.ViewHolder, BaseModel>> delayedVisibleItems(int delay) {
    return n.d_2.R(delay, TimeUnit.MILLISECONDS)
        .n(this::delayAfterCrossfade)
        .E()
        .n(this::delayedObserve);
  }

  /**
   * Removes the model at position from the shared list, writes the list back and notifies only
   * that row. position must be a valid index in the models list; a null adapter leaves the list
   * untouched.
   */
  private void removeModel(HomeAdapter containerAdapter, int position) {
    if (containerAdapter != null) {
      ArrayList<BaseModel> models = GalleryAdapter.getInstance().getModels();
      models.remove(position);
      GalleryAdapter.getInstance().setModels(models);
      containerAdapter.notifyItemRemoved(position);
    }
  }

  /**
   * Observer on the process lifecycle: when the app starts again, refreshes if the current
   * fragment is a HomeScreenFragment. Any exception is logged and the adapter is rebuilt from the
   * data already held instead.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  private void onHomeScreenComeToForeground() {
    try {
      FragmentActivity homeActivity = getActivity();
      if (homeActivity != null) {
        Fragment homeFragment =
            homeActivity.getSupportFragmentManager()
                .findFragmentById(R.id.activity_fragment_container);
        if (homeFragment != null && homeFragment instanceof HomeScreenFragment) {
          refreshContent();
        }
      }
    } catch (Exception exception) {
      o.a.a.d(exception);
      refreshAdapter();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  private void onHomeScreenGoToBackground() {
  }

  /**
   * Colors the banner from the first model; an empty value, #fffffd or #ffffff falls back to the
   * magenta resource. App bar and tabs become transparent with a white indicator, the expanded
   * look. Null or empty data changes nothing, and Color.parseColor throws on a string it cannot
   * parse.
   */
  private void applyBannerColor(ArrayList<BaseModel> data) {
    if (data == null)
      return;

    if(data.size() > 0) {
      String bannerBackgroundColor = data.get(0).getBannerBackgroundColor();
      if (!TextUtils.isEmpty(bannerBackgroundColor) &&
          !bannerBackgroundColor.equalsIgnoreCase("#fffffd") &&
          !bannerBackgroundColor.equalsIgnoreCase("#ffffff")
      ) {
        int backgroundColorInt = Color.parseColor(bannerBackgroundColor);
        binding.bannerBackground.setBackgroundColor(backgroundColorInt);
        bannerColor = backgroundColorInt;
      } else {
        // default color
        bannerColor = getActivity().getResources()
            .getColor(R.color.color_magenta);
        binding.bannerBackground.setBackgroundColor(bannerColor);
      }
      binding.appBarLayout.setBackgroundColor(
          getResources().getColor(R.color.color_transparent, null));
      binding.jumpTabs.setBackgroundColor(
          getResources().getColor(R.color.color_transparent, null));
      binding.jumpTabs.setSelectedTabIndicatorColor(
          getResources().getColor(R.color.color_white, null));
    }
  }

  /**
   * Styles one tab's text view from the group's jump header: text, asset font, size in sp and
   * parsed color. The group is set as tag on the text view and on tab.h, and onTabClick reads the
   * tag of the clicked view.
   */
  private void setupTab(TextView textView, Group group, e.a.b.d.g0.d_2.g_2 tab, String endVar,
                       String value, float end, String initialWidth) {

    if (textView == null) { return; }
    textView.setId(View.generateViewId());
    textView.setText(endVar);
    textView.setTypeface(Typeface.createFromAsset(
        getActivity().getAssets(), CommonUtils.getFontPath(value)));
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, end);
    textView.setTextColor(Color.parseColor(initialWidth));
    textView.setTag(group);
    tab.h.setTag(group);
    tab.o(textView);
  }

  /**
   * Clears and recreates every tab from the current groups, index-aligned with tabViews and each
   * with a click handler, then makes sure the app bar listener exists. Passing true also rebuilds
   * the recycler and the banner color, which is the first-load path from initAdapter.
   */
  private void rebuildTabs(boolean refreshAdapter) {
    ArrayList<Group> homeGroup = GalleryAdapter.getInstance().getGroups();
    tabViews = new ArrayList<>();
    binding.jumpTabs.C();
    if (homeGroup != null && homeGroup.size() > 0) {
      for (int i = 0; i < homeGroup.size(); i++) {
        Group model = homeGroup.get(i);
        e.a.b.d.g0.d_2.g_2 tab = binding.jumpTabs.z();
        tab.n(R.layout.tab_item);
        setupTab((TextView) tab.e(),
            model, tab, model.getJumpHeader().getText().getValue(),
            model.getJumpHeader().getText().getAttributes().getFont().getFamily(),
            model.getJumpHeader().getText().getAttributes().getFont().getSize(),
            model.getJumpHeader().getText().getAttributes().getTextColor());
        tab.h.setOnClickListener(view -> onTabClick(view));
        tabViews.add(i, tab);
        binding.jumpTabs.e(tab, i);
      }
    }
    setupAppBarListener();
    if(refreshAdapter) {
      setupRecycler();
      applyBannerColor(GalleryAdapter.getInstance().getModels());
    }
  }

  /**
   * Jumps to the clicked tab's group: reads the group from the view tag, looks up its adapter
   * position by id and scrolls there. isJumping is set before the lookup, so it stays set even
   * when the id has no position.
   */
  private void onTabClick(View view) {
    Map uniqueGroups = GalleryAdapter.getInstance().getGroupPositions();
    if (uniqueGroups == null
        || uniqueGroups.size() <= 0
        || view.getTag() == null
        || !(view.getTag() instanceof Group)) return;
    String groupId = ((Group) view.getTag()).getId();
    if (!TextUtils.isEmpty(groupId)) {
      isJumping = true;
      if (uniqueGroups.get(groupId) != null) {
        scrollToGroup((Integer) uniqueGroups.get(groupId));
        String brownSuede = ((Group) view.getTag()).getJumpHeader().getText().getValue();
        String peruTan = ((Group) view.getTag()).getJumpGroup().getText().getValue();
        // currentTabTitle still holds the tab being left when the click is tracked; afterwards it
        // takes the jump group text, not the jump header text that selectTab stores.
        tracker.trackJumpTabClick(brownSuede, currentTabTitle, getActivity());
        currentTabTitle = peruTan;
      }
    }
  }

  /**
   * Pads the list top with the default action bar height when the bar is unmeasured, else with the
   * measured height plus the space dimension; a 150 px bar with 16 px space gives 166 px. The
   * plain LinearLayoutManager is replaced at once by the snapping manager before the scroll
   * listeners attach.
   */
  private void setupRecycler() {
    int actionBarHeight = 0;
    LinearLayout toolbar = binding.appBarLayout;
    if (toolbar != null) {
      actionBarHeight = toolbar.getMeasuredHeight();
    }
    int resolvedHeight = actionBarHeight == 0
        ? Math.round(getResources().getDimensionPixelSize(
        R.dimen.default_action_bar_height))
        : actionBarHeight + Math.round(getResources().getDimensionPixelSize(
        R.dimen.space));

    binding.homeRecyclerView.setPadding(0, resolvedHeight, 0, 0);
    if (adapter == null) {
      adapter = new HomeAdapter(getActivity(), this);
    }
    binding.homeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    binding.homeRecyclerView.setAdapter(adapter);

    binding.homeRecyclerView.setHasFixedSize(true);
    snapLayoutManager = new SnappingLinearLayoutManager(getActivity(),
        LinearLayoutManager.VERTICAL, false);
    binding.homeRecyclerView.setLayoutManager(snapLayoutManager);
    setupScrollListeners();
  }

  /**
   * When the model at position is a promo, starts its carousel through triggerCarousel;
   * requireNonNull throws if that row has no view attached.
   */
  private void trackPromoVisible(int position, RecyclerView recyclerView) {
    if (position != -1) {
      BaseModel model = GalleryAdapter.getInstance().getModel(position);
      if (model instanceof PromoModel) {
        LinearLayoutManager layoutManager =
            (LinearLayoutManager) binding.homeRecyclerView.getLayoutManager();
        if (layoutManager != null) {
          View view = layoutManager.C(position);
          triggerCarousel(model, recyclerView.getChildViewHolder(
              Objects.requireNonNull(view)), recyclerView);
        }
      }
    }
  }

  /**
   * Attaches one offset listener per AppBarLayout instance; a repeated call for the same view
   * returns early.
   */
  private void setupAppBarListener() {

    if(!LaunchUtils.canPerformUiOperations(this))
      return;

    if (appBarWithListener == binding.appBarLayout) { return; }
    appBarWithListener = binding.appBarLayout;
    binding.appBarLayout.d(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Skips repeated offsets, so alpha and colors are recomputed only on change.
        if (!LaunchUtils.canPerformUiOperations(HomeScreenFragment.this)
        || binding == null
            || lastAppBarOffset == verticalOffset) {
          return;
        } else {
          lastAppBarOffset = verticalOffset;
        }

        if (binding != null && binding.bannerContent != null) {
          // The banner content fades as the bar collapses: alpha = 1 - |offset| / total range.
          // Example: offset -150 with range 300 gives 0.5; fully collapsed gives 0.
          binding.bannerContent.setAlpha(
              1.0f - Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()));

          // Fully collapsed when |offset| equals the total range: dark translucent bar and tabs
          // with the banner-colored indicator; any other offset uses transparent backgrounds and a
          // white indicator.
          if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            /** Collapsed */
            binding.appBarLayout.setBackgroundColor(
                getResources().getColor(R.color.black_translucent_toolbar));
            binding.jumpTabs.setBackgroundColor(
                getResources().getColor(R.color.black_translucent_toolbar));
            binding.jumpTabs.setSelectedTabIndicatorColor(bannerColor);
            binding.bannerBackground.requestLayout();
          } else {
            /** Not collapsed or Expanded */
            binding.appBarLayout.setBackgroundColor(
                getResources().getColor(R.color.color_transparent));
            binding.jumpTabs.setBackgroundColor(
                getResources().getColor(R.color.color_transparent));
            binding.jumpTabs.setSelectedTabIndicatorColor(
                getResources().getColor(R.color.color_white));
            binding.bannerBackground.requestLayout();
          }
          // Only offset 0 counts as expanded; backStackListener restores this state.
          if (verticalOffset == 0) {
            /** Expanded */
            isAppBarExpanded = true;
          } else {
            isAppBarExpanded = false;
            /** Not Expanded */
          }
        }
      }
    });
  }

  /**
   * Per-scroll bookkeeping. Scrolling down logs a scroll impression for the last completely
   * visible row once it is at least 50 percent visible and differs from lastNextIndex; scrolling
   * up does the same for the first completely visible row against lastPrevIndex. With dy 0 the
   * last visible row, or failing that the last completely visible one, supplies the holder and
   * model.
   */
  private void updateScrollTracking(
      int dy, int firstVisible, int lastVisible, int firstCompletelyVisible,
      int lastCompletelyVisible, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
    View firstCompletelyVisibleRect = layoutManager.C(firstCompletelyVisible);
    View lastCompletelyVisibleRect = layoutManager.C(lastCompletelyVisible);

    int firstCompletelyVisiblePercent = 0;
    int lastCompletelyVisiblePercent = 0;

    // Percentages stay 0 unless both rows have views, so no impression fires then.
    if (firstCompletelyVisibleRect != null && lastCompletelyVisibleRect != null) {
      RecyclerView.ViewHolder firstCompletelyVisibleHolder =
          recyclerView.getChildViewHolder(firstCompletelyVisibleRect);
      RecyclerView.ViewHolder lastCompletelyVisibleHolder =
          recyclerView.getChildViewHolder(lastCompletelyVisibleRect);

      firstCompletelyVisiblePercent =
          ViewUtils.getVisiblePercent(firstCompletelyVisibleHolder.itemView);
      lastCompletelyVisiblePercent =
          ViewUtils.getVisiblePercent(lastCompletelyVisibleHolder.itemView);

    }

    RecyclerView.ViewHolder holder = null;
    int pos = firstCompletelyVisible;
    BaseModel model;
    if (dy > 0 && lastCompletelyVisible != -1) {
      if (lastCompletelyVisibleRect != null) {
        holder = recyclerView.getChildViewHolder(lastCompletelyVisibleRect);
      }
      model = GalleryAdapter.getInstance().getModel(lastCompletelyVisible);
      if (lastNextIndex != lastCompletelyVisible && lastCompletelyVisiblePercent >= 50) {
        tracker.trackModuleImpression(model, "scroll");
        lastNextIndex = lastCompletelyVisible;
      }
      pos = lastCompletelyVisible;

    } else if (dy < 0 && firstCompletelyVisible != -1) {
      if (firstCompletelyVisibleRect != null) {
        holder = recyclerView.getChildViewHolder(firstCompletelyVisibleRect);
      }
      model = GalleryAdapter.getInstance().getModel(firstCompletelyVisible);
      if (lastPrevIndex != firstCompletelyVisible && firstCompletelyVisiblePercent >= 50) {
        tracker.trackModuleImpression(model, "scroll");
        lastPrevIndex = firstCompletelyVisible;
      }
    } else {
      int modelPosition = lastVisible;
      if (modelPosition == -1) {
        modelPosition = lastCompletelyVisible;
      }
      if (layoutManager != null && layoutManager.C(modelPosition) != null) {
        holder = recyclerView.getChildViewHolder(layoutManager.C(modelPosition));
      }
      model = GalleryAdapter.getInstance().getModel(modelPosition);
      pos = firstVisible;
    }

    // Tabs follow pos only outside a jump, since scrollToGroup already selected the target; any
    // holder found goes to triggerCarousel, and jump mode ends here.
    if (!isJumping) { updateTabSelection(pos); }
    if (holder != null) {
      triggerCarousel(model, holder, recyclerView);
    }
    isJumping = false;
  }

  /**
   * Starts auto-scroll for a promo carousel that is on screen and wires its page listener once per
   * pager. carouselSubscriptions must be set, which onResume does. A new auto-scroller starts only
   * when the model is not already running, and the running flag is set only when a handle comes
   * back.
   */
  private void triggerCarousel(BaseModel model, RecyclerView.ViewHolder holder, RecyclerView recyclerView) {
    if (carouselSubscriptions != null
        && model instanceof PromoModel
        && holder instanceof PromoCarouselViewHolder) {
      PromoModel promoModel = (PromoModel) model;
      ViewPager pager = ((PromoCarouselItemBinding) ((PromoCarouselViewHolder) holder)
          .getBinding()).carouselPager;
      n.k_2 carouselSubscription = null;
      Rect scrollRect = new Rect();
      recyclerView.getHitRect(scrollRect);
      // getGlobalVisibleRect overwrites scrollRect, so the call mainly serves as the test for any
      // part of the pager being visible.
      if (pager.getGlobalVisibleRect(scrollRect)) {
        CarouselAutoScroller carouselCard = new CarouselAutoScroller();
        if (!promoModel.isCarouselRunning()) {
          carouselSubscription = carouselCard.start(model, pager,
              promoModel.getGallery().size());
          carouselSubscriptions.add(carouselSubscription);
          if (carouselSubscription != null) {
            promoModel.setCarouselRunningState(true);
          }
        }
        Pair<PromoModel, n.k_2> previous = pagerCarousels.get(pager);
        // The entry is replaced when a new handle exists or the pager now shows a different promo,
        // so the listener sees the latest pair.
        if (carouselSubscription != null || previous == null || previous.first != promoModel) {
          pagerCarousels.put(pager, new Pair<>(promoModel, carouselSubscription));
        }
        // A pager seen before already has its listener; returning here keeps listeners from
        // stacking.
        if (previous != null) { return; }
        pager.c(new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

          @Override
          public void onPageSelected(int position) {}

          @Override
          public void onPageScrollStateChanged(int state) {
            int position = pager.getCurrentItem();
            // The listener reads the map on each call instead of capturing values, so it follows
            // later promos bound to the same pager.
            PromoModel currentModel = pagerCarousels.get(pager).first;
            n.k_2 finalSubscription = pagerCarousels.get(pager).second;
            switch (state) {
              case ViewPager.SCROLL_STATE_IDLE:
                break;
              // A user drag stops auto-scroll: the model is marked stopped and an active handle is
              // ended. Only when no active handle exists is the swipe tracked, and only for a page
              // different from lastCarouselPage.
              case ViewPager.SCROLL_STATE_DRAGGING:
                currentModel.setCarouselRunningState(false);
                if (finalSubscription != null && !finalSubscription.e()) {
                  finalSubscription.g();
                } else {
                  if (position == lastCarouselPage) { return; }
                  lastCarouselPage = position;
                  HomeTracker.getInstance().trackCarouselSwipe(currentModel, position, false, true);
                }
                break;
              case ViewPager.SCROLL_STATE_SETTLING:
                break;
              default:
                break;
            }
          }
        });
      }
    }
  }

  /**
   * Creates the adapter if needed and runs the full tab and recycler build; a null view does
   * nothing.
   */
  private void initAdapter(View inflatedView) {
    if (inflatedView == null) { return; }
    if (adapter == null) {
      adapter = new HomeAdapter(getActivity(), this);
    }
    rebuildTabs(true);
  }

  /**
   * The first call builds everything through initAdapter; later calls rebuild only the tabs, then
   * on the UI thread notify the existing adapter and reselect the tab for the W1 position.
   * hasLoaded becomes true in both cases, but not when UI work is disallowed.
   */
  private void refreshAdapter() {
    if (!LaunchUtils.canPerformUiOperations(this)) { return; }
    if (adapter == null) {
      initAdapter(binding.getRoot());
    } else {
      rebuildTabs(false);
      getActivity().runOnUiThread(() -> {
        adapter.notifyDataSetChanged();
        if (binding.homeRecyclerView != null) {
          LinearLayoutManager layoutManager =
              (LinearLayoutManager) binding.homeRecyclerView.getLayoutManager();
          if (layoutManager != null) {
            updateTabSelection(layoutManager.W1());
          }
        }
      });
    }
    hasLoaded = true;
  }

  /**
   * True when the banner background overlaps the first group's row by at least percent of that
   * row's height. Example: overlap 130 of height 200 is 65, which passes at 65. False when the row
   * is not laid out or UI work is disallowed.
   */
  private boolean isFirstGroupVisibleAbove(int percent) {
    if(!LaunchUtils.canPerformUiOperations(this))
      return false;

    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.homeRecyclerView.getLayoutManager();
    if (layoutManager != null) {
      View firstGroup = layoutManager.C(
          GalleryAdapter.getInstance().getGroupStartPosition(0));
      if (firstGroup != null) {
        return (int) ((float) ViewUtils.getOverlapHeight(binding.bannerBackground,
            firstGroup) / ViewUtils.getViewHeight(firstGroup) * 100f) >= percent;
      }
    }
    return false;
  }

  /**
   * Only for zero or downward dy: true when the first group's row is visible strictly between 0
   * and 100 percent.
   */
  private boolean isFirstGroupPartlyVisible(int dy) {
    if(!LaunchUtils.canPerformUiOperations(this)) {
      return false;
    }

    if (dy >= 0) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) binding.homeRecyclerView.getLayoutManager();
      if (layoutManager != null) {
        View firstGroup = layoutManager.C(
            GalleryAdapter.getInstance().getGroupStartPosition(0));
        if (firstGroup != null) {
          int firstGroupPercentage = ViewUtils.getVisiblePercent(firstGroup);
          return firstGroupPercentage < 100 && firstGroupPercentage > 0;
        }
      }
    }
    return false;
  }

  /**
   * Content animations and the primer are allowed when the splash crossfade is off or the activity
   * was opened from a deep link; the activity is cast to MainActivity.
   */
  private boolean isContentEnabled() {
    return !TMTApp.isSplashCrossfadeEnabled()
        || ((MainActivity) getActivity()).fromDeepLink;
  }

  /**
   * Emits TRUE for each visible model with section position 0, then FALSE on completion or error,
   * so any TRUE values come before the final FALSE.
   */
  private void emitSectionAtTop(n.j_2 emitter) {
    observeVisibleItems().I(new n.e_2<Pair<RecyclerView.ViewHolder, BaseModel>>() {
      @Override
      public void d(Pair<RecyclerView.ViewHolder, BaseModel> pair) {
        BaseModel baseModel = pair.second;
        if (baseModel != null) {
          if (baseModel.getSectionPosition() == 0) {
            emitter.d(Boolean.TRUE);
          }
        }
      }

      @Override
      public void b(Throwable throwable) {
        emitter.d(Boolean.FALSE);
      }

      @Override
      public void c() {
        emitter.d(Boolean.FALSE);
      }
    });
  }

  /**
   * Same shape as emitSectionAtTop, emitting TRUE for each visible model whose type equals
   * section.
   */
  private void emitSectionModel(n.j_2 emitter) {
    observeVisibleItems().I(new n.e_2<Pair<RecyclerView.ViewHolder, BaseModel>>() {
      @Override
      public void d(Pair<RecyclerView.ViewHolder, BaseModel> pair) {
        BaseModel baseModel = pair.second;
        if (baseModel != null) {
          if (baseModel.getType().equals("section")) {
            emitter.d(Boolean.TRUE);
          }
        }
      }

      @Override
      public void b(Throwable throwable) {
        emitter.d(Boolean.FALSE);
      }

      @Override
      public void c() {
        emitter.d(Boolean.FALSE);
      }
    });
  }
  /**
   * Emits a holder and model pair for each index between the two layout manager positions that has
   * a view, then completes; the model comes from viewModel by index. When UI work is disallowed it
   * signals an error instead and emits nothing, and nothing is emitted when firstCompletelyVisible
   * is -1 or the range is reversed.
   */
  private void emitVisibleItems(n.j_2 emitter) {

    if(!LaunchUtils.canPerformUiOperations(this)) {
      emitter.b(new Throwable("Cannot Perform UI Operations"));
      return;
    }

    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.homeRecyclerView.getLayoutManager();
    if (layoutManager != null) {
      int firstCompletelyVisible = layoutManager.a2();
      int firstVisible = layoutManager.d2();
      if (firstCompletelyVisible > -1 && firstVisible >= firstCompletelyVisible) {
        for (int i = firstCompletelyVisible; i <= firstVisible; i++) {
          View rect = layoutManager.C(i);
          if (rect != null) {
            emitter.d(new Pair<>(binding.homeRecyclerView.getChildViewHolder(rect),
                viewModel.getModel(i)));
          }
        }
      }
    }
    emitter.c();
  }

  /**
   * The value delivered by primerTrigger is ignored.
   */
  private void showPrimerDialog(Object object) {
    showPrimer();
  }

  private void onRadarUserSaved(String userId) {
    o.a.a.a("GTO: HomeFragment: RadarUser data saved with Id: " + userId);
    refreshContent();
  }

  /**
   * Stamps lastLoadTime before attaching handlers, so the 3000 ms gap in onHomeLoaded counts from
   * the attempt even when the crossfade gate blocks it.
   */
  private void showPrimerAfterDelay() {
    lastLoadTime = Calendar.getInstance().getTimeInMillis();
    primerTrigger.M(this::showPrimerDialog,
      throwable -> o.a.a.c("Showing Primer Model dialog interrupted. " +
      "Most likely the Activity context changed when trying to show primer dialog ")
    );
  }

  /**
   * Inflates and binds the layout, sets the swipe indicator offsets, and builds the list at once
   * when GalleryAdapter already holds models; otherwise the list is built after the first load. It
   * also starts observing the process lifecycle so that returning to the app refreshes content.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle intent) {
    super.onCreateView(inflater, parent, intent);
    binding = DataBindingUtil.inflate(inflater, R.layout.home_screen_fragment,
        parent, false);
    binding.swipeRefreshLayout.q(false,
        getResources().getDimensionPixelSize(R.dimen.swipe_offset_start),
        getResources().getDimensionPixelSize(R.dimen.swipe_offset_end));
    // viewModel must already exist here; onCreate creates it.
    binding.setViewModel(viewModel);
    if (GalleryAdapter.getInstance().getModels() != null) {
      initAdapter(binding.getRoot());
    }
    tracker = HomeTracker.getInstance();
    binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    setAccessibilityImportant();
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    return binding.getRoot();
  }

  @Override
  public void onCreate(Bundle intent) {
    super.onCreate(intent);
    viewModel = new HomeViewModel();
  }

  /**
   * Undoes what onResume and onCreateView set up: receivers, the process observer and the app bar
   * marker. The adapter and binding are dropped only when the recycler view exists, and later
   * callbacks check binding for null.
   */
  @Override
  public void onDestroy() {
    registerReceivers(false);
    ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    appBarWithListener = null;
    if (binding != null && binding.getRoot() != null) {
      RecyclerView recyclerView = binding.homeRecyclerView;
      if (recyclerView != null) {
        recyclerView.setAdapter(null);
        adapter = null;
        binding = null;
      }
    }
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resets the curtain and app bar markers so both react again after a resume.
    curtainShown = false;
    lastAppBarOffset = 0;

    if(getActivity() != null) {
      tracker.trackPageView(getActivity());
    }

    if(getActivity() != null) {
      tracker.trackAppContext(getActivity().getApplicationContext());
    }

    UAirship.P().g().L("home");
    registerReceivers(true);

    getActivity().getSupportFragmentManager().
        addOnBackStackChangedListener(backStackListener);

    // A refresh requested through AppConfig is consumed once here.
    if(AppConfig.shouldRefreshHome()) {
      refreshContent();
      AppConfig.setShouldRefreshHome(false);
    }

    // Recreated on each resume; each of the four layout positions is then checked for an on-screen
    // promo carousel to restart, and binding must be non-null here.
    carouselSubscriptions = new ArrayList<>();
    RecyclerView list = binding.homeRecyclerView;

    LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
    if (layoutManager != null) {
      int lastVisibleItemPosition = layoutManager.W1();
      int firstCompletelyVisibleItemPosition = layoutManager.b2();

      int lastCompletelyVisibleItemPosition = layoutManager.a2();
      int firstVisibleItemPosition = layoutManager.d2();

      trackPromoVisible(lastVisibleItemPosition, list);
      trackPromoVisible(firstCompletelyVisibleItemPosition, list);
      trackPromoVisible(lastCompletelyVisibleItemPosition, list);
      trackPromoVisible(firstVisibleItemPosition, list);
    }
  }

  /**
   * Mirrors onResume: receivers and the back-stack listener are removed, every active carousel
   * handle is ended and GalleryAdapter is paused. requireNonNull throws if the fragment has no
   * activity.
   */
  @Override
  public void onPause() {
    super.onPause();
    registerReceivers(false);
    FragmentActivity activity = getActivity();
    Objects.requireNonNull(activity);
    activity.getSupportFragmentManager().
        removeOnBackStackChangedListener(backStackListener);
    for (n.k_2 carouselSubscription : carouselSubscriptions) {
      if (carouselSubscription != null && !carouselSubscription.e()) {
        carouselSubscription.g();
      }
    }
    GalleryAdapter.getInstance().pause();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    LaunchUtils.release();
  }

  /**
   * Redraws the list after its data changed elsewhere; does nothing without an adapter or when UI
   * work is disallowed.
   */
  public void notifyAdapterChanged() {
    if (adapter != null && LaunchUtils.canPerformUiOperations(this)) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Module deep links go to navigateToDeepLink with false as the last argument, bypassing the
   * home-group handling in handleDeepLink.
   */
  @Override
  public void onDeepLinkClick(String location,
                              boolean finishCurrent, AnalyticsEventBuilder builder) {
    navigateToDeepLink(location,
        finishCurrent, builder, false);
  }

  /**
   * Home-group links are kept as pending and scrolled to now if the group is known;
   * onHomeLoadComplete retries them after the next load. Other links go to the base fragment.
   */
  @Override
  public void handleDeepLink(String url, boolean finishCurrent, AnalyticsEventBuilder builder) {
    if (DeepLinkType.HOME_GROUP.equals(DeepLinkType.fromUrl(url))) {
      pendingHomeGroup = url;
      handleGroupDeepLink(url);
    } else {
      super.handleDeepLink(url, finishCurrent, builder);
    }
  }

  /**
   * Tracks the button with the holder's deep link, then opens that link with the built event.
   */
  @Override
  public void onPromoButtonClick(BaseModel baseModel, PromoItemViewHolder holder,
                          String rulename, String replacement) {
    String deepLinkUrl = holder.getDeepLinkUrl();
    AnalyticsEventBuilder event = tracker.buildButtonEvent(replacement, getActivity(), deepLinkUrl);
    tracker.trackButtonClick(baseModel, rulename,
        replacement, "button", deepLinkUrl, getContext());
    handleDeepLink(deepLinkUrl, false, event);
  }

  @Override
  public void onVariableDeepLinkClick(BaseModel baseModel,
                               String deepLinkUrl) {
    handleDeepLink(deepLinkUrl, false, tracker.buildDeepLinkEvent(baseModel, "_variable_"));
  }

  @Override
  public void onTrackLink(String link) {
    String formattedLink = LaunchUtils.formatLink(link);
    tracker.trackLink(formattedLink);
  }

  /**
   * Opens the image's location before tracking the click with area card and a size label built
   * from the image's width and height.
   */
  @Override
  public void onVariableImageClick(BaseModel baseModel) {
    String area = "card";
    AnalyticsEventBuilder event = AnalyticsEventBuilder.create();
    event.setEventName("deep_link");
    event.put("source", "home_variable_image");
    VariableModel model = (VariableModel) baseModel;
    String deeplinkUrl = model.getImage().getLocation();
    handleDeepLink(deeplinkUrl, false, event);
    if (!(baseModel instanceof VariableModel)) { return; }
    String imageSize =
        LaunchUtils.getImageSizeLabel(model.getImage().getSize().getWidth(),
            model.getImage().getSize().getHeight(), getContext());
    HomeTracker.getInstance().trackImageClick(baseModel, area, baseModel.getGroupName(),
        model.getImage().getUrl(), deeplinkUrl, imageSize, baseModel.getType());
  }

  /**
   * Same flow as onVariableImageClick, using the reveal module's pre image for location, size and
   * URL.
   */
  @Override
  public void onRevealImageClick(BaseModel baseModel) {
    AnalyticsEventBuilder event = AnalyticsEventBuilder.create();
    event.setEventName("deep_link");
    event.put("source", "home_variable_image");
    RevealModel model = (RevealModel) baseModel;
    Image preimage = model.getImagePre();
    String deeplinkUrl = preimage.getLocation();
    handleDeepLink(deeplinkUrl, false, event);
    String imageSize =
        LaunchUtils.getImageSizeLabel(preimage.getSize().getWidth(), preimage.getSize().getHeight(), getContext());
    HomeTracker.getInstance().trackRevealImageClick(baseModel,
        baseModel.getGroupName(), preimage.getUrl(),
        deeplinkUrl, imageSize, getContext());
  }

  @Override
  public void onReload() {
    super.onReload();
    refreshContent();
  }

  @Override
  public void onInteractionClick(BaseModel baseModel, String deepLinkUrl,
                               String cta, String replacement,
                               String attribute, int position,
                               FrameLayout serverErrorView, String imageSize) {

    AnalyticsEventBuilder analyticsEventBuilder = AnalyticsEventBuilder.create();
    analyticsEventBuilder.setEvent("home", "click_interaction");
    analyticsEventBuilder.put("attribute", cta);
    analyticsEventBuilder.put("descriptor", replacement);
    analyticsEventBuilder.put("module_size", imageSize);
    analyticsEventBuilder.put("incentive_name", baseModel.getIncentiveName());
    analyticsEventBuilder.put("rule_name", baseModel.getRuleName());
    analyticsEventBuilder.put("module_size", imageSize);
    analyticsEventBuilder.put("jump_group", baseModel.getGroupName());

    if (baseModel.getType().equals("prize")) {
      analyticsEventBuilder.put("element",
          ((PrizeModule) baseModel).getTitle().getValue());
      HomeTracker.getInstance().trackInteractionClick(baseModel, analyticsEventBuilder, "prize", attribute);
    } else {
      analyticsEventBuilder.put("element", deepLinkUrl);
      HomeTracker.getInstance().trackInteractionClick(baseModel, analyticsEventBuilder, "interactive", attribute);
    }

    if (!TextUtils.isEmpty(attribute)) {
      // The overlay is shown first and hidden again at once for links that are not action links.
      setLayoutVisible(serverErrorView, true);
      if (!attribute.startsWith("tmotue://interaction/action")) {
        setLayoutVisible(serverErrorView, false);
        handleDeepLink(attribute, false, analyticsEventBuilder);
      } else {
        Map queries = CommonUtils.getQueryParameters(Uri.parse(attribute));
        ActionFlowClient client = new ActionFlowClient();
        // The fetch result reaches handleActionFlow together with the click position; failures
        // reach handleReactionFailure.
        client.fetchActionFlow(queries).O(n.s.a.c())
            .x(n.l.b.a.b())
            .M(response -> handleActionFlow(client, serverErrorView, analyticsEventBuilder, position, (m.l_2) response),
                throwable -> handleReactionFailure(serverErrorView, (Throwable) throwable)
            );
      }
    }
  }

  /**
   * Records the primer time and the CTA source, settings when shouldOpenAppSettings is true for
   * fine location, else dialogue. The primary button requests fine location with code 1001; the
   * other button, on API 33 and above with notifications off, requests POST_NOTIFICATIONS with
   * code 1002 and tracks the request.
   */
  @Override
  public void onPrimerDialogCtaClick(boolean isPrimaryButtonClicked) {
    TMTPrimerStarter.savePrimerShowTime();
    String source = shouldOpenAppSettings(Manifest.permission.ACCESS_FINE_LOCATION,
        getActivity()) ? "settings" : "dialogue";
    TMTPrimerStarter.analyticsCTAClick(isPrimaryButtonClicked, source);
    if (isPrimaryButtonClicked) {
      requestPermission(1001, Manifest.permission.ACCESS_FINE_LOCATION);
    } else {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
          ActivityCompat.requestPermissions(getActivity(),
            new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1002);
          HomeTracker.getInstance().trackNotificationPermissionRequest(getActivity());
        }
      }
    }
  }

  /**
   * Public entry for home deep links tagged with link_type home; home-group links still go through
   * handleGroupDeepLink.
   */
  public void openDeepLink(String url) {
    AnalyticsEventBuilder builder = AnalyticsEventBuilder.create();
    builder.setEventName("deep_link");
    builder.put("link_type", "home");
    handleDeepLink(url, false, builder);
  }

  public void hideRefresh() {
    if(binding != null && binding.swipeRefreshLayout != null)
      binding.swipeRefreshLayout.setRefreshing(false);
  }

  public void showRefreshing() {
    if (binding == null || binding.swipeRefreshLayout == null)
      return;

    if(!LaunchUtils.canPerformUiOperations(this)) return;

    binding.swipeRefreshLayout.setRefreshing(true);
  }

  /**
   * Scrolls smoothly to the first item and expands the app bar, only while the current fragment is
   * a HomeScreenFragment.
   */
  @Override
  public void scrollToTop() {
    if (binding == null || getActivity() == null)
      return;

    if(!LaunchUtils.canPerformUiOperations(this)) return;
    Fragment currentFragment = getCurrentFragment();
    if (currentFragment instanceof HomeScreenFragment) {
      binding.homeRecyclerView.smoothScrollToPosition(0);
      binding.appBarLayout.t(true, true);
    }
  }

  /**
   * Shows the layout only when asked to and it is not already shown; a null layout is ignored.
   */
  private void setLayoutVisible(FrameLayout layout, boolean isVisible) {
    if (isVisible && (layout != null && !layout.isShown())) {
      layout.setVisibility(View.VISIBLE);
    } else if (layout != null) {
      layout.setVisibility(View.GONE);
    }
  }

  private void handleGroupDeepLink(String group) {
    String link = group.toLowerCase();
    if (!link.contains("tmotue://home?groupid=")) {
      return;
    }
    int start = link.indexOf("tmotue://home?groupid=") + 22;

    if (start >= link.length()) {
      return;
    }

    String groupId = link.substring(start);

    Map uniqueGroups = GalleryAdapter.getInstance().getGroupPositions();
    if (uniqueGroups == null) {
      return;
    }

    Integer position = (Integer) uniqueGroups.get(groupId);
    if (position != null) {
      scrollToGroup(position);
      pendingHomeGroup = "";
    } else {
      if(!uniqueGroups.containsKey(groupId)) {
        o.a.a.d(new Exception(String.format("Home group ID: %s does not exist",
                groupId)));
      }
    }
  }
}
