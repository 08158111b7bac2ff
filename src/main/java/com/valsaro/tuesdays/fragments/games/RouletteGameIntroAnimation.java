/*
 * Stages and plays the intro of the roulette game screen inside a given root view. The constructor
 * shows the hand, roulette and splash images, wires the start button to onClick and waits for the
 * first layout pass. At that point it records where the roulette and hand were placed, hides the
 * roulette, and pushes the hand off the right edge and the splash mostly above the top. onClick
 * slides those images back to the recorded positions while the button and info texts leave, then
 * swaps the splash for the real roulette and its controls. clean detaches the button callback.
 */
package com.valsaro.tuesdays.fragments.games;

import android.animation.Animator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.buttons.KyobiButton;

public class RouletteGameIntroAnimation implements View.OnClickListener
{
	/**
	 * Kept as a field so clean can detach the click callback; it is null after clean.
	 */
	KyobiButton btnStartSpinGame;
	/**
	 * handEndX and endY are set only in the layout callback, so until that runs they hold 0 and a
	 * click would animate to 0.
	 */
	float handEndX;
	float endY;
	View view;

	public RouletteGameIntroAnimation(Context context, View rootView)
	{
		super();
		view = rootView;
		final ImageView rouletteGameHand = (ImageView) view.findViewById(R.id.rouletteHandImage);
		final ImageView originalRoulette = (ImageView) view.findViewById(R.id.rouletteImage);
		rouletteGameHand.setVisibility(View.VISIBLE);
		originalRoulette.setVisibility(View.VISIBLE);
		btnStartSpinGame = (KyobiButton) view.findViewById(R.id.btn_start_spin_game);
		btnStartSpinGame.setOnSingleButtonClickListener(()->this.onClick(btnStartSpinGame));
		final View imageIntro = view.findViewById(R.id.rouletteImageSplash);
		imageIntro.setVisibility(View.VISIBLE);

		//wait until its laid out so we can get the size
		ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override public void onGlobalLayout()
			{
				// The listener removes itself first, so the staging runs once and later layout
				// passes do not push the images away again.
				view.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
				//move the image outside the screen
				float height = -(float) (imageIntro.getHeight() * 0.9);
				imageIntro.animate()
						  .setDuration(0)
						  .y(height)
						  .start();
				//remember the laid out positions as the targets of the intro animation
				endY = originalRoulette.getY();
				handEndX = rouletteGameHand.getX();

				originalRoulette.setVisibility(View.GONE);
				DisplayMetrics dm = context.getResources()
										   .getDisplayMetrics();
				// Setting x to the screen width puts the hand's left edge on the right border, so
				// it starts fully off screen.
				rouletteGameHand.animate()
								.setDuration(0)
								.x((dm.widthPixels))
								.start();
			}
		};

		rootView.getViewTreeObserver()
				.addOnGlobalLayoutListener(listener);
	}

	@Override public void onClick(View v)
	{
		// This blocks a second tap from restarting the animations while they run.
		v.setClickable(false);
		final ImageView rouletteSplashImageView = (ImageView) view.findViewById(R.id.rouletteImageSplash);
		final ImageView rouletteGameHand = (ImageView) view.findViewById(R.id.rouletteHandImage);
		float endAnimationSpinButton = view.findViewById(R.id.btn_start_spin_game)
										   .getWidth();
		view.findViewById(R.id.btn_start_spin_game)
			.animate()
			.setDuration(1000)
			.x(-endAnimationSpinButton)
			.start();
		view.findViewById(R.id.reveal_info_gift)
			.animate()
			.alpha(0f)
			.setDuration(1000)
			.start();
		view.findViewById(R.id.reveal_info_heading)
			.animate()
			.alpha(0f)
			.setDuration(1000)
			.start();
		view.findViewById(R.id.reveal_spinner_disclaimer_mid)
			.animate()
			.alpha(0f)
			.setDuration(1000)
			.start();
		rouletteGameHand.animate()
						.setStartDelay(1000)
						.setDuration(1000)
						.x(handEndX)
						.start();
		rouletteSplashImageView.animate()
							   .setStartDelay(1000)
							   .setListener(new Animator.AnimatorListener()
							   {
								   @Override public void onAnimationStart(Animator animation)
								   {  //does nothing
								   }

								   // The swap waits until the splash has reached endY, the
								   // roulette's laid-out y, so the real roulette appears where the
								   // splash landed.
								   @Override public void onAnimationEnd(Animator animation)
								   {
									   rouletteSplashImageView.setVisibility(View.GONE);
									   view.findViewById(R.id.rouletteImage)
										   .setVisibility(View.VISIBLE);
									   view.findViewById(R.id.joystick_touch)
										   .setVisibility(View.VISIBLE);
									   view.findViewById(R.id.disclaimer_background_rect)
										   .setVisibility(View.VISIBLE);
									   view.findViewById(R.id.reveal_spinner_disclaimer)
										   .setVisibility(View.VISIBLE);
								   }

								   @Override public void onAnimationCancel(Animator animation)
								   {
									   //does nothing
								   }

								   @Override public void onAnimationRepeat(Animator animation)
								   {
									   //does nothing
								   }
							   })
							   .setDuration(1000)
							   .y(endY)
							   .start();
	}

	/**
	 * A second call does nothing, because the field is null after the first.
	 */
	public void clean ()
	{
		if (btnStartSpinGame != null)
		{
			btnStartSpinGame.setOnSingleButtonClickListener(null);
			btnStartSpinGame=null;
		}
	}


}
