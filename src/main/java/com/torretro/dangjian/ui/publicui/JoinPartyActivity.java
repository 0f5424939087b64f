/*
 * Collects a party-membership application and submits it to the server. CreateView registers the
 * activity with AtyContainer and loads the layout, and initView puts an EmojiFilter on every
 * input. A submit click checks the views and validates the phone number. It then fills a
 * RequestBean from the fields plus the stored team id and enqueues AddPartyApply. A response code
 * of "10000" shows a success toast and closes the screen.
 */
package com.torretro.dangjian.ui.publicui;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.torretro.dangjian.R;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.RequestBean;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.dangjian.utils.filter.EmojiFilter;
import com.torretro.zlibrary.utils.Verifier;

public class JoinPartyActivity extends BaseActivity {

    @Bind(R.id.joinparty_username)
    EditText username;
    @Bind(R.id.joinparty_company)
    EditText company;
    @Bind(R.id.joinparty_branch)
    EditText branch;
    @Bind(R.id.joinparty_phone)
    EditText phone;
    @Bind(R.id.joinparty_reason)
    EditText reason;
    @Bind(R.id.joinparty_subimt)
    Button subimt;

    @Override
    protected void initData() {

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle("申请入党", true);
        loadContentView(R.layout.activity_join_party);
    }

    @Override
    protected void initView() {
        // setFilters replaces the field's whole filter array, so the EmojiFilter becomes the only
        // filter on each field.
        username.setFilters(new InputFilter[]{new EmojiFilter()});
        company.setFilters(new InputFilter[]{new EmojiFilter()});
        branch.setFilters(new InputFilter[]{new EmojiFilter()});
        phone.setFilters(new InputFilter[]{new EmojiFilter()});
        reason.setFilters(new InputFilter[]{new EmojiFilter()});
    }

    @OnClick(R.id.joinparty_subimt)
    public void onClick() {
        // Submission goes ahead only when ViewIsNULL returns true for all six views passed, the
        // button included.
        if (!ViewIsNULL(username, company, branch, phone, reason, subimt)) {
            return;
        }
        // The phone number is trimmed before the format check, and a bad number sets an inline
        // error on the field instead of showing a toast.
        if (!Verifier.isMobileNO(phone.getText().toString().trim())) {
            phone.setError("手机号码格式错误");
            return;
        }
        RequestBean bean = new RequestBean();
        bean.setName(username.getText().toString().trim());
        bean.setBranch(branch.getText().toString());
        bean.setCompany(company.getText().toString().trim());
        bean.setContactWay(phone.getText().toString().trim());
        bean.setApplyReason(reason.getText().toString().trim());
        // The team id comes from shared preferences under the key "teamId".
        bean.setTeamId(SPUtils.getString(this, "teamId"));
        RetrofitUtils.getInstance().getDangJianService().AddPartyApply(bean).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                // Only code "10000" counts as success; any other code leaves the screen open with
                // no message.
                if (response.getCode().equals("10000")) {
                    HiToast.showSuccess("申请成功");
                    JoinPartyActivity.this.finish();
                }
            }
        });
    }


}
