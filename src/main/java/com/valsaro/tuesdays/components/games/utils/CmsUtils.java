/*
 * Gathers the CMS texts, image paths and bitmaps a game needs after an instant-win result, and
 * hands them to a CmsLoading listener. loadCms first reads the prize content named by the result's
 * prize or exclusive prize and checks that the prize and card fields are present. It then
 * dispatches on gameType to a per-game loader, and some of those loaders first fetch rewards
 * through the main activity. Every asynchronous step writes into the shared maps cmsTxt,
 * cmsImagePaths and cmsBitmaps, so each step sees what earlier steps stored. Images are fetched
 * one at a time through a shared iterator, each callback starting the next. Failures are reported
 * through cmsLoadedFailed.
 */
package com.valsaro.tuesdays.components.games.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;
import com.valsaro.tuesdays.prizelogic.model.RewardLiteResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.listeners.ServiceCallback;
import com.valsaro.tuesdays.utils.ImageUtils;
import com.valsaro.tuesdays.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import retrofit.client.Response;

/**
 * This class loads all CMS info needed by a game and reports it to the listener.
 */
public class CmsUtils {
	/**
	 * One logger is shared by all instances and tagged in the static block, so it is named before
	 * any instance logs.
	 */
	private static final KLogger logger = new KLogger();
	static {
		logger.init("CmsUtils");
	}

	/**
	 * cmsLoaded receives texts and decoded bitmaps. cmsLoadedImagePaths receives texts and image
	 * URLs when the images were only warmed into Picasso. Several loaders also call cmsLoaded with
	 * the path map as its first argument and null bitmaps.
	 */
	public interface CmsLoading {
		void cmsLoaded(HashMap<String, String> cmsTxt, HashMap<String, Bitmap> cmsBitmaps);

		void cmsLoadedImagePaths(HashMap<String, String> cmsTxt, HashMap<String, String> cmsImagePaths);

		void cmsLoadedFailed();

	}

	private Context context;

	/**
	 * cmsInfoLoaded holds the result of the current step's field check and is reset by the match
	 * card steps. cmsDataLoaded turns true only when the image walk finishes or the pop balloon
	 * image arrives.
	 */
	private boolean cmsInfoLoaded, cmsDataLoaded, showProgressDialogDuringLoading;
	private int gameType;
	private HashMap<String, String> cmsTxt, cmsImagePaths;
	private HashMap<String, Bitmap> cmsBitmaps;
	private Target cmsImageTarget;
	private CmsLoading listener;
	private InstantWinResultResponse instantWinResultResponse;
	/**
	 * Cursor over cmsImagePaths shared by every getCmsImages call. Putting into the map while it
	 * is being walked would make the next HashMap next() throw ConcurrentModificationException.
	 */
	private Iterator<Entry<String, String>> cmsImagePathsIterator;
	/**
	 * Set by loadOffersPrizes on success and nulled on failure. Both lists are null until the
	 * first successful fetch.
	 */
	private List<RewardLiteResponse> availablePrizes, availableOffersLvl1;
	private MainActivity mainActivity;

	public CmsUtils(Context ctx, int gameType, InstantWinResultResponse instantWinResultResponse, CmsLoading listener, MainActivity mainActivity) {
		this(ctx, gameType, instantWinResultResponse, listener);
		this.mainActivity = mainActivity;
		showProgressDialogDuringLoading = true;
	}

	/**
	 * Leaves mainActivity null. The progress dialog then never shows, and loadOffersPrizes makes
	 * no request, so the reward-dependent loaders need the five-argument constructor.
	 */
	public CmsUtils(Context ctx, int gameType, InstantWinResultResponse instantWinResultResponse, CmsLoading listener) {
		context = ctx;
		cmsInfoLoaded = cmsDataLoaded = false;
		this.gameType = gameType;
		this.instantWinResultResponse = instantWinResultResponse;

		// init cms data containers
		cmsTxt = new HashMap<>();
		cmsImagePaths = new HashMap<>();
		cmsBitmaps = new HashMap<>();

		this.listener = listener;
		mainActivity = null;
		showProgressDialogDuringLoading = false;
	}

	/**
	 * Called by getCmsImages after it reports. After this call no later step can reach the
	 * listener, and new Cms or Picasso requests would have no context.
	 */
	public void unregisterListner() {
		listener = null;
		context = null;
	}
	public void showProgressDialog() {
		if(showProgressDialogDuringLoading) {
			if(mainActivity != null) {
				mainActivity.showProgressDialog();
			}
		}
	}

