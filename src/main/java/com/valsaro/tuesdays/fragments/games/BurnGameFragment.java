/*
 * Runs a burn game whose outcome is already fixed by the InstantWinResultResponse held in the base
 * class. A GLSurfaceGameView is driven by a BurnGameController. One second after start, one of
 * three backgrounds is revealed: winner, exclusive-prize non-winner or plain non-winner. When the
 * controller signals game over, the fragment switches to the matching result fragment. Back
 * presses and input device removal pause the controller and show the base class pause dialog, and
 * isPauseDialog keeps the lifecycle callbacks from resuming play while that dialog is open.
 */
package com.valsaro.tuesdays.fragments.games;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.components.CardView;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.CircularImageView;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.dialog.DialogOnResume;
import com.valsaro.tuesdays.components.games.gameEngine.GLSurfaceGameView;
import com.valsaro.tuesdays.components.games.objects.BurnGameController;
import com.valsaro.tuesdays.components.mystuff.MyStuffUtils;
import com.valsaro.tuesdays.fragments.FragmentExclusiveNonWinner_;
import com.valsaro.tuesdays.fragments.FragmentNonWinner_;
import com.valsaro.tuesdays.fragments.FragmentPrizeAnimation_;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

public class BurnGameFragment extends GameBaseFragment implements InputManager.InputDeviceListener {
	private GLSurfaceGameView glView;
	private ViewGroup winnerBackground;
	private ViewGroup nonWinnerBackground;
	private ViewGroup nonExclusiveBackground;
	private BurnGameController burnGameController;
	/**
	 * True from the moment the pause dialog is requested until its resume callback runs; onResume,
	 * onBackPressed and onInputDeviceRemoved all check it, so the game is neither resumed under
	 * the dialog nor paused into a second dialog.
	 */
	private boolean isPauseDialog;
	/**
	 * Kept as a field so onGameOver can remove the same listener instance that onViewCreated
	 * added.
	 */
	private Consumer<BurnGameController> gameOverNotification;
	/**
	 * Created in onStart and cleared in onStop, which drops a pending background reveal if the
	 * fragment stops within the one-second delay.
	 */
	private Handler handler;
	protected TrackingSystem trackingSystem;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_burn_game, container, false);

		// With no context the layout is returned as inflated, before the backgrounds, GL view or
		// controller are created.
		if (getContext() == null) {
			getLogger().failure(ContextMissingMessage.getInstance());
			return view;
		}

		setIsToolbarVisible(false);

		getMainActivity().getToolbar().setVisibility(View.GONE);

		TrackingSystem_.getInstance_(getContext()).setScreen("FlameThrower");

		winnerBackground = (ViewGroup) view.findViewById(R.id.winner);
		nonExclusiveBackground = (ViewGroup) view.findViewById(R.id.exclusive);
		nonWinnerBackground = (ViewGroup) view.findViewById(R.id.nonWinner);
		// The GL view and controller are built here, but the view is only added to its GLViewFrame
		// container in onViewCreated.
		glView = new GLSurfaceGameView(getContext());
		burnGameController = new BurnGameController();
		burnGameController.init(glView);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		handler = new Handler();
		// After 1000 ms all three backgrounds are hidden and exactly one is shown. The winner
		// check comes first, then an exclusive prize, then the plain non-winner case. For example,
		// a response that is not a winner but has an exclusive prize shows nonExclusiveBackground.
		handler.postDelayed(() -> {
			winnerBackground.setVisibility(ViewGroup.INVISIBLE);
			nonExclusiveBackground.setVisibility(ViewGroup.INVISIBLE);
			nonWinnerBackground.setVisibility(ViewGroup.INVISIBLE);

			if (instantWinResultResponse.iSWinner()) {
				winnerBackground.setVisibility(ViewGroup.VISIBLE);
				actionShowWinnerBackground();
			} else if (instantWinResultResponse.getExclusivePrize() != null) {
				nonExclusiveBackground.setVisibility(ViewGroup.VISIBLE);
				actionShowExclusiveNonWinnerBackground();
			} else {
				nonWinnerBackground.setVisibility(ViewGroup.VISIBLE);
				actionShowNonWinnerBackground();
			}
		}, 1000);
	}

	@Override
	public void onStop() {
		super.onStop();
		// A null token removes every callback and message queued on this handler, including the
		// delayed reveal.
		handler.removeCallbacksAndMessages(null);
		// The controller is paused here only when it reports a win; onPause has already paused it
		// in every case.
		if (burnGameController.isWon()) {
			burnGameController.pauseGame();
		}
	}

	@Override
	public void onResume() {
		// Skipped while the pause dialog is open, so play restarts only through the dialog's
		// resume listener. The controller is null when onCreateView returned before creating it.
		if (burnGameController != null && !isPauseDialog) {
			burnGameController.resumeGame();
		}
		super.onResume();
	}

	/**
	 * Hides the My Stuff button in the non-winner layout and keeps accessibility services from
	 * announcing it.
	 */
	private void actionShowNonWinnerBackground() {
		Button goToMyStuff = (Button) nonWinnerBackground.findViewById(R.id.buttonMyStaff);
		goToMyStuff.setVisibility(View.INVISIBLE);
		goToMyStuff.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	/**
	 * Fills the partner prize card from the exclusive prize's content key; onStart calls this only
	 * in the branch where getExclusivePrize() is non-null.
	 */
	private void actionShowExclusiveNonWinnerBackground() {
		KyobiButton goToMyStuff = (KyobiButton) nonExclusiveBackground.findViewById(R.id.fragment_partner_prize_reveal_button);
		goToMyStuff.setVisibility(View.INVISIBLE);
		goToMyStuff.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		CardView cardView = (CardView) nonExclusiveBackground.findViewById(R.id.fragment_partner_prize_reveal_card_view);
		KyobiButton saveButton = (KyobiButton) nonExclusiveBackground.findViewById(R.id.fragment_partner_prize_reveal_button);

		cardView.setVisibility(View.VISIBLE);
		cardView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		saveButton.setVisibility(View.VISIBLE);
		// The save button is shown but not clickable and not announced by accessibility services,
		// so the card is only displayed.
		saveButton.setClickable(false);
		saveButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		cardView.setMoreInfoListener(null);
		cardView.setCardViewContentKey(instantWinResultResponse.getExclusivePrize().getContentKey());

		String textPart = getString(R.string.fragment_reveal_exclusive_save_button_part1);
		String pageLink = getString(R.string.fragment_reveal_exclusive_save_button_part2);

		String finalText = textPart + pageLink;
		SpannableString spannable = new SpannableString(finalText);
		// The colour span covers only the second string. With a 10-character textPart and an
		// 8-character pageLink, it runs from index 10 to 18 of finalText.
		int textSpanStart = textPart.length();
		int textSpanEnd = textPart.length() + pageLink.length();

		spannable.setSpan(new ForegroundColorSpan(getRes().getColor(R.color.font_purple)), textSpanStart, textSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Default date text, replaced by the formatted expiry date when the prize has one.
		String date = getString(2131362065) + " ";

		if (instantWinResultResponse.getExclusivePrize().getExpiresOn() != null) {
			date = MyStuffUtils.getDateToString(getContext(), instantWinResultResponse.getExclusivePrize().getExpiresOn(), 2131362238);
		}

		setIsToolbarVisible(false);

		// The title, description and legal text are set in the onLoad callback once load() has the
		// content, each falling back to an empty string. The images, context text and dates below
		// are set directly.
		Cms.with(getContext(), instantWinResultResponse.getExclusivePrize().getContentKey()).onLoad(cms -> {

			String description = cms.getText(getString(R.string.burn_game_partner_announcement_message), "");
			String title = cms.getTextWithoutHtmlTags(getContext().getString(R.string.fragment_prize_not_exclusive_title), "");

			title = Cms.removeHtmlTags(title);

			cardView.setTitle(title);
			cardView.setReverseContent(description);

			String legal = cms.getTextWithoutHtmlTags(getString(R.string.burn_game_partner_announcement_eligibility_note), "");

			legal = Cms.removeHtmlTags(legal);
			cardView.setLegal(legal);

		}).load();

		cardView.setImPartnerImage(instantWinResultResponse.getExclusivePrize().getContentKey(), R.string.burn_game_partner_announcement_image, 2130837587);
		cardView.setImageUrl(instantWinResultResponse.getExclusivePrize().getContentKey(), R.string.burn_game_partner_announcement_image_background);
		cardView.setContextText(spannable);
		cardView.setExpiredDate(date);
		cardView.setReverseExpirationDate(date);
		cardView.setCardContent();
	}

	private void actionShowWinnerBackground() {
		CircularImageView ivPrize = (CircularImageView) winnerBackground.findViewById(R.id.prizeImage);

		// The prize image is requested only when both the prize and its content key exist.
		if (instantWinResultResponse.getPrize() != null && instantWinResultResponse.getPrize().getContentKey() != null) {
			Cms.with(getContext(), instantWinResultResponse.getPrize().getContentKey()).onLoad(cms -> cms.applyImage(ivPrize, R.string.fragment_prize_not_partner_image, 2130837786)).load();
		}

		ivPrize.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Reports the game start to tracking as soon as the view exists.
		trackingSystem.reportNewEvent("RevealAnimation", "StartButtonClick", " App_RevealAnimation_GameId_StartButtonClick",
				"GameId", "Burn Paper");
		trackingSystem.reportKochavaEvent("GamePlay");
		FrameLayout layout = (FrameLayout) view.findViewById(R.id.GLViewFrame);
		glView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		layout.addView(glView);
		// The listener ignores the controller it receives and forwards the fragment's stored
		// response to onGameOver.
		gameOverNotification = element -> onGameOver(instantWinResultResponse);
		burnGameController.addOnGameOver(gameOverNotification);

		ViewTreeObserver obs = view.getViewTreeObserver();
		// Runs once after the first layout pass, removing itself on either API path before
		// registering this fragment for input device events.
		obs.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
					view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				} else {
					view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

				// Check the device version
				// Input Manager is only available on API 16 and above devices
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					InputManager inputManager = (InputManager) getActivity()
							.getSystemService(Context.INPUT_SERVICE);

					// Register the listener
					inputManager.registerInputDeviceListener(BurnGameFragment.this, null);
				}
			}
		});
	}

	@SuppressWarnings("squid:S3776")
	public void onGameOver(final InstantWinResultResponse instantWinResultResponse) {
		getLogger().fine(GameOverLogMessage.getInstance());
		burnGameController.removeOnGameOver(gameOverNotification);

		if (instantWinResultResponse.iSWinner()) {
			changeFragment().change(FragmentPrizeAnimation_.builder().instantWinResultResponse(instantWinResultResponse).build(), false, false, ChangeFragment.AnimationType.GAME_ANIMATION);
		} else if (instantWinResultResponse.getExclusivePrize() != null) {
			changeFragment().change(FragmentExclusiveNonWinner_.builder().instantWinResultResponse(instantWinResultResponse).build(), false, false, null);
		} else {
			changeFragment().change(FragmentNonWinner_.builder().build(), true, false, ChangeFragment.AnimationType.GAME_ANIMATION);
		}
	}

	@Override
	public boolean onBackPressed() {
		// Always returns true, so the back press is consumed. The dialog opens only when none is
		// already open and the controller's autowin status is false.
		if (!isPauseDialog && !burnGameController.getAutowinStatus()) {
			pauseGameAndShowPauseDialog();
		}
		return true;
	}

	private void pauseGameAndShowPauseDialog() {
		// Set before the dialog is shown and cleared only in its resume callback, which also
		// restarts the controller.
		isPauseDialog = true;
		burnGameController.pauseGame();

		DialogOnResume dialogOnResume = () -> {
			isPauseDialog = false;
			burnGameController.resumeGame();
		};

		showGamePauseDialog(dialogOnResume);
	}

	@Override
	public void onPause() {
		// Pauses whenever the fragment pauses, whatever the dialog state; the null check covers
		// onCreateView returning before the controller was created.
		if (burnGameController != null) {
			burnGameController.pauseGame();
		}

		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Unregisters the listener that the layout callback in onViewCreated registered.
		super.onDestroy();
		// Only available on API 16 and above
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// Get the input manager instance
			InputManager inputManager = (InputManager) getActivity()
					.getSystemService(Context.INPUT_SERVICE);

			// Unhook the listener
			inputManager.unregisterInputDeviceListener(this);
		}

	}

	@Override
	public void onInputDeviceAdded(int deviceId) {
    // Do nothing
	}

	@Override
	public void onInputDeviceChanged(int deviceId) {
    // Do nothing
	}

	@Override
	public void onInputDeviceRemoved(int deviceId) {
		// Losing an input device pauses the game under the same conditions as a back press.
		if (!isPauseDialog && !burnGameController.getAutowinStatus()) {
			pauseGameAndShowPauseDialog();
		}
	}
}
