/*
 * Builds the personal page: a header from values stored in SPUtils and a column of text rows made
 * in code from ROWS, each opening the screen at the same index in TARGETS. The system-message
 * row's unread count is fetched again on every onResume and on ischeck. The fragment registers
 * with EventBus in onCreate and unregisters in onDestroy; in between, a user event for the
 * logged-in id updates the header. Tapping the card area opens one's own card.
 */
package com.torretro.dangjian.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.sys.AllRemindCount;
import com.torretro.dangjian.data.user.user;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.user.card.UserCardActivity;
import com.torretro.dangjian.ui.user.chat.ChatListActivity;
import com.torretro.dangjian.ui.user.group.GroupManagementActivity;
import com.torretro.dangjian.ui.user.my.MyActivity;
import com.torretro.dangjian.ui.user.rewards.UserRewardsActivity;
import com.torretro.dangjian.ui.user.sys.AboutUsActivity;
import com.torretro.dangjian.ui.user.sys.FeedbackActivity;
import com.torretro.dangjian.ui.user.sys.SysMsgActivity;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我: own name, picture and points, and a row for each personal screen.
 */
public class UserHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * ROWS and TARGETS are parallel arrays: the label at index i opens TARGETS[i], so both must
     * keep the same length and order. Indexes 0 and 1 both open MyActivity, and index 4 is the
     * system-message row.
     */
    private static final String[] ROWS = {"我的活动", "我的动态", "我的奖励", "学习记录", "系统消息", "我的聊天", "群组管理", "意见反馈", "关于我们"};
    private static final Class[] TARGETS = {MyActivity.class, MyActivity.class, UserRewardsActivity.class, LearningRecordActivity.class,
            SysMsgActivity.class, ChatListActivity.class, GroupManagementActivity.class, FeedbackActivity.class, AboutUsActivity.class};

    private CircleImageView image;
    private TextView name;
    /**
     * The row at index 4, kept so the unread count can be written into it; it is null until
     * initView has built the rows.
     */
    private TextView sysMsg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the views exist, so an event can arrive before initView;
        // that is why the handler checks name for null.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_user_home;
    }

    @Override
    public void initView() {
        View root = getmLayoutView();
        image = (CircleImageView) root.findViewById(R.id.fuh_image);
        name = (TextView) root.findViewById(R.id.fuh_name);
        root.findViewById(R.id.fuh_card).setOnClickListener(this);
        name.setText(SPUtils.getString(getActivity(), "truename"));
        GlideLoad.loadHead(image, SPUtils.getString(getActivity(), "user_image"));
        ((TextView) root.findViewById(R.id.fuh_integral)).setText("积分：" + SPUtils.getInt(getActivity(), "integral"));
        LinearLayout rows = (LinearLayout) root.findViewById(R.id.fuh_rows);
        // Density turns 15 dp into pixels, giving 45 px at density 3.0.
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < ROWS.length; i++) {
            TextView row = new TextView(getActivity());
            row.setText(ROWS[i]);
            row.setTextSize(16);
            row.setPadding((int) (15 * dp), (int) (15 * dp), (int) (15 * dp), (int) (15 * dp));
            // The tag is the index into ROWS and TARGETS; the card view has no tag, which is how
            // onClick tells it apart.
            row.setTag(i);
            row.setOnClickListener(this);
            rows.addView(row);
            // Keeps the system-message row, so this index must stay in step with ROWS.
            if (i == 4) sysMsg = row;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on each resume keeps the count current after returning from another screen.
        getRemind();
    }

    @Override
    public void ischeck() {
        getRemind();
    }

    /**
     * Unread system messages, the same count MainActivity uses for the tab's red dot.
     */
    private void getRemind() {
        RetrofitUtils.getInstance().getDangJianService().AllRemindCount().enqueue(new CallBack<AllRemindCount>() {
            @Override
            protected void onSuccess(AllRemindCount response) {
                // Skips the update when the reply is missing or the rows haven't been built yet.
                if (response == null || sysMsg == null) return;
                String n = Verifier.existence(response.getMessage());
                // A blank value or "0" keeps the plain label, while "3" shows 系统消息（3条未读）.
                sysMsg.setText(n.equals("") || n.equals("0") ? "系统消息" : "系统消息（" + n + "条未读）");
            }
        });
    }

    /**
     * UserCardActivity posts the user it shows; only one's own card updates this header.
     */
    @Subscribe
    public void onEventMainThread(user u) {
        // Ignores events that arrive before the views exist, events with no UserInfo, and events
        // for another user. Ids are compared as strings, so id 12 matches a stored "12".
        if (name == null || u.getUserInfo() == null || !String.valueOf(u.getId()).equals(SPUtils.getString(getActivity(), "user_id")))
            return;
        name.setText(Verifier.existence(u.getAliasName()));
        GlideLoad.loadHead(image, Verifier.existence(u.getUserInfo().getUserImgUrl()));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the card view has a null tag, so this branch opens one's own card.
        if (v.getTag() == null) {
            intent = new Intent(getActivity(), UserCardActivity.class);
            intent.putExtra(UserCardActivity.CARD_ID, SPUtils.getString(getActivity(), "user_id"));
            intent.putExtra(UserCardActivity.CARD_TAG, UserCardActivity.CARD_USER);
        } else {
            int i = (Integer) v.getTag();
            intent = new Intent(getActivity(), TARGETS[i]);
            // Rows 0 and 1 share MyActivity and differ only in the type extra: MY_ACT for 0 and
            // MY_POST for 1.
            if (i < 2) intent.putExtra("type", i == 0 ? MyActivity.MY_ACT : MyActivity.MY_POST);
        }
        goActivityWhitAnim(intent, v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