	/**
	 * Every step is asynchronous, and results arrive only through the listener.
	 */
	public void loadCms() {
		loadCmsPrizeAnimation();
	}

	/**
	 * The content key comes from the prize first, otherwise from the exclusive prize. With
	 * neither, no prize fields are stored and dispatch starts at once.
	 */
	private void loadCmsPrizeAnimation() {
		final boolean isWinner = instantWinResultResponse.iSWinner();
		String contentKey = null;

		if(instantWinResultResponse.getPrize() != null) {
			contentKey = instantWinResultResponse.getPrize().getContentKey();
		} else if(instantWinResultResponse.getExclusivePrize() != null){
			contentKey = instantWinResultResponse.getExclusivePrize().getContentKey();
		}

		if(contentKey != null) {
			Cms.with(context, contentKey)
					.reloadCache()
					.onLoad(cms -> {

						showProgressDialog();

						// Load win value CMS info
						String priceDesc = "";
						boolean winDataLoaded = false;

						// A winner needs a description that is non-empty both before and after
						// marker and HTML stripping, plus a prize image path. A loser passes this
						// check with no prize fields.
						if(isWinner) {
							// Winner data - Prize description from CMS
							String priceDescContent = cms.getText(context.getString(R.string.cms_key_prize_reveal_description), "");
							priceDesc = Cms.removeNewLineMarker(priceDescContent);
							priceDesc = Html.fromHtml(priceDesc).toString();

							// Winner data - Prize image from CMS
							String prizeImagePath = cms.getImagePath(context.getString(R.string.cms_key_prize_reveal_image), "");

							if(!TextUtils.isEmpty(priceDesc) && !TextUtils.isEmpty(priceDescContent) && !TextUtils.isEmpty(prizeImagePath)) {
								winDataLoaded = true;
								cmsImagePaths.put("IMG_PRIZE_IMAGE", prizeImagePath);
							}

							// The win animation path, or null when it is absent, goes under
							// PRIZE_WHEEL_SPINNER. loadCmsSpinner treats null as missing and falls
							// back to the "reveal" loss image.
							if(gameType == 1) {
								String winnerSpinnerAnim = cms.getImagePath("revealwinanimation", null);

								if(winnerSpinnerAnim != null) {
									cmsImagePaths.put("PRIZE_WHEEL_SPINNER", winnerSpinnerAnim);
								} else {
									cmsImagePaths.put("PRIZE_WHEEL_SPINNER", null);
								}
							}

						} else {
							winDataLoaded = true;
						}

						// Prize card data - description and disclaimer text from CMS
						String cardReverseContentTemp = cms.getText(context.getString(R.string.cms_key_prize_reveal_reverse_card_content), "");
						// The legal text is passed through removeHtmlTags even after
						// getTextWithoutHtmlTags.
						String cardLegal = cms.getTextWithoutHtmlTags(context.getString(R.string.cms_key_prize_reveal_reverse_card_legal), "");
						cardLegal = Cms.removeHtmlTags(cardLegal);
						String cardReverseContent = Cms.removeNewLineMarker(cardReverseContentTemp);

						// Prize card data - partner and card images from CMS
						String cardViewImagePartnerImagePath = cms.getImagePath(context.getString(R.string.cms_key_prize_reveal_view_card_image_reward_partner), "");
						String cardViewImage = cms.getImagePath(context.getString(R.string.cms_key_prize_reveal_view_card_normal_flip_card_image), "");

						// Prize card data - title from CMS
						String cardViewTitleTemp = cms.getTextWithoutHtmlTags(context.getString(R.string.cms_key_prize_reveal_view_card_title), "");
						String cardViewTitle = Cms.removeHtmlTags(cardViewTitleTemp);


						// The raw and the cleaned text are checked separately, so content that
						// cleanup reduces to empty also fails.
						boolean cardLoaded = !TextUtils.isEmpty(cardReverseContentTemp) && !TextUtils.isEmpty(cardReverseContent) &&
								!TextUtils.isEmpty(cardViewImagePartnerImagePath) && !TextUtils.isEmpty(cardViewImage) &&
								!TextUtils.isEmpty(cardViewTitleTemp) && !TextUtils.isEmpty(cardViewTitle);

						// check if all elements loaded
						if(winDataLoaded && cardLoaded) {
							cmsInfoLoaded = true;
						}

						// Prize description, image of the prize and all elements of card view. If loaded, continue with the game content
						if(cmsInfoLoaded) {
							// Winner data
							cmsTxt.put("TXT_PRIZE_DESCRIPTION", priceDesc);
							// Prize card data - texts
							cmsTxt.put("TXT_PRIZE_CARD_CONTENT", cardReverseContent);
							cmsTxt.put("TXT_PRIZE_CARD_TITLE", cardViewTitle);
							cmsTxt.put("TXT_PRIZE_LEGAL", cardLegal);
							// Prize card data - images
							cmsImagePaths.put("IMG_PRIZE_PARTNER", cardViewImagePartnerImagePath);
							cmsImagePaths.put("IMG_PRIZE_CARD", cardViewImage);

							// The values are stored before dispatch, so the brick break and burn
							// loaders download them as bitmaps.
							loadCms(gameType);
						} else {
							listener.cmsLoadedFailed();
						}
					}).onError(error -> {
				listener.cmsLoadedFailed();
			}).load();
		} else {
			// The per-game loaders then start with empty maps. For brick break and burn,
			// getCmsImages finds nothing and reports at once.
			loadCms(gameType);
		}
	}

