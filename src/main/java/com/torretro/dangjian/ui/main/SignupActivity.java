/*
 * Runs a two-step account sign-up. The first panel takes an email or phone number, a password
 * typed twice, an agreement checkbox and a verification code; the send-code button requests the
 * code and then locks itself for a sixty-second countdown. Passing the first-panel checks either
 * switches to the second panel or opens a QR scanner. The second panel takes a real name, an
 * organisation relationship and three cascading choices (party committee, branch, team), each
 * picked from a popup list whose contents load from the server after the choice above it. A QR
 * result arriving over EventBus fills all three choices at once; confirming sends one Register
 * request, and the back path returns from the second panel to the first before the screen closes.
 */
package com.torretro.dangjian.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torretro.dangjian.Entiy.SimpleListBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.Views.SmoothCheckBox;
import com.torretro.dangjian.Views.popupwinodw.AnywherePopupWindow;
import com.torretro.dangjian.adapter.SimpleListAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.Register.BranchList;
import com.torretro.dangjian.data.Register.PartyList;
import com.torretro.dangjian.data.Register.TeamList;
import com.torretro.dangjian.data.main.FindOrganization;
import com.torretro.dangjian.data.main.FindOrganizationResult;
import com.torretro.dangjian.data.main.Register;
import com.torretro.dangjian.data.main.ValiCode;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.publicui.QrCodeScanningActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.filter.EmojiFilter;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;
import com.torretro.zlibrary.views.customview.XTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignupActivity extends BaseActivity {
    @Bind(R.id.signup_password)
    EditText mPassword;
    @Bind(R.id.signup_password2)
    EditText mConfirmPassword;
    @Bind(R.id.signup_signupbtn)
    Button msignupBtn;
    @Bind(R.id.signup_pact)
    SmoothCheckBox mPact;
    @Bind(R.id.signup_login)
    TextView mLoginBtn;
    @Bind(R.id.signup_emailorphone)
    EditText mEmailOrPhone;
    @Bind(R.id.signup_sendcode)
    TextView mSendcode;
    /**
     * A new timer is made for each send-code request; onDestroy cancels the latest one.
     */
    private TimeCount time;
    @Bind(R.id.signup_code)
    EditText mCode;
    SVProgressHUD svProgressHUD;
    @Bind(R.id.activity_signupuser)
    LinearLayout mSignupuserRL;
    @Bind(R.id.signup_onerl)
    RelativeLayout signup_onerl;
    @Bind(R.id.signupuser_name)
    EditText mActualName;
    @Bind(R.id.signupuser_partycommittee)
    XTextView mPartycommittee;
    @Bind(R.id.signupuser_partycommittee_lower)
    XTextView mPartycommitteeLower;
    @Bind(R.id.signupuser_team)
    XTextView mUserTeam;
    @Bind(R.id.signupuser_ok)
    Button mOk;
    @Bind(R.id.signup_qcode)
    Button mQcode;
    @Bind(R.id.signupuser_partyOR)
    XTextView signupuserPartyOR;
    /**
     * These ids stand behind the texts shown in the three pickers and are sent with Register. They
     * are reset to "" whenever a choice above them changes.
     */
    private String partyId;
    private String teamId;
    private String branchId;
    /**
     * Each list feeds one adapter and one popup. The code fills these lists in place and then
     * calls notifyDataSetChanged on the matching adapter, rather than assigning new lists.
     */
    private List<SimpleListBean> mPartylist;
    private List<SimpleListBean> mBranchList;
    private List<SimpleListBean> mTeamList;
    private List<SimpleListBean> mOrgizationList;
    private SimpleListAdapter PartyListAdapter;
    private SimpleListAdapter BranchListAdapter;
    private AnywherePopupWindow mPartywindow;
    private AnywherePopupWindow mOrgizationwindow;
    private AnywherePopupWindow mBranchwindow;
    private AnywherePopupWindow mTeamwindow;
    private SimpleListAdapter TeamListAdapter;
    private SimpleListAdapter OrgizationRAdapter;
    /**
     * Holds the position picked in the organisation-relationship list as a string, one of "0", "1"
     * or "2", and starts at "0".
     */
    private String isParty = "0";

    @Override
    protected void initData() {
        svProgressHUD = new SVProgressHUD(this);
        mPartylist = new ArrayList<>();
        mBranchList = new ArrayList<>();
        mTeamList = new ArrayList<>();
        mOrgizationList = new ArrayList<>();
        // The three fixed entries get ids "0", "1" and "2" in list order. isParty later stores the
        // clicked position, which equals these ids because the list is never reordered.
        for (int i = 0; i < 3; i++) {
            SimpleListBean bean = new SimpleListBean();
            bean.setId("" + i);
            if (i == 0) {
                bean.setName("党员");
            } else if (i == 1) {
                bean.setName("群众");
            } else if (i == 2) {
                bean.setName("入党申请人");
            }
            mOrgizationList.add(bean);
        }
        // Only the top-level committee list loads up front; branches and teams load when a choice
        // is made. Results are appended without clearing, so this list is filled once per
        // initData.
        RetrofitUtils.getInstance().getDangJianService().PartyList(new PartyList()).enqueue(new CallBack<List<PartyList.ResultBean>>() {
            @Override
            protected void onSuccess(List<PartyList.ResultBean> response) {
                SimpleListBean bean;
                for (PartyList.ResultBean item : response) {
                    bean = new SimpleListBean();
                    bean.setName(item.getPartyName());
                    bean.setId(item.getId());
                    mPartylist.add(bean);

                }
                PartyListAdapter.notifyDataSetChanged();
            }
        });
        PartyListAdapter = new SimpleListAdapter(this, mPartylist);
        BranchListAdapter = new SimpleListAdapter(this, mBranchList);
        TeamListAdapter = new SimpleListAdapter(this, mTeamList);
        OrgizationRAdapter = new SimpleListAdapter(this, mOrgizationList);
        // Each popup is a subclass whose setAdapter supplies the adapter it shows, giving one
        // popup per list.
        mOrgizationwindow = new AnywherePopupWindow(this) {
            @Override
            public BaseQuickAdapter setAdapter() {
                return OrgizationRAdapter;
            }
        };
        mPartywindow = new AnywherePopupWindow(this) {
            @Override
            public BaseQuickAdapter setAdapter() {
                return PartyListAdapter;
            }

        };
        mBranchwindow = new AnywherePopupWindow(this) {
            @Override
            public BaseQuickAdapter setAdapter() {
                return BranchListAdapter;
            }

        };
        mTeamwindow = new AnywherePopupWindow(this) {
            @Override
            public BaseQuickAdapter setAdapter() {
                return TeamListAdapter;
            }

        };

    }

    /**
     * Registers with AtyContainer and sets a title bar whose back icon calls finish. As overridden
     * below, that finish first steps back to the first panel when the second is showing. The
     * layout is loaded last.
     */
    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle(getString(R.string.The_new_user_registration), true, R.mipmap.icon_head_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadContentView(R.layout.activity_signup);
    }

    @Override
    protected void initView() {
        SignupActivity activity = SignupActivity.this;
        mPact.setChecked(true, true);
        mActualName.setFilters(new InputFilter[]{new EmojiFilter()});
        // Picking a committee clears the branch and team texts and ids, because they belonged to
        // the old committee, then requests the new committee's branches. For example, picking
        // index 2 sets partyId to that entry's id, sets branchId and teamId to "", and calls
        // BranchList with that id.
        PartyListAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            activity.mPartycommittee.setText(mPartylist.get(i).getName());
            partyId = mPartylist.get(i).getId();
            activity.mPartycommitteeLower.setText("");
            branchId = "";
            activity.mUserTeam.setText("");
            teamId = "";
            BranchList(new BranchList(mPartylist.get(i).getId()));
            mPartywindow.dismiss();
        });
        // A branch pick clears only the team and requests that branch's teams; the committee
        // choice is kept.
        BranchListAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            activity.mPartycommitteeLower.setText(mBranchList.get(i).getName());
            activity.mUserTeam.setText("");
            teamId = "";
            TeamList(new TeamList(mBranchList.get(i).getId()));
            branchId = mBranchList.get(i).getId();
            mBranchwindow.dismiss();
        });
        TeamListAdapter.setOnRecyclerViewItemClickListener((view, i) -> {
            activity.mUserTeam.setText(mTeamList.get(i).getName());
            teamId = mTeamList.get(i).getId();
            mTeamwindow.dismiss();
        });
        // The position becomes the isParty string, so picking the second entry sends "1".
        OrgizationRAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            isParty = position + "";
            signupuserPartyOR.setText(mOrgizationList.get(position).getName());
            mOrgizationwindow.dismiss();
        });
    }

    /**
     * Checks the first panel in order and stops at the first failing rule. The emptiness pass
     * comes first, then the email-or-phone format, the password length, the password match and the
     * agreement box. For example, a valid email with the password "12345" fails at the length rule
     * and marks the password field.
     */
    public boolean judgment() {
        if (!isNUll(mPassword, mConfirmPassword, mEmailOrPhone, mCode)) {
            return false;
        }
        // The format check reads the untrimmed text, while the emptiness check and the submitted
        // value use trimmed text.
        if (!Verifier.isEmail(mEmailOrPhone.getText().toString()) && !Verifier.isMobile(mEmailOrPhone.getText().toString())) {
            mEmailOrPhone.setError(getString(R.string.email_type_error));
            return false;
        }
        // Length is counted on the trimmed text, like the match below and the value sent.
        // For example, "abc" followed by three spaces counts as three characters here.
        if (!(mPassword.getText().toString().trim().length() >= 6)) {
            mPassword.setError(getString(R.string.Password_is_soShort));
            return false;
        }
        // The passwords are compared after trimming, so "abc123 " matches "abc123".
        if (!mPassword.getText().toString().trim().equals(mConfirmPassword.getText().toString().trim())) {
            mConfirmPassword.setError(getString(R.string.Two_password_input));
            return false;
        }
        if (!mPact.isChecked()) {
            HiToast.showWarning(getString(R.string.Please_confirm_and_agree_to_a_deal));
            return false;
        }
        return true;

    }

    /**
     * The second panel is only checked for empty text; the picker texts stand in for their
     * selections.
     */
    public boolean judgment_data() {
        if (!isNUll(mActualName, mPartycommittee, mPartycommitteeLower, mUserTeam,signupuserPartyOR)) {
            return false;
        }
        return true;
    }

    /**
     * Walks every view rather than stopping at the first empty one, so one pass flags all the
     * empty fields; it returns false if any is empty. The feedback depends on the id. The team
     * picker and the relationship picker each show a toast, the two committee pickers show nothing
     * of their own, and any other field gets an inline error. For example, with both committee and
     * team empty, one toast appears for the team and the result is false.
     */
    public boolean isNUll(TextView... views) {
        boolean b = true;
        for (TextView v : views) {
            if (Verifier.isNull(v.getText().toString().trim())) {
                switch (v.getId()) {
                    case R.id.signupuser_team:
                        HiToast.showWarning(getString(R.string.The_party_committee_or_branch_shall_not_be_empty));
                        break;
                    case R.id.signupuser_partycommittee:
                    case R.id.signupuser_partycommittee_lower:
                        break;
                    case R.id.signupuser_partyOR:
                        HiToast.showWarning(getString(R.string.orgization_can_be_empty));
                        break;
                    default:
                        v.setError(getString(R.string.This_information_can_be_empty));
                        break;
                }
                b = false;
            }
        }
        return b;
    }

    /**
     * Switches to the second panel. The guard makes a repeat call do nothing, as when a QR result
     * arrives while that panel is already open.
     */
    public void onNext() {

        if (mSignupuserRL.getVisibility() != View.VISIBLE) {
            signup_onerl.setVisibility(View.GONE);
            mSignupuserRL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses onNext. It only acts when the first panel is hidden.
     */
    public void onback() {

        if (signup_onerl.getVisibility() != View.VISIBLE) {
            mSignupuserRL.setVisibility(View.GONE);
            signup_onerl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This id list must match the views given listeners in the binder, or clicks on them never
     * arrive here.
     */
    @OnClick({R.id.signup_qcode, R.id.signup_signupbtn, R.id.signup_login, R.id.signupuser_team, R.id.signup_sendcode,
            R.id.signupuser_partycommittee, R.id.signupuser_ok, R.id.signupuser_partycommittee_lower, R.id.signupuser_partyOR, R.id.activity_signupuser})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_signupuser:
                CloseInputMethod();
                break;
            case R.id.signupuser_partyOR://组织关系
                CloseInputMethod();
                mOrgizationwindow.showAsDropDown(view, 0, 0);
                break;
            case R.id.signup_signupbtn://注册按钮
                // The signup and QR buttons both run judgment first. ValiCode with true moves to
                // the second panel; with false it opens the scanner. The code itself reaches the
                // server only inside Register.
                if (judgment()) {
                    ValiCode(true, new ValiCode(mEmailOrPhone.getText().toString().trim(), mCode.getText().toString().trim()));

                }
                break;
            case R.id.signup_login://登陆按钮
                go(LoginActivity.class);
                finish();
                break;
            case R.id.signupuser_partycommittee:
                CloseInputMethod();
                mPartywindow.showAsDropDown(view, 0, 0);
                break;
            case R.id.signupuser_ok://注册完成 按钮
                if (judgment_data()) {
                    // Submission happens only from the positive button; the negative button just
                    // closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(R.string.signup_hint).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showProgress(svProgressHUD, "注册中");
                            // The trimmed email or phone text goes into both the first and the
                            // fifth constructor argument. The pickers contribute their stored ids,
                            // not their displayed names.
                            Register register = new Register(getString(mEmailOrPhone), getString(mActualName), getString(mPassword), getString(mCode), getString(mEmailOrPhone), partyId, teamId, branchId, isParty);
                            RetrofitUtils.getInstance().getDangJianService().Register(register).enqueue(new CallBack<BaseBean>() {
                                @Override
                                protected void onSuccess(BaseBean response) {
                                    svProgressHUD.dismiss();
                                    // "10000" is the success code checked throughout this screen;
                                    // any other code shows the server message. The screen closes
                                    // through the base finish, bypassing the panel step-back in
                                    // finish.
                                    if (response.getCode().equals("10000")) {
                                        showSuccessWithStatus(SignupActivity.this.svProgressHUD, getString(R.string.signup_success));
                                        go(LoginActivity.class);
                                        SignupActivity.super.finish();
                                    } else {
                                        showErrorWithStatus(svProgressHUD, Verifier.existence(response.getMsg()));
                                    }
                                }

                                @Override
                                protected void onFail(String error) {
                                    showErrorWithStatus(svProgressHUD, error);
                                }
                            });
                            // The dialog closes right after the request is queued; the response
                            // arrives later and updates the progress HUD.
                            dialog.dismiss();
                        }
                    }).setNegativeButton("否", null);
                    AlertDialog ad = builder.create();
                    ad.show();
                }
                break;
            case R.id.signupuser_partycommittee_lower:
                CloseInputMethod();
                mBranchwindow.showAsDropDown(view, 0, 0);
                break;
            case R.id.signup_qcode://扫描图标
                if (judgment()) {
                    ValiCode(false, new ValiCode(getString(mEmailOrPhone), getString(mCode)));
                }
                break;
            case R.id.signupuser_team:
                CloseInputMethod();
                mTeamwindow.showAsDropDown(view, 0, 0);
                break;
            case R.id.signup_sendcode:
                // The format is checked before any request. The timer is created before the
                // request but only started when the reply code is "10000".
                if (!Verifier.isMobile(mEmailOrPhone.getText().toString()) && !Verifier.isEmail(mEmailOrPhone.getText().toString())) {
                    mEmailOrPhone.setError(getString(R.string.email_type_error));
                    return;
                }
                showProgress(svProgressHUD, "验证码发送中");
                time = new TimeCount(60000, 1000);
                RetrofitUtils.getInstance().getDangJianService().getValidateCodeForRegister(mEmailOrPhone.getText().toString().trim()).enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        // Any other reply code only dismisses the progress; no countdown starts
                        // and the button stays usable.
                        if (response.getCode().equals("10000")) {
                            showSuccessWithStatus(svProgressHUD, getString(R.string.send_code_success));
                            time.start();
                        }
                        dismissProgress(svProgressHUD);

                    }

                    @Override
                    protected void onFail(String error) {
                        showErrorWithStatus(svProgressHUD, Verifier.existence(error));
                        // onFinish is called directly to restore the button's text, background and
                        // clickability.
                        time.cancel();
                        time.onFinish();
                        dismissProgress(svProgressHUD);
                    }
                });

                break;
            default:
                break;
        }

    }

    /**
     * Overloads Activity.getString by parameter type; an EditText argument returns its trimmed
     * text.
     */
    public String getString(EditText view) {
        return view.getText().toString().trim();
    }

    /**
     * When isSignup is false, the scanner opens with a circular reveal from mQcode under
     * REQUESTCODE, and its title extra is "扫描注册". The valiCode argument is not read in either
     * branch.
     */
    public void ValiCode(boolean isSignup, ValiCode valiCode) {
        if (isSignup) {
            onNext();
        } else {
            Intent intent = new Intent(this, QrCodeScanningActivity.class);
            intent.putExtra("name", "扫描注册");
            CircularAnimUtil.startActivityForResult(SignupActivity.this, intent, REQUESTCODE,
                    mQcode, R.color.white);
        }

    }

    /**
     * The countdown owns the send-code button's state: each tick greys and disables it, and
     * onFinish restores it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mSendcode.setClickable(true);
            mSendcode.setBackgroundResource(R.drawable.shape_button_bule);
            mSendcode.setText(R.string.send_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows whole seconds left; for example, 45300 ms remaining shows "45".
            mSendcode.setText(millisUntilFinished / 1000 + "");
            mSendcode.setBackgroundResource(R.drawable.shape_button_gray);
            mSendcode.setClickable(false);
        }
    }

    public static final int REQUESTCODE = 10001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy, so Refresh only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);//订阅
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (time != null) {
            time.cancel();
        }
    }

    /**
     * Receives every String[] posted on the default bus. Only arrays whose first element is
     * "qcode" are handled, and the second element is taken as the branch id; for example,
     * {"qcode", "x"} looks up "x".
     */
    @Subscribe
    public void Refresh(String[] msg) {
        if (msg[0].equals("qcode")) {
            findOrganizationInformationByBranchId(msg[1]);

        }
    }

    /**
     * On code "10000", moves to the second panel and fills all three pickers and their ids,
     * replacing any earlier manual picks; isParty is left unchanged. Any other code shows a toast,
     * and no failure handler is given here.
     */
    public void findOrganizationInformationByBranchId(String id) {
        RetrofitUtils.getInstance().getDangJianService().FindOrganization(new FindOrganization(id)).enqueue(new CallBack<FindOrganizationResult>() {
            @Override
            protected void onSuccess(FindOrganizationResult response) {
                if (response.getCode().equals("10000")) {
                    onNext();
                    mPartycommittee.setText(response.getPartyCommitteeName());
                    partyId = response.getPartyCommitteeId();
                    mPartycommitteeLower.setText(response.getBranchPartyCommitteeName());
                    branchId = response.getBranchPartyCommitteeId();
                    mUserTeam.setText(response.getBranchName());
                    teamId = response.getBranchId();
                } else {
                    HiToast.showErroe(getString(R.string.Sweep_the_code_fails_please_try_again));
                }
            }
        });
    }

    /**
     * Clears the list before filling it, so a newly chosen committee's branches replace the
     * previous ones instead of adding to them.
     */
    public void BranchList(BranchList branchList) {
        RetrofitUtils.getInstance().getDangJianService().BranchList(branchList).enqueue(new CallBack<List<BranchList.ResultBean>>() {
            @Override
            protected void onSuccess(List<BranchList.ResultBean> response) {
                mBranchList.clear();
                SimpleListBean bean;
                for (BranchList.ResultBean item : response) {
                    bean = new SimpleListBean();
                    bean.setName(item.getBranchName());
                    bean.setId(item.getId());
                    mBranchList.add(bean);
                }
                BranchListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Works like BranchList but for teams; each entry shows the team's short sort name.
     */
    public void TeamList(TeamList teamList) {
        RetrofitUtils.getInstance().getDangJianService().TeamList(teamList).enqueue(new CallBack<List<TeamList.ResultBean>>() {
            @Override
            protected void onSuccess(List<TeamList.ResultBean> response) {
                mTeamList.clear();
                SimpleListBean bean;
                for (TeamList.ResultBean item : response) {
                    bean = new SimpleListBean();
                    bean.setName(item.getTeamSortName());
                    bean.setId(item.getId());
                    mTeamList.add(bean);
                }
                TeamListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Both the system back press and the title back icon come here. While the second panel is
     * showing, this steps back to the first panel; otherwise the screen closes. A successful
     * registration calls super.finish directly to close at once.
     */
    @Override
    public void finish() {
        if (signup_onerl.getVisibility() == View.GONE) {
            onback();
        } else {
            super.finish();
        }
    }
}
