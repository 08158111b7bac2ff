/*
 * Plays a full-screen Lottie celebration and then leaves the screen in one of two ways, chosen by
 * launch extras. In the game flow an explosion plays first; only when it ends is the win animation
 * loaded and played, and the win animation's end sends the user back to MainActivity. In the
 * enter-to-win flow a single animation plays and its end returns a result to the caller. Both
 * remote animations come from the formats in DataManager's reveal model and fall back to bundled
 * raw files. The two flags set in onCreate are read later by the layout setup and by
 * finishWithResult, so they must be set before either runs.
 */
package com.valsaro.tmte.controller.kotlin.games

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.valsaro.tmte.MainActivity
import com.valsaro.tmte.controller.home.BottomNavItem
import com.valsaro.tmte.models.DataManager
import com.valsaro.tmte.models.game.lose.RevealModel
import com.valsaro.tmte.utils.Announcer
import com.valsaro.tmte.utils.FormatUtils
import com.valsaro.tuesdays.R

/**
 * Lottie views are built in code rather than inflated, so their visibility depends only on which
 * ones setupLottieViews attaches.
 */
class GameAnimationActivity : AppCompatActivity() {
    private lateinit var blastLottieView: LottieAnimationView
    private lateinit var winLottieView: LottieAnimationView
    private lateinit var enterToWinLottieView: LottieAnimationView
    /**
     * Checked before fromEnterToWin in finishWithResult, so if both extras are true the game path
     * wins.
     */
    private var fromGame = false
    private var fromEnterToWin = false
    /**
     * Read once in onCreate; if it is null, both flows fall back to the bundled animations.
     */
    private var revealModel: RevealModel? = null
    /**
     * These start as empty strings but become null when the launching intent lacks the extra,
     * since getStringExtra returns null for a missing key.
     */
    private var rewardKey: String? = ""
    private var redemptionMethod: String? = ""

    /**
     * finish the activity: after a game go back to the home tab of MainActivity,
     * after enter-to-win return the result to the caller
     */
    private fun finishWithResult() {
        // If neither flag is set, nothing happens and the activity stays open.
        when {
            fromGame -> {
                // The local broadcast goes out before MainActivity starts, so listeners in this
                // process learn the game ended even if the new activity is slow to appear.
                val gameFinishedReceiver = Intent("gameFinishedReceiver")
                LocalBroadcastManager.getInstance(this).sendBroadcast(gameFinishedReceiver)
                val mainActivityIntent = Intent(this, MainActivity::class.java)
                mainActivityIntent.putExtra("rewardkey", rewardKey)
                mainActivityIntent.putExtra("redemptionmethod", redemptionMethod)
                // Selects the home tab by index, and forwards the reward extras under the same
                // keys this activity received them with.
                mainActivityIntent.putExtra(
                    "SELECTED_BOTTOM_NAV_ITEM_INDEX",
                    BottomNavItem.HOME.index
                )
                startActivity(mainActivityIntent)
                finish()
            }
            fromEnterToWin -> {
                val activityLauncher = Intent()
                activityLauncher.putExtra(enterToWinExtraKey, enterToWinCode)
                setResult(Activity.RESULT_OK, activityLauncher)
                finish()
                // Called after finish so the slide transition replaces the default close
                // animation.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_to_left)
            }
        }
    }

    /**
     * set up three LottieAnimationViews
     * @blastLottieView
     * @winLottieView
     * @enterToWinLottieView
     */
    private fun setupLottieViews() {
        blastLottieView = LottieAnimationView(this)
        winLottieView = LottieAnimationView(this)
        enterToWinLottieView = LottieAnimationView(this)
        winLottieView.scaleType = ImageView.ScaleType.CENTER_CROP
        blastLottieView.scaleType = ImageView.ScaleType.CENTER_CROP
        enterToWinLottieView.scaleType = ImageView.ScaleType.CENTER_CROP
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        val relativeLayout = RelativeLayout(this)
        relativeLayout.layoutParams = layoutParams
        // Win is added after blast, so it draws on top when both are attached.
        relativeLayout.addView(blastLottieView, layoutParams)
        relativeLayout.addView(winLottieView, layoutParams)
        // In enter-to-win mode only enterToWinLottieView stays attached; the other two views are
        // still created but never shown.
        if (fromEnterToWin) {
            relativeLayout.removeView(blastLottieView)
            relativeLayout.removeView(winLottieView)
            relativeLayout.addView(enterToWinLottieView, layoutParams)
        }
        setContentView(relativeLayout)
    }

    override fun onBackPressed() {
        returnWinResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set here as well as below, because setupLottieViews reads it to pick the
        // attached views and runs before the intent block.
        if (intent != null && intent.getBooleanExtra("fromEnterToWin", false)) {
            fromEnterToWin = true
        }
        setupLottieViews()
        // Must come before the setup calls, which read revealModel to find the remote animation
        // URLs.
        revealModel = DataManager.getInstance().revealModel
        intent?.apply {
            if (getBooleanExtra("isFromGame", false)) {
                fromGame = true
                rewardKey = getStringExtra("rewardkey")
                redemptionMethod = getStringExtra("redemptionmethod")
                setupWinAnimation()
            }
            // Not an else branch, so an intent with both extras starts both setups.
            if (getBooleanExtra("fromEnterToWin", false)) {
                fromEnterToWin = true
                setupEnterToWinAnimation()
            }
        }
    }