	/**
	 * Values outside 1 to 6 match no case, so no listener method is called.
	 */
	private void loadCms(int game) {

		showProgressDialog();

		switch(game) {
			case 1:
				loadCmsSpinner();
				break;
			case 2:
				loadCmsBurnGame();
				break;
			case 3:
				loadCmsBrickBreak();
				break;
			case 4:
				loadCmsPopBalloon();
				break;
			case 5:
				loadCmsMatchCard1(false);
				break;
			case 6:
				loadCmsPopBalloonGameplay();
				break;
		}
	}

	/**
	 * Both lists are built from one reward response, and successRunnable runs only after both are
	 * filled. When mainActivity is null, neither runnable runs.
	 */
	private void loadOffersPrizes(final Runnable sucessRunnable, final Runnable failureRunnable){
		if(mainActivity != null) {
			mainActivity.getKyobiApp().getPrizeService().getRewardsAsync(new ServiceCallback<List<RewardLiteResponse>>() {
				@Override
				public void success(List<RewardLiteResponse> rewardResponses, Response response) {

					availableOffersLvl1 = new ArrayList<>();

					//get offers of level 1
					for (RewardLiteResponse reward : rewardResponses) {
						// Offers count only at level 1, while prizes are taken at any level.
						if (reward.getType() == TypeEnumResponse.OFFER && reward.getLevel() == 1) {
							availableOffersLvl1.add(reward);
						}
					}

					availablePrizes = new ArrayList<>();

					for (RewardLiteResponse reward : rewardResponses) {
						if (reward.getType() == TypeEnumResponse.PRIZE) {
							availablePrizes.add(reward);
						}
					}

					sucessRunnable.run();

			}

			@Override
				public void failure(ServiceError error) {
					// Clearing and nulling both lists means later readers see null rather than
					// lists left from an earlier success.
					if (availableOffersLvl1 != null) {
						availableOffersLvl1.clear();
					}
					if (availablePrizes != null) {
						availablePrizes.clear();
					}
					availableOffersLvl1 = null;
					availablePrizes = null;
					logger.failure(() -> "Could not load offers and prizes: " + error);
					failureRunnable.run();
				}
			});
		}
	}

	public void loadCmsPopBalloon() {

		// Runs only after rewards load, because the stored counts read availablePrizes and
		// availableOffersLvl1.
		Runnable runnable = () -> {
			Cms.with(context, "reveal")
					.reloadCache()
					.onLoad(element -> {
						String revealInfoImagePath = element.getImagePath("revealinfo", "");

						if (TextUtils.isEmpty(revealInfoImagePath) || TextUtils.isEmpty(revealInfoImagePath)) {
							logger.failure(() -> "Pop balloon reveal info image is missing in CMS");
							listener.cmsLoadedFailed();
							return;
						}

						new ImageUtils.AsyncImageLoader(image -> {
							if (image != null) {
								cmsDataLoaded = true;
								// With 3 prizes and at least one level-1 offer, this stores rows
								// "4" and prizes size "3".
								cmsTxt.put("POP_BALLOON_ROWS_COUNT", getPrizesQuantity());
								cmsTxt.put("POP_BALLOON_PRIZES_SIZE", String.valueOf(availablePrizes.size()));
								cmsBitmaps.put("POP_BALLOON_REVEAL_INFO_BMP", image);
								listener.cmsLoaded(cmsTxt, cmsBitmaps);
							} else {
								cmsDataLoaded = false;
								listener.cmsLoadedFailed();
							}
						}).execute(revealInfoImagePath);
					}).onError(error -> {
				listener.cmsLoadedFailed();
			}).load();
		};

		// If the reward fetch fails, the listener fails and the CMS is never requested.
		loadOffersPrizes(runnable, listener::cmsLoadedFailed);
	}

