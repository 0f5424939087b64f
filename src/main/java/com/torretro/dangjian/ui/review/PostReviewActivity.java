/*
 * Lets the user pick a review type from a list fetched from the server, then opens the invite
 * screen with that choice. initData creates the empty list, which must exist before initView
 * attaches the checked-change listener and starts the request. A non-empty response fills the list
 * and builds one radio button per entry, with the button's view id equal to its list index, so the
 * listener can map a checked id back to an entry. An empty response or a failure hides the group
 * and the button and shows a message instead. Posting the string "PostReviewActivity" on the
 * default EventBus closes the screen.
 */
package com.torretro.dangjian.ui.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.torretro.dangjian.R;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.review.POSTReviewType;
import com.torretro.dangjian.data.review.ParamsReviewType;
import com.torretro.dangjian.data.review.result.ReviewType;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PostReviewActivity extends BaseActivity{
    public static final  String TAG="PostReviewActivity";

    @Bind(R.id.postreview_rg)
    RadioGroup radioGroup;
    @Bind(R.id.postreview_next)
    Button next;
    @Bind(R.id.postreview_noData)
    TextView remind;
    /**
     * Filled once from the response; an entry's index is also its radio button's id.
     */
    List<ReviewType> reviewTypes=null;
    /**
     * Stays null until a button is checked, and onClick will not move on while it is null.
     */
    ReviewType reviewType ;
    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle("选择评议类型",true);
        loadContentView(R.layout.activity_post_review);
        // Registers so that receiver gets String events; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData() {
        reviewTypes=new ArrayList<>();
    }

    @Override
    protected void initView() {
        // checkedId is the index that updata gave the button, so checking the third button gives
        // id 2 and selects reviewTypes.get(2).
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            reviewType=reviewTypes.get(checkedId);
        });
        getreviewTypes();
    }

    /**
     * Every String posted on the default bus arrives here, but only the value of TAG finishes the
     * screen.
     */
    @Subscribe
    public void receiver(String tag){
        if(TAG.equals(tag)){
            finish();
        }
    }
    /**
     * Adds one full-width radio button per entry, or a centred placeholder text when the list is
     * empty.
     */
    private void updata(){
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if(reviewTypes.size()>0){
            radioGroup.setGravity(Gravity.CENTER_VERTICAL);
            for(int i=0;i<reviewTypes.size();i++){
                RadioButton radioButton =new RadioButton(this);
                radioButton.setText(reviewTypes.get(i).getCode());
                // The id doubles as the list index that the checked-change listener reads back.
                radioButton.setId(i);
                radioGroup.addView(radioButton,params);
            }
        }else{
            radioGroup.setGravity(Gravity.CENTER);
            TextView remind=new TextView(this);
            remind.setText("暂无评议类型");
            remind.setGravity(Gravity.CENTER);
            radioGroup.addView(remind,params);

        }

    }

    private void getreviewTypes() {
        RetrofitUtils.getInstance().getDangJianService().QueryReviewType(new POSTReviewType(1))
                .enqueue(new CallBack<ParamsReviewType>() {
                    @Override
                    protected void onSuccess(ParamsReviewType response) {
                        // Null content and an empty list are both treated as no review types.
                        if(response.getContent()!=null&&response.getContent().size()>0){
                            reviewTypes.addAll(response.getContent());
                            updata();
                        }else{
                            // Hides the selection controls and shows the server's message in their
                            // place.
                            next.setVisibility(View.GONE);
                            radioGroup.setVisibility(View.GONE);
                            remind.setText(response.getMsg());
                            remind.setVisibility(View.VISIBLE);
                        }
                    }

                    /**
                     * 失败响应
                     */
                    @Override
                    protected void onFail(String error) {
                        // The base callback's handling runs first, then the same no-data layout is
                        // shown with the error text.
                        super.onFail(error);
                        next.setVisibility(View.GONE);
                        radioGroup.setVisibility(View.GONE);
                        remind.setText(error);
                        remind.setVisibility(View.VISIBLE);
                    }
                });
    }


    @OnClick(R.id.postreview_next)
    public void onClick(View v) {
        // Null means no radio button has been checked yet.
        if(reviewType==null){
            HiToast.showWarning("请选择评议类型");
        }else{
            taskiscan(reviewType,v);
        }
     }
    /**
     * Passes the chosen type as the "bean" extra and starts the invite screen with a circular
     * reveal from the clicked view.
     */
    public void taskiscan(ReviewType reviewType, View view) {
        Intent intent = new Intent(this, ReviewInviteUserActivity.class);
        intent.putExtra("bean", reviewType);
        CircularAnimUtil.startActivity(this, intent, view, R.color.white);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
