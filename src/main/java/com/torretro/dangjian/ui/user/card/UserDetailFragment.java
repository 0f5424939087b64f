/*
 * Shows a user's profile details in the fields of its layout. The user info arrives through
 * setUserInfo, before the view exists, and later through EventBus posts of UserInfo, such as those
 * initUserCard sends on each refresh. Both paths end in updata, which fills the views. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.torretro.dangjian.ui.user.card;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;

import com.torretro.dangjian.R;
import com.torretro.dangjian.data.user.UserInfo;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人资料
 */

public class UserDetailFragment extends BaseFragment {
    @Bind(R.id.view_userdata_linkphone)
    TextView Linkphone;
    @Bind(R.id.view_userdata_address)
    TextView Address;

    @Bind(R.id.view_userdata_company)
    EditText Company;
    @Bind(R.id.view_userdata_team)
    EditText Team;
    @Bind(R.id.view_userdata_group)
    EditText Group;
    @Bind(R.id.view_userdata_summary)
    EditText Summary;
    @Bind(R.id.view_userdata_sex)
    EditText Sex;
    UserInfo userInfo;

    public UserDetailFragment() {
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }


    @Override
    protected void initData() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.view_userdata;
    }

    @Override
    public void initView() {
        updata();
    }

    /**
     * Each posted UserInfo replaces the one from setUserInfo and redraws all fields.
     */
    @Subscribe
    public void onEventMainThread(UserInfo mUserInfo) {
        userInfo = mUserInfo;
        updata();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void updata() {
        // Without user info, an error toast is shown and every field keeps its previous text.
        if (userInfo == null) {
            HiToast.showErroe("数据错误");
            return;
        }

        // A null gender is shown as male; otherwise a value of 1 is male and anything else is
        // female.
        if (userInfo.getGender() == null) {
            Sex.setText("男");
        } else {
            Sex.setText(Verifier.existence(userInfo.getGender()) == 1 ? "男" : "女");
        }
        PLOG.printD("UserDetailFragment", "userInfo.getPhoneNumber()=" + userInfo.getPhoneNumber());
        PLOG.printD("UserDetailFragment", "Verifier.Long=" + Verifier.existenceToString(userInfo.getPhoneNumber()));
        Linkphone.setText(Verifier.existenceToString(userInfo.getPhoneNumber()));
        Address.setText(Verifier.existence(userInfo.getAddress()));
        Company.setText(Verifier.existence(userInfo.getOrgName()));
        // The Group field shows the team name.
        Group.setText(Verifier.existence(userInfo.getTeamName()));
        Summary.setText(Verifier.existence(userInfo.getSignature()));
    }
}
