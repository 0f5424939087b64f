/*
 * Shows a popup holding a four-column grid of FunIcon entries and reports the tapped entry to one
 * listener. The constructor wires a RecyclerView to a PopupTypeAdapter built on the items list, so
 * setDatas fills the grid by adding to that list and notifying the adapter. showPopupWindow places
 * the window from the anchor's screen position and plays a scale-plus-fade animation on the
 * container view. A tap passes the matching FunIcon to the listener, if one is set, and then
 * dismisses the popup.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.popupwinodw.base.BasePopupWindow;
import com.torretro.dangjian.adapter.home.PopupTypeAdapter;
import com.torretro.dangjian.data.FunIcon;

import java.util.ArrayList;
import java.util.List;

public class HomeTypeListPop extends BasePopupWindow implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Reused buffer filled by getLocationOnScreen on each show; index 1 holds the anchor's top on
     * screen.
     */
    private int viewLocation[] = new int[2];
    /**
     * The same list object is handed to the adapter, so changes here are what the grid shows after
     * a notify.
     */
    private List<FunIcon> items = new ArrayList<>();
    private RecyclerView phtl_recyclerView;
    private PopupTypeAdapter popupTypeAdapter;

    public HomeTypeListPop(Activity context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        phtl_recyclerView=mPopupView.findViewById(R.id.phtl_recyclerView);
        phtl_recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        phtl_recyclerView.setHasFixedSize(true);
        popupTypeAdapter=new PopupTypeAdapter(items);
        phtl_recyclerView.setAdapter(popupTypeAdapter);

        popupTypeAdapter.setOnRecyclerViewItemClickListener(this);

    }

    //添加子类按钮监听
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void removeOnMenuItemClickListener() {
        onMenuItemClickListener = null;
    }


    /**
     * Grows the container from zero to full size with pivot values 1 and 0 relative to itself, so
     * it opens from the top-right corner while fading in.
     */
    @Override
    protected Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(getScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    /**
     * Fills only once: while the list is empty the given data is appended, and any later call is
     * ignored, even with new data.
     */
    public void setDatas(List<FunIcon> datas){
        if (items==null||items.size()==0){
            items.addAll(datas);
            popupTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPopupWindow(View view) {
        try{
            view.getLocationOnScreen(viewLocation);
            // Under Gravity.BOTTOM the y value counts up from the bottom edge, so the anchor's top
            // coordinate is used as that offset, with a fixed x of 2.
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 2, viewLocation[1]);
            if (getShowAnimation() != null && mAnimaView != null) {
                mAnimaView.clearAnimation();
                mAnimaView.startAnimation(getShowAnimation());
            }
            if (null == getShowAnimation() && null != getShowAnimator() && null != mAnimaView) {
                getShowAnimator().start();
            }
        }catch (Exception e){
            Log.w("error","error");
        }

    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    public View getPopupView() {
        return getPopupViewById(R.layout.pop_hometypelist);
    }

    @Override
    public View getAnimaView() {
        return mPopupView.findViewById(R.id.phtl_container);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (onMenuItemClickListener!=null){
            // position indexes items directly, which matches because the adapter was built on this
            // same list.
            FunIcon funIcon=items.get(position);
            onMenuItemClickListener.onClick(funIcon);
        }
        // Dismisses on every tap, whether or not a listener is set.
        dismiss();
    }


    //自定义一个接口
    public interface OnMenuItemClickListener {
        void onClick(FunIcon funIcon);
    }
}
