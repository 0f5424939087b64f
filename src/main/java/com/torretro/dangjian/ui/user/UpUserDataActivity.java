/*
 * Lets the user edit their profile card. The screen is filled from a UserInfo passed in the
 * starting intent, the radio groups write gender and party status straight back into that object,
 * and the title-bar post icon sends everything to the server. A new avatar is picked from the
 * album, compressed and uploaded on its own first. The id the server returns is kept in imageid
 * and attached only to the next profile submission. Phone and email taps open a binding screen,
 * and the group label is re-read from local storage on every resume.
 */
package com.torretro.dangjian.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.socks.library.KLog;
import com.tdroid.imageselector.library.imageselelctor.GlideEngine;
import com.tdroid.imageselector.library.imageselelctor.SelectorBean;
import com.umeng.analytics.MobclickAgent;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.Upload;
import com.torretro.dangjian.data.user.UpUserInfo;
import com.torretro.dangjian.data.user.UserInfo;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.home.act.BingPhoneOrEmailActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.dangjian.utils.luban.PictureCompressionUtil;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircleImageView;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人名片编辑
 */

public class UpUserDataActivity extends BaseActivity {
    @Bind(R.id.upuserdata_userimage)
    CircleImageView Userimage;          //头像
    @Bind(R.id.upuserdata_clickuserimage)
    RelativeLayout Clickuserimage;      //实施监听图片
    @Bind(R.id.upuserdata_phone)
    TextView Phone;                     //手机号
    @Bind(R.id.upuserdata_email)
    TextView Email;                     //邮箱
    @Bind(R.id.upuserdata_name)
    EditText aName;                     //坐席人姓名
    @Bind(R.id.upuserdata_title)
    EditText Title;                     //职务
    @Bind(R.id.upuserdata_addres)
    EditText Addres;                    //地址
    @Bind(R.id.upuserdata_team)
    EditText Team;                      //所属团队
    @Bind(R.id.upuserdata_introduction)
    EditText Introduction;              //个人简介
    @Bind(R.id.upuserdata_rb_man)
    RadioButton Man;                    //性别--男
    @Bind(R.id.upuserdata_rb_woman)
    RadioButton Woman;                  //性别--女
    @Bind(R.id.upuserdata_rg_sex)
    RadioGroup RgSex;                   //填写性别
    @Bind(R.id.auud_group)
    TextView AuudGroup;                 //所在组
    @Bind(R.id.auud_applyFor_group)
    TextView AuudApplyForGroup;         //申请拟创建组
    @Bind(R.id.upuserdata_rb_Party)
    RadioButton party;                      //党员
    @Bind(R.id.upuserdata_rb_masser)
    RadioButton masser;                     //群众
    @Bind(R.id.upuserdata_rg_ispart)
    RadioGroup RgisParty;


    /**
     * Stays null until postfile gets a response. upuserdetail sends it only when Verifier.isNull
     * says it is set.
     */
    private String imageid;             //上传完图片的ID

    /**
     * Holds the working copy of the profile. The radio-group listeners mutate it, and upuserdetail
     * reads gender and party status from it.
     */
    UserInfo userInfo;                  //从前一页获取的用户数据
    SVProgressHUD mSVProgressHUD;       //进度条
    private PictureCompressionUtil compressionUtil;         //图片压缩
    /**
     * Starts empty. The success path of upuserdetail stores it under "user_image" only when it is
     * not empty.
     */
    private String imagepath="";

