/*
 * Drives a navigation drawer: it builds the fixed menu from resources, turns menu clicks into
 * fragment changes with tracking events, and fills the grouped "My Stuff" reward lists each time
 * the hamburger animation reaches its cross state. Signed-up users get their wallet from the prize
 * service. Other users get a temporary wallet built from promotion rewards. Every async reply
 * drops its result when the drawer view is null or not displaying. onCreate must run first because
 * it sets the activity and view. onDestroy nulls both, so later calls that use the activity cannot
 * run safely.
 */
package com.valsaro.tuesdays.components.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.ChangeHomeScreen;
import com.valsaro.tuesdays.components.CheckUserAuthentication;
import com.valsaro.tuesdays.components.CheckUserAuthentication_;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.components.OfferPresenter;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.components.hamburger.HamburgerAnimationListener;
import com.valsaro.tuesdays.fragments.FragmentHowItWorks_;
import com.valsaro.tuesdays.fragments.FragmentNotConnected_;
import com.valsaro.tuesdays.fragments.FragmentPolicy_;
import com.valsaro.tuesdays.fragments.FragmentRegisterLogin_;
import com.valsaro.tuesdays.fragments.FragmentSettings_;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.prizelogic.model.RedemptionMethodEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardLiteResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardResponse;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.Wallet;
import com.valsaro.tuesdays.prizelogic.model.WalletItem;
import com.valsaro.tuesdays.services.net.PrizeService;
import com.valsaro.tuesdays.services.net.PromotionPeriod;
import com.valsaro.tuesdays.services.net.PromotionService;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.net.models.WalletResult;
import com.valsaro.tuesdays.services.net.models.WalletSourceType;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit.client.Response;

public class DrawerPresenter {

    /**
     * Supplies tracking, the prize and account services and the user provider; some paths
     * null-check it, while others such as initMyStuff call it directly.
     */
    protected KyobiApp kyobiApp;
    private MainActivity mainActivity;

    /**
     * Set in onCreate and nulled in onDestroy, which is why each network reply checks it before
     * touching the UI.
     */
    Drawer drawerView;

    /**
     * These fields are not assigned in this class and must be set before the methods that use them
     * are called.
     */
    protected Context context;
    protected PrizeService prizeService;
    protected PromotionService promotionService;
    protected OfferPresenter offerPresenter;
    private HamburgerAnimationListener hamburgerAnimationListener;

    protected ChangeFragment changeFragment;
    protected ChangeHomeScreen changeHomeScreen;
    protected ConnectivityReceiver connectivityReceiver;

    protected CheckUserAuthentication checkUserAuthentication;
    /**
     * Source of the items that createMyStuffItems groups; each reload sets it to null, and only a
     * successful reply fills it again.
     */
    private Wallet wallet;
    /**
     * Stays -1 until actionItemSelected runs; -1 matches no case in actionDrawerItemClicked, so
     * only setListItemChecked(-1) happens.
     */
    private int drawerItemPosition = -1;
    /**
     * Maps each drawer header to its rows; createMyStuffItems and initEmptyMyStuff replace the
     * whole map rather than merging into it.
     */
    private HashMap<DrawerHeaderEnum, ArrayList<MyStuffItem>> itemsList = new HashMap<>();
    /**
     * Fixed menu entries, built once by createListItems and shared with the view in
     * configureMyStuff.
     */
    private List<DrawerItem> drawerItems = new ArrayList<>();

    /**
     * Stores the activity and view before createListItems, because that method reads resources
     * through mainActivity; the menu list is handed to the view only after it is filled.
     */
    public void onCreate(Bundle savedInstanceState, MainActivity mainActivity, Drawer drawer) {
        this.mainActivity = mainActivity;
        this.drawerView = drawer;
        createListItems();

        // Reloads My Stuff every time the drawer finishes opening; closing does nothing, so the
        // lists keep whatever the last load produced.
        hamburgerAnimationListener = new HamburgerAnimationListener() {
            @Override
            public void animationToCrossEnd() {
                initMyStuff();
            }

            @Override
            public void animationToHamburgerEnd() {

            }
        };

        mainActivity.getHamburger().setHamburgerAnimationListener(hamburgerAnimationListener);

        drawerView.setDrawerList(drawerItems);
    }

