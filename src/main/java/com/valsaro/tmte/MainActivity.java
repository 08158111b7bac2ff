/*
 * Hosts the main screen: a bottom navigation bar with four tabs whose fragments live in
 * fragmentCache keyed by tab index, plus one shared fragment container that other screens are
 * pushed into. Tab taps pass through onNavItemSelected into selectNavItem. That method records
 * analytics, gates My Stuff and Messages behind terms and sign-in checks, restyles the icons and
 * shows the cached fragment. Intents reaching onCreate and onNewIntent are routed to tabs, info
 * pages, offers or deep links on the visible NavigableFragment. Unread counts from
 * MessageRepository drive the Messages badge, a launcher badge broadcast and a bottom message
 * banner, while lifecycle callbacks run version checks, location and push permission reporting,
 * and clipboard HTML stripping.
 */
package com.valsaro.tmte;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.valsaro.tmte.analytics.events.Analytics;
import com.valsaro.tmte.controller.authentication.AuthenticationActivity;
import com.valsaro.tmte.controller.home.HomeScreenFragment;
import com.valsaro.tmte.controller.home.HomeTracker;
import com.valsaro.tmte.controller.home.BottomNavItem;
import com.valsaro.tmte.controller.message.MessageStore;
import com.valsaro.tmte.controller.message.MessageBanner;
import com.valsaro.tmte.controller.message.MessageRepository;
import com.valsaro.tmte.controller.message.MessagesFragment;
import com.valsaro.tmte.controller.redeem.offers.RedeemOffersFragment;
import com.valsaro.tmte.controller.redeem.prize.PrizeFragment;
import com.valsaro.tmte.controller.redeem.prize.detail.PrizeDetailFragment;
import com.valsaro.tmte.controller.redeem.prize.million.PrizeMillionFragment;
import com.valsaro.tmte.controller.redeem.prize.tld.PrizeTLDFragment;
import com.valsaro.tmte.controller.settings.donotsell.DoNotSellFragment;
import com.valsaro.tmte.controller.welcome.splash.IntroVideoActivity;
import com.valsaro.tmte.controller.welcome.splash.SplashScreenActivity;
import com.valsaro.tmte.databinding.ActivityMainBinding;
import com.valsaro.tmte.models.Message;
import com.valsaro.tmte.models.appversion.AppVersion;
import com.valsaro.tmte.models.primermodal.TMTPrimerStarter;
import com.valsaro.tmte.network.version.VersionRequest;
import com.valsaro.tmte.rewards.redeem.history.RedeemHistoryFragment;
import com.valsaro.tmte.sync.UpdateListener;
import com.valsaro.tmte.sync.UpdateManager;
import com.valsaro.tmte.ui.info.InfoFragment;
import com.valsaro.tmte.ui.info.InfoSection;
import com.valsaro.tmte.ui.location.AppInitializer;
import com.valsaro.tmte.ui.location.LocationHelper;
import com.valsaro.tmte.ui.more.MoreFragment;
import com.valsaro.tmte.ui.more.firstplace.FirstPlaceFragment;
import com.valsaro.tmte.ui.more.legal.rules.RulesFragment;
import com.valsaro.tmte.ui.more.legal.web.WebviewFragment;
import com.valsaro.tmte.ui.more.pdf.RulesPDFFragment;
import com.valsaro.tmte.ui.mystuff.MyStuffFragment;
import com.valsaro.tmte.ui.offer.OfferDetailFragment;
import com.valsaro.tmte.ui.page.SubPageFragment;
import com.valsaro.tmte.ui.redeem.BaseRedeemFragment;
import com.valsaro.tmte.ui.redeem.detail.RedeemDetailFragment;
import com.valsaro.tmte.ui.redeem.disclaimer.DisclaimerFragment;
import com.valsaro.tmte.util.AppConfig;
import com.valsaro.tmte.util.LaunchUtils;
import com.valsaro.tmte.util.VersionUtils;
import com.valsaro.tmte.util.FeatureUsageLogger;
import com.valsaro.tmte.util.CustomTypefaceSpan;
import com.valsaro.tuesdays.R;
import com.urbanairship.UAirship;

import e.a.b.d.o.b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import m.l_2;

import n.k_2;

/**
 * Of the fields below, onSaveInstanceState keeps only selectedNavItem, so every other field is
 * rebuilt from scratch in onCreate after the activity is recreated.
 */
public class MainActivity extends com.valsaro.tmte.controller.welcome.splash.IntroVideoActivity {

    /**
     * Request code that requireAuthentication passes to startActivityForResult; onActivityResult
     * matches it to reopen the tab the user tapped before signing in.
     */
    private static final int AUTH_CODE_REQUEST = 100;
    private e.a.b.d.o.c_2 bottomNav;
    private ActivityMainBinding binding;
    private e.a.b.d.o.c_2.c_3 navListener;
    /**
     * Set by onCreate for welcome-screen, splash or deep-link launches and by every
     * onActivityResult call; showMessageBanner only displays and tracks the banner while this is
     * true.
     */
    public boolean fromDeepLink = false;
    private MessageBanner messageBanner;
    /**
     * Created in onCreate after the early-return launch path, and onMessagesLoaded replaces its
     * whole contents on each load.
     */
    private List<Message> messageList;
    private final MessageStore messageStore = MessageStore.getInstance();
    /**
     * Tab fragments keyed by BottomNavItem index, filled by initFragments. selectNavItem reads the
     * active tab from here, the Messages slot can gain a message-specific instance, and onDestroy
     * empties it.
     */
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();
    /**
     * Index of the active tab, used as a menu position, as the key into fragmentCache and as the
     * value saved under SELECTED_BOTTOM_NAV_ITEM_INDEX.
     */
    private int selectedNavItem = 0;
    /**
     * Refreshed in onResume only when a MessagesFragment is showing, otherwise it keeps its last
     * value; while true, refreshUnreadBadge, fetchMessageCount and refreshMessages all skip their
     * work so an open detail view is not reloaded.
     */
    private boolean messageDetailVisible;
    /**
     * Last unread total, from MessageRepository or from updateBadge; loadLaunchMessages and
     * openMessageFromBanner use it to pick the list view (more than one) or a single-message view
     * (exactly one).
     */
    private int unreadCount;

    /**
     * Handle from sessionEvents().L; onDestroy calls g() on it when e() returns false, and
     * linkSubscription below is treated the same way.
     */
    private k_2 navSubscription;
    private int messageCount;
    private k_2 linkSubscription;
    /**
     * Cleared the first time loadLaunchMessages runs, so onLaunchReady starts the launch banner
     * logic at most once per activity instance.
     */
    private boolean firstLaunch = true;
    /**
     * Simple name of the fragment last chosen by a tab or message flow; it supplies the analytics
     * screen label and lets onBackPressed decide whether back finishes the activity.
     */
    private String currentTag = "";
    /**
     * Back-stack names for the info pages; null until initInfoTags runs near the end of onCreate,
     * which is why showInfoSection checks it before closing pages.
     */
    private List<String> infoFragmentTags;
    private int infoSection;
    private HomeTracker homeController;
    private ClipboardManager clipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;
    /**
     * Time of the last clipboard change callback; stripClipboardHtml skips rewrites within one
     * second of it, and that includes the change its own rewrite triggers.
     */
    private long lastClipCheck = 0;
    /**
     * Message overlay view; openMessageFromBanner hides it once a banner message is opened.
     */
    private View rootView;