	/**
	 * Number of rows to render in the prize reveal info popup: one per prize, plus one for the offers if there are any.
	 * @return number of rows to render in prize reveal info popup
	 */
	private String getPrizesQuantity() {
		// Needs both lists non-null, so it is valid only after a successful loadOffersPrizes. For
		// example, 2 prizes with 5 offers give "3", and with no offers give "2".
		int revealInfoRows = availablePrizes.size();
		if(availableOffersLvl1.size() > 0) {
			revealInfoRows += 1;
		}
		return String.valueOf(revealInfoRows);
	}

	/**
	 * A winner reads "revealwinimg" from the prize content, a loser reads "image". Without a
	 * content key, the existing path map is reported unchanged.
	 */
	public void loadCmsPopBalloonGameplay() {
		String contentKey = null;

		final boolean isWinner = instantWinResultResponse.iSWinner();

		if(instantWinResultResponse.getPrize() != null) {
			contentKey = instantWinResultResponse.getPrize().getContentKey();
		} else if(instantWinResultResponse.getExclusivePrize() != null){
			contentKey = instantWinResultResponse.getExclusivePrize().getContentKey();
		}

		if(contentKey != null) {
			Cms.with(context, contentKey)
					.reloadCache()
					.onLoad(element -> {
						String revealInfoImagePath;

						if(isWinner) {
							// Winner prize image from CMS
							revealInfoImagePath = element.getImagePath("revealwinimg", "");
						} else {
							revealInfoImagePath = element.getImagePath("image", "");
						}

						if (TextUtils.isEmpty(revealInfoImagePath)) {
							logger.failure(() -> "Pop balloon prize image is missing in CMS");
							listener.cmsLoadedFailed();
							return;
						}

						cmsImagePaths.put("POP_BALLOON_PRIZE_ICON", revealInfoImagePath);
						// The path map goes in as the text argument and bitmaps as null, so the
						// listener must read URLs from the first map.
						listener.cmsLoaded(cmsImagePaths, null);
					}).onError(error -> {
				listener.cmsLoadedFailed();
			}).load();
		} else {
			listener.cmsLoaded(cmsImagePaths, null);
		}
	}

	/** Load the CMS info for the spinner
	 */
	public void loadCmsSpinner() {

		// A missing key and a stored null both lead here, so the loss image is used unless the
		// prize step found a win animation.
		if(cmsImagePaths.get("PRIZE_WHEEL_SPINNER") == null) {
			Cms.with(context, "reveal")
					.reloadCache()
					.onLoad(element -> {
						String revealInfoImagePath = element.getImagePath("revealloss", "");

						if (TextUtils.isEmpty(revealInfoImagePath) || TextUtils.isEmpty(revealInfoImagePath)) {
							logger.failure(() -> "Spinner reveal image is missing in CMS");
							listener.cmsLoadedFailed();
							return;
						}

						cmsImagePaths.put("PRIZE_WHEEL_SPINNER", revealInfoImagePath);

						listener.cmsLoaded(cmsImagePaths, null);
					}).onError(error -> {
				listener.cmsLoadedFailed();
			}).load();
		
		} else {
			listener.cmsLoaded(cmsImagePaths, null);
		}
	}

	/**
	 * load the CMS info for the brickbreaker
	 */
	private void loadCmsBrickBreak() {
		// No game-specific keys are added, so exactly the paths collected by the prize step are
		// downloaded as bitmaps.
		cmsImagePathsIterator = cmsImagePaths.entrySet().iterator();
		getCmsImages(false);
	}

	/** Load the CMS info for the burn game
	 */
	private void loadCmsBurnGame() {
		cmsImagePathsIterator = cmsImagePaths.entrySet().iterator();
		getCmsImages(false);
	}