    /**
     * Acts on the position stored by actionItemSelected, which must be called first. For example,
     * position 3 gives action "RulesClick", event "App_MainNavigation_RulesClick" and the "RULES"
     * policy screen. Position 0 leaves event null, so nothing is reported, but the item is still
     * checked.
     */
    public void actionDrawerItemClicked() {

        if (isInternetConnection()) {
            String event = null;
            String action = null;

            switch (drawerItemPosition) {
                case 1:
                    action = "HowItworksClick";
                    event = "App_MainNavigation_" + action;
                    showHowItWorks();
                    break;
                case 2:
                    action = "SettingsClick";
                    event = "App_MainNavigation_" + action;
                    showSettings();
                    break;
                case 3:
                    action = "RulesClick";
                    event = "App_MainNavigation_" + action;
                    showTerms("RULES");
                    break;
                case 4:
                    action = "PrivacyClick";
                    event = "App_MainNavigation_" + action;
                    showTerms("POLICY");
                    break;
                case 5:
                    action = "TermsClick";
                    event = "App_MainNavigation_" + action;
                    showTerms("TERMS_WITHOUT_BUTTON");
                    break;
            }

            // Skips reporting when the position matched no case or the application object is not
            // set.
            if (!TextUtils.isEmpty(event) && kyobiApp != null) {
                kyobiApp.getTrackingSystem().reportNewEvent("MainNavigation", action, event);
            }

            drawerView.setListItemChecked(drawerItemPosition);
        } else {
            // Offline, the not-connected screen is shown and the item is not checked.
            changeFragment.change(new FragmentNotConnected_(), true, true);
        }
    }

    /**
     * Only position 0 reports here; positions 1 to 5 report later in actionDrawerItemClicked, once
     * connectivity is known.
     */
    public void actionItemSelected(int listItemPosition) {
        drawerItemPosition = listItemPosition;

        switch (drawerItemPosition) {
            case 0:
                TrackingSystem_.getInstance_(kyobiApp).reportNewEvent("MainNavigation", "MyStuffClick", "App_MainNavigation_MyStuffClick");
                break;
        }

    }

    /**
     * MY_STUFF has no case, so clicking that header sends no event; nothing is reported when
     * kyobiApp is null.
     */
    public void actionMyStuffGroupClicked(DrawerHeaderEnum drawerHeaderEnum) {

        if (kyobiApp != null) {
            switch (drawerHeaderEnum) {
                case PENDING:
                    kyobiApp.getTrackingSystem().reportNewEvent("MyStuff", "PendingClick", "App_MyStuff_PendingClick");
                    break;
                case REDEEMED:
                    kyobiApp.getTrackingSystem().reportNewEvent("MyStuff", "RedeemedClick", "App_MyStuff_RedeemedClick");
                    break;
                case GIFTED:
                    kyobiApp.getTrackingSystem().reportNewEvent("MyStuff", "GiftedClick", "App_MyStuff_GiftedClick");
                    break;
                case EXPIRED:
                    kyobiApp.getTrackingSystem().reportNewEvent("MyStuff", "ExpiredClick", "App_MyStuff_ExpiredClick");
                    break;
                case DELETED:
                    kyobiApp.getTrackingSystem().reportNewEvent("MyStuff", "DeletedClick", "App_MyStuff_DeletedClick");
                    break;
            }
        }
    }

    public void actionMyStuffChildClicked(MyStuffItem myStuffItem) {
        // Tracking runs before the connectivity check, so the click is reported even when the
        // offer cannot be opened.
        trackEventsOnChildClick(myStuffItem);

        // Asks the connectivity receiver rather than isInternetConnection.
        if (connectivityReceiver.isInternetConnection()) {
            offerPresenter.showOffer(myStuffItem);
        } else {
            changeFragment.change(new FragmentNotConnected_(), true, true);
        }
    }