    /**
     * return RESULT_OK with the back-press result code and finish
     */
    private fun returnWinResult() {
        // Uses winResultCode, not the enterToWinCode sent when the animation ends, so the caller
        // can tell a back press from a completed animation.
        val activityLauncher = Intent()
        activityLauncher.putExtra(
            enterToWinExtraKey,
            winResultCode
        )
        setResult(Activity.RESULT_OK, activityLauncher)
        finish()
    }

    /**
     * load the Enter-To-Win lottie animation, falling back to the bundled one,
     * and announce the enter-to-win text when the animation starts
     */
    private fun setupEnterToWinAnimation() {
        val etwAnimationFormats =
            revealModel?.content?.zones?.enterToWin?.etwAnimation?.formats
        val imageUrl = FormatUtils.getLottieUrl(etwAnimationFormats)
        val imageType =
            FormatUtils.getImageType(revealModel?.content?.zones?.enterToWin?.etwAnimation?.formats)
        // Example: a non-empty URL whose type is "LottieJSON" passes the case-insensitive prefix
        // check and is fetched remotely; a type of "png" or an empty URL goes straight to the
        // bundled file.
        if (!TextUtils.isEmpty(imageUrl) && imageType.startsWith("lottie", ignoreCase = true))
            try {
                // The fetch is asynchronous; the success listener then loads the same URL into the
                // view, and the failure listener swaps in the bundled file.
                val compositionTask = LottieCompositionFactory.fromUrl(this, imageUrl)
                compositionTask.addListener {
                    enterToWinLottieView.setAnimationFromUrl(imageUrl)
                }
                compositionTask.addFailureListener {
                    enterToWinLottieView.setAnimation(
                        R.raw.enter_to_win
                    )
                }
            } catch (exception: Exception) {
                enterToWinLottieView.setAnimation(R.raw.enter_to_win)
            }
        else enterToWinLottieView.setAnimation(R.raw.enter_to_win)
        // Playback is requested right away, whether or not the remote load has finished.
        enterToWinLottieView.setCacheComposition(true)
        enterToWinLottieView.playAnimation()
        enterToWinLottieView.setFailureListener(LottieListener<Throwable> {
            o.a.a.c("Failed to load lottie: %s ", it.message)
        })
        // The end of this animation is the only automatic exit from the enter-to-win flow.
        enterToWinLottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                finishWithResult()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                Announcer.announce(resources.getString(R.string.enter_to_win_text))
            }
        })
    }

    /**
     * play the explosion, then load the win lottie animation, falling back to the bundled one,
     * and announce the game win text when the win animation starts
     */
    private fun setupWinAnimation() {
        // The explosion is always bundled; only the win animation that follows can come from the
        // network.
        blastLottieView.setAnimation(R.raw.explosion)
        blastLottieView.playAnimation()
        blastLottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            // The win animation is chosen and started only once the explosion ends, so the two
            // play one after the other rather than together.
            override fun onAnimationEnd(animator: Animator) {
                val model = revealModel?.content
                val zone = model?.zones
                val winAnimation = zone?.win?.winAnimation
                val formats = winAnimation?.formats
                val imageUrl = FormatUtils.getLottieUrl(formats)
                val rptr = revealModel?.content?.zones?.win?.winAnimation?.formats
                val imageType = FormatUtils.getImageType(rptr)
                // Same rule as the enter-to-win setup: the remote URL is tried only when it is
                // non-empty and its type starts with "lottie" in any case.
                if (!TextUtils.isEmpty(imageUrl) && imageType.startsWith(
                        "lottie",
                        ignoreCase = true
                    )
                )
                    try {
                        val compositionTask =
                            LottieCompositionFactory.fromUrl(this@GameAnimationActivity, imageUrl)
                        compositionTask.addListener {
                            winLottieView.setAnimationFromUrl(imageUrl)
                        }
                        compositionTask.addFailureListener {
                            winLottieView.setAnimation(
                                R.raw.win_rocket
                            )
                        }
                    } catch (exception: java.lang.Exception) {
                        winLottieView.setAnimation(R.raw.win_rocket)
                    }
                else winLottieView.setAnimation(R.raw.win_rocket)
                // The failure listener is set after playAnimation, so it only covers load failures
                // reported after this point.
                winLottieView.setCacheComposition(true)
                winLottieView.playAnimation()
                winLottieView.setFailureListener(LottieListener<Throwable> {
                    o.a.a.c("Failed to load lottie: %s ", it.message)
                })
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        // Attached before the win animation has any content, so it is already in place when the
        // explosion's end starts playback.
        winLottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                finishWithResult()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                Announcer.announce(resources.getString(R.string.game_win_text))
            }
        })
    }

    /**
     * The keys and codes are mutable JvmFields, so Java callers read them as static fields and any
     * code can change them, which changes what later results carry.
     */
    companion object {
        @JvmField
        var enterToWinExtraKey = "enterToWin"
        @JvmField
        var enterToWinCode = 10
        @JvmField
        var winResultCode = 11
    }
}
