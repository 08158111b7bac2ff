/*
 * Runs a registration form that a user fills in before a prize is redeemed. onResume calls init,
 * which binds the views, attaches the text watchers, builds the slide-in animation and fetches the
 * participant's details; the form is prefilled from them once per view. The confirm button checks
 * the fields in a fixed order, strips the dashes from the phone number, and sends the address for
 * verification. The first Invalid or Corrected result rewrites the address fields and shows a
 * dialog, and the next press goes ahead. The participant is then updated and the prize redeemed,
 * and navigation depends on the returned affidavit flags.
 */
package com.valsaro.tuesdays.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.KyobiEditText;
import com.valsaro.tuesdays.components.PhoneEditText;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.components.spinner.MySpinner;
import com.valsaro.tuesdays.components.textview.KyobiAutoFitTextView;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.fragments.mystuff.redeem.FragmentRedeemWithOther_;
import com.valsaro.tuesdays.prizelogic.model.AddressRequest;
import com.valsaro.tuesdays.prizelogic.model.AddressUtilsRequest;
import com.valsaro.tuesdays.prizelogic.model.AddressUtilsVerificationResponse;
import com.valsaro.tuesdays.prizelogic.model.ParticipantRequest;
import com.valsaro.tuesdays.prizelogic.model.ParticipantResponse;
import com.valsaro.tuesdays.prizelogic.model.PrizeResponse;
import com.valsaro.tuesdays.prizelogic.model.UtilsValidationCodeEnum;
import com.valsaro.tuesdays.services.FailureCallback;
import com.valsaro.tuesdays.services.SuccessCallback;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import java.util.Arrays;
import java.util.List;

import retrofit.client.Response;

/**
 * Acts as the shared TextWatcher for the name, email, address and city fields; afterTextChanged
 * works out which field changed by comparing hash codes of the Editables.
 */
public class FragmentConfirmRedeem extends FragmentBean implements TextWatcher {
    protected ChangeFragment changeFragment;
    /**
     * Becomes true once one verification result has been shown to the user or accepted. From then
     * on, a successful verify call goes straight to updateUserData. Nothing in this class sets it
     * back to false.
     */
    protected boolean isAddressValidate;
    private View rootView;
    private KyobiEditText email;
    private KyobiEditText emailConfirmation;
    private KyobiEditText firstName;
    private KyobiEditText lastName;
    private KyobiEditText address1;
    private KyobiEditText address2;
    private KyobiEditText city;
    private KyobiEditText zipCode;
    private PhoneEditText phoneNumber;
    private KyobiButton confirm;
    /**
     * Set in onPause and cleared in onResume; updateUserUI does nothing while it is true.
     */
    private boolean isPaused;
    /**
     * Reset in onCreateView and set by updatePage, so the server data fills each new view once and
     * later resumes don't overwrite the user's edits.
     */
    private boolean isPageFilled;
    private ScrollView scrollView;
    private MySpinner spinnerState;
    /**
     * Display names for the state spinner; index 0 is the placeholder shown as a hint and rejected
     * by confirmOnClick.
     */
    private List<String> spinnerStateArray;
    /**
     * State codes, aligned by index with spinnerStateArray: confirmOnClick reads the code at the
     * selected position, and findState maps a code back to a position.
     */
    private List<String> spinnerStateCodeArray;
    /**
     * Maximum lengths read from integer resources in init and enforced by checkCharacterLimit.
     */
    private int maxName;
    private int maxEmail;
    private int maxAddress;
    private int maxCity;
    private ArrayAdapter<String> adapter;
    private KyobiAutoFitTextView editTextArrow;
    protected ParticipantResponse participantResponse;

    private AnimatorSet animationText;
    private TextView textHeader;
    private TextView textHeaderSmall;
    private TextView textStep;
    private LinearLayout textContent;
    /**
     * Duration in milliseconds for each of the four slide-in animators.
     */
    private static long SLIDE_IN_DURATION = 600;
    private ObjectAnimator animHeader;
    private ObjectAnimator animHeaderSmall;
    private ObjectAnimator animContent;
    private ObjectAnimator animStep;
    /**
     * Holds the text last copied by changeEditTextBackground; the confirm-email icon logic reads
     * its length.
     */
    private String stringEditTextTrext = "";
    /**
     * Measured once in init, while both values are still zero; screenWidth is the distance each
     * text block slides.
     */
    private float screenWidth = 0f;
    private float screenHeight = 0f;

