/*
 * Shows a redemption card with a front and a reverse side and fills it from CMS content keyed by
 * the offer's content key. onCreateView inflates the layout, binds the views in initControls and
 * then wires the flip handlers in init. Each onResume without loaded content shows a progress
 * dialog and runs loadCms, which fills the images, button, redemptionContent, description and
 * header. onStop clears cmsLoaded, so the content loads again when the screen comes back.
 * Subclasses call setRedemptionWithLink, setRedemptionOffer and setExpirationDate, and they attach
 * button handlers that read redemptionContent; offer must be set before onResume, because loadCms
 * reads its content key.
 */
package com.valsaro.tuesdays.fragments.mystuff.redeem;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.components.CircularImageView;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.clickHandling.KyobiLinkMovementMethod;
import com.valsaro.tuesdays.components.clickHandling.OnKyobiLinkListener;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.textview.CustomFontTextView;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.prizelogic.model.CmsContentEnumType;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.ZoneResponse;

public class FragmentRedeemBase extends FragmentBean {
	/**
	 * Set by loadCms from the submit button zone, or from the launch button zone when there is no
	 * submit zone; it stays null until a CMS load finds one of them. Subclass button handlers use
	 * it as a phone number or a URI.
	 */
	protected String redemptionContent;

	/**
	 * Replaces %%word%% placeholders in the button and description content. When it is null the
	 * button content keeps its placeholders, and when it is null or empty the description
	 * placeholders are removed.
	 */
	protected String redemptionCode;

	private View rootView;

	protected KyobiButton button;

	private ImageView imLogo;

	private CustomFontTextView tvSteps;

	private WebView tvDescription;

	private TextView tvReversContent;

	private LinearLayout front;

	private TextView tvReversExpired;

	private TextView tvExpired;

	private CustomFontTextView tvMoreInfo;

	private CircularImageView imCircle;

	private LinearLayout reverse;

	private ImageView reverseClose;

	private CustomFontTextView tvHeader;

	protected KyobiApp kyobiApp;

	protected MyStuffItem offer;

	/**
	 * True once setRedemptionWithLink has hidden the button; the CMS load keeps it hidden.
	 */
	private boolean redemptionWithLink = false;

	/**
	 * True from the start to the end of a flip animation; both flip click handlers ignore taps
	 * while it is set, so flips cannot overlap.
	 */
	private boolean animationStart = false;

