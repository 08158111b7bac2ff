/*
 * Base for the off-day subpages, which the countdown fragment places in its child container; the
 * parent sets the Cms and a reference to the parent before showing a subpage.
 */
package com.valsaro.tuesdays.fragments.offday;

import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.cms.Cms;

public abstract class FragmentOffDayBaseSubpage extends FragmentBean {

    protected Cms cms;
    protected FragmentOffDayCountDown fragmentOffDayCountDown;
    protected ChangeFragment changeFragment;


    public void setCms(Cms cms) {
        this.cms = cms;
    }

    /**
     * Replaces the screen with a new countdown fragment through changeFragment(); subclasses that
     * have a parent may override this to pop the parent's child back stack instead.
     */
    public void onBackToMainOffday() {
        changeFragment().change(new FragmentOffDayCountDown_(), true, true);
    }

    public void setParentCountDownFragment(FragmentOffDayCountDown parentCountDownFragment){
        this.fragmentOffDayCountDown = parentCountDownFragment;
    }
}