    /**
     * The prize being redeemed; it supplies the keys for the redeem call and tracking, and it
     * receives the affidavit flags afterwards.
     */
    protected MyStuffItem offer;
    private Context context;

    /**
     * Not assigned in this class; confirmOnClick dereferences it, so it must be set before the
     * confirm button can fire.
     */
    protected ConnectivityReceiver connectivityReceiver;

    public FragmentConfirmRedeem() {
    }

    /**
     * Returns false for null or empty input; otherwise the whole sequence must match Android's
     * EMAIL_ADDRESS pattern. Both the confirm check and the email field's icon use it.
     */
    private static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Only inflates the layout; the views are looked up later in init, which runs from onResume.
     * Clearing isPageFilled makes the new view hierarchy eligible for prefilling.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_confirmredeem, container, false);
        isPageFilled = false;

        return rootView;
    }

    /**
     * The context is kept so init can get the WindowManager for measuring the screen.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Runs on every onResume, so it looks up the views, attaches the listeners, rebuilds the
     * animator set and starts a new participant fetch each time the fragment resumes.
     */
    private void init() {
        TrackingSystem_.getInstance_(getContext()).setScreen("RegisterForRedemption");
        maxName = getResources().getInteger(R.integer.maxName);
        maxEmail = getResources().getInteger(R.integer.maxEmail);
        maxAddress = getResources().getInteger(R.integer.maxAddress);
        maxCity = getResources().getInteger(R.integer.maxCity);
        confirm = (KyobiButton) rootView.findViewById(R.id.buttonEnter);
        firstName = (KyobiEditText) rootView.findViewById(R.id.editConfirmRedeemFirstName);
        lastName = (KyobiEditText) rootView.findViewById(R.id.editConfirmRedeemLastName);
        email = (KyobiEditText) rootView.findViewById(R.id.editTextConfirmRedeemEmail);
        emailConfirmation = (KyobiEditText) rootView.findViewById(R.id.editTextConfirmRedeemConfirmEmail);
        address1 = (KyobiEditText) rootView.findViewById(R.id.editTextConfirmRedeemAddress1);
        address2 = (KyobiEditText) rootView.findViewById(R.id.editTextConfirmRedeemAddress2);
        city = (KyobiEditText) rootView.findViewById(R.id.editTextConfirmCity);
        phoneNumber = (PhoneEditText) rootView.findViewById(R.id.editConfirmRedeemPhoneNumber);


        textHeader = (TextView) rootView.findViewById(R.id.textConfirmRedeemHeader);
        textHeaderSmall = (TextView) rootView.findViewById(R.id.textConfirmRedeemHeaderSmall);
        textStep = (TextView) rootView.findViewById(R.id.textConfirmRedeemStep);
        textContent = (LinearLayout) rootView.findViewById(R.id.textContent);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView2);
        // Both arrays come from resources and are wrapped by Arrays.asList as fixed-size lists;
        // the code relies on the two arrays having the same length and order.
        spinnerStateArray = Arrays.asList(getContext().getResources().getStringArray(R.array.spinner_per_view_states));

        spinnerStateCodeArray = Arrays.asList(getContext().getResources().getStringArray(R.array.spinner_per_view_states_code));
        editTextArrow = (KyobiAutoFitTextView) rootView.findViewById(R.id.editTextArrow);
        firstName.requestFocus();
        firstName.addTextChangedListener(this);
        lastName.addTextChangedListener(this);
        email.addTextChangedListener(this);
        emailConfirmation.addTextChangedListener(this);
        address1.addTextChangedListener(this);
        address2.addTextChangedListener(this);
        city.addTextChangedListener(this);
        // Customises only the collapsed spinner view. When the placeholder at position 0 is
        // selected, it shows an empty text with the placeholder as a hint and shows the arrow
        // view; any real state hides the arrow.
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, spinnerStateArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                if (position == 0) {
                    ((TextView) v.findViewById(R.id.text1)).setText("");
                    ((TextView) v.findViewById(R.id.text1)).setHint(getItem(0));
                }

                if (position == 0) {
                    if (editTextArrow.getVisibility() != View.VISIBLE) editTextArrow.setVisibility(View.VISIBLE);
                } else {
                    if (editTextArrow.getVisibility() != View.INVISIBLE)
                        editTextArrow.setVisibility(View.INVISIBLE);
                }

                return v;
            }
        };

        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        zipCode = (KyobiEditText) rootView.findViewById(R.id.editTextConfirmZipCode);
        spinnerState = (MySpinner) rootView.findViewById(R.id.spinnerRedeemConfirm);
        // Before the spinner opens, reapplies the decor view's current system UI visibility and
        // clears window flag 8 on the activity. Returning false leaves the touch to the spinner's
        // normal handling.
        spinnerState.setOnTouchListener(((v, event) ->
        {
            MainActivity mainActivity = getMainActivity();
            if (mainActivity != null) {
                mainActivity.getWindow().getDecorView().setSystemUiVisibility(getMainActivity().getWindow().getDecorView().getSystemUiVisibility());
                mainActivity.getWindow().clearFlags(8);
            }

            return false;
        }));
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        spinnerState.setAdapter(adapter);
        spinnerState.setMainActivity(getMainActivity());
        // Starts on the placeholder, so confirm rejects the form until a real state is picked or
        // updatePage selects one.
        spinnerState.setSelection(0);
        spinnerState.setBackground(getRes().getDrawable(R.drawable.ic_dropdown));

        email.addTextChangedListener(this);
        emailConfirmation.addTextChangedListener(this);
        // A single-click listener logs a tracking event carrying the prize's content key before
        // validation runs.
        confirm.setOnSingleButtonClickListener(() ->
        {
            TrackingSystem_.getInstance_(getContext()).reportNewEvent("RegisterForRedemption",
                    "RegisterButtonClick",
                    "App_RegisterForRedemption_PrizeId_RegisterButtonClick",
                    "PrizeId",
                    MyStuffItem.getContentKeyIfMyStuffItemNotNull(offer));
            confirmOnClick();
        });

        // Measured only while both values are zero, so it runs once per fragment instance. It has
        // to come before setAnimation, which reads screenWidth for the slide distance.
        if (screenWidth == 0f && screenHeight == 0f) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Rect sizeRect = new Rect();
            display.getRectSize(sizeRect);
            screenWidth = sizeRect.width();
            screenHeight = sizeRect.height();
        }
        // Removing before adding keeps repeated resumes from stacking copies of the phone
        // formatter on the field.
        phoneNumber.removeTextChangedListener(phoneWatcher);
        phoneNumber.addTextChangedListener(phoneWatcher);

        // Only builds the animator set; onAnimationEnded starts it.
        setAnimation();

        showProgressDialog();

        // On success the response is stored even when the fragment isn't displayed. The prefill
        // then happens here if displayed, or at the next onResume through the check below. On
        // failure the dialog is dismissed and the form stays empty.
        getKyobiApp().getAccountService().getParticipantsDetails(getContext(),
                (SuccessCallback<ParticipantResponse>) successParticipantsMessage ->
                {
                    participantResponse = successParticipantsMessage;

                    if (isDisplaying()) {
                        if (!isPageFilled)
                            updatePage();
                        dismissProgressDialog();
                    }
                },
                (FailureCallback<ServiceError>) failureMessage -> {
                    if (isDisplaying()) {
                        dismissProgressDialog();
                    }
                }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        init();

        // Uses a response stored by an earlier fetch (for example after the view was recreated and
        // isPageFilled reset); the fetch started by init is still in flight at this point.
        if (participantResponse != null && !isPageFilled)
            updatePage();
    }

    /**
     * Sets isPageFilled first, then copies the server values. setText passes through the text
     * watchers, so the phone value is reformatted and the length limits apply. The address fields
     * are filled only when an address exists, and the state only when its code appears in
     * spinnerStateCodeArray.
     */
    protected void updatePage() {
        isPageFilled = true;
        firstName.setText(participantResponse.getFirstName());
        lastName.setText(participantResponse.getLastName());
        phoneNumber.setText(participantResponse.getMobile());
        email.setText(participantResponse.getEmail());
        emailConfirmation.setText(participantResponse.getEmail());
        if (participantResponse.getAddress() != null) {
            address1.setText(participantResponse.getAddress().getAddress1());
            address2.setText(participantResponse.getAddress().getAddress2());
            city.setText(participantResponse.getAddress().getCity());
            zipCode.setText(participantResponse.getAddress().getPostalCode());
            if (participantResponse.getAddress().getState() != null) {
                int stateIdx = findState(participantResponse.getAddress().getState());
                if (stateIdx >= 0) {
                    spinnerState.setSelection(stateIdx);
                }
            }
        }
    }

    /**
     * The two headers slide in from the left (TRANSLATION_X from -screenWidth to 0) and the
     * content and step slide in from the right (screenWidth to 0), all at once. On a
     * 1080-pixel-wide screen, for example, the headers start 1080 pixels to the left of their
     * final position.
     */
    private void setAnimation() {
        animationText = new AnimatorSet();

        PropertyValuesHolder transInFromLeft = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -screenWidth, 0f);
        PropertyValuesHolder transInFromRight = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, screenWidth, 0f);

        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animHeader = ObjectAnimator.ofPropertyValuesHolder(textHeader, transInFromLeft);
        animHeaderSmall = ObjectAnimator.ofPropertyValuesHolder(textHeaderSmall, transInFromLeft);
        animContent = ObjectAnimator.ofPropertyValuesHolder(textContent, transInFromRight);
        animStep = ObjectAnimator.ofPropertyValuesHolder(textStep, transInFromRight);
        setContentAnimation(animHeader, linearInterpolator);
        setContentAnimation(animHeaderSmall, linearInterpolator);
        setContentAnimation(animContent, linearInterpolator);
        setContentAnimation(animStep, linearInterpolator);
        animationText.playTogether(animHeader, animHeaderSmall, animContent, animStep);
    }

    /**
     * Gives each animator the shared duration and a linear interpolator so the four move in step.
     */
    private void setContentAnimation(ObjectAnimator animation, LinearInterpolator linearInterpolator) {
        animation.setDuration(SLIDE_IN_DURATION);
        animation.setInterpolator(linearInterpolator);

        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Makes the form visible and plays the slide-in. It needs init to have run first, because
     * animationText is created there.
     */
    @Override
    public void onAnimationEnded() {
        super.onAnimationEnded();
        scrollView.setVisibility(View.VISIBLE);
        animationText.start();
    }

    /**
     * Returns true when the text is null or empty and shows the given error as a side effect;
     * callers negate the result, so the first empty field stops validation.
     */
    private boolean isTextEmpty(String string, String error) {
        boolean b = TextUtils.isEmpty(string);

        if (b) {
            showErrorDialog(error);
        }
        return b;
    }

    /**
     * Keeps the phone field in the form DDD-DDD-DDDD: 12 characters, with dashes only at indices 3
     * and 7. Its inserts and deletes re-enter these callbacks, so the shared fields below can be
     * overwritten by the nested calls before the outer call finishes.
     */
    private final TextWatcher phoneWatcher = new TextWatcher() {
        boolean deleteDash = false; //for allow current EditText to delete char
        boolean isBadChar = false; //for remove last char of user inserted a bad char
        boolean isPasteText = false;
        int at; //index of last char
        Character lastChar; //last char
        Character helpCharacter; //help character using in loop

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Flags edits that begin at index 4 or 8, the positions just after each dash.
            if (start == 4 || start == 8)
                deleteDash = true;
            else
                deleteDash = false;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Records the index of the last character and marks it bad when it is a dash at any
            // index other than 3 or 7.
            if (s.length() > 0) {
                at = s.length() - 1;
                lastChar = s.charAt(at);
                if (at == 3 || at == 7) isBadChar = false;
                else
                    isBadChar = lastChar.compareTo('-') == 0; //a dash outside positions 3 and 7 is a bad char
            }
            if (start == 0 && count > 1)  /// user paste text to EditText
                isPasteText = true;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing a fourth digit (for example "1234") inserts a dash at index 3, giving
            // "123-4", unless index 2 already holds a dash or the edit began just after a dash.
            if (s.length() == 4) { ///for insert to editText dash after edit and the user not delete dash
                if (!deleteDash) {
                    helpCharacter = s.charAt(2);
                    if (helpCharacter.compareTo('-') != 0)
                        s.insert(3, "-");
                }

            }
            // At eight characters, the second dash goes in at index 7: "123-4567" becomes
            // "123-456-7". The dash is skipped when index 6 holds a dash, or when index 3 is not a
            // dash and index 3 holds one.
            if (s.length() == 8) { ///for insert the second dash after edit and the user not delete dash
                if (!deleteDash) {
                    helpCharacter = s.charAt(3);
                    if (helpCharacter.compareTo('-') == 0)
                        helpCharacter = s.charAt(6);
                    if (helpCharacter.compareTo('-') != 0)
                        s.insert(7, "-");

                }
            }

            // Drops a dash the user typed in a position where it doesn't belong.
            if (isBadChar && s.length() > 0) { //remove the last char if it is a misplaced dash
                at = s.length() - 1;
                s.delete(at, at + 1);
            }

            // When an edit just after a dash leaves 3 or 7 characters, the character before the
            // index recorded in onTextChanged is removed as well.
            if (s.length() == 3 || s.length() == 7) //automatic delete second number if user want to delete dash
                if (deleteDash)  ///for deleting dash after edit and the user want to delete dash
                    s.delete(at - 1, at);

            // Backspacing the digit after a dash also removes the dash: for "123-4", the edit
            // starts at 4 and leaves "123-" with at = 3, and deleting index 3 leaves "123".
            if (s.length() == 4 || s.length() == 8) //automatic delete third number if user want to delete dash
                if (deleteDash)
                    s.delete(at, at + 1);

            // Repairs edits that push a digit into index 3 or 7. Pasting "1234567890" into the
            // empty field gives 10 characters; a dash is inserted at 3 ("123-4567890"), then at 7,
            // ending as "123-456-7890". If index 3 is not a dash and the text is longer than 10,
            // it is cut to 10 and the method returns early.
            if (s.length() > 3) {
                helpCharacter = s.charAt(3);
                if (helpCharacter.compareTo('-') != 0) {  ///if  user insert number in first part of the editText
                    if (s.length() > 10) {
                        s.delete(10, s.length());
                        return;
                    }
                    helpCharacter = s.charAt(2);
                    if (helpCharacter.compareTo('-') != 0) { //if no dash at position 2
                        s.insert(3, "-"); //put dash in position 3
                    }
                }

                if (s.length() > 7) {
                    helpCharacter = s.charAt(7);
                    if (helpCharacter.compareTo('-') != 0) {  ///if  user insert number in second part of the editText
                        if (s.length() > 10)
                            s.delete(11, s.length());
                        helpCharacter = s.charAt(6);
                        if (helpCharacter.compareTo('-') != 0)
                            s.insert(7, "-");
                    }
                }

                if (s.length() == 1)
                    s.delete(0, 1);
            }

            // Final sweep that removes any dash still sitting outside indices 3 and 7.
            for (int i = 0; i < s.length(); i++) {
                helpCharacter = s.charAt(i);
                if (helpCharacter.compareTo('-') == 0 && i != 3 && i != 7) {
                    s.replace(i, i + 1, "");
                }
            }

            // A full 12-character number moves the focus on to the email field.
            if (phoneNumber.getText().length() == 12) {
                email.requestFocus();
            }
        }
    };

    private void confirmOnClick() {
        if (connectivityReceiver.isInternetConnection()) {
            ParticipantRequest request = new ParticipantRequest();

            if (!isTextEmpty(firstName.getText().toString(), getString(R.string.error_dialog_empty_first_name))) {
                if (!isTextEmpty(lastName.getText().toString(), getString(R.string.error_dialog_empty_last_name))) {
                    if (!isTextEmpty(phoneNumber.getText().toString(), getString(R.string.error_dialog_empty_phone_number))) {
                        if (isValidEmail(email.getText()) && isValidEmail(emailConfirmation.getText())) {
                            if (email.getText().toString().equals(emailConfirmation.getText().toString())) {
                                if (!isTextEmpty(address1.getText().toString(), getString(R.string.error_dialog_empty_address))) {
                                    if (!isTextEmpty(city.getText().toString(), getString(R.string.error_dialog_empty_city))) {
                                        if (!isTextEmpty(zipCode.getText().toString(), getString(R.string.error_dialog_empty_postal_code))) {
                                            // Rejects the form when the selected item's text
                                            // equals the placeholder; a null selection passes this
                                            // check.
                                            if (spinnerState.getSelectedItem() != null && spinnerState.getSelectedItem().toString().equals(spinnerStateArray.get(0))) {
                                                showErrorDialog(getString(R.string.error_dialog_empty_state));
                                            } else {
                                                request.setEmail(email.getText().toString());
                                                request.setFirstName(firstName.getText().toString());
                                                request.setLastName(lastName.getText().toString());
                                                // in phone number we are allowed to enter numbers and '-' character.
                                                // on server we send a number without '-' characters.
                                                String msisdn = phoneNumber.getText().toString();
                                                // Only the 12-character formatted number is
                                                // accepted. The characters at indices 3 and 7 are
                                                // dropped, so "555-123-4567" is sent as
                                                // "5551234567".
                                                if (msisdn.length() != 12) {
                                                    showErrorDialog(getString(R.string.error_dialog_empty_phone_number_legal));
                                                    return;
                                                } else {
                                                    String firstPart = msisdn.substring(0, 3);
                                                    String secondPart = msisdn.substring(4, 7);
                                                    String thirdPart = msisdn.substring(8);
                                                    msisdn = firstPart + secondPart + thirdPart;

                                                }
                                                request.setPhone(msisdn);
                                                request.setCulture("en-Us");
                                                request.setDateOfBirth("");
                                                request.setSource(getString(R.string.application));
                                                AddressRequest addressRequest = new AddressRequest();
                                                addressRequest.setAddress1(address1.getText().toString());
                                                if (!TextUtils.isEmpty(address2.getText().toString()))
                                                    addressRequest.setAddress2(address2.getText().toString());
                                                addressRequest.setCity(city.getText().toString());
                                                addressRequest.setPostalCode(zipCode.getText().toString());

                                                // Looks up the state code by the spinner position,
                                                // which depends on the two state arrays being
                                                // index-aligned.
                                                addressRequest.setState(spinnerStateCodeArray.get(spinnerState.getSelectedItemPosition()));
                                                request.setAddress(addressRequest);
                                                // The dialog stays up until goToNextFragment,
                                                // updateUserUI or handelServerException dismisses
                                                // it.
                                                showProgressDialog();


                                                // Verification receives the same address values that
                                                // will be sent with the participant update.
                                                AddressUtilsRequest addressUtilsRequest = new AddressUtilsRequest();

                                                addressUtilsRequest.setAddress1(addressRequest.getAddress1());
                                                addressUtilsRequest.setAddress2(addressRequest.getAddress2());
                                                addressUtilsRequest.setCity(addressRequest.getCity());
                                                addressUtilsRequest.setPostalCode(addressRequest.getPostalCode());
                                                addressUtilsRequest.setCountry(addressRequest.getCountry());
                                                addressUtilsRequest.setState(addressRequest.getState());


                                                getKyobiApp().getPrizeService().verifyAddress(addressUtilsRequest, new ServiceCallback<AddressUtilsVerificationResponse>() {
                                                    @Override
                                                    public void success(AddressUtilsVerificationResponse addressUtilsResponse, Response response) {
                                                        // On the first pass, an Invalid or Corrected result
                                                        // stops the flow at updateUserUI so the user can
                                                        // review the address and press confirm again; any
                                                        // other code marks the address as validated and
                                                        // continues. Once the flag is set, any successful
                                                        // verification continues straight to the update.
                                                        if (!isAddressValidate) {
                                                            if (addressUtilsResponse.getValidationCodeEnum() == UtilsValidationCodeEnum.Invalid ||
                                                                    addressUtilsResponse.getValidationCodeEnum() == UtilsValidationCodeEnum.Corrected) {
                                                                updateUserUI(addressUtilsResponse);
                                                            } else {
                                                                isAddressValidate = true;
                                                                updateUserData(request);
                                                            }
                                                        } else {
                                                            updateUserData(request);
                                                        }

                                                    }

                                                    @Override
                                                    public void failure(ServiceError error) {
                                                        handelServerException(error);
                                                    }
                                                });

                                            }
                                        }
                                    }
                                }
                            } else {
                                showErrorDialog(getString(R.string.error_dialog_email));
                            }
                        } else {
                            showErrorDialog(getString(R.string.error_dialog_email));
                        }
                    }
                }
            }
        } else {
            changeFragment().change(new FragmentNotConnected_(), true, false);
        }
    }

    // Updates the participant details, then redeems the prize.
    private void updateUserData(ParticipantRequest request) {
        // The redeem call is made only after the update succeeds, using the offer's prize
        // confirmation key and content key. A failure of either call goes to
        // handelServerException.
        getKyobiApp().getPrizeService().updateUserData(request, new ServiceCallback<ParticipantResponse>() {
            @Override
            public void success(ParticipantResponse participantResponse, Response response) {

                getKyobiApp().getPrizeService().getPrizeRedeem(offer.getPrizeConfirmationKey(), offer.getContentKey(), new ServiceCallback<PrizeResponse>() {
                    @Override
                    public void success(PrizeResponse prizeResponse, Response response) {
                        goToNextFragment(prizeResponse);
                    }

                    @Override
                    public void failure(ServiceError error) {
                        handelServerException(error);
                    }
                });

            }

            @Override
            public void failure(ServiceError error) {
                handelServerException(error);
            }
        });

    }

    /**
     * Does nothing while the fragment isn't displayed or is paused, which leaves the flag and the
     * dialog unchanged. Otherwise it sets the flag so the next confirm goes ahead. For any code
     * other than Successful it copies the service's address into the fields, selecting the state
     * only if its code is found. It then shows the corrected message for Corrected and the invalid
     * message for any other code.
     */
    protected void updateUserUI(AddressUtilsVerificationResponse addressUtilsResponse) {
        if (isDisplaying() && !isPaused) {
            isAddressValidate = true;
            if (addressUtilsResponse.getValidationCodeEnum() != UtilsValidationCodeEnum.Successful) {
                address1.setText(addressUtilsResponse.getAddress1());
                address2.setText(addressUtilsResponse.getAddress2());
                city.setText(addressUtilsResponse.getCity());
                zipCode.setText(addressUtilsResponse.getPostalCode());
                int i = findState(addressUtilsResponse.getState());
                if (i >= 0) {
                    spinnerState.setSelection(i);
                }
            }
            dismissProgressDialog();

            String msg;
            if (addressUtilsResponse.getValidationCodeEnum() == UtilsValidationCodeEnum.Corrected) {
                msg = getString(R.string.error_dialog_address_corrected);
            } else { //UtilsValidationCodeEnum.Invalid
                msg = getString(R.string.error_dialog_address_invalid);
            }
            showErrorDialog(msg);
        }
    }

    /**
     * Linear search returning the first index whose code equals the argument. Null entries are
     * skipped, and a null argument or a code not in the list gives -1, which callers treat as
     * "leave the spinner as is".
     */
    private int findState(String state) {
        if (state != null) {
            for (int i = 0; i < spinnerStateCodeArray.size(); i++) {
                if (spinnerStateCodeArray.get(i) != null) {
                    if (spinnerStateCodeArray.get(i).equals(state)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Errors that arrive after the fragment is no longer displayed are dropped without touching
     * the dialogs.
     */
    private void handelServerException(ServiceError error) {
        if (isDisplaying()) {
            dismissProgressDialog();
            showErrorDialog(error);
        }
    }

    /**
     * Every edit in the shared-watcher fields calls onWindowFocusChanged(true), both before and
     * during the change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        onWindowFocusChanged(true);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onWindowFocusChanged(true);
    }

    /**
     * Identifies the edited field by comparing hash codes of the Editables, then enforces that
     * field's length limit. The two email fields also update their status icons.
     */
    @Override
    public void afterTextChanged(Editable s) {

        if (email.getText().hashCode() == s.hashCode()) {
            // The email icon is cleared and the background reset when the field is empty, set to
            // OK when isValidEmail passes, and set to wrong otherwise.
            checkCharacterLimit(email, maxEmail);
            if (s.length() == 0) {
                email.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                changeEditTextBackground(email);
            } else if (isValidEmail(s)) {
                email.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_global_ok_small, 0);
            } else {
                email.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic__global_wrong_small, 0);
            }
        }

        if (emailConfirmation.getText().hashCode() == s.hashCode()) {
            // changeEditTextBackground has to run first: it copies this field's current text into
            // stringEditTextTrext, which the emptiness check below reads. A non-empty confirmation
            // shows OK only when it equals the email text exactly.
            changeEditTextBackground(emailConfirmation);
            checkCharacterLimit(emailConfirmation, maxEmail);
            if (stringEditTextTrext.length() == 0) {
                emailConfirmation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (email.getText().toString().equals(emailConfirmation.getText().toString())) {
                emailConfirmation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_global_ok_small, 0);
            } else {
                emailConfirmation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic__global_wrong_small, 0);
            }
        }

        if (firstName.getText().hashCode() == s.hashCode()) {
            checkCharacterLimit(firstName, maxName);
        }

        if (lastName.getText().hashCode() == s.hashCode()) {
            checkCharacterLimit(lastName, maxName);
        }

        if (address1.getText().hashCode() == s.hashCode()) {
            checkCharacterLimit(address1, maxAddress);
        }

        if (address2.getText().hashCode() == s.hashCode()) {
            checkCharacterLimit(address2, maxAddress);
        }
        if (city.getText().hashCode() == s.hashCode()) {
            checkCharacterLimit(city, maxCity);
        }

    }

    /**
     * Stores the field's text for the confirm-email check and sets the background_password colour
     * on the field.
     */
    private void changeEditTextBackground(EditText et) {
        stringEditTextTrext = "";
        stringEditTextTrext = et.getText().toString();
        et.setBackgroundColor(getRes().getColor(R.color.background_password));
    }

    /**
     * Runs only if the fragment is still displayed. It copies both affidavit flags onto the offer,
     * then opens the affidavit notice with back, hamburger and toolbar enabled and added to the
     * back stack when an affidavit is requested; otherwise it opens the redeem-with-other screen
     * with the returned redemption code.
     */
    protected void goToNextFragment(PrizeResponse prizeResponse) {
        if (isDisplaying()) {
            dismissProgressDialog();
            offer.setIsRequestAffidavit(prizeResponse.isRequestAffidavit());
            offer.setIsAffidavitPending(prizeResponse.isAffidavitPending());

            if (offer.getIsRequestAffidavit()) {
                changeFragment().changeBuilder(FragmentPrizeValueNoticeAffidavit_.builder().prize(offer).build())
                        .setBackButtonActive(true)
                        .setHamburgerButtonActive(true)
                        .setIsToolbarVisible(true)
                        .setAddFragmentToBackStack(true)
                        .change();

            } else {
                changeFragment().change(FragmentRedeemWithOther_.builder().offer(offer).redemptionCode(prizeResponse.getRedemptionCode()).build(), true, true);
            }
        }
    }

    /**
     * Gives the offer's content key through the same helper used for the tracking event.
     */
    public String getItemContentKey() {
        return MyStuffItem.getContentKeyIfMyStuffItemNotNull(offer);
    }

    /**
     * Setting isPaused makes late address-verification results skip the UI update. The keyboard is
     * hidden only when the input method is currently accepting text.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            hideKeyboard();
        }
    }

    /**
     * If the text is longer than the limit, it is cut to the first limit characters and the cursor
     * is placed at the end; with a limit of 50, a 52-character paste keeps the first 50. The
     * setText call re-enters the watcher, which then finds the text within the limit.
     */
    private void checkCharacterLimit(EditText et , int posision){
        int count = et.length();
        if (count > posision) {
            et.setText(et.getText().toString().substring(0, posision));
            et.setSelection(posision);
        }
    }
}