	/** Load the CMS info for the memory game
	 *
	 * @param offerPrizeLoaded flag that indicate if offers and prizes data are successfully loaded
	 */
	private void loadCmsMatchCard1(boolean offerPrizeLoaded) {
		// The first call fetches rewards and re-enters with true, and the second call uses the
		// lists.
		if(!offerPrizeLoaded) {
			loadOffersPrizes(() -> loadCmsMatchCard1(true), () -> listener.cmsLoadedFailed());
		} else {

			//How many offers/prizes to show as total in prize center
			int revealInfoRows = availablePrizes.size() + availableOffersLvl1.size();
			cmsTxt.put("TXT_MATCHCARD_REVEAL_INFO_ROWS", Integer.toString(revealInfoRows));

			// Reset because the prize step may already have set this flag true.
			cmsInfoLoaded = false;
			Cms.with(context, "reveal")
					.reloadCache()
					.onLoad(cms -> {
						String revealInfoImagePath = cms.getImagePath("revealinfo", "");

						if(!TextUtils.isEmpty(revealInfoImagePath)) {
							cmsInfoLoaded = true;
						}

						// If loaded, continue with the win/loss content
						if(cmsInfoLoaded) {
							cmsImagePaths.put("IMG_MATCHCARD_REVEAL_INFO", revealInfoImagePath);

							loadCmsMatchCard2();
						} else {
							listener.cmsLoadedFailed();
						}
					}).onError(error -> {
				listener.cmsLoadedFailed();
			}).load();
		}
	}

	/**
	 * load the CMS info for the memory game
	 */
	private void loadCmsMatchCard2() {
		cmsInfoLoaded = false;
		if(instantWinResultResponse.iSWinner()) {
			// Only the winner branch reads a prize content key. The loser branch reads the shared
			// "reveal" content.
			String contentKey = instantWinResultResponse.getPrize() != null ? instantWinResultResponse.getPrize().getContentKey() : instantWinResultResponse.getExclusivePrize().getContentKey();
			Cms.with(context, contentKey)
					.reloadCache()
					.onLoad(cms -> {

						String revealwinanimationImagePath = cms.getImagePath("revealwinanimation", "");
						String contents = cms.getText("revealwinanimation", "");
						// The indexes come from the text field of the same key as the animation
						// image.
						ArrayList<Integer> cmsWinningIndexes = parseWinningIndexes(contents);
						
						// Winner image
						String revealMatchingImagePath = cms.getImagePath("revealmatchimg1", "");

						// Exactly two indexes are required. "3,7" gives [2,6] and passes, while
						// "3" or "3,7,9" fails.
						if(!TextUtils.isEmpty(revealwinanimationImagePath) && !TextUtils.isEmpty(contents) && !TextUtils.isEmpty(revealMatchingImagePath) && cmsWinningIndexes.size() == 2) {
							cmsInfoLoaded = true;
						}
						
						// If loaded, fetch the images
						if(cmsInfoLoaded) {
							cmsImagePaths.put("IMG_MATCHCARD_UNSLICED", revealwinanimationImagePath);
							cmsImagePaths.put("IMG_MATCHCARD_WON", revealMatchingImagePath);
							cmsTxt.put("TXT_MATCHCARD_WIN_INDEX_1", cmsWinningIndexes.get(0).toString());
							cmsTxt.put("TXT_MATCHCARD_WIN_INDEX_2", cmsWinningIndexes.get(1).toString());
							
							// The iterator is created after the last put, so the map stays
							// unchanged during the walk. Passing true only warms the cache and
							// reports paths.
							cmsImagePathsIterator = cmsImagePaths.entrySet().iterator();
							getCmsImages(true);
						} else {
							listener.cmsLoadedFailed();
						}
					}).onError(error -> {
				listener.cmsLoadedFailed();
			}).load();
		} else {
			Cms.with(context, "reveal")
					.reloadCache()
					.onLoad(cms -> {

						String reveallossanimationImagePath = cms.getImagePath("revealloss", "");
						String contents = cms.getText("revealloss", "");

						ArrayList<Integer> cmsWinningIndexes = parseWinningIndexes(contents);

						if(!TextUtils.isEmpty(reveallossanimationImagePath) && !TextUtils.isEmpty(contents) && cmsWinningIndexes.size() == 2) {
							cmsInfoLoaded = true;
						}

						// If loaded, fetch the images
						if(cmsInfoLoaded) {
							cmsImagePaths.put("IMG_MATCHCARD_UNSLICED", reveallossanimationImagePath);
							cmsTxt.put("TXT_MATCHCARD_WIN_INDEX_1", cmsWinningIndexes.get(0).toString());
							cmsTxt.put("TXT_MATCHCARD_WIN_INDEX_2", cmsWinningIndexes.get(1).toString());

							cmsImagePathsIterator = cmsImagePaths.entrySet().iterator();
							getCmsImages(true);
						} else {
							listener.cmsLoadedFailed();
						}
					}).onError(error -> {
				listener.cmsLoadedFailed();
			}).load();
		}
	}

