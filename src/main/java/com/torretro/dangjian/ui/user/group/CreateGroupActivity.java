/*
 * Form screen for creating a group. The user fills text fields, picks a type from a dialog,
 * chooses whether joining needs approval, and picks a logo image that is compressed into postFile.
 * The title bar button runs verify; postfile then uploads the image, reads an image id from the
 * first element of the reply and passes it to creategroup. creategroup sends the team record and
 * closes the screen once the server answers. The logo must be uploaded first because the team
 * request carries its id.
 */
package com.torretro.dangjian.ui.user.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.Views.bottompicker.TedBottomPicker;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.Upload;
import com.torretro.dangjian.data.team.CreateTeam;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.dangjian.utils.UriUtil;
import com.torretro.dangjian.utils.luban.PictureCompressionUtil;
import com.torretro.zlibrary.utils.Verifier;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateGroupActivity extends BaseActivity {
    /**
     * Compressed logo file, set by the picker's compression callback and read by verify when it
     * calls postfile.
     */
    private File postFile;

    @Bind(R.id.creategroup_username)
    TextView Username;
    @Bind(R.id.creategroup_phone)
    EditText Phone;
    @Bind(R.id.creategroup_groupname)
    EditText Groupname;//群组名称
    @Bind(R.id.creategroup_addres)
    EditText Addres;//群组地址
    @Bind(R.id.creategroup_type)
    TextView Type;//群组类型
    @Bind(R.id.creategroup_logo)
    TextView Logo;//群组logo
    @Bind(R.id.creategroup_radiogroup)
    RadioGroup Radiogroup;
    @Bind(R.id.creategroup_remark)
    EditText Remark;//群组描述
    @Bind(R.id.creategroup_logo_iv)
    ImageView Logo_iv;

    private String[] types = new String[]{"党支部", "兴趣小组"};
    private AlertDialog.Builder TypeDialog;


    /**
     * Turned into the text "1" or "0" in creategroup.
     */
    private int whether=1;//是否审核 1 审核  0 不审核
    SVProgressHUD mSVProgressHUD;
    /**
     * Set only by the type dialog, as the one-based position of the chosen entry in types.
     */
    private String teamtype;
    private PictureCompressionUtil compressionUtil;

    @Override
    protected void initData() {
compressionUtil=new PictureCompressionUtil();
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        loadContentView(R.layout.activity_create_group);
        initLeftTitle("创建群组",true);
        // The confirm button in the title bar is the only path to submission.
        getTitleBar().setRightNormalButton("确定", v-> verify());
    }

    @Override
    protected void initView() {

        setEmojiInputFilter(Phone,Groupname,Addres,Remark);

        mSVProgressHUD = new SVProgressHUD(this);
        Username.setText(SPUtils.getString(this,"truename"));
        // The stored phone number is a long, so string concatenation turns it into the field's
        // text.
        Phone.setText(""+SPUtils.getLong(this,"phone"));
        Radiogroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i){
                case R.id.creategroup_yes:
                    CreateGroupActivity.this.whether=1;
                    break;
                case R.id.creategroup_no:
                    CreateGroupActivity.this.whether=0;
                    break;
            }
        });
        // Checking the first button fires the listener above, so the initial state sets whether to
        // 1.
        Radiogroup.check(R.id.creategroup_yes);
    }

    private void verify() {
        // When ViewIsNULL returns false, submission stops here. Logo is checked separately because
        // it only gets text after an image is compressed.
        if (!ViewIsNULL(Username,Phone,Groupname,Addres,Type,Remark)) return;
        if(Verifier.isNull(TextViewGetString(Logo))){
         HiToast.showErroe("请添加群组logo");
         return;
     }
        if(!Verifier.isMobileNO(TextViewGetString(Phone))){
            Phone.setError("请填写正确联系方式");
            return;
        };
            // Submission continues asynchronously: the upload runs first, and team creation runs
            // in its callback.
            postfile(postFile);

        }


    public void singleChoiceItems(final String[] types){
        // A new builder is made on each tap, and onClick shows it right after.
        TypeDialog = new AlertDialog.Builder(this);
        TypeDialog.setTitle("群组类型");
        TypeDialog.setItems(types, (dialogInterface, i) -> {
            Type.setText(types[i]);
            // Example: the first entry gives teamtype "1", the second gives "2".
            teamtype=(i+1)+"";
        });
    }

    @OnClick({R.id.creategroup_type, R.id.creategroup_logo_iv})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.creategroup_logo_iv:
                TedBottomPicker tedBottomPicker=new TedBottomPicker.Builder(this)
                        .setOnImageSelectedListener(uri -> {
                            if(uri==null){HiToast.showErroe("选择群组头像出错");return;}
                            // The content URI is resolved to a file path and compressed; the
                            // callback below stores the result and updates the preview and the
                            // file name label.
                            compressionUtil.Compressiononfile(this,new File(UriUtil.getRealFilePath(this,uri)));
                            compressionUtil.setCallback((File postFile1) -> {
                                GlideLoad.loadUri(Logo_iv,uri);
                                this.postFile=postFile1;
                                // verify checks Logo's text, so a logo counts as added only after
                                // compression has called back.
                                Logo.setText(Verifier.existence(postFile.getName()));
                            });
                        })
                        .create();
                tedBottomPicker.show(getSupportFragmentManager());
                break;
            case R.id.creategroup_type:
                singleChoiceItems(types);
                TypeDialog.show();
                break;
        }
    }
    public void creategroup(int  imageid){
        CreateTeam createTeam=new CreateTeam();
        createTeam.setCreateName(Username.getText().toString().trim());
        createTeam.setPhoneNumber(Phone.getText().toString().trim());
        createTeam.setTeamName(Groupname.getText().toString().trim());
        createTeam.setAddress(Addres.getText().toString().trim());
        createTeam.setTeamType(teamtype);
        createTeam.setIsCheck(whether+"");
        createTeam.setTeamDesc(Remark.getText().toString().trim());
        createTeam.setImageId(imageid+"");
        RetrofitUtils.getInstance().getDangJianService().CreateTeam(createTeam).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                // Only code "10000" counts as success; in both cases the screen finishes after the
                // status is shown.
                if(response.getCode().equals("10000")){
                    showSuccessWithStatus(mSVProgressHUD,"提交成功");
                }else{
                    showErrorWithStatus(mSVProgressHUD,"提交失败");
                }
                finish();
            }

            @Override
            protected void onFail(String error) {
                super.onFail(error);
                showErrorWithStatus(mSVProgressHUD,"提交失败");
            }
        });

    }

    public void postfile(File file){
        showProgress(mSVProgressHUD,"提交中");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named "file" and ".png" is added to the existing name, so "a.jpg" is sent as
        // "a.jpg.png".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName()+".png", requestFile);
        RetrofitUtils.getInstance().getDangJianService().uploadpic(body).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // an error response carries no upload result
                if(response.body()==null||response.body().size()==0){
                    showErrorWithStatus(mSVProgressHUD,"提交失败");
                    return;
                }
                Gson gson=new Gson();
                // Only the first element of the reply array is read, and its id becomes the team's
                // image id.
                Upload bean=gson.fromJson(response.body().get(0),Upload.class);
                creategroup(bean.getId());
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // A network failure stops before creategroup, so no team is created.
                showErrorWithStatus(mSVProgressHUD,"提交失败");
            }
        });
    }
}