	private enum CARD_SIDE {
		FRONT, REVERSE
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_redeem, container, false);
		// initControls must run before init, because init uses the views that initControls finds.
		initControls();
		init();
		return rootView;
	}

	private boolean cmsLoaded = false;

	@Override
	public void onResume() {
		super.onResume();
		// Once loaded, a later resume only dismisses the dialog; content loads again only after
		// onStop has cleared the flag.
		if (!cmsLoaded) {
			showProgressDialog();
			loadCms();
		} else {
			dismissProgressDialog();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		cmsLoaded = false;
	}

	private void initControls() {
		button = (KyobiButton) rootView.findViewById(R.id.redeem_button);
		imLogo = (ImageView) rootView.findViewById(R.id.redeem_partner_logo_image);
		tvSteps = (CustomFontTextView) rootView.findViewById(R.id.redeem_prize_step);
		tvDescription = (WebView) rootView.findViewById(R.id.redeem_web_view_description);
		tvReversContent = (TextView) rootView.findViewById(R.id.redeem_revers_content);

		front = (LinearLayout) rootView.findViewById(R.id.redeem_main_view);
		tvReversExpired = (TextView) rootView.findViewById(R.id.redeem_revers_expire);
		tvExpired = (TextView) rootView.findViewById(R.id.redeem_text_view_expires);
		tvMoreInfo = (CustomFontTextView) rootView.findViewById(R.id.redeem_text_view_more_info);
		imCircle = (CircularImageView) rootView.findViewById(R.id.redeem_circular_image);
		reverse = (LinearLayout) rootView.findViewById(R.id.redeem_view_revers);
		reverseClose = (ImageView) rootView.findViewById(R.id.redeem_reverse_close);
		tvHeader = (CustomFontTextView) rootView.findViewById(R.id.redeem_text_view_header);

		tvDescription.setBackgroundColor(Color.BLACK);

		// Only links containing "http" that reach onNormalLink are opened, in a viewing activity;
		// other links do nothing.
		KyobiLinkMovementMethod kyobiLinkMovementMethod = new KyobiLinkMovementMethod(getContext());
		kyobiLinkMovementMethod.setOnKyobiLinkListener(new OnKyobiLinkListener() {
			@Override
			public void onKyobiLink(String url) {

			}

			@Override
			public void onNormalLink(String url) {
				if (url.contains("http")) {
					Intent intentWeb = new Intent(Intent.ACTION_VIEW);
					// NEW_TASK lets the view intent start as its own task.
					intentWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intentWeb.setData(Uri.parse(url));
					getMainActivity().startActivity(intentWeb);
				}
			}
		});
		tvReversContent.setMovementMethod(kyobiLinkMovementMethod);
	}

	protected void init() {
		tvMoreInfo.setText(Html.fromHtml(getString(R.string.redeem_more_info)));
		// The camera distance is scaled by screen density so the rotationY flip keeps the same
		// perspective on every screen.
		final float scale = getResources().getDisplayMetrics().density;
		front.setCameraDistance(10000 * scale);
		reverse.setCameraDistance(10000 * scale);
		// The card starts with the front showing; actionRotateCard swaps the two sides.
		reverse.setVisibility(View.GONE);
		tvMoreInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				moreInfoClicked();
			}
		});

		reverseClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (animationStart == false) {
					actionRotateCard(CARD_SIDE.REVERSE);
				}
			}
		});
	}

	private void loadCms() {
		Cms.with(getMainActivity(), offer.getContentKey()).onLoad(new Consumer() {
			@Override
			public void run(Object o) {
				Cms element = (Cms) o;
				// The callback can arrive after the fragment stops displaying, so it only
				// dismisses the dialog and leaves the views untouched.
				if (isDisplaying() == false) {
					dismissProgressDialog();
					return;
				}
				String partnerImagePath = element.getImagePath(getResources().getString(R.string.cms_puck_image), "");
				setImageFromUrl(partnerImagePath, imCircle);
				partnerImagePath = element.getImagePath(getResources().getString(R.string.cms_redemption_logo), "");
				setImageFromUrl(partnerImagePath, imLogo);
				if (isDisplaying() == false) {
					return;
				}

				// The submit button zone is tried first and the launch button zone is the
				// fallback; with neither zone the button is hidden.
				ZoneResponse zoneResponse = element.getResponse().getZone(getString(R.string.cms_submit_button));

				if (zoneResponse == null) {
					zoneResponse = element.getResponse().getZone(getString(R.string.cms_launch_button));
				}

				if (zoneResponse != null) {
					// When setRedemptionWithLink ran earlier, the button stays hidden even when a
					// button zone exists.
					button.setVisibility(redemptionWithLink ? View.GONE : View.VISIBLE);
					button.setButtonLabel(zoneResponse.getHeading());

					if (zoneResponse.getType() == CmsContentEnumType.MARKDOWN) {
						redemptionContent = Cms.removeHtmlTags(zoneResponse.getContents());
						redemptionContent = Cms.removeNewLineMarker(redemptionContent);
					} else {
						redemptionContent = zoneResponse.getContents();
					}
					if (redemptionCode != null) {
						// Only exactly two percent signs on each side match: with code "123",
						// "Call %%code%% now" becomes "Call 123 now".
						redemptionContent = redemptionContent.replaceAll("[%][%]\\w+[%][%]", redemptionCode);
					}
				} else {
					button.setVisibility(View.GONE);
				}

				zoneResponse = element.getResponse().getZone(getString(R.string.cms_offer_description));
				if (zoneResponse != null) {
					String content = zoneResponse.getContents();
					String cleanContent;

					if (TextUtils.isEmpty(redemptionCode) == false) {
						// Two or more percent signs match here, so "%%%code%%%" is fully replaced
						// by the code, or removed when there is no code.
						cleanContent = content.replaceAll("%{2,}\\w+%{2,}", redemptionCode);
					} else {
						cleanContent = content.replaceAll("%{2,}\\w+%{2,}", "");
					}

					element.applyText(tvDescription, cleanContent);
				}

				zoneResponse = element.getResponse().getZone(getString(R.string.cms_header));
				if (zoneResponse != null) {
					String header = zoneResponse.getContents();
					header = Cms.removeNewLineMarker(Cms.removeHtmlTags(header));
					header = Cms.validateSpecialHtmlCharacters(header);
					tvHeader.setText(Html.fromHtml(header));
				}
				element.applyText(tvReversContent, getString(R.string.redeem_revers_text), "");

				// Set only after a complete load; on an error it stays false, so the next resume
				// tries again.
				cmsLoaded = true;
				dismissProgressDialog();
			}
		}).onError(new Consumer() {
			@Override
			public void run(Object o) {
				dismissProgressDialog();
				// The server error screen runs only while an activity is attached.
				if (getMainActivity() != null)
					getMainActivity().runFragmentServerError();
			}
		}).load();
	}

	/**
	 * A null or empty path loads the no_puck drawable instead; both images are scaled to fit
	 * inside the view bounds.
	 */
	protected void setImageFromUrl(String partnerImagePath, ImageView image) {
		if (!TextUtils.isEmpty(partnerImagePath)) {
			Picasso.with(getContext()).load(partnerImagePath).fit().centerInside().into(image);
		} else {
			Picasso.with(getContext()).load(R.drawable.no_puck).fit().centerInside().into(image);
		}
	}

	/**
	 * @param side
	 * A show or hide animation has been performed according to the parameter. Also, encompasses the front and the back layouts.
     */
	private void actionRotateCard(final CARD_SIDE side) {
		// The value runs from 0 to 1 over 1000 ms. For FRONT, the first half turns the front from
		// 0 to 90 degrees (0.25 gives 45); past 0.5 the sides swap once, and the reverse turns
		// from 270 to 360 (0.75 gives 315), so it comes in edge-on and ends facing the user.
		// REVERSE mirrors this from the reverse side back to the front.
		ValueAnimator anim = ValueAnimator.ofFloat(0, 1f);
		anim.setDuration(1000);
		anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				animationStart = true;
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				animationStart = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				float value = (Float) valueAnimator.getAnimatedValue();

				if (side == CARD_SIDE.FRONT) {

					if (value > 0.5) {
						// The visibility check makes the swap happen only once per flip, on the
						// first frame past the midpoint.
						if (front.getVisibility() == View.VISIBLE) {
							reverse.setVisibility(View.VISIBLE);
							front.setVisibility(View.GONE);
						}

						reverse.setRotationY(180 + 180 * value);
					} else {
						front.setRotationY(180 * value);
					}
				} else {

					if (value > 0.5) {
						if (reverse.getVisibility() == View.VISIBLE) {
							front.setVisibility(View.VISIBLE);
							reverse.setVisibility(View.GONE);
						}
						front.setRotationY(180 + 180 * value);
					} else {
						reverse.setRotationY(180 * value);
					}
				}
			}
		});

		anim.start();
	}

	/**
	 * The flag keeps the button hidden when a later CMS load would show it.
	 */
	protected void setRedemptionWithLink() {
		redemptionWithLink = true;
		button.setVisibility(View.GONE);
	}

	protected void setRedemptionOffer() {
		tvSteps.setVisibility(View.GONE);
	}

	protected void setExpirationDate() {
		String date = offer.getDate();
		// IW and PRIZE offers show the date with the days-left text appended, and other types show
		// the date alone; the reverse side always shows the bare date.
		if (offer.getType() == TypeEnumResponse.IW || offer.getType() == TypeEnumResponse.PRIZE) {
			tvExpired.setText(date + getString(R.string.redeem_days_left));
		} else {
			tvExpired.setText(date);
		}
		tvReversExpired.setText(date);
	}

	/**
	 * Subclasses override this method, call super to flip and then report their tracking event.
	 */
	public void moreInfoClicked() {
		if (animationStart == false) {
			actionRotateCard(CARD_SIDE.FRONT);
		}
	}

	public String getItemContentKey() {
		return MyStuffItem.getContentKeyIfMyStuffItemNotNull(offer);
	}
}