	/**
	 * Each call takes the next entry and starts its load, and onBitmapLoaded calls again until the
	 * iterator is exhausted, then reports and unregisters. With cache true, bitmaps are dropped
	 * and paths reported; otherwise each bitmap is stored under its path's key.
	 */
	protected void getCmsImages(final boolean cache) {
		cmsDataLoaded = false;

		if(cmsImagePathsIterator.hasNext()) {
			final Entry<String, String> imgPath = cmsImagePathsIterator.next();
			// The field keeps a strong reference because Picasso holds Targets weakly, so an
			// unreferenced target could be collected before it fires.
			cmsImageTarget = new Target() {
				@Override
				public void onBitmapLoaded (final Bitmap bitmap, final Picasso.LoadedFrom from) {
					if(!cache) {
						cmsBitmaps.put(imgPath.getKey(), bitmap);
					}

					getCmsImages(cache);
				}

				@Override
				public void onBitmapFailed (final Drawable errorDrawable) {
					// One failed image ends the chain, and the remaining entries are never loaded.
					cmsDataLoaded = false;
					listener.cmsLoadedFailed();
				}

				@Override
				public void onPrepareLoad (final Drawable placeHolderDrawable) {
				}
			};

			if(!TextUtils.isEmpty(imgPath.getKey()) && !TextUtils.isEmpty(imgPath.getValue())) {
				if(cache)
					loadIntoCache(imgPath.getValue(), true, false, cmsImageTarget);
				else
					Picasso.with(context).load(imgPath.getValue()).into(cmsImageTarget);
			}
		} else {
			// Also reached on the first call when the map is empty.
			cmsDataLoaded = true;
			if(cache) {
				listener.cmsLoadedImagePaths(cmsTxt, cmsImagePaths);
			} else {
				listener.cmsLoaded(cmsTxt, cmsBitmaps);
			}
			unregisterListner();
		}
	}

	/**
	 * The text is HTML-decoded twice, then every backslash and every letter n is removed to drop
	 * literal newline markers, and the result is split on commas. Each piece is parsed and reduced
	 * by one to become zero-based, so "2,5" gives [1,4].
	 */
	private ArrayList<Integer> parseWinningIndexes(final String response) {
		ArrayList<Integer> returnValues = new ArrayList<>();
		String tempResponse = response;

		String[] indexes = Html.fromHtml(Html.fromHtml(tempResponse).toString()).toString().replace("\\", "").replace("n", "").trim().split(",");

		for(final String idx : indexes) {
			returnValues.add(StringUtils.parseInteger(idx, 0) - 1);
		}

		return returnValues;
	}

	/**
	 * NO_CACHE skips the memory-cache lookup and NO_STORE skips storing the result there.
	 * getCmsImages passes (true, false), so each image is fetched past memory but kept in memory
	 * afterwards.
	 */
	public void loadIntoCache(final String url, final boolean skipCacheLookup, final boolean skipStoreIntoMemory, final Target target) {
		if(skipCacheLookup && skipStoreIntoMemory) {
			Picasso.with(context).load(url).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(target);
		} else if (skipCacheLookup && !skipStoreIntoMemory) {
			Picasso.with(context).load(url).memoryPolicy(MemoryPolicy.NO_CACHE).into(target);
		} else if (!skipCacheLookup && skipStoreIntoMemory) {
			Picasso.with(context).load(url).memoryPolicy(MemoryPolicy.NO_STORE).into(target);
		} else {
			Picasso.with(context).load(url).into(target);
		}
	}

	/**
	 * OFFLINE serves only from Picasso's caches, so an uncached URL ends in the target's
	 * onBitmapFailed.
	 */
	public void getFromCache(final String url, final Target target) {
		Picasso.with(context).load(url).networkPolicy(NetworkPolicy.OFFLINE).into(target);
	}
}
