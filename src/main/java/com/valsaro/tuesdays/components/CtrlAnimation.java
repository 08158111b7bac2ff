/*
 * Wraps an ObjectAnimator with flags for started, ended, canceled and in-progress. init must run
 * before playAnim so the listener can set those flags. playAnim starts the animation on its first
 * use. Later calls restart it only when a nonzero play time was captured at construction and no
 * run is marked in progress. On each start, the listener seeks back to that captured time.
 */
package com.valsaro.tuesdays.components;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public class CtrlAnimation {

    private ObjectAnimator anim;
    /**
     * Read once in the constructor and never updated, so every start seeks to the same point.
     */
    private long currentTime;
    private boolean started;
    private boolean ended;
    private boolean canceled;
    private boolean duringAnimation;

    public CtrlAnimation(ObjectAnimator anim){
        this.anim = anim;
        currentTime = this.anim.getCurrentPlayTime();
        started = false;
        ended = false;
        canceled = false;
        duringAnimation = false;
    }

    /**
     * Without this call, started never becomes true and playAnim always takes the startAnim path.
     */
    public void init(){
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if(!started)
                    started = true;

                canceled = false;
                anim.setCurrentPlayTime(currentTime);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            // Animator calls onAnimationEnd after onAnimationCancel, so this check keeps a cancel
            // from counting as a natural finish.
            if(!canceled)
                ended = true;

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
    }

    public void playAnim(){

        if(!started) {
            startAnim();
        } else {
            resumeAnim();
        }
    }

    private void startAnim(){
        if(!duringAnimation) {
            anim.start();
            duringAnimation = true;
        }
    }
    /**
     * With currentTime at 0, which is the case for an animator that has not played yet, resuming
     * does nothing.
     */
    private void resumeAnim(){

        if(currentTime > 0 && !duringAnimation) {
            anim.start();
            duringAnimation = true;
        }
    }

    public void addListener(Animator.AnimatorListener l){
        anim.addListener(l);
    }
}