    /**
     * An offline delete is rolled back at once with the no-internet message and is not tracked. IW
     * and PRIZE items are archived as prizes, and every other type as an offer. Both requests use
     * the item's prize confirmation key.
     */
    public void actionMyStuffChildDeleted(final ViewGroup parent, final MyStuffItem myStuffItem) {

        if (!isInternetConnection()) {
            handleWalletItemDeletingFailure(parent, context.getString(R.string.no_internet_connection));

            return;
        }

        trackEventsOnChildDelete(myStuffItem);
        if (myStuffItem.getType() == TypeEnumResponse.IW || myStuffItem.getType() == TypeEnumResponse.PRIZE) {
            kyobiApp.getPrizeService().archivePrizeAsync(myStuffItem.getPrizeConfirmationKey(), new ServiceCallback<String>() {
                @Override
                public void success(String response, Response e) {
                    // Drops the reply if the drawer was closed or destroyed while the request ran.
                    if (drawerView == null || !drawerView.isDisplaying()) {
                        return;
                    }

                    // Passing true makes createMyStuffItems call updateMyStuff on the open list
                    // instead of configuring it again.
                    initializeMyWallet(true);
                    drawerView.getMyStuffListView().setIsInAnimation(false);
                    // Hands the swiped row to the list view's timer now that the server has
                    // archived it.
                    drawerView.getMyStuffListView().startTimer(parent, myStuffItem);
                }

                @Override
                public void failure(ServiceError serviceError) {
                    handleWalletItemDeletingFailure(parent, context.getString(R.string.error_general_msg));
                }
            });
        } else {
            kyobiApp.getPrizeService().archiveOfferAsync(myStuffItem.getPrizeConfirmationKey(), new ServiceCallback<String>() {

                @Override
                public void success(String response, Response e) {
                    // Posts to the main looper before touching views, because the checks and list
                    // calls below work on UI objects.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (drawerView == null || !drawerView.isDisplaying()) {
                            return;
                        }

                        initializeMyWallet(true);
                        drawerView.getMyStuffListView().setIsInAnimation(false);
                        drawerView.getMyStuffListView().startTimer(parent, myStuffItem);
                    });
                }

                @Override
                public void failure(ServiceError serviceError) {
                    handleWalletItemDeletingFailure(parent, context.getString(R.string.error_general_msg));
                }
            });
        }
    }

    /**
     * Posted to the main looper so it can be called from network callbacks. It puts the swiped row
     * back, then shows an error dialog. When the dialog closes, it resets the animation flag and
     * clears the window's not-touchable flag so touches reach the activity again.
     */
    final void handleWalletItemDeletingFailure(final ViewGroup parent, String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A closed drawer has no row to restore, so the whole failure is ignored.
            if (drawerView == null || !drawerView.isDisplaying()) {
                return;
            }
            drawerView.getMyStuffListView().setIsInAnimation(false);
            drawerView.getMyStuffListView().backViewDeletingItem(parent);

            mainActivity.showErrorFragmentDialog(message, () -> {
                drawerView.getMyStuffListView().setIsInAnimation(false);
                mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            });
        });
    }

    public void actionLoginClicked() {
        // Reported before the authentication check, so it fires whichever branch follows.
        TrackingSystem_.getInstance_(mainActivity).reportNewEvent("MyStuff_LoggedOut", "LoginLinkClick", "App_MyStuff_LoggedOut_LoginLinkClick");

        CheckUserAuthentication_.getInstance_(mainActivity).checkUser(new CheckUserAuthentication.OnUserAuthenticatedListener() {
            @Override
            public void onUserAuthenticated() {
                // An authenticated user is logged out and the home screen is swapped in.
                kyobiApp.getAccountService().logOutUser();
                changeHomeScreen.change();
            }

            @Override
            public void onUserAuthenticationFailed() {
                // Otherwise the register/login screen opens with playGame set to false.
                changeFragment.change(FragmentRegisterLogin_.builder().playGame(false).build(), false, true);
            }
        });
    }

    /**
     * Unregisters the hamburger listener first, so a late animation cannot start initMyStuff.
     * Nulling drawerView makes pending replies drop out at their display checks. The progress
     * dialog is dismissed before mainActivity is nulled because that call needs the activity.
     */
    public void onDestroy() {

        mainActivity.getHamburger().setHamburgerAnimationListener(null);
        hamburgerAnimationListener = null;

        if (drawerItems != null) {
            drawerItems.clear();
        }

        if (itemsList != null) {
            // Empties each group list before dropping the map, so the lists shared with the view
            // are empty too.
            for (Map.Entry<DrawerHeaderEnum, ArrayList<MyStuffItem>> entry : itemsList.entrySet()) {
                entry.getValue().clear();
            }

            itemsList.clear();
        }

        drawerView = null;
        mainActivity.dismissProgressDialog();
        mainActivity = null;
    }

    /**
     * Runs only while the list is empty, so a second onCreate keeps the existing entries. Indexes
     * 0 to 2 form the first part and get icons. From index 3 on, isFirstPart is false and the icon
     * id is 0. Only index 0 gets the last flag set. With six entries, indexes 0, 1 and 2 get icon
     * ids and 3, 4 and 5 get 0.
     */
    private void createListItems() {
        if (drawerItems.size() == 0) {
            String[] drawerMenuArray = mainActivity.getResources().getStringArray(R.array.drawer_menu);
            TypedArray drawerMenuIconArray = mainActivity.getResources().obtainTypedArray(R.array.drawer_menu_icons);
            boolean isFirstPart = true;
            for (int i = 0; i <= drawerMenuArray.length - 1; i++) {
                if (i > 0) {
                    if (i > 2) isFirstPart = false;
                }
                drawerItems.add(new DrawerItem(i, drawerMenuArray[i], isFirstPart ? drawerMenuIconArray.getResourceId(i, 0) : 0, isFirstPart, i == 0));
            }

            // A TypedArray must be recycled after use; the icon ids have already been copied into
            // the items.
            drawerMenuIconArray.recycle();
        }

    }

    /**
     * Signed-up users load the full wallet with isExpanding false, so the list is configured from
     * scratch; others get the offers-only view.
     */
    private void initMyStuff() {
        TrackingSystem_.getInstance_(mainActivity).setScreen("MyStuff");
        if (kyobiApp.getUserProvider().getActiveUser().isUserSignedUp()) {
            initializeMyWallet(false);
        } else {
            initializeMyWalletWithOffersOnly();
        }
    }

    /**
     * Clears the wallet first so nothing from an earlier load survives a failed request.
     */
    protected void initializeMyWallet(boolean isExpanding) {
        wallet = null;
        getWalletItems(isExpanding);
    }

    /**
     * Fetches the promotion period first. On a promotion day, it loads the currently available
     * rewards; otherwise it loads the next rewards. No progress dialog is shown on this path. Only
     * the outer reply checks the display state; the inner replies rely on onSuccessLoadingRewards
     * and onFailedLoadingRewards to check.
     */
    private void initializeMyWalletWithOffersOnly() {
        wallet = null;
        promotionService.getPromotionPeriod(new ServiceCallback<PromotionPeriod>() {
            @Override
            public void success(final PromotionPeriod promotionPeriod, Response response) {

                if (drawerView == null || !drawerView.isDisplaying()) {
                    return;
                }

                if (promotionService.isOnDay()) {
                    prizeService.getAvailableRewardsAsync(new ServiceCallback<List<RewardResponse>>() {
                        @Override
                        public void success(List<RewardResponse> rewardResponses, Response response) {
                            // Copying into a LinkedList of the lite type lets the full responses
                            // go through the same handler; their subtype is detected again by
                            // instanceof there.
                            onSuccessLoadingRewards(promotionPeriod, new LinkedList<RewardLiteResponse>(rewardResponses), response);
                        }

                        @Override
                        public void failure(ServiceError error) {
                            onFailedLoadingRewards(error);
                        }
                    });
                } else {
                    prizeService.getNextRewards(new ServiceCallback<List<RewardLiteResponse>>() {
                        @Override
                        public void success(List<RewardLiteResponse> responseNextRewards, Response response) {
                            onSuccessLoadingRewards(promotionPeriod, responseNextRewards, response);
                        }

                        @Override
                        public void failure(ServiceError error) {
                            onFailedLoadingRewards(error);
                        }
                    });

                }

            }

            @Override
            public void failure(ServiceError error) {
                onFailedLoadingRewards(error);
            }
        });

    }

    /**
     * Shows the error inside the drawer rather than in a dialog.
     */
    private void onFailedLoadingRewards(ServiceError error) {
        if (drawerView == null || !drawerView.isDisplaying()) {
            return;
        }
        drawerView.showMessage(null, error);
    }

    /**
     * Builds a temporary wallet from reward listings. Only EVERGREEN and OFFER types are kept, and
     * each becomes a GETIT, DIGITAL item with an empty name. Giftability and reward key come only
     * from full RewardResponse objects; lite entries get false and "". For example, PRIZE, OFFER,
     * EVERGREEN keeps two items, which the sort then orders EVERGREEN, OFFER.
     */
    private void onSuccessLoadingRewards(PromotionPeriod promotionPeriod, List<RewardLiteResponse> result, Response response) {
        if (drawerView == null || !drawerView.isDisplaying()) {
            return;
        }

        ArrayList<WalletItem> walletItems = new ArrayList<>();
        WalletItem walletItem;
        for (RewardLiteResponse rewardResponse : result) {

            if (rewardResponse.getType() != TypeEnumResponse.EVERGREEN && rewardResponse.getType() != TypeEnumResponse.OFFER) {
                continue;
            }

            walletItem = new WalletItem();
            walletItem.setContentKey(rewardResponse.getContentKey());
            walletItem.setStatus(StatusEnumResponse.GETIT);
            walletItem.setRedemptionMethod(RedemptionMethodEnumResponse.DIGITAL);
            walletItem.setName("");
            walletItem.setContentKeyResponse(rewardResponse.getContentKeyResponse());
            walletItem.setType(rewardResponse.getType());
            walletItem.setExpiresIn(rewardResponse.getExpiresIn());

            if (rewardResponse instanceof RewardResponse) {
                walletItem.setIsGiftable(((RewardResponse) rewardResponse).getIsGiftable());
                walletItem.setRewardKey(((RewardResponse) rewardResponse).getRewardKey());
            } else {
                walletItem.setIsGiftable(false);
                walletItem.setRewardKey("");
            }

            walletItems.add(walletItem);
        }

        // The wallet was set to null before the request, so normally a new one is created here.
        if (wallet == null) {
            wallet = new Wallet();
        }

        sortRewardsToHaveEvergreenFirst(walletItems);

        wallet.setWalletItem(walletItems);
        // TEMPORARY makes createMyStuffItems blank each row's date; false makes it configure the
        // list rather than update it.
        createMyStuffItems(WalletSourceType.TEMPORARY, false);
    }

    /**
     * Puts EVERGREEN items before all others and treats every other pair as equal.
     * Collections.sort is stable, so equal items keep the server's order. OFFER(a), EVERGREEN(b),
     * OFFER(c) becomes b, a, c.
     */
    private void sortRewardsToHaveEvergreenFirst(ArrayList<WalletItem> walletItems) {
        Collections.sort(walletItems, (firstWalletItem, secondWalletItem) -> {
            int result = 0;
            if (firstWalletItem.getType() != secondWalletItem.getType()) {
                if (firstWalletItem.getType() == TypeEnumResponse.EVERGREEN) {
                    result = -1;
                } else if (secondWalletItem.getType() == TypeEnumResponse.EVERGREEN) {
                    result = 1;
                }
            }
            return result;
        });
    }

    private void getWalletItems(final boolean isExpanding) {
        // Dismissed in createMyStuffItems, onFailure or on a -3 failure. onDestroy also dismisses it, which covers
        // replies dropped by the display check.
        mainActivity.showProgressDialog();

        kyobiApp.getPrizeService().getWalletAsync(new ServiceCallback<WalletResult>() {
            @Override
            public void success(WalletResult result, Response response) {

                // A reply for a closed drawer is dropped here; onDestroy's dismissal then takes
                // care of the progress dialog.
                if (drawerView == null || !drawerView.isDisplaying()) {
                    return;
                }

                // Must be stored before onWalletLoadingSuccess, because createMyStuffItems reads
                // the field rather than a parameter.
                wallet = result.getWallet();
                onWalletLoadingSuccess(result.getSourceType(), isExpanding);
                drawerView.getMyStuffListView().setIsInAnimation(false);
            }

            @Override
            public void failure(ServiceError error) {
                // -3: the user's authentication is no longer valid
                if (error.getCode() == -3) {
                    // Runs whether or not the drawer is displaying, and guards kyobiApp and
                    // mainActivity because onDestroy may already have run.
                    if (kyobiApp != null && kyobiApp.getAccountService() != null) {
                        kyobiApp.getAccountService().logOutUser();
                    }
                    if (mainActivity != null) {
                        mainActivity.dismissProgressDialog();
                    }
                    // Opens the login screen with false as the third flag, where the login link in
                    // actionLoginClicked passes true.
                    changeFragment.change(FragmentRegisterLogin_.builder().playGame(false).build(), false, false);

                } else if (drawerView != null && drawerView.isDisplaying()) {
                    onFailure(error);
                }
            }
        });
    }

    private void onWalletLoadingSuccess(WalletSourceType sourceType, boolean isExpanding) {
        createMyStuffItems(sourceType, isExpanding);
    }

    /**
     * Dismisses the progress dialog and collapses My Stuff; the error itself is not shown to the
     * user.
     */
    private void onFailure(ServiceError error) {

        if (mainActivity != null) {
            mainActivity.dismissProgressDialog();
        }

        if (drawerView != null) {
            drawerView.setIsMyStuffExpanded(false);
        }
    }

    /**
     * Sets up all six groups as empty lists and binds them as FROM_CACHE with the same layouts
     * createMyStuffItems uses.
     */
    protected void initEmptyMyStuff() {
        itemsList = new HashMap<>();
        itemsList.put(DrawerHeaderEnum.MY_STUFF, new ArrayList<>());
        itemsList.put(DrawerHeaderEnum.REDEEMED, new ArrayList<>());
        itemsList.put(DrawerHeaderEnum.GIFTED, new ArrayList<>());
        itemsList.put(DrawerHeaderEnum.DELETED, new ArrayList<>());
        itemsList.put(DrawerHeaderEnum.EXPIRED, new ArrayList<>());
        itemsList.put(DrawerHeaderEnum.PENDING, new ArrayList<>());

        drawerView.configureMyStuff(R.layout.drawer_list_item, R.layout.my_stuff_header, itemsList, WalletSourceType.FROM_CACHE, drawerItems);
    }

    /**
     * Requires a non-null wallet, which every shown caller sets first. Each wallet item is
     * converted and placed in the group for its status; statuses without a case are dropped.
     * Passing false rebinds the whole list with layouts and menu items, while true only swaps the
     * data. Ends by dismissing the progress dialog that getWalletItems showed; on the offers-only
     * path, where no dialog was shown, this still runs.
     */
    protected void createMyStuffItems(WalletSourceType bindType, boolean isExpanding) {
        ArrayList<MyStuffItem> getItList = new ArrayList<>();
        ArrayList<MyStuffItem> giftedList = new ArrayList<>();
        ArrayList<MyStuffItem> pendingList = new ArrayList<>();
        ArrayList<MyStuffItem> redeemedList = new ArrayList<>();
        ArrayList<MyStuffItem> expiredList = new ArrayList<>();
        ArrayList<MyStuffItem> deletedList = new ArrayList<>();

        List<WalletItem> walletItems = wallet.getWalletItems();

        for (WalletItem walletItem : walletItems) {
            final MyStuffItem myStuffItem = MyStuffItem.convert(mainActivity.getApplicationContext(), walletItem);

            // Temporary items have no real date, so the text is blanked before display.
            if (bindType == WalletSourceType.TEMPORARY) {
                myStuffItem.setDate("");
            }

            switch (walletItem.getStatus()) {
                case GETIT:
                    getItList.add(myStuffItem);
                    break;
                case GIFTED:
                    giftedList.add(myStuffItem);
                    break;
                case REDEEMED:
                    redeemedList.add(myStuffItem);
                    break;
                case DELETED:
                    deletedList.add(myStuffItem);
                    break;
                case EXPIRED:
                    expiredList.add(myStuffItem);
                    break;
                case PENDING:
                    pendingList.add(myStuffItem);
                    break;
            }
        }

        // A new map is built rather than the old one being cleared, so the view gets fresh group
        // lists.
        itemsList = new HashMap<>();
        itemsList.put(DrawerHeaderEnum.MY_STUFF, getItList);
        itemsList.put(DrawerHeaderEnum.REDEEMED, redeemedList);
        itemsList.put(DrawerHeaderEnum.GIFTED, giftedList);
        itemsList.put(DrawerHeaderEnum.DELETED, deletedList);
        itemsList.put(DrawerHeaderEnum.EXPIRED, expiredList);
        itemsList.put(DrawerHeaderEnum.PENDING, pendingList);

        if (!isExpanding) {
            drawerView.configureMyStuff(R.layout.drawer_list_item, R.layout.my_stuff_header, itemsList, bindType, drawerItems);
        } else {
            drawerView.updateMyStuff(itemsList);
        }

        mainActivity.dismissProgressDialog();
    }

    /**
     * These three screens use the same four-argument change call; showTerms takes the policy type
     * strings passed by actionDrawerItemClicked.
     */
    public void showSettings() {
        changeFragment.change(new FragmentSettings_(), false, true, true);
    }

    public void showHowItWorks() {
        changeFragment.change(new FragmentHowItWorks_(), false, true, true);
    }


    public void showTerms(String type) {
        changeFragment.change(FragmentPolicy_.builder().policyType(type).build(), false, true, true);
    }

    /**
     * Returns false if anything throws, for example when mainActivity is already null after
     * onDestroy, so callers then treat the device as offline.
     */
    public boolean isInternetConnection() {
        boolean isConnection = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            // A null active network means no connection, so both checks must pass.
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                isConnection = true;
            }

        } catch (Exception e) {

        }

        return isConnection;
    }

    /**
     * OFFER and EVERGREEN report with an OfferId parameter, PRIZE and IW with a PrizeId; any other
     * type sends no delete event.
     */
    private void trackEventsOnChildDelete(MyStuffItem myStuffItem) {
        if (myStuffItem.getType() == TypeEnumResponse.EVERGREEN || myStuffItem.getType() == TypeEnumResponse.OFFER) {
            TrackingSystem_.getInstance_(kyobiApp).reportNewEvent("MyStuff", "DeleteSwipe", "App_MyStuff_OfferId_DeleteSwipe",
                    "OfferId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }

        if (myStuffItem.getType() == TypeEnumResponse.PRIZE || myStuffItem.getType() == TypeEnumResponse.IW) {
            TrackingSystem_.getInstance_(kyobiApp).reportNewEvent("MyStuff", "DeleteSwipe", "App_MyStuff_PrizeId_DeleteSwipe",
                    "PrizeId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }
    }

    /**
     * The type and status tests do not overlap, so each click sends at most one event. GETIT
     * covers IW as well as PRIZE, but the other statuses match only PRIZE for prizes. For example,
     * OFFER with EXPIRED reports category "MyStuff_Expired", event
     * "App_MyStuff_Expired_OfferId_PrizeDetailsClick" and an OfferId parameter. An IW item with
     * EXPIRED reports nothing.
     */
    private void trackEventsOnChildClick(MyStuffItem myStuffItem) {
        if ((myStuffItem.getType() == TypeEnumResponse.OFFER || myStuffItem.getType() == TypeEnumResponse.EVERGREEN) && myStuffItem.getStatus() == StatusEnumResponse.GETIT) {
            TrackingSystem_.getInstance_(mainActivity).reportNewEvent("MyStuff", "OfferDetailsClick", "App_MyStuff_OfferId_OfferDetailsClick",
                    "OfferId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }

        if ((myStuffItem.getType() == TypeEnumResponse.PRIZE || myStuffItem.getType() == TypeEnumResponse.IW) && myStuffItem.getStatus() == StatusEnumResponse.GETIT) {
            TrackingSystem_.getInstance_(mainActivity).reportNewEvent("MyStuff", "PrizeDetailsClick", "App_MyStuff_PrizeId_PrizeDetailsClick",
                    "PrizeId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }

        if ((myStuffItem.getType() == TypeEnumResponse.OFFER || myStuffItem.getType() == TypeEnumResponse.EVERGREEN) && myStuffItem.getStatus() == StatusEnumResponse.DELETED) {
            TrackingSystem_.getInstance_(mainActivity).reportNewEvent("MyStuff_Deleted", "PrizeDetailsClick", "App_MyStuff_Deleted_OfferId_PrizeDetailsClick",
                    "OfferId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }

        if (myStuffItem.getType() == TypeEnumResponse.PRIZE && myStuffItem.getStatus() == StatusEnumResponse.DELETED) {
            TrackingSystem_.getInstance_(mainActivity).reportNewEvent("MyStuff_Deleted", "PrizeDetailsClick", "App_MyStuff_Deleted_PrizeId_PrizeDetailsClick",
                    "PrizeId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }

        if ((myStuffItem.getType() == TypeEnumResponse.OFFER || myStuffItem.getType() == TypeEnumResponse.EVERGREEN) && myStuffItem.getStatus() == StatusEnumResponse.EXPIRED) {
            TrackingSystem_.getInstance_(mainActivity).reportNewEvent("MyStuff_Expired", "PrizeDetailsClick", "App_MyStuff_Expired_OfferId_PrizeDetailsClick",
                    "OfferId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }

        if (myStuffItem.getType() == TypeEnumResponse.PRIZE && myStuffItem.getStatus() == StatusEnumResponse.EXPIRED) {
            TrackingSystem_.getInstance_(mainActivity).reportNewEvent("MyStuff_Expired", "PrizeDetailsClick", "App_MyStuff_Expired_PrizeId_PrizeDetailsClick",
                    "PrizeId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }

        if ((myStuffItem.getType() == TypeEnumResponse.OFFER || myStuffItem.getType() == TypeEnumResponse.EVERGREEN) && myStuffItem.getStatus() == StatusEnumResponse.REDEEMED) {
            TrackingSystem_.getInstance_(mainActivity).reportNewEvent("MyStuff_Redeemed", "PrizeDetailsClick", "App_MyStuff_Redeemed_OfferId_PrizeDetailsClick",
                    "OfferId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }

        if ((myStuffItem.getType() == TypeEnumResponse.OFFER || myStuffItem.getType() == TypeEnumResponse.EVERGREEN) && myStuffItem.getStatus() == StatusEnumResponse.PENDING) {
            TrackingSystem_.getInstance_(mainActivity).reportNewEvent("MyStuff_Pending", "PrizeDetailsClick", "App_MyStuff_Pending_OfferId_PrizeDetailsClick",
                    "OfferId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }

        if (myStuffItem.getType() == TypeEnumResponse.PRIZE && myStuffItem.getStatus() == StatusEnumResponse.REDEEMED) {
            TrackingSystem_.getInstance_(mainActivity).reportNewEvent("MyStuff_Redeemed", "PrizeDetailsClick", "App_MyStuff_Redeemed_PrizeId_PrizeDetailsClick",
                    "PrizeId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }

        if (myStuffItem.getType() == TypeEnumResponse.PRIZE && myStuffItem.getStatus() == StatusEnumResponse.PENDING) {
            TrackingSystem_.getInstance_(mainActivity).reportNewEvent("MyStuff_Pending", "PrizeDetailsClick", "App_MyStuff_Pending_PrizeId_PrizeDetailsClick",
                    "PrizeId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }

        if ((myStuffItem.getType() == TypeEnumResponse.OFFER || myStuffItem.getType() == TypeEnumResponse.EVERGREEN) && myStuffItem.getStatus() == StatusEnumResponse.GIFTED) {
            TrackingSystem_.getInstance_(mainActivity).reportNewEvent("MyStuff_Gifted", "PrizeDetailsClick", "App_MyStuff_Gifted_OfferId_PrizeDetailsClick",
                    "OfferId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }

        if (myStuffItem.getType() == TypeEnumResponse.PRIZE && myStuffItem.getStatus() == StatusEnumResponse.GIFTED) {
            TrackingSystem_.getInstance_(mainActivity).reportNewEvent("MyStuff_Gifted", "PrizeDetailsClick", "App_MyStuff_Gifted_PrizeId_PrizeDetailsClick",
                    "PrizeId", MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        }
    }
}
