/*
 * Runs the PIN screen for a push login. It reads the notification extras, builds a
 * BioPushViewModel and sends the push request once per new view model. It then reacts to the view
 * model's error, approval and finished values. onCreate fixes the order: extras and view model
 * first, then listeners, observers and page ids. The listener classes in this package hold this
 * activity and change its binding, margins and pageState directly. pageState picks which page id
 * the pause and resume analytics use.
 */
package com.valsaro.pushhandlersdk.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.AsdkLocale;
import com.valsaro.commonssdk.utils.KotlinExtenstionsKt;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.pushhandlersdk.R;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;


import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.HashMap;

import push.BioPushViewModel;
import push.BioPushViewModelFactory;
import push.ClearAndFinishRunnable;
import push.DatTokenExtractor;
import push.PinBinding;
import push.PushRepository;
import push.PushRequestConsumer;
import push.PushRequestErrorConsumer;
import push.PushRequestFunction;
import push.PushRequestSuccessConsumer;

public class PinActivity extends AppCompatActivity implements View.OnFocusChangeListener {

    /**
     * Read from the PUSH_REQUESTER extra, and updatePageIds chooses the page-id set from it.
     */
    public String requester;
    /**
     * Only its first entry is read, as the notification destination in the click analytics.
     */
    public String[] authOrder;
    /**
     * Serves both as the view model's requestId and as the URL given to PushRequestFunction.
     */
    public String notificationUrl;
    /**
     * Passed to the view model factory. A language key in it, if present, sets the app language.
     */
    public HashMap oauthParams;
    /**
     * The page ids start empty and are filled by updatePageIds at the end of onCreate, which runs
     * before onResume reads them.
     */
    public String pageId = "";
    public String failurePageId = "";
    public String successPageId = "";
    /**
     * Holds the last message shown by ErrorDialogObserver, after its invalid_request mapping.
     */
    public String errorMessage;

    /**
     * binding    : PinBinding
     * viewModel  : BioPushViewModel
     * pageState  : int
     */
    public PinBinding binding;
    public BioPushViewModel viewModel;
    /**
     * pageState is 0 while the PIN is being entered, 1 after approval and 2 after failure. onPause
     * and onResume switch on it.
     */
    public int pageState = 0;

    /**
     * Flag 0 hides the keyboard with no extra conditions.
     */
    public void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * The steps inside the try depend on their order, because observeViewModel needs the view
     * model built in initFromIntent. An ASDKException skips the remaining steps and is only
     * logged.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KotlinExtenstionsKt.preventScreenshots(this);