    @Override
    protected void initData() {
        // This is null when the intent carries no "bean" extra. initView handles that case by
        // creating an empty UserInfo.
        userInfo = (UserInfo) getIntent().getSerializableExtra("bean");
        mSVProgressHUD = new SVProgressHUD(this);
        compressionUtil = new PictureCompressionUtil();
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        // Registers this screen with the shared activity container.
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle("修改名片", true);
        // The post icon records an analytics event and then submits the form.
        getTitleBar().setRightImageView(R.mipmap.icon_post, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(UpUserDataActivity.this, "click_center_10");
                upuserdetail();                     //提交数据
            }
        });
        loadContentView(R.layout.activity_up_user_data);
    }

    @Override
    protected void initView() {
        // Blocks emoji input in the five free-text fields.
        setEmojiInputFilter(aName, Addres, Title, Team, Introduction);
        if (userInfo != null) {
            GlideLoad.loadHead(Userimage, userInfo.getUserImgUrl());                        //头像
            // A missing phone number shows as blank text rather than going through
            // Verifier.existence.
            if (userInfo.getPhoneNumber() == null)
                Phone.setText("");
            else
                Phone.setText(""+Verifier.existence(userInfo.getPhoneNumber()));            //手机号
            Email.setText(""+Verifier.existence(userInfo.getEmail()));          //邮箱
            aName.setText(Verifier.existence(userInfo.getUserName()));                      //坐席人名字
            Addres.setText(Verifier.existence(userInfo.getAddress()));                      //地址
            Introduction.setText(Verifier.existence(userInfo.getSignature()));              //个人介绍

            // A missing gender defaults to 1 (male), both in the model and on screen.
            if (userInfo.getGender()==null){
                userInfo.setGender(1);
                RgSex.check(R.id.upuserdata_rb_man);
            }else if (userInfo.getGender() == 1) {
                RgSex.check(R.id.upuserdata_rb_man);                                        //选择性别
            } else
                RgSex.check(R.id.upuserdata_rb_woman);

            // A missing party status defaults to "1" (masses). The value "0" selects party member,
            // and any other value selects masses.
            if (userInfo.getIsParty()==null){
                userInfo.setIsParty("1");
                RgisParty.check(R.id.upuserdata_rb_masser);
            }else {
                if (userInfo.getIsParty().equals("0"))
                    party.setChecked(true);
                else
                    masser.setChecked(true);
            }

            
        } else {
            // An empty UserInfo is created so the listeners below and upuserdetail have an object
            // to write to and read from.
            userInfo = new UserInfo();
        }

        // The listeners are attached only after the initial check calls above, so filling the form
        // does not fire them. The model values for those cases were already set directly.
        RgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Checking male stores 1 and checking female stores 0, which matches the reading
                // logic above.
                switch (i) {
                    case R.id.upuserdata_rb_man:
                        userInfo.setGender(1);
                        break;
                    case R.id.upuserdata_rb_woman:
                        userInfo.setGender(0);
                        break;
                }
            }
        });

        RgisParty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Checking party member stores "0" and checking masses stores "1".
                switch (i) {
                    case R.id.upuserdata_rb_Party:
                        userInfo.setIsParty("0");
                        break;
                    case R.id.upuserdata_rb_masser:
                        userInfo.setIsParty("1");
                        break;
                }
            }
        });

    }
    @OnClick({R.id.upuserdata_clickuserimage, R.id.upuserdata_phone, R.id.upuserdata_email, R.id.auud_applyFor_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upuserdata_clickuserimage:
                // 从相册选择头像，压缩后上传
                EasyPhotos.createAlbum(UpUserDataActivity.this, true, false, GlideEngine.getInstance())
                        .setFileProviderAuthority(getApplicationContext().getPackageName()+".fileprovider")
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(final ArrayList<Photo> photos, boolean isOriginal) {
                                // An empty selection is ignored, and only the first photo is used.
                                if (photos.size()>0){
                                    List<SelectorBean> ps=new ArrayList<>();
                                    SelectorBean selectorBean=new SelectorBean();
                                    selectorBean.setPath(photos.get(0).path);
                                    ps.add(selectorBean);
                                    // The image is compressed first. The callback then shows the
                                    // original photo's uri as a preview and uploads the compressed
                                    // file.
                                    compressionUtil.PictureCompression(UpUserDataActivity.this,ps);
                                    compressionUtil.setCallback(new PictureCompressionUtil.CallBack() {
                                        @Override
                                        public void workFile(File file) {
                                            GlideLoad.loadUri(Userimage,photos.get(0).uri);
                                            postfile(file);
                                        }
                                    });

                                }
                            }
                            @Override
                            public void onCancel() {

                            }
                        });

                break;
            case R.id.upuserdata_phone:
                // The same binding screen serves both fields: tag 2 is used for phone and tag 1
                // for email.
                Intent intent_phone = new Intent(this, BingPhoneOrEmailActivity.class);
                intent_phone.putExtra("tag", 2);
                CircularAnimUtil.startActivity(this, intent_phone, null, R.color.white);
                break;
            case R.id.upuserdata_email:
                Intent intent_email = new Intent(this, BingPhoneOrEmailActivity.class);
                intent_email.putExtra("tag", 1);
                CircularAnimUtil.startActivity(this, intent_email, null, R.color.white);
                break;
            case R.id.auud_applyFor_group:
                MobclickAgent.onEvent(this, "click_center_11");
                Intent intent_t = new Intent(this, ApplyForGroupActivity.class);
                // This circular animation starts from the tapped view, whereas the phone and email
                // transitions pass null.
                CircularAnimUtil.startActivity(this, intent_t, view, R.color.white);
                break;
        }
    }


    /**
     * Validates the form, builds an UpUserInfo and sends it. Every exit path dismisses the
     * progress view, and both server outcomes close the screen.
     */
    public void upuserdetail() {
        final UpUserInfo bean = new UpUserInfo();
        // The avatar id is attached only if an earlier postfile call stored one.
        if (!Verifier.isNull(imageid)) bean.setImageId(imageid);

        // A failed check returns before the progress view is shown. The dismiss call only covers a
        // progress view that may already be up.
        if(!ViewIsNULL(Phone, aName, Addres, Introduction)){
            mSVProgressHUD.dismiss();
            return;
        }
        bean.setGender(userInfo.getGender());
        bean.setIsParty(userInfo.getIsParty());
        // The parseLong calls below are reached only for text that passed isMobileNO. Otherwise
        // the field shows an error and nothing is sent.
        if (!Verifier.isMobileNO(Phone.getText().toString())) {
            Phone.setError("联系方式格式错误");
            mSVProgressHUD.dismiss();
            return;
        }
        // Progress appears only once validation has passed.
        showProgress(mSVProgressHUD, "资料修改中");
        bean.setPhoneNumber(Long.parseLong(Phone.getText().toString().trim()));
        bean.setUserName(aName.getText().toString().trim());
        bean.setTitle(Title.getText().toString().trim());
        bean.setAddress(Addres.getText().toString().trim());
        bean.setSignature(Introduction.getText().toString().trim());

        RetrofitUtils.getInstance().getDangJianService().
                UpUserDetail(bean)
                .enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        // On success, the name, phone and party status are cached locally through
                        // SPUtils under the keys "truename", "phone" and "isParty" before the
                        // screen closes.
                        if (!Verifier.isNull(imagepath))
                            SPUtils.saveString(UpUserDataActivity.this,"user_image", imagepath);
                        SPUtils.saveString(UpUserDataActivity.this,"truename",aName.getText().toString());
                        SPUtils.saveLong(UpUserDataActivity.this,"phone",Long.parseLong(Phone.getText().toString()));
                        HiToast.showSuccess("资料修改成功");
                        mSVProgressHUD.dismiss();
                        SPUtils.saveString(UpUserDataActivity.this,"isParty", Verifier.existence(bean.getIsParty()));
                        finish();
                    }
                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        HiToast.showErroe("资料修改失败");
                        mSVProgressHUD.dismiss();
                        finish();
                    }
                });

    }
    /**
     * Uploads the compressed avatar as a multipart request. The result is stored only in imageid,
     * and the profile itself is not changed until upuserdetail runs.
     */
    public void postfile(File file) {
        showProgress(mSVProgressHUD, "头像保存中");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form part is named "file", and ".png" is appended to the file's name. For example,
        // "a.jpg" is sent as "a.jpg.png".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName() + ".png", requestFile);

        //调用接口上传服务器
        RetrofitUtils.getInstance().getDangJianService()
                .uploadpic(body)
                .enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Gson gson = new Gson();
                        // A null body or an empty JSON array counts as failure. The progress view
                        // is then replaced by an error status.
                        if (response.body() == null || response.body().size() == 0) {
                            showErrorWithStatus(mSVProgressHUD, "头像保存失败");
                            return;
                        }
                        // Only the first array element is parsed. An Upload id of 42, for example,
                        // becomes the string "42".
                        Upload bean = gson.fromJson(response.body().get(0), Upload.class);
                        imageid = "" + bean.getId();
                        mSVProgressHUD.dismiss();
                        KLog.d("imageid" + imageid);
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        showErrorWithStatus(mSVProgressHUD, "头像保存失败");
                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
        AuudGroup.setText(SPUtils.getString(this, "teamName"));    //从本地存储读取团队名称显示到所在组
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