    static {
        // Lets AppCompat load vector drawables referenced from resources; the static block runs
        // once when the class loads, before any layout or icon is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Called from every onResume. Both onUpdate and onSuccess go through refreshMessages, which
     * updates the badge and reloads a visible message list, while errors are handed to o.a.a.d.
     */
    private void registerUpdateListener() {
        UpdateManager.getInstance().addListener(new UpdateListener() {

            @Override
            public void onError(Throwable e1) {
                o.a.a.d(e1);
            }

            @Override
            public void onUpdate(Object data) {
                refreshMessages();
            }

            @Override
            public void onSuccess(Object response) {
                refreshMessages();
            }
        }, true);
    }

    /**
     * Reads the tab and info section from the intent, defaulting to Home and HOW_IT_WOKS, then
     * checks that item and selects it with checkUser false, so the switch runs even if the item is
     * already checked. The index is used directly as a menu position, so it must lie between 0 and
     * the menu size minus one. invalidateOptionsMenu then triggers onCreateOptionsMenu, which
     * refreshes the badges.
     */
    private void restoreSelectedTab(Intent intent) {
        selectedNavItem = intent.getIntExtra("SELECTED_BOTTOM_NAV_ITEM_INDEX", BottomNavItem.HOME.getIndex());
        infoSection = intent.getIntExtra("SELECTED_INFO_SECTION", InfoSection.HOW_IT_WOKS.getIndex());
        MenuItem menuToSelect = bottomNav.getMenu().getItem(selectedNavItem);
        menuToSelect.setChecked(true);
        selectNavItem(menuToSelect, false, null, false);
        invalidateOptionsMenu();
    }

    /**
     * Used by the message flows to put a MessagesFragment into the shared container under the
     * given tag, calling t, i and k on one transaction in that order.
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.t(R.id.activity_fragment_container, fragment, null);
        fragmentTransaction.i(tag);
        fragmentTransaction.k();
    }

    /**
     * Maps an InfoSection index to an InfoFragment and a back-stack name that matches the names
     * set in initInfoTags. Any open info pages are closed first, so only the new one remains. An
     * index that matches no section leaves infoFragment null and backStackName empty, and both
     * still go to addFragment.
     */
    private void showInfoSection(int itemIndex) {
        InfoFragment infoFragment = null;
        String backStackName = "";
        if (itemIndex == InfoSection.HOW_IT_WOKS.getIndex()) {
            infoFragment = InfoFragment.newInstance("faq", "info_faqs", getString(R.string.info_how_it_works));
            backStackName = "faq";
        } else if (itemIndex == InfoSection.RULES.getIndex()) {
            infoFragment = InfoFragment.newInstance("rules", "info_rules", getString(R.string.info_rules));
            backStackName = "rules";
        } else if (itemIndex == InfoSection.PRIVACY_POLICY.getIndex()) {
            infoFragment = InfoFragment.newInstance("privacy", "info_privacy_policy", getString(R.string.info_privacy_policy));
            backStackName = "privacy";

        } else if (itemIndex == InfoSection.TERMS_AND_CONDITIONS.getIndex()) {
            infoFragment = InfoFragment.newInstance("terms", "info_terms", getString(R.string.info_terms_and_conditions));
            backStackName = "terms";
        }
        if (infoFragmentTags != null) closeInfoFragments();
        addFragment(infoFragment, backStackName);
    }


    private void refreshAfterDelay() {
        // new Handler() binds to the calling thread's looper; onUnreadCountLoaded calls this
        // through runOnUiThread, so onLaunchReady runs on the main thread 100 ms later.
        new Handler().postDelayed(this::onLaunchReady, 100);
    }

    private void loadMessages() {
        // Passes onMessagesLoaded as the result handler and a fixed failure text to o.a.a.a as the
        // error handler of M on the full message list.
        MessageRepository.getInstance().getMessages().M(this::onMessagesLoaded, throwable -> o.a.a.a("Failure in getMessage() api call"));
    }

    private boolean isLoggedIn() {
        return AppConfig.isLoggedIn();
    }

    /**
     * Returns without prompting when login is not required and guests are allowed, which is the
     * exact negation of featureFlagEnabled in selectNavItem. Otherwise starts
     * AuthenticationActivity for a result and carries the tab index under isFromBottomMenu, so
     * onActivityResult can reopen that tab.
     */
    private void requireAuthentication(int menuItemIndex) {
        if (!FeatureUsageLogger.isLoginRequired() && FeatureUsageLogger.isGuestAccessAllowed()) {
            return;
        }
        Intent intent = AuthenticationActivity.newIntent(this);
        intent.putExtra("isFromBottomMenu", menuItemIndex);
        startActivityForResult(intent, AUTH_CODE_REQUEST);
    }

    /**
     * Skipped while a message detail is shown. Otherwise the size of the full list, read and
     * unread alike, is stored in messageCount, which openMessage passes on as ARG_MESSAGE_COUNT.
     */
    private void fetchMessageCount() {
        if (!messageDetailVisible) {
            MessageRepository.getInstance().getMessages().M(this::countMessages, e1 -> o.a.a.c("Error %s", e1.getMessage()));
        }
    }

    private void countMessages(List<Message> messageList) {
        messageCount = messageList.size();
    }

    /**
     * With more than one unread message, it goes through loadMessageBanner, which queries the
     * unread count again. With exactly one, it loads the full list so onMessagesLoaded can check
     * read state. With zero, nothing happens. Any exception is caught so a banner failure cannot
     * interrupt launch.
     */
    private void loadLaunchMessages() {
        firstLaunch = false;
        try {
            if (unreadCount > 1) {
                loadMessageBanner(MainActivity.this);
            } else if (unreadCount == 1) {
                loadMessages();
            }
        } catch (Exception e1) {
            o.a.a.a("Error creating message");
        }
    }

    /**
     * For each info tag whose fragment is found and added, pops one entry from the top of the
     * stack; with two info pages present it pops twice, whichever entries are on top.
     */
    private void closeInfoFragments() {
        for (String fragmentTag : infoFragmentTags) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment != null && fragment.isAdded()) {
                popFragment();
            }
        }
    }

    /**
     * Turns a fragment simple name into the screen label sent with navigation analytics. Unknown
     * names, including the empty initial currentTag and MoreFragment, fall to Home.
     */
    private String fragmentTitle(String fragmentName) {
        String newFragName;
        switch (fragmentName) {
            case "HomeScreenFragment":
                newFragName = "Home";
                break;
            case "MessagesFragment":
                newFragName = "messages";
                break;
            case "InfoFragment":
                newFragName = "Info";
                break;
            case "MyStuffFragment":
                newFragName = "MyStuff";
                break;
            case "SettingsFragment":
                newFragName = "Settings";
                break;
            default:
                newFragName = "Home";
                break;
        }
        return newFragName;
    }

    /**
     * Reached when the tapped tab is already checked: pops back to that tab's root through
     * popToTab using the fragment's simple name, and unknown ids do nothing.
     */
    private void navigateToItem(MenuItem item) {
        String tag = "";
        switch (item.getItemId()) {
            case R.id.action_home:
                tag = HomeScreenFragment.class.getSimpleName();
                break;
            case R.id.action_my_stuff:
                tag = MyStuffFragment.class.getSimpleName();
                break;
            case R.id.action_my_messages:
                tag = MessagesFragment.class.getSimpleName();
                break;
            case R.id.action_more:
                tag = MoreFragment.class.getSimpleName();
                break;
            default:
                break;
        }
        if (!tag.isEmpty()) {
            popToTab(tag);
        }
    }

    /**
     * Resets all four items to their inactive icons and blank titles, so after updateMenuItem only
     * the chosen tab shows an active icon and a label.
     */
    private void styleMenuIcons(Menu menu) {
        MenuItem menuItem;

        menuItem = menu.findItem(R.id.action_home);
        menuItem.setIcon(R.drawable.icon_home);
        menuItem.setVisible(true);
        menuItem.setTitle("");

        menuItem = menu.findItem(R.id.action_my_stuff);
        menuItem.setIcon(R.drawable.icon_mystuff);
        menuItem.setVisible(true);
        menuItem.setTitle("");

        menuItem = menu.findItem(R.id.action_my_messages);
        menuItem.setIcon(R.drawable.icon_messages);
        menuItem.setVisible(true);
        menuItem.setTitle("");

        menuItem = menu.findItem(R.id.action_more);
        menuItem.setIcon(R.drawable.icon_more);
        menuItem.setVisible(true);
        menuItem.setTitle("");

    }

    /**
     * Forwards the intent's data URI to the visible fragment as an external deep link. The cast
     * requires the container to hold a NavigableFragment, and the event is handed to openDeepLink
     * without being sent here.
     */
    private void handleDeepLinkData(Intent intent) {
        Analytics.Event builder = Analytics.newEvent();
        builder.setName("deep_link");
        builder.addParam("link_type", "external");
        NavigableFragment showingFragment = (NavigableFragment) getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container);
        if (intent != null && showingFragment != null) {
            Uri data = intent.getData();
            if (data != null) {
                showingFragment.openDeepLink(data.toString(), false, builder);
            }
        }
    }

    /**
     * Does nothing once onDestroy has nulled bottomNav. Otherwise it resets every tab first, then
     * gives this item its active icon and title.
     */
    private void updateMenuItem(MenuItem item, int icon, String title) {
        if (bottomNav == null) {
            return;
        }
        styleMenuIcons(bottomNav.getMenu());
        item.setIcon(icon);
        item.setTitle(title);
    }

    /**
     * Refreshes the home location and starts AppInitializer, then reports the grant three ways: a
     * named event with the primer variant, user properties on a second event, and a key-value pair
     * passed to i on the UAirship object from B(), followed by a().
     */
    private void onLocationGranted() {
        homeController.refreshLocation(getApplicationContext());
        AppInitializer.getInstance().start(this);

        Analytics.Event firebaseBuilder = Analytics.newEvent();
        firebaseBuilder.setName("location_permission_granted");
        firebaseBuilder.addParam("variant", AppConfig.getLocationPrimerVariant());
        firebaseBuilder.send();

        Analytics.Event performanceBuilder = Analytics.newEvent();
        performanceBuilder.setUserProperty("location_permission", "granted");
        performanceBuilder.setUserProperty("location_primer", AppConfig.getLocationPrimerVariant());
        performanceBuilder.send();

        com.urbanairship.g0.f_2 tracker = UAirship.P().m().B();
        tracker.i("location_permission", "granted");
        tracker.a();
    }

    /**
     * Mirrors onLocationGranted for a denial, but instead of starting AppInitializer it sets
     * LocationHelper's stored location to the empty string.
     */
    private void onLocationDenied() {
        homeController.refreshLocation(getApplicationContext());
        LocationHelper.getInstance().setLocation("");

        Analytics.Event firebaseBuilder = Analytics.newEvent();
        firebaseBuilder.setName("location_permission_denied");
        firebaseBuilder.addParam("variant", AppConfig.getLocationPrimerVariant());
        firebaseBuilder.send();

        Analytics.Event performanceBuilder = Analytics.newEvent();
        performanceBuilder.setUserProperty("location_permission", "denied");
        performanceBuilder.setUserProperty("location_primer", AppConfig.getLocationPrimerVariant());
        performanceBuilder.send();

        com.urbanairship.g0.f_2 tracker = UAirship.P().m().B();
        tracker.i("location_permission", "denied");
        tracker.a();
    }

    /**
     * Central tab switch. checkUser true, used for real taps, sends a tap on the already checked
     * item to navigateToItem; false forces the switch. messageId is forwarded to the Messages
     * fragment and may be null. isProCheckFinished forces the scroll-to-top check at the end.
     * Returns false only when the terms dialog or sign-in replaces the switch.
     */
    private boolean selectNavItem(MenuItem item, boolean checkUser, String messageId, boolean isProCheckFinished) {
        // Captured before any transaction, so the scroll-to-top check below sees the back stack as
        // it was on entry.
        boolean hasSingleBackEntry = hasSingleBackEntry();

        // Example: a tap on the checked Home item with checkUser true skips this block and pops
        // Home to its root, while restoreSelectedTab passes checkUser false, so the switch runs
        // even for a checked item.
        if (item != null && (!item.isChecked() || !checkUser)) {
            boolean isLoggedIn = isLoggedIn();
            // true when a guest has to sign in before opening My Stuff or Messages
            boolean featureFlagEnabled = FeatureUsageLogger.isLoginRequired() || !FeatureUsageLogger.isGuestAccessAllowed();

            String identifier = "";
            String tag;
            switch (item.getItemId()) {
                case R.id.action_home:
                    Analytics.Event builder = Analytics.newEvent();
                    builder.setScreenAction(fragmentTitle(currentTag), "click_interaction_navigation_home");
                    builder.send();
                    selectedNavItem = BottomNavItem.HOME.getIndex();
                    updateMenuItem(item, R.drawable.icon_home_active, getString(R.string.home_bottom_tab_home));
                    tag = "HomeScreenFragment";
                    break;
                case R.id.action_my_stuff:
                    Analytics.Event builder1 = Analytics.newEvent();
                    builder1.setScreenAction(fragmentTitle(currentTag), "click_interaction_navigation_mystuff");
                    builder1.send();
                    if (featureFlagEnabled && !isLoggedIn) {
                        requireAuthentication(BottomNavItem.MY_STUFF.getIndex());
                        return false;
                    }
                    Fragment previousFragment = fragmentCache.get(selectedNavItem);
                    selectedNavItem = BottomNavItem.MY_STUFF.getIndex();
                    updateMenuItem(item, R.drawable.icon_mystuff_active, getString(R.string.home_bottom_tab_my_stuff));
                    tag = "MyStuffFragment";
                    break;
                case R.id.action_my_messages:
                    Analytics.Event builder2 = Analytics.newEvent();
                    builder2.setScreenAction(fragmentTitle(currentTag), "click_interaction_navigation_messages");
                    builder2.send();
                    // Messages needs accepted terms before anything else; openDialog(2000) is
                    // shown instead, selectedNavItem is left unchanged and false is returned.
                    if (!LaunchUtils.isTermsAccepted(this)) {
                        openDialog(2000);
                        return false;
                    }
                    if (featureFlagEnabled && !isLoggedIn) {
                        requireAuthentication(BottomNavItem.MESSAGES.getIndex());
                        return false;
                    }
                    selectedNavItem = BottomNavItem.MESSAGES.getIndex();
                    // Reuses the cached Messages fragment and pushes the new messageId into it, or
                    // caches a new one built with that id.
                    Fragment fragment1 = fragmentCache.get(BottomNavItem.MESSAGES.getIndex());
                    if (fragment1 == null) {
                        fragmentCache.put(BottomNavItem.MESSAGES.getIndex(), MessagesFragment.newInstanceWithMessage(messageId));
                    } else {
                        ((MessagesFragment) fragment1).setMessageId(messageId);
                    }
                    updateMenuItem(item, R.drawable.icon_messages_active, getString(R.string.home_bottom_tab_messages));
                    tag = "MessagesFragment";
                    break;
                case R.id.action_more:
                    Analytics.Event builder4 = Analytics.newEvent();
                    builder4.setScreenAction(fragmentTitle(currentTag), "click_interaction_navigation_more");
                    builder4.send();

                    selectedNavItem = BottomNavItem.MORE.getIndex();
                    updateMenuItem(item, R.drawable.icon_more_active, getString(R.string.home_bottom_tab_more));
                    tag = "MoreFragment";
                    break;
                default:
                    tag = "";
                    break;
            }

            // currentTag becomes the empty string for an unknown item id, which fragmentTitle
            // later reports as Home.
            currentTag = tag;
            // Applied again because updateMenuItem replaced the title with a plain string.
            applyNavFont(item);

            Fragment selectedFragment = fragmentCache.get(selectedNavItem);
            // Guest path: logged out while guest access is allowed, on My Stuff or Messages. The
            // cached tab fragment returns a content id for myStuff or messages; a non-empty id
            // opens an OfferDetailFragment in its place, and an empty id leaves the screen
            // unchanged.
            if (!isLoggedIn && !featureFlagEnabled
                    && selectedNavItem != BottomNavItem.HOME.getIndex() && selectedNavItem != BottomNavItem.MORE.getIndex()) {

                if (selectedNavItem == BottomNavItem.MY_STUFF.getIndex()) {
                    identifier = "myStuff";
                } else if (selectedNavItem == BottomNavItem.MESSAGES.getIndex()) {
                    identifier = "messages";
                }

                // A user not logged that has clicked My stuff or Messages
                String offerId = ((TabFragment) selectedFragment).getGuestContentId(this, identifier);

                if (!TextUtils.isEmpty(offerId)) {
                    TabFragment offerDetailFragment = OfferDetailFragment.newInstance(offerId, false, false, true);
                    showTabFragment(offerDetailFragment, offerDetailFragment.getNavTag());
                }

            } else {
                // Each cached tab fragment must be a TabFragment for this cast, and it is shown
                // under its own nav tag.
                showTabFragment(selectedFragment, ((TabFragment) selectedFragment).getNavTag());
            }
        } else if (item != null) {
            navigateToItem(item);
        }

        // Precedence reads as item null, or checked with checkUser, or isProCheckFinished. In any
        // of these cases the active tab scrolls to top, but only if its fragment is active and the
        // back stack held exactly one entry on entry.
        if (item == null || item.isChecked() && checkUser || isProCheckFinished) {
            Fragment topFragment = fragmentCache.get(selectedNavItem);
            if (LaunchUtils.isFragmentActive(topFragment) && hasSingleBackEntry) {
                ((TabFragment) topFragment).scrollToTop();
            }
        }
        return true;
    }

    private boolean onNavItemSelected(MenuItem item) {
        // Listener for real taps, so checkUser is true and a re-tap of the current tab pops or
        // scrolls rather than rebuilding it.
        return selectNavItem(item, true, null, false);
    }

    /**
     * Sends the launch intent's location extra, or else its data URI, to the home fragment. A URI
     * that needs auth while logged out restarts through SplashScreenActivity with deeplink_key and
     * the URI, finishing here when LaunchUtils.canFinish allows. The home fragment is read from
     * fragmentCache, so initFragments must run first.
     */
    private void handleLaunchLocation() {
        HomeScreenFragment homeFragment = (HomeScreenFragment) fragmentCache.get(BottomNavItem.HOME.getIndex());
        String launchLocation = getIntent().getStringExtra("location");
        Uri uri = getIntent().getData();
        if (!TextUtils.isEmpty(launchLocation)) {
            homeFragment.openLocation(launchLocation);
        } else if (uri != null) {
            if (!isLoggedIn() && LaunchUtils.requiresAuth(uri.toString())) {
                Intent splashActivity = new Intent(this, SplashScreenActivity.class);
                splashActivity.putExtra("deeplink_key", true);
                splashActivity.putExtra("location", uri.toString());
                splashActivity.setData(uri);
                startActivity(splashActivity);
                if (LaunchUtils.canFinish(this)) {
                    finish();
                }
            } else {
                homeFragment.openLocation(uri.toString());
            }
        }
    }

    /**
     * Builds the listener only when the clipboard service exists; onResume and onPause attach and
     * detach it through toggleClipboardListener, which ignores calls while either is null.
     */
    private void initClipboard() {
        try {
            clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                clipListener = this::stripClipboardHtml;
            }
        } catch (Exception e1) {
            o.a.a.d(e1);
        }
    }

    /**
     * Clears the cache and makes one new fragment per tab, so earlier instances, including a
     * message-specific Messages fragment, are dropped.
     */
    private void initFragments() {
        fragmentCache.clear();
        fragmentCache.put(BottomNavItem.HOME.getIndex(), HomeScreenFragment.newInstance());
        fragmentCache.put(BottomNavItem.MY_STUFF.getIndex(), MyStuffFragment.newInstance());
        fragmentCache.put(BottomNavItem.MESSAGES.getIndex(), MessagesFragment.newInstance());
        fragmentCache.put(BottomNavItem.MORE.getIndex(), MoreFragment.newInstance());
    }

    /**
     * Builds the spoken label as the tab name plus a plural phrase; a count of 3 picks the plural
     * form with 3 filled in. MenuItem.setContentDescription exists from API 26, so older versions
     * go through d.i.n.k_2.d.
     */
    private void updateMessageBadgeDescription(int messageCount) {
        MenuItem messageMenuItem = binding.bottomNavigation.getMenu().findItem(R.id.action_my_messages);
        String fallbackAnnouncementDescription = getResources().getString(R.string.talkback_tab_messages) + " " +
                getResources().getQuantityString(R.plurals.message_bottom_nav_announcement, messageCount, messageCount);
        if (Build.VERSION.SDK_INT >= 26) {
            messageMenuItem.setContentDescription(fallbackAnnouncementDescription);
        } else {
            d.i.n.k_2.d(messageMenuItem, fallbackAnnouncementDescription);
        }
    }

    private boolean hasSingleBackEntry() {
        return getBackStackSize() == 1;
    }

    /**
     * Opens one message in a new MessagesFragment. It stores the message as selected in
     * MessageRepository and passes it, its id, the last fetched messageCount and MESSAGE_INDEX 1
     * as arguments. currentTag is set so back handling and analytics treat the screen as Messages.
     * message must be non-null because getMessageID is called on it.
     */
    private void openMessage(Message message) {
        MessageRepository.getInstance().setSelectedMessage(message);
        MessagesFragment messagesFragment = new MessagesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MESSAGE", message);
        bundle.putString("INTENT_EXTRA_MESSAGE", message.getMessageID());
        bundle.putInt("ARG_MESSAGE_COUNT", messageCount);
        bundle.putInt("MESSAGE_INDEX", 1);
        messagesFragment.setArguments(bundle);
        currentTag = "MessagesFragment";
        showFragment(messagesFragment, MessagesFragment.class.getSimpleName());
        invalidateOptionsMenu();
    }

    /**
     * Must run after bottomNav is assigned. Adds a badge view to children 1 and 2 of the first
     * child of the bottom_navigation view, the same positions updateBadge later reads for My Stuff
     * and Messages. It then applies the custom font to each item and installs onNavItemSelected as
     * the selection listener.
     */
    private void setupBottomNav() {
        bottomNav.setItemBackgroundResource(R.drawable.nav_item_ripple_effect);

        e.a.b.d.o.c_2 smsInboxMoreMenu = (e.a.b.d.o.c_2) findViewById(R.id.bottom_navigation);
        b menuView = (b) smsInboxMoreMenu.getChildAt(0);
        final int childCount = menuView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            e.a.b.d.o.a tappableMenuItem = (e.a.b.d.o.a) menuView.getChildAt(i);
            if (i == 1 || i == 2) {
                View notifBadge = LayoutInflater.from(this).inflate(R.layout.notification_badge, smsInboxMoreMenu, false);
                TextView badgeTextView = notifBadge.findViewById(R.id.notifications_badge);
                // Badges start empty; updateBadge later sets their text and visibility.
                badgeTextView.setText("");
                tappableMenuItem.addView(notifBadge);
            }
        }

        // Set fonts to Bottom menu items
        Menu menu = bottomNav.getMenu();
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item != null) {
                applyNavFont(item);
            }
        }

        navListener = this::onNavItemSelected;

        // register the listener
        bottomNav.setOnNavigationItemSelectedListener(navListener);
    }

    /**
     * Handles the version response. When f() is true, a() is read as an AppVersion and the
     * indicator picks a rule. With a quoted = the server version must equal the quoted installed
     * version, so server "5.1" against installed 5.0 opens dialog 9999. With a quoted colon,
     * dialog 9999 opens when VersionUtils.isNewerVersion(installed, server) is true. Otherwise a
     * non-empty authorisedURL opens as a deep link. A b() of 400 goes to the fragment's
     * handleErrorCode.
     */
    private void handleVersionCheck(String currentAppVersionString, String authorisedURL, VersionRequest mTmobileWebservice,
                                    l_2 responseObservable) {
        LaunchUtils.hideProgress();
        NavigableFragment fragment = (NavigableFragment) getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container);
        if (responseObservable.f()) {
            AppVersion appVersion = (AppVersion) responseObservable.a();
            if (appVersion != null && currentAppVersionString != null) {
                // The server values carry literal quote characters, which is why the installed
                // version is wrapped in quotes before comparing.
                if (appVersion.getIndicator().equalsIgnoreCase("\"=\"")
                        && !appVersion.getAppVersion().equalsIgnoreCase("\"" + currentAppVersionString + "\"")) {
                    openDialog(9999);
                } else if (appVersion.getIndicator().equalsIgnoreCase("\":\"")
                        && VersionUtils.isNewerVersion(currentAppVersionString, appVersion.getAppVersion())) {
                    openDialog(9999);
                } else if (!TextUtils.isEmpty(authorisedURL)) {
                    Analytics.Event analyticsbuilder = Analytics.newEvent();
                    analyticsbuilder.setScreenAction("Terms_And_Condition_check", "deep_link");
                    fragment.openDeepLink(authorisedURL, false, analyticsbuilder);
                }
            }
        } else if (responseObservable.b() == 400) {
            fragment.handleErrorCode(mTmobileWebservice.parseError(responseObservable).getCode(responseObservable), null, authorisedURL);
        }
    }

    /**
     * Uses the first child of the content view as the banner parent, queries the unread count
     * again and hands it to showBannerIfUnread.
     */
    private void loadMessageBanner(Activity activity) {
        ViewGroup content = findViewById(android.R.id.content);
        ViewGroup view = (ViewGroup) content.getChildAt(0);
        invalidateOptionsMenu();
        MessageRepository.getInstance().getUnreadCount().M(unreadMessages -> showBannerIfUnread(view, activity, unreadMessages), e1 -> o.a.a.e(e1, "Error in loading messages "));
    }

    /**
     * Refreshes the badge, then reloads the visible MessagesFragment unless a message detail is
     * open.
     */
    private void refreshMessages() {
        refreshUnreadBadge();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container);
        if (fragment instanceof MessagesFragment && !messageDetailVisible) {
            ((MessagesFragment) fragment).refresh();
        }
    }

    /**
     * True from sessionEvents leads to handleSessionEnd and false is ignored; a null Boolean would
     * throw while unboxing.
     */
    private void onSessionChanged(Boolean valid) {
        if (valid) handleSessionEnd();
    }

    private void onDeepLinkRequested(String urlString) {
        // Deep-link events from SessionHub are opened after popping back to Home, through
        // navigateBackTo.
        navigateBackTo(urlString);
    }

    private void dismissBanner(Activity activity) {
        // Reached only from showMessageBanner through runOnUiThread; it calls show on the banner
        // with the given activity.
        messageBanner.show(activity);
    }

    /**
     * Replaces messageList, returns right after clearing when the list is empty, and otherwise
     * loads the banner if at least one message is unread.
     */
    private void onMessagesLoaded(List<Message> messages) {
        messageList.clear();
        messageList.addAll(messages);
        if (messages.isEmpty()) {
            return;
        }
        boolean messageUnRead = false;
        for (int i = 0; i < messages.size(); i++) {
            if (!messages.get(i).isRead()) {
                messageUnRead = true;
                break;
            }
        }
        if (messageUnRead) {
            loadMessageBanner(MainActivity.this);
        }
    }

    /**
     * The banner is built once, for the first message, with a four-second duration and
     * onBannerAction as its callback; later calls reuse it. Its view is moved to bottom gravity,
     * which requires FrameLayout layout params. It is shown and its first message tracked as shown
     * only when fromDeepLink is set.
     */
    private void showMessageBanner(ViewGroup content, Activity activity, List<Message> messages) {
        Message message = messages.get(0);
        if (messageBanner == null) {
            MessageBanner banner = MessageBanner.make(content, message, this::onBannerAction);
            banner.setDuration(4, TimeUnit.SECONDS);
            messageBanner = banner;
        }

        View bannerView = messageBanner.getView();
        if (bannerView == null) {
            return;
        }
        // Shifting toast from top to bottom
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerView.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        bannerView.setLayoutParams(params);
        if (fromDeepLink) {
            runOnUiThread(() -> dismissBanner(activity));
            messageStore.trackShown(message);
        }
    }

    /**
     * Stores the count, then fetches the message list for the banner only for a logged-in user
     * with unread messages on API 24 or newer; fetch errors are discarded.
     */
    private void showBannerIfUnread(ViewGroup content, Activity activity, Integer unreadMessages) {
        unreadCount = unreadMessages;
        if (unreadMessages > 0 && isLoggedIn() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MessageRepository.getInstance().getMessages().M(messages -> showMessageBanner(content, activity, messages), e1 -> {
            });
        }
    }

    /**
     * Only a CLICKED action opens the message; any other action is ignored.
     */
    private void onBannerAction(MessageBanner.Action action, Message message) {
        if (action == MessageBanner.Action.CLICKED) {
            openMessageFromBanner(message);
        }
    }

    private void onLaunchReady() {
        // the count is only shown while the user is logged in
        updateBadge(isLoggedIn() ? unreadCount : 0, "messages");

        if (firstLaunch) {
            loadLaunchMessages();
        }
    }

    /**
     * Names match the back-stack names used by showInfoSection, so closeInfoFragments can find
     * open info pages by tag.
     */
    private void initInfoTags() {
        infoFragmentTags = new ArrayList<>();
        infoFragmentTags.add("faq");
        infoFragmentTags.add("rules");
        infoFragmentTags.add("privacy");
        infoFragmentTags.add("terms");
    }

    /**
     * Needs accepted terms, otherwise opens dialog 2000. It marks the Messages tab active directly
     * rather than through selectNavItem. More than one unread message shows the list with the
     * message preselected when it is non-null; otherwise it shows the single message. The overlay
     * is then hidden.
     */
    private void openMessageFromBanner(Message message) {
        if (LaunchUtils.isTermsAccepted(this)) {
            messageStore.trackOpened(message);
            MenuItem messageMenuItem = bottomNav.getMenu().findItem(R.id.action_my_messages); // find the action of the button as usual
            messageMenuItem.setChecked(true); // specify this item is checked as usual
            updateMenuItem(messageMenuItem, R.drawable.icon_messages_active, getString(R.string.home_bottom_tab_messages));
            applyNavFont(messageMenuItem); // specify the fonts
            if (unreadCount > 1) {
                currentTag = "MessagesFragment";
                MessagesFragment messagesFragment = new MessagesFragment();
                if (message != null) {
                    messagesFragment.setMessageId(message.getMessageID());
                }
                showFragment(messagesFragment, MessagesFragment.class.getSimpleName());
            } else {
                fetchMessageCount();
                openMessage(message);
            }
            rootView.setVisibility(View.GONE);
        } else {
            openDialog(2000);
        }
    }

    /**
     * Loads the font from assets on every call and spans it over the whole title with inclusive
     * edges; an empty title gives a zero-length span.
     */
    private void applyNavFont(MenuItem item) {
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/Tele-GroteskUlt.ttf");
        SpannableString mNewTitle = new SpannableString(item.getTitle());
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", myTypeface);
        mNewTitle.setSpan(typefaceSpan, 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item.setTitle(mNewTitle);
    }

    private void toggleClipboardListener(Boolean attach) {
        if (clipboardManager == null || clipListener == null) return;
        if (attach) {
            clipboardManager.addPrimaryClipChangedListener(clipListener);
        } else {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }
    }

    /**
     * When the first clip item has HTML text and more than a second has passed since the last
     * callback, replaces the clip with a plain-text copy of that item. setPrimaryClip fires this
     * listener again, but lastClipCheck is updated on every call, so that echo lands within the
     * second and is skipped.
     */
    private void stripClipboardHtml() {
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0 &&
                !TextUtils.isEmpty(clip.getItemAt(0).getHtmlText())
                && System.currentTimeMillis() - lastClipCheck > TimeUnit.SECONDS.toMillis(1)) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", clip.getItemAt(0).getText()));
        }
        lastClipCheck = System.currentTimeMillis();
    }

    /**
     * Pops the visible NavigableFragment back to the home fragment, then reads the container again
     * in case popTo changed it and opens url on what is shown. The back_button_click event goes to
     * openDeepLink without being sent here.
     */
    private void navigateBackTo(String url) {
        Analytics.Event builder = Analytics.newEvent();
        builder.setName("back_button_click");
        Fragment showingFragment = getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container);
        if (showingFragment instanceof NavigableFragment) {
            NavigableFragment fragment = (NavigableFragment) showingFragment;
            fragment.popTo(HomeScreenFragment.class.getSimpleName());
            showingFragment = getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container);
            if (showingFragment instanceof NavigableFragment) {
                fragment = (NavigableFragment) showingFragment;
                fragment.openDeepLink(url, false, builder);
            }
        }
    }

    /**
     * Reads the installed versionName and requests the server version; after x and O, M delivers
     * the response to handleVersionCheck. Both an error and a missing package end the progress
     * indicator. onStart passes null, so the deep-link branch only runs for callers that supply a
     * URL.
     */
    public void checkAppVersion(String authorisedURL) {
        try {
            // Receiving the App version details and comparing with the active app version

            String currentAppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            String currentAppVersionString = currentAppVersion;
            VersionRequest mTmobileWebservice = new VersionRequest();

            mTmobileWebservice.fetchAppVersion()
                    .x(n.l.b.a.b())
                    .O(n.s.a.c())
                    .M(responseObservable -> handleVersionCheck(currentAppVersionString, authorisedURL, mTmobileWebservice, responseObservable),
                            e1 -> {
                                o.a.a.d(e1);
                                LaunchUtils.hideProgress();
                            });
        } catch (PackageManager.NameNotFoundException e1) {
            o.a.a.c("Exception %s", e1.getMessage());
            LaunchUtils.hideProgress();
        }

    }

    /**
     * Queries every launcher activity and returns the class name of the first one owned by this
     * package, compared case-insensitively; null makes sendBadgeBroadcast send nothing.
     */
    public String getLauncherActivityName() {
        PackageManager packageManager = getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(launcherIntent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(getPackageName())) {
                return resolveInfo.activityInfo.name;
            }
        }
        return null;
    }

    /**
     * Skipped while a message detail is open; the count goes to onUnreadCountLoaded and errors go
     * to o.a.a.d.
     */
    public void refreshUnreadBadge() {
        if (!messageDetailVisible) {
            MessageRepository.getInstance().getUnreadCount().M(this::onUnreadCountLoaded, o.a.a::d);
        }
    }

    /**
     * Checks the item at tabPosition and selects it with checkUser false; the terms and sign-in
     * gates in selectNavItem can still block the switch after the item is checked.
     */
    public void selectTab(int tabPosition) {
        MenuItem item = bottomNav.getMenu().getItem(tabPosition);
        item.setChecked(true);
        selectNavItem(item, false, null, false);
    }

    /**
     * Stores the count and schedules onLaunchReady through the main thread, which redraws the
     * badge.
     */
    private void onUnreadCountLoaded(Integer countByDate) {
        unreadCount = countByDate;
        runOnUiThread(this::refreshAfterDelay);
    }

    /**
     * Writes a count into the badge views that setupBottomNav added. messages uses child 2 and
     * also updates unreadCount and the spoken description; mystuff uses child 1; any other type
     * returns. Counts above 9 show 9+, so 12 shows 9+, and 0 hides the badge.
     */
    public void updateBadge(int count, String type) {
        e.a.b.d.o.c_2 smsInboxMoreMenu = (e.a.b.d.o.c_2) findViewById(R.id.bottom_navigation);
        b menuView = (b) smsInboxMoreMenu.getChildAt(0);

        View currentUserIconBadge;
        TextView badgeTextView;
        if (type.equalsIgnoreCase("messages")) {
            unreadCount = count;
            currentUserIconBadge = menuView.getChildAt(2);
            updateMessageBadgeDescription(count);
        } else if (type.equalsIgnoreCase("mystuff")) {
            currentUserIconBadge = menuView.getChildAt(1);
        } else {
            return;
        }
        e.a.b.d.o.a itemView = (e.a.b.d.o.a) currentUserIconBadge;
        badgeTextView = itemView.findViewById(R.id.notifications_badge);
        badgeTextView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badgeTextView.setText((count > 9 ? "9+" : String.valueOf(count)));
    }

    /**
     * Sends an implicit BADGE_COUNT_UPDATE broadcast with the count, package name and launcher
     * activity class; with no launcher activity found, nothing is sent.
     */
    public void sendBadgeBroadcast(int count) {
        String launchActivityName = getLauncherActivityName();
        if (launchActivityName == null) {
            return;
        }

        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", getPackageName());
        intent.putExtra("badge_count_class_name", launchActivityName);
        sendBroadcast(intent);
    }

    /**
     * Sends unreadCount only when the device model starts with SM and the user is logged in; every
     * other case sends 0.
     */
    public void updateBadgeCount() {
        sendBadgeBroadcast(Build.MODEL.startsWith("SM") && isLoggedIn() ? unreadCount : 0);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set for every result, whatever the request, so banners shown afterwards are displayed.
        fromDeepLink = true;
        //After successful login show the home screen.
        if (requestCode == AUTH_CODE_REQUEST && resultCode == Activity.RESULT_OK) {
            String tag = HomeScreenFragment.class.getSimpleName();
            updateBadgeCount();
            try {
                // A tab index from requireAuthentication reopens that tab. A value of 0, which is
                // also the default when the extra is missing, instead tells the home fragment that
                // login happened, creating one if none is found by tag.
                int bottomMenu = data.getIntExtra("isFromBottomMenu", 0);
                if (bottomMenu != 0) {
                    selectTab(bottomMenu);
                } else {
                    HomeScreenFragment fragment = (HomeScreenFragment) getSupportFragmentManager().findFragmentByTag(tag);
                    if (fragment == null) {
                        fragment = HomeScreenFragment.newInstance();
                    }
                    fragment.onLoggedIn();
                }
            } catch (ClassCastException e1) {
                o.a.a.b(e1);
            }
        } else if (requestCode == 301) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("location", data.getStringExtra("location"));
                startActivity(intent);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                getIntent().removeExtra("location");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Dispatches on the visible fragment's type. Redeem screens may consume back through
        // handleBack and pop only when it returns false. Prize and web screens handle back
        // themselves, and the other detail screens pop one entry. With no match, Home calls the
        // two Glide methods and finishes, and any other tab switches to tab 0.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container);
        if (fragment instanceof RedeemOffersFragment || fragment instanceof RedeemDetailFragment) {
            boolean isUpFlow = ((BaseRedeemFragment) fragment).handleBack();
            if (!isUpFlow) {
                getSupportFragmentManager().popBackStack();
            }
        } else if (fragment instanceof RedeemHistoryFragment || fragment instanceof PrizeDetailFragment) {
            getSupportFragmentManager().popBackStack();
        } else if (fragment instanceof PrizeTLDFragment) {
            ((PrizeTLDFragment) fragment).handleBack();
        } else if (fragment instanceof PrizeMillionFragment) {
            ((PrizeMillionFragment) fragment).handleBack();
        } else if (fragment instanceof PrizeFragment) {
            ((PrizeFragment) fragment).handleBack();
        } else if (fragment instanceof DisclaimerFragment) {
            popFragment();
        } else if (fragment instanceof SubPageFragment) {
            popFragment();
        } else if (fragment instanceof FirstPlaceFragment) {
            popFragment();
        } else if (fragment instanceof InfoFragment) {
            popFragment();
            // Closing an info page also calls restorePrimer on TMTPrimerStarter.
            TMTPrimerStarter.restorePrimer();
        } else if (fragment instanceof OfferDetailFragment) {
            popFragment();

            // Read after popping; an offer opened from a browser then returns to tab 0.
            boolean fromBrowser = ((OfferDetailFragment) fragment).isFromBrowser();
            if (fromBrowser) {
                selectTab(0);
            }
        } else if (fragment instanceof WebviewFragment) {
            ((WebviewFragment) fragment).handleBack();
        } else if (fragment instanceof RulesFragment) {
            popFragment();
        } else if (fragment instanceof RulesPDFFragment) {
            popFragment();
        } else if (fragment instanceof DoNotSellFragment) {
            popFragment();
        } else if (currentTag.equalsIgnoreCase(HomeScreenFragment.class.getSimpleName())) {
            Glide.c(this).b();
            Glide.c(this).f().b();
            finish();
        } else {
            selectTab(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order: inflate through data binding, build the tab fragments, subscribe to session and
        // deep-link streams, then handle a fresh splash or deep-link launch. When the app is not
        // initialized and the link needs auth, handleLaunchLocation runs and onCreate returns
        // early, leaving messageList, bottomNav and the nav listener unset on that path.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initFragments();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        rootView = binding.messageOverlay;
        CoordinatorLayout coordinatorLayout = binding.coordinator;
        homeController = HomeTracker.getInstance();
        boolean fromSplashScreen = getIntent().getBooleanExtra("fromSplashScreen", false);
        boolean fromWelcomeScreen = getIntent().getBooleanExtra("isFromWelcomeScreen", false);
        if (fromWelcomeScreen) {
            fromDeepLink = true;
        }

        SessionHub sessionHub = SessionHub.getInstance();
        navSubscription = sessionHub.sessionEvents().L(this::onSessionChanged);
        linkSubscription = sessionHub.deepLinkEvents().L(this::onDeepLinkRequested);

        if (getIntent() != null && !fromWelcomeScreen) {
            if ((fromSplashScreen || getIntent().getData() != null) && savedInstanceState == null) {
                // Clears the flag on the intent so a second pass over the same intent doesn't
                // enter this launch branch again.
                getIntent().putExtra("fromSplashScreen", false);
                String appLinkData = "";
                if (getIntent() != null && getIntent().getData() != null) {
                    appLinkData = getIntent().getData().toString();
                }

                prepareLaunch();
                if (!TMTApp.isInitialized() && LaunchUtils.requiresAuth(appLinkData)) {
                    handleLaunchLocation();
                    return;
                }
                fetchMessageCount();
                fromDeepLink = true;
            }
        }
        messageList = new ArrayList<>();
        bottomNav = binding.bottomNavigation;
        rootView = binding.messageOverlay;
        setupBottomNav();
        // Rebuilt after setupBottomNav, so selectTab below and handleLaunchLocation work with
        // these instances.
        initFragments();

        if (savedInstanceState == null) {
            // Fresh start: the tab and info section come from the intent, defaulting to Home and
            // HOW_IT_WOKS. The More extra selects through restoreSelectedTab again, and an
            // info-page flag opens More and then the requested section.
            selectedNavItem = getIntent().getIntExtra("SELECTED_BOTTOM_NAV_ITEM_INDEX", BottomNavItem.HOME.getIndex());
            infoSection = getIntent().getIntExtra("SELECTED_INFO_SECTION", InfoSection.HOW_IT_WOKS.getIndex());
            selectTab(selectedNavItem);
            if (getIntent() != null &&
                    getIntent().getIntExtra("SELECTED_BOTTOM_NAV_ITEM_INDEX", 0) == BottomNavItem.MORE.getIndex()) {
                selectedNavItem = getIntent().getIntExtra("SELECTED_BOTTOM_NAV_ITEM_INDEX", BottomNavItem.HOME.getIndex());
                restoreSelectedTab(getIntent());
            } else if (getIntent() != null && getIntent().getExtras() != null &&
                    getIntent().getBooleanExtra("IS_INFO_PAGE", false)) {
                infoSection = getIntent().getIntExtra("SELECTED_INFO_SECTION", InfoSection.HOW_IT_WOKS.getIndex());
                MenuItem menuToSelect = bottomNav.getMenu().getItem(BottomNavItem.MORE.getIndex());
                menuToSelect.setChecked(true);
                selectNavItem(menuToSelect, false, null, false);
                showInfoSection(infoSection);
            }
        } else {
            // After recreation only the checked item is restored here; the fragment manager
            // restores the fragments that were in the container.
            selectedNavItem = savedInstanceState.getInt("SELECTED_BOTTOM_NAV_ITEM_INDEX");
            bottomNav.getMenu().getItem(selectedNavItem).setChecked(true);
        }
        this.setTitle("");
        initInfoTags();
        // Runs after initInfoTags, so a location extra or data URI opens on the home fragment at
        // the end of setup.
        handleLaunchLocation();
        initClipboard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Serves as a refresh hook: every invalidateOptionsMenu queries the unread count again and
        // rebroadcasts the launcher badge; the bottom nav menu goes to super when it exists.
        Menu navigationView = bottomNav != null ? bottomNav.getMenu() : menu;
        refreshUnreadBadge();
        updateBadgeCount();
        return super.onCreateOptionsMenu(navigationView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LaunchUtils.hideProgress();

        // The stream handles get g() when e() is false. The cache and bottomNav are cleared so
        // late updateMenuItem calls do nothing, and AppConfig's activity reference is set to null.
        if (navSubscription != null && !navSubscription.e()) {
            navSubscription.g();
        }
        fragmentCache.clear();
        bottomNav = null;
        if (linkSubscription != null && !linkSubscription.e()) {
            linkSubscription.g();
        }
        AppConfig.setActivityReference(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        // Routing order: first a location extra, then the data URI as an external deep link
        // (landing-page URIs stop there), then extras for reward, game redemption, message
        // details, auth, More and info pages, and finally a default tab restore.
        NavigableFragment fragment = (NavigableFragment) getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container);
        if (fragment != null) {
            String locationLaunch = intent.getStringExtra("location");
            if (locationLaunch != null) {
                if (locationLaunch.startsWith("tmotue://auth##tmotue://home")) {

                    String[] linkValues = locationLaunch.split("##");
                    String deepLinkUrl = null;
                    if (linkValues.length >= 2 && linkValues[1] != null) {
                        deepLinkUrl = linkValues[1];
                    }

                    if (deepLinkUrl == null) return;
                    if (deepLinkUrl.equalsIgnoreCase("tmotue://home")) {
                        selectedNavItem = BottomNavItem.HOME.getIndex();
                    } else if (deepLinkUrl.equalsIgnoreCase("tmotue://mystuff")) {
                        selectedNavItem = BottomNavItem.MY_STUFF.getIndex();
                    } else if (deepLinkUrl.equalsIgnoreCase("tmotue://messages")) {
                        selectedNavItem = BottomNavItem.MESSAGES.getIndex();
                    } else if (deepLinkUrl.equalsIgnoreCase("tmotue://more")) {
                        selectedNavItem = BottomNavItem.MORE.getIndex();
                    }
                    MenuItem menuToSelect = bottomNav.getMenu().getItem(selectedNavItem);
                    menuToSelect.setChecked(true);
                    selectNavItem(menuToSelect, false, null, true);
                    return;
                }
                Analytics.Event analyticsbuilder = Analytics.newEvent();
                analyticsbuilder.setName("deep_link");
                if (locationLaunch.toLowerCase().startsWith("tmotue://messages?messageid")) {
                    messageStore.addDeepLinkParams(analyticsbuilder);
                }
                fragment.openDeepLink(locationLaunch, false, analyticsbuilder);
                return;
            }
            handleDeepLinkData(intent);
            String deepLinkData = intent.getData() != null ? intent.getData().toString() : "";
            deepLinkData = deepLinkData.toLowerCase();
            // Landing-page URIs end here after handleDeepLinkData has already passed them to the
            // visible fragment.
            if (!TextUtils.isEmpty(deepLinkData) && (deepLinkData.startsWith("tmotue://landingpage")
                    || deepLinkData.startsWith("tmotue://landingpage/authenticated"))) {
                return;
            }
        }
        //Deeplink logic.
        if (intent.getExtras() != null && intent.getExtras().containsKey("rewardkey")) {
            // The reward opens on the cached fragment of the current tab, without switching tabs.
            NavigableFragment offerDetailFragment = (NavigableFragment) fragmentCache.get(selectedNavItem);
            if (offerDetailFragment != null) {
                offerDetailFragment.openReward(intent.getExtras().getString("rewardkey"), true, true);
            }
            invalidateOptionsMenu();
        } else if (intent.getExtras() != null && intent.getBooleanExtra("isFromGame", false)) {
            // Switches to the tab named in the intent first, then starts the redemption on that
            // tab's cached fragment with the method and reward key extras.
            selectedNavItem = intent.getIntExtra("SELECTED_BOTTOM_NAV_ITEM_INDEX", BottomNavItem.HOME.getIndex());
            MenuItem menuToSelect = bottomNav.getMenu().getItem(selectedNavItem);
            menuToSelect.setChecked(true);
            selectNavItem(menuToSelect, false, null, false);

            NavigableFragment offerDetailFragment = (NavigableFragment) fragmentCache.get(selectedNavItem);
            if (offerDetailFragment != null) {
                String rewardTitle = intent.getExtras().getString("rewardkey");
                offerDetailFragment.startRedemption(intent.getExtras().getString("redemptionmethod"), rewardTitle, null, false, null, false);
            }
            invalidateOptionsMenu();
        } else if (intent.getExtras() != null && intent.getIntExtra("SELECTED_BOTTOM_NAV_ITEM_INDEX", 0) == BottomNavItem.MESSAGE_DETAILS.getIndex()) {
            // Message details open the Messages tab with the intent's message id, which
            // selectNavItem passes into the cached Messages fragment.
            MenuItem menuToSelect = bottomNav.getMenu().getItem(BottomNavItem.MESSAGES.getIndex());
            menuToSelect.setChecked(true);
            updateMenuItem(menuToSelect, R.drawable.icon_messages_active, getString(R.string.home_bottom_tab_messages));
            selectNavItem(menuToSelect, false, intent.getStringExtra("INTENT_EXTRA_MESSAGE"), false);
        } else if (intent.getExtras() != null && intent.hasExtra("extra_deeplink") &&
                intent.getStringExtra("extra_deeplink").equalsIgnoreCase("tmotue://auth")) {
            MenuItem menuToSelect = bottomNav.getMenu().getItem(BottomNavItem.HOME.getIndex());
            menuToSelect.setChecked(true);
            selectNavItem(menuToSelect, false, null, false);
            invalidateOptionsMenu();
            // Started without a result, so onActivityResult will not reopen a tab after this
            // sign-in.
            Intent authIntent = AuthenticationActivity.newIntent(this);
            startActivity(authIntent);
        } else if (intent.getExtras() != null && intent.getIntExtra("SELECTED_BOTTOM_NAV_ITEM_INDEX", 0) == BottomNavItem.MORE.getIndex()) {
            selectedNavItem = intent.getIntExtra("SELECTED_BOTTOM_NAV_ITEM_INDEX", BottomNavItem.HOME.getIndex());
            restoreSelectedTab(intent);
        } else if (intent.getExtras() != null && intent.getBooleanExtra("IS_INFO_PAGE", false)) {
            infoSection = intent.getIntExtra("SELECTED_INFO_SECTION", InfoSection.HOW_IT_WOKS.getIndex());
            showInfoSection(infoSection);
        } else {
            // With no recognised extra, the tab comes from SELECTED_BOTTOM_NAV_ITEM_INDEX, which
            // defaults to Home.
            restoreSelectedTab(intent);
        }
    }

    @Override
    protected void onPause() {
        // In secure mode LaunchUtils.applySecureMode runs; otherwise the clipboard listener is
        // detached, matching onResume, which attaches it only outside secure mode.
        if (AppConfig.isSecureMode()) {
            LaunchUtils.applySecureMode(this);
        } else {
            toggleClipboardListener(false);
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantStatuses) {
        // Empty arrays, as after an interrupted request, skip everything, and only the first
        // permission and status are read. For 1001, a first entry of fine location marks the
        // location request as made, the status picks onLocationGranted or onLocationDenied, and
        // LaunchUtils is notified. For 1002, the push request is marked, a grant calls h0(true) on
        // UAirship's C() and push status is recorded as enabled or disabled.
        if (permissions.length != 0) {
            if (requestCode == 1001) {
                if (permissions[0].equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AppConfig.setLocationPermissionRequested(true);
                }
                if (grantStatuses[0] == PackageManager.PERMISSION_GRANTED) {
                    onLocationGranted();
                } else {
                    onLocationDenied();
                }
                LaunchUtils.onLocationPermissionHandled(this);
            } else if (requestCode == 1002) {
                AppConfig.setPushPermissionRequested(true);
                if (grantStatuses[0] == PackageManager.PERMISSION_GRANTED) {
                    UAirship.P().C().h0(true);
                    HomeTracker.getInstance().setPushStatus("enabled");
                } else {
                    HomeTracker.getInstance().setPushStatus("disabled");
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantStatuses);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the clipboard listener only outside secure mode, matching onPause.
        if (!AppConfig.isSecureMode()) {
            toggleClipboardListener(true);
        }
        Fragment showingFragment = getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container);
        if (showingFragment instanceof MessagesFragment) {
            // Must be set before fetchMessageCount below, which skips its fetch while a detail is
            // open.
            messageDetailVisible = ((MessagesFragment) showingFragment).isDetailShown();
        }

        // Triggers onCreateOptionsMenu, which refreshes the unread badge and the launcher badge.
        invalidateOptionsMenu();
        runResumeChecks();
        // Adds a new UpdateManager listener on each resume, so update pushes refresh the badge and
        // any visible message list.
        registerUpdateListener();
        fetchMessageCount();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the tab index is saved; onCreate restores it and checks the matching menu item.
        outState.putInt("SELECTED_BOTTOM_NAV_ITEM_INDEX", selectedNavItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passes no deep link, so only the version dialogs or a 400 error can come of this check.
        checkAppVersion(null);
        boolean wasLocationOn = AppConfig.wasLocationEnabled();
        boolean isCurrentlyLocationOn = LaunchUtils.isLocationEnabled(this);

        // Compares the location state saved in onStop with the current one; turning location off
        // in system settings while away leads to onLocationDenied, and turning it on leads to
        // onLocationGranted.
        if (wasLocationOn != isCurrentlyLocationOn) {
            if (isCurrentlyLocationOn) {
                onLocationGranted();
            } else {
                onLocationDenied();
            }
        }

        AppInitializer.getInstance().start(this);
        homeController.refreshLocation(getApplicationContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the current location-enabled state so the next onStart can detect a change made
        // while the activity was stopped.
        AppConfig.setLocationEnabled(LaunchUtils.isLocationEnabled(this));
    }
}