        // The binding has to exist before every later step, since they all reach views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_push_pin);
        try {
            initFromIntent();
            setupListeners();
            observeViewModel();
            updatePageIds();
        }
        catch (ASDKException e){
            AsdkLog.e(e);
        }
    }

    public final void updatePageIds() {
        // requester is set only when the intent has extras, and a null one gets the Care pages.
        // Matching is by substring and "2FA" is tested first, so a value containing both picks the
        // 2FA pages. Anything else gets the Care pages.
        if (requester != null && requester.contains("2FA")) {
            pageId = "NativePin2FA";
            failurePageId = "NativePin2FAFailure";
            successPageId = "NativePin2FASuccess";
        } else if (requester != null && requester.contains("1FA")) {
            pageId = "NativePin1FA";
            failurePageId = "NativePin1FAFailure";
            successPageId = "NativePin1FASuccess";
        } else {
            pageId = "NativePinCare";
            failurePageId = "NativePinCareFailure";
            successPageId = "NativePinCareSuccess";
        }
    }


    /**
     * Each listener receives this activity and acts on its binding and view model when fired. The
     * PIN field carries four of them: Back key, text changes, editor action and click.
     */
    public final void setupListeners() {
        binding.pinEditText.setKeyImeChangeListener(new KeyImeListener(PinActivity.this));
        binding.pinEditText.addTextChangedListener(new PinTextWatcher(PinActivity.this));
        binding.pinEditText.setOnEditorActionListener(new EditorActionListener(PinActivity.this));
        binding.cancelButton.setOnClickListener(new CancelClickListener(PinActivity.this));
        binding.submitButton.setOnClickListener(new VerifyClickListener(PinActivity.this));
        binding.pinEditText.setOnClickListener(new FocusClickListener(PinActivity.this));
        binding.pinContainer.setOnClickListener(new KeyboardDismissListener(PinActivity.this));
    }

    /**
     * Reads the launch extras, builds the view model, sends the REM report and then subscribes to
     * the push request, unless the view model was kept across a configuration change. With no
     * extras, notificationUrl, requester, authOrder and oauthParams stay null and are passed on as
     * null.
     */
    public final void initFromIntent() throws ASDKException {
        TmoAnalytics.activityLaunch("PinActivity")
                .componentId(getClass().getName())
                .build();
        Bundle extras = getIntent().getExtras();
        // With no extras this block is skipped, so no locale is applied and no notification click
        // is recorded.
        if (extras != null) {
            notificationUrl = extras.getString("notification_url");
            requester = extras.getString("PUSH_REQUESTER");
            authOrder = extras.getStringArray("notification_authentication_order");
            oauthParams = (HashMap) extras.getSerializable("oauthParam");
            // set locale
            if (oauthParams.containsKey("language")) {
                // Any language value other than exactly "en" selects Spanish; for example, "es"
                // and "fr" both give SPANISH.
                AppLocale appLocale = "en".equals(oauthParams.get("language")) ? AppLocale.ENGLISH : AppLocale.SPANISH;
                RunTimeVariables.getInstance().setLanguage(appLocale.getId());
            }
            //Update customized locale language
            AsdkLocale.INSTANCE.setLocale(this, AppLocale.getLanguage(RunTimeVariables.getInstance().getLanguage()));
            // The reported destination is the first entry of the authentication order.
            TmoAnalytics.notificationClickEvent(extras.getString("notification_title"))
                    .notificationBody(extras.getString("notification_body"))
                    .notificationDestination(authOrder[0])
                    .build();
        }
        // The ViewModelProvider returns the instance already held in this activity's store if
        // there is one, so after a rotation the same view model, with its disposables and
        // LiveData, is reused.
        BioPushViewModelFactory factory = new BioPushViewModelFactory(getApplicationContext(), new PushRepository(this), oauthParams);
        viewModel = new ViewModelProvider(getViewModelStore(), factory).get(BioPushViewModel.class);
        // the PIN's answer is posted for the request this notification's URL names
        viewModel.requestId = notificationUrl;

        // The layout is bound to the view model as pinState and to this activity as listener.
        // executePendingBindings applies both immediately rather than on the next frame.
        binding.setPinState(viewModel);
        binding.setListener(this);
        binding.executePendingBindings();
        // A view model kept across a configuration change has already sent the report and request.
        if (getLastNonConfigurationInstance() != null) {
            return;
        }

        BioPushViewModel pushViewModel = viewModel;
        String url = notificationUrl;
        // loading is set to true before the report and request, and this method never clears it.
        pushViewModel.loading.set(true);
        // report the bio push login before sending the push request
        PrimaryAppParams.Builder remParamsBuilder = pushViewModel.paramsBuilder;
        // The REM report tags this run as the login component of the bio_push flow, with the
        // current OAuth params, remaining SSO time and transaction id. It is started before the
        // push request is built.
        remParamsBuilder.flow = "bio_push";
        remParamsBuilder.flowComponent = "login";
        remParamsBuilder.authParams = RunTimeVariables.getInstance().getOauthParams();
        remParamsBuilder.ssoTtlRemaining = ((PushRepository) pushViewModel.pushApi).getSsoSessionTtl();
        remParamsBuilder.transId = RunTimeVariables.getInstance().getTransId();
        PrimaryAppParams remParams = remParamsBuilder.build();
        GenerateRemReport.startReport(pushViewModel.context, remParams, "bio_push");
        // the push request is sent with the DAT and its result is handled on the main thread
        Observable<DatResponse> datForASDK = pushViewModel.datAgent != null ? pushViewModel.datAgent.getDatForASDK()
                : Observable.<DatResponse>error(new IllegalStateException("DAT agent unavailable"));
        // take(1) keeps only the first DAT response, so at most one push request follows even if
        // the DAT source emits again.
        Observable<DatResponse> firstDat = datForASDK.take(1);
        // The first DAT response goes through DatTokenExtractor, and its result feeds
        // PushRequestFunction, which supplies the request observable for url. flatMap subscribes
        // to that inner observable.
        Observable pushRequest = new ObservableMap<>(firstDat, new DatTokenExtractor()).flatMap(new PushRequestFunction(pushViewModel, url));
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // PushRequestConsumer sees each result as a side effect before the switch to the main
        // thread. The error, completion and after-terminate hooks are empty, so errors pass
        // straight through.
        Observable pushRequestOnMain = new ObservableDoOnEach<>(pushRequest, new PushRequestConsumer(pushViewModel), emptyConsumer, emptyAction, emptyAction)
                .observeOn(AndroidSchedulers.mainThread());
        // Results go to PushRequestSuccessConsumer and errors to PushRequestErrorConsumer on the
        // main thread. When the DAT agent is missing, the IllegalStateException built above ends
        // up here.
        LambdaObserver observer = new LambdaObserver<>(new PushRequestSuccessConsumer(),
                new PushRequestErrorConsumer(pushViewModel), emptyAction, emptyConsumer);
        pushRequestOnMain.subscribe(observer);
        // The subscription is held in the view model's disposables rather than by this activity,
        // so it follows the view model's lifetime.
        pushViewModel.disposables.add(observer);
    }
    /**
     * The observers are tied to this activity's lifecycle and removed on destroy. A recreated
     * activity registers fresh ones on the same LiveData, and these receive any value already set.
     */
    public final void observeViewModel() {
        viewModel.errorMessage.observe(this, new ErrorDialogObserver(this));
        viewModel.pinResponse.observe(this, new ApprovedObserver(this));
        viewModel.finished.observe(this, new DeniedObserver(this));
    }


    /**
     * Sets pageState to 2, hides the form, then moves the page-view analytics from the PIN page to
     * the failure page. Both cancel and denial use it.
     */
    public final void showFailureState() {
        pageState = 2;
        binding.closeImage.setImageResource(R.drawable.ic_biometric_icon);
        binding.statusImage.setVisibility(View.VISIBLE);
        binding.pinLabelText.setText(R.string.pin_login_denied);
        binding.subtitleText.setText(R.string.pin_failure_msg);
        hideFormAndDelay();
        TmoAnalytics.pageViewStop("True Native", pageId)
                .componentId(getClass().getName())
                .build();
        TmoAnalytics.pageViewStart("True Native", failurePageId)
                .componentId(getClass().getName())
                .build();
        TmoAnalytics.pageViewAdobe("True Native", failurePageId)
                .componentId(getClass().getName())
                .build();
    }

    /**
     * Removes every input control and makes the container unclickable, so nothing more can be
     * submitted or cancelled during the 4000 ms before ClearAndFinishRunnable runs.
     */
    public final void hideFormAndDelay() {
        binding.titleText.setVisibility(View.GONE);
        binding.cancelButton.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.GONE);
        binding.pinInputLayout.setVisibility(View.GONE);
        binding.pinEditText.setVisibility(View.GONE);
        binding.pinContainer.setClickable(false);
        // new Handler() binds to the calling thread's looper. Every caller here is an observer or
        // click listener running on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new ClearAndFinishRunnable(PinActivity.this), 4000);
    }
    /**
     * Ends the view of whichever page pageState says is showing, and onResume starts it again, so
     * each pause and resume pair brackets one visible stretch.
     */
    @Override
    public void onPause() {
        super.onPause();
        switch (pageState) {
            case 0:
                TmoAnalytics.pageViewStop("True Native", pageId)
                        .componentId(getClass().getName())
                        .build();
                break;
            case 1:
                TmoAnalytics.pageViewStop("True Native", successPageId)
                        .componentId(getClass().getName())
                        .build();
                break;
            case 2:
                TmoAnalytics.pageViewStop("True Native", failurePageId)
                        .componentId(getClass().getName())
                        .build();
                break;
        }
    }

    /**
     * For example, after approval (state 1) a resume reports successPageId, not pageId.
     */
    @Override
    public void onResume() {
        super.onResume();
        switch (pageState) {
            case 0:
                TmoAnalytics.pageViewStart("True Native", pageId)
                        .componentId(getClass().getName())
                        .build();
                TmoAnalytics.pageViewAdobe("True Native", pageId)
                        .componentId(getClass().getName())
                        .build();
                break;
            case 1:
                TmoAnalytics.pageViewStart("True Native", successPageId)
                        .componentId(getClass().getName())
                        .build();
                TmoAnalytics.pageViewAdobe("True Native", successPageId)
                        .componentId(getClass().getName())
                        .build();
                break;
            case 2:
                TmoAnalytics.pageViewStart("True Native", failurePageId)
                        .componentId(getClass().getName())
                        .build();
                TmoAnalytics.pageViewAdobe("True Native", failurePageId)
                        .componentId(getClass().getName())
                        .build();
                break;
        }
    }

    /**
     * Only reports the destroy event to analytics.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        TmoAnalytics.activityDestroy("PinActivity")
                .componentId(getClass().getName())
                .build();
    }

    /**
     * Uses the expanded layout while the field has focus and the collapsed one otherwise. It keeps
     * 16 dp side margins on the label, while FocusClickListener and the Back-key handler in
     * PinEditText use 0.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.closeImage.setVisibility(View.GONE);
            setMarginsDp(binding.logoImage, 0, 35, 0, 50);
            setMarginsDp(binding.pinLabelText, 16, 10, 16, 20);
        } else {
            binding.closeImage.setVisibility(View.VISIBLE);
            setMarginsDp(binding.logoImage, 0, 35, 0, 0);
            setMarginsDp(binding.pinLabelText, 16, 10, 16, 0);
        }
    }

    /**
     * Converts dp to px with the screen density and rounds half up. For example, at density 2.625,
     * 35 dp is 91.875 px, and adding 0.5 gives 92.375, which casts to 92. A view whose layout
     * params carry no margins is left unchanged.
     */
    public final void setMarginsDp(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            float leftPx = left * getResources().getDisplayMetrics().density;
            float topPx = top * getResources().getDisplayMetrics().density;
            float rightPx = right * getResources().getDisplayMetrics().density;
            float bottomPx = bottom * getResources().getDisplayMetrics().density;
            p.setMargins((int) (leftPx + 0.5f), (int) (topPx + 0.5f), (int) (rightPx + 0.5f), (int) (bottomPx + 0.5f));
            // Setting the layout params again makes the view request a new layout with the changed
            // margins.
            view.setLayoutParams(p);
        }
    }
}
