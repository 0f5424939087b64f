/*
 * Fetches one promise from the server and shows it as a vertical stack of views built in code: a
 * text row for its content, one numbered text row per item and one fixed-height picture per image.
 * The target id, isParty and type arrive through either newInstance or setUserInfo. Both set the
 * fields and also mirror them into the arguments Bundle, so initView can restore them after the
 * fragment is rebuilt with empty fields. initView sends the request, and its callback hands the
 * promise to show, which clears and refills the rows container.
 */
package com.torretro.dangjian.ui.user.card;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.dangjian.Entiy.ShowPromiseBean;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.imagepager.ViewPagerActivity;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.dangjian.data.user.PostPromiseWall;
import com.torretro.dangjian.data.user.user;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.zlibrary.utils.Verifier;

import java.util.List;

/**
 * 亮诺墙 of a user, or 支部计划 of a group (type "group"): the latest promise's text, items and
 * pictures.
 */
public class PromiseWallFragment extends BaseFragment {

    /**
     * Creator id sent in the request; null after the fragment is rebuilt from saved state until
     * initView reads it back from the arguments.
     */
    private String id;
    /**
     * Sent as the request's type field; it is unrelated to the type field below.
     */
    private String isParty;
    /**
     * Only chooses the empty-state text: "group" gives the plan wording, and any other value,
     * including the "user" set by setUserInfo, gives the promise wording.
     */
    private String type;
    private LinearLayout rows;

    public static PromiseWallFragment newInstance(String id, String isParty, String type) {
        PromiseWallFragment fragment = new PromiseWallFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("isParty", isParty);
        args.putString("type", type);
        fragment.setArguments(args);
        fragment.id = id;
        fragment.isParty = isParty;
        fragment.type = type;
        return fragment;
    }

    /**
     * Retargets the fragment at a user; a user without userInfo leaves isParty null. The arguments
     * are copied from a throwaway instance so they match the new fields.
     */
    public void setUserInfo(user user) {
        id = user.getId() + "";
        isParty = user.getUserInfo() == null ? null : user.getUserInfo().getIsParty();
        type = "user";
        setArguments(newInstance(id, isParty, type).getArguments());
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_scroll_rows;
    }

    @Override
    public void initView() {
        rows = (LinearLayout) getmLayoutView().findViewById(R.id.fsr_rows);
        // The fields are null when the fragment was recreated through its no-arg constructor, so
        // the Bundle is the only source then.
        if (id == null && getArguments() != null) {
            id = getArguments().getString("id");
            isParty = getArguments().getString("isParty");
            type = getArguments().getString("type");
        }
        PostPromiseWall wall = new PostPromiseWall();
        wall.setCreater(id);
        wall.setType(isParty);
        RetrofitUtils.getInstance().getDangJianService().getPromiseDetail(wall).enqueue(new CallBack<ShowPromiseBean>() {
            @Override
            protected void onSuccess(ShowPromiseBean response) {
                // A null body and a body without a promise both end in the empty-state text.
                show(response == null ? null : response.getPromise());
            }
        });
    }

    private void show(ShowPromiseBean.Promise promise) {
        // Clears earlier rows so a repeated call does not stack content twice.
        rows.removeAllViews();
        if (promise == null) {
            addText("group".equals(type) ? "暂无支部计划" : "暂无承诺");
            return;
        }
        addText(Verifier.existence(promise.getPromiseContent()));
        List<ShowPromiseBean.Promise.PoListBean> items = promise.getPoList();
        if (items != null)
            for (int i = 0; i < items.size(); i++)
                addText((i + 1) + ". " + Verifier.existence(items.get(i).getContent()));
        List<ImageResultBean> images = promise.getImageList();
        if (images != null) {
            // 200 dp in pixels; on a density-3 screen each picture is 600 px tall and full width.
            int height = (int) (200 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < images.size(); i++) {
                ImageView image = new ImageView(getActivity());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(0, 10, 0, 0);
                final int index = i;
                // A click opens the gallery over the whole list, starting at this picture; index
                // is a final copy because the lambda cannot capture the changing loop variable.
                image.setOnClickListener(v -> ViewPagerActivity.toGallery(getActivity(), index, images));
                rows.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, height);
                GlideLoad.load(image, images.get(i).getMobileUrl());
            }
        }
    }

    private void addText(String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextSize(15);
        view.setPadding(0, 10, 0, 10);
        rows.addView(view);
    }
}
