/*
 * Shows a small drop-down menu near the top-right of the screen with a scan item and an evaluate
 * item. The flag constructor can show just one of them: 1 keeps only scan, 2 keeps only evaluate,
 * and any other value leaves the layout's defaults. A tap on either item goes to the same callback
 * with the tapped view, so the listener must check its id, and the menu then closes. Showing and
 * animating match the activity-detail menu: the popup is anchored just below the given view and
 * scales out of its top-right corner.
 */
package com.torretro.dangjian.Views.popupwinodw;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.popupwinodw.base.BasePopupWindow;

public class HomePagerMenuPop extends BasePopupWindow implements View.OnClickListener {




    private int[] viewLocation = new int[2];

    public HomePagerMenuPop(Activity context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupView.findViewById(R.id.phm_scan).setOnClickListener(this);
        mPopupView.findViewById(R.id.phm_vpevaluate).setOnClickListener(this);


    }
    /**
     * 初始化popu菜单
     * @param context
     * @param flag 程序区分过入哪个页面按需求显示菜单功能
     */
    public HomePagerMenuPop(Activity context,int flag) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only 1 and 2 change visibility; other flags leave both items as the layout defines them.
        if (flag==1){
            mPopupView.findViewById(R.id.phm_scan).setVisibility(View.VISIBLE);
            mPopupView.findViewById(R.id.phm_vpevaluate).setVisibility(View.GONE);

        }else if (flag==2){
            mPopupView.findViewById(R.id.phm_scan).setVisibility(View.GONE);
            mPopupView.findViewById(R.id.phm_vpevaluate).setVisibility(View.VISIBLE);

        }

        // Listeners are set on both items even when one is hidden.
        mPopupView.findViewById(R.id.phm_scan).setOnClickListener(this);
        mPopupView.findViewById(R.id.phm_vpevaluate).setOnClickListener(this);


    }

    /**
     * Optional; while null, a tap only closes the menu.
     */
    private OnMenuItemClickListener onMenuItemClickListener;

    public interface OnMenuItemClickListener {
        void onClickSignInActivity(View v);

    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void removeListener() {
        this.onMenuItemClickListener = null;
    }

    @Override
    protected Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        // Grows from scale 0 to 1 with the pivot at the view's top-right corner, combined with the
        // default fade.
        Animation scale = getScaleAnimation(0.0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0.0f);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(scale);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    public void showPopupWindow(View v) {
        try {
            v.getLocationOnScreen(viewLocation);
            // 2 px from the right edge; y is the anchor's top plus 1.7 of its height, e.g. top 100
            // and height 40 give 168.
            mPopupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, 2, viewLocation[1] + (int) (v.getHeight() * 1.7f));

            if (getShowAnimation() != null && null != mAnimaView) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(getShowAnimation());
            }
            // getShowAnimation never returns null here, so this branch does not run.
            if (getShowAnimation() == null && getShowAnimator() != null && null != mAnimaView) {
                getShowAnimator().start();
            }
        } catch (Exception e) {
            // Failures while showing are only logged; the menu then does not appear.
            Log.w("error", "error");
        }
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.pop_homepager_menu);
    }

    @Override
    public View getAnimaView() {
        return mPopupView.findViewById(R.id.popup_contianer);
    }

    @Override
    public void onClick(View v) {



        // Both items call this one method; the view argument is the only way to tell which was
        // tapped.
        if (null != onMenuItemClickListener) {
            onMenuItemClickListener.onClickSignInActivity(v);
        }

        // Closes the menu after every tap, whether or not a listener is set.
        dismiss();
    }
}
