/*
 * Form screen for publishing an activity. It fills in the name and phone from stored preferences
 * and loads the activity types into a choice dialog. Pickers set the times, the cover image and
 * the visible scope. Submitting validates the fields in a fixed order, then runs two requests one
 * after the other: postfile uploads the compressed cover, and postact sends the form with the
 * image id the upload returned. Shared state links these steps: postFile and fileName are set by
 * the image callback, typeid by the type dialog, and pointList by the scope chooser's result.
 */
package com.torretro.dangjian.ui.home.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.socks.library.KLog;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.Views.bottompicker.TedBottomPicker;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.Upload;
import com.torretro.dangjian.data.act.PostAct;
import com.torretro.dangjian.data.sys.DictType;
import com.torretro.dangjian.data.sys.SysDictQuery;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.dangjian.utils.UriUtil;
import com.torretro.dangjian.utils.filter.EmojiFilter;
import com.torretro.dangjian.utils.luban.PictureCompressionUtil;
import com.torretro.zlibrary.base.basetitle.TbaseTitleBar;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostActActivity extends BaseActivity {
    @Bind(R.id.postact_username)
    MaterialEditText Username;
    @Bind(R.id.postact_phone)
    MaterialEditText Phone;

    @Bind(R.id.postact_actname)
    MaterialEditText Actname;
    @Bind(R.id.postact_actaddres)
    MaterialEditText addres;

    @Bind(R.id.postact_starttime)
    MaterialAutoCompleteTextView Starttime;
    @Bind(R.id.postact_endtime)
    MaterialAutoCompleteTextView Endtime;
    @Bind(R.id.postact_acttype)
    MaterialAutoCompleteTextView type;
    @Bind(R.id.postact_actpeople)
    MaterialEditText people;
    @Bind(R.id.postact_remark)
    MaterialEditText Remark;
    @Bind(R.id.postact_actlogo_iv)
    ImageView logo_iv;
    @Bind(R.id.postact_signEnd)
    MaterialAutoCompleteTextView SignEnd;
    @Bind(R.id.postact_scope)
    MaterialAutoCompleteTextView scope;
    private PictureCompressionUtil compressionUtil;
    /**
     * Stays null until the type query in findTag succeeds; until then, tapping the type field does
     * nothing.
     */
    private AlertDialog.Builder TypeDialog;
    /**
     * Filled in server order by findTag; dialog item positions index straight into this list.
     */
    private List<DictType> dictTypes;
    private List<PostAct.PointListBean> pointList;
    private File postFile;//上传的那个文件
    /**
     * Starts as "" and becomes the compressed file's name once a cover is ready; inspection uses
     * it to tell whether a cover was chosen.
     */
    private String fileName = "";

    /**
     * Created in initView and shared by both upload steps; it stays on screen from the start of
     * postfile until postact gets its reply.
     */
    SVProgressHUD mSVProgressHUD;

    @Override
    protected void initData() {
        compressionUtil = new PictureCompressionUtil();
        dictTypes = new ArrayList<>();
        pointList = new ArrayList<>();
        // Starts an asynchronous request whose callback appends to dictTypes, so the list must be
        // created first.
        findTag();

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.act_post_act);
        initLeftTitle("发起活动",true);
        // The title bar's right button is the only submit path; it runs validation before any
        // request.
        getTitleBar().setRightNormalButton("提交", new TbaseTitleBar.OnTbaseTitleRightViewClickListener() {
            @Override
            public void onClick(View v) {
                inspection();
            }
        });
    }

    @Override
    protected void initView() {
        // 输入框签名过滤表情
        addres.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(40)});
        // Address input is capped at 40 characters and the name at 50, and emoji are filtered out
        // of both.
        Actname.setFilters(new InputFilter[]{new EmojiFilter(),  new InputFilter.LengthFilter(50)});
        AtyContainer.getInstance().addActivity(this);
        mSVProgressHUD = new SVProgressHUD(this);
        Username.setText(SPUtils.getString(this, "truename"));
        // The phone is stored as a long, so it is turned into text by concatenation.
        Phone.setText(SPUtils.getLong(this, "phone")+"");
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one error shows per
     * tap: phone format, the required text and time fields, scope, type, cover, then remark. The
     * people field is optional.
     */
    public void inspection() {
        String pphonestr = Phone.getText().toString().trim();
        if (!Verifier.isMobileNO(pphonestr)) {
            Phone.setError("请填写正确联系方式");
            return;
        }
        // ViewIsNULL stops at the first empty view, so only that one gets an error message.
        if (!ViewIsNULL(Actname, addres, Starttime, Endtime, SignEnd))
            return;
        if(pointList==null||pointList.size()==0){
            scope.setError("请选择活动可见范围");
            return;
        }
        if (!ViewIsNULL(type))//检测那些不能为空的控件  必须选择类型
            return;
        // Testing fileName is enough because workFile sets it together with postFile.
        if(Verifier.isNull(fileName)){
            HiToast.showErroe("请添加封面logo");
            return;
        }

        if(!ViewIsNULL(Remark)){
            return;
        }

        postfile(postFile);
    }

    @OnClick({R.id.postact_starttime, R.id.postact_endtime, R.id.postact_acttype, R.id.postact_actlogo_iv, R.id.postact_signEnd,R.id.postact_scope})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.postact_starttime:
                timepicker((TextView) view);
                break;
            case R.id.postact_endtime:
                timepicker((TextView) view);
                break;
            case R.id.postact_signEnd:
                timepicker((TextView) view);
                break;
            case R.id.postact_acttype:
                // The builder is rebuilt into a new dialog on each show.
                if (TypeDialog != null)
                    TypeDialog.show();
                break;
            case R.id.postact_actlogo_iv: {
                TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(this)
                        .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(final Uri uri) {
                                if (uri == null) {
                                    HiToast.showErroe("选择封面图片出错");
                                    return;
                                }
                                // The picked Uri is turned into a real file path and compressed;
                                // the result comes back through workFile.
                                compressionUtil.Compressiononfile(PostActActivity.this, new File(UriUtil.getRealFilePath(PostActActivity.this,uri)));
                                compressionUtil.setCallback(new PictureCompressionUtil.CallBack() {
                                    @Override
                                    public void workFile(File file) {

                                        // The preview shows the originally picked Uri, while the
                                        // compressed file is the one that gets uploaded.
                                        GlideLoad.loadUri(logo_iv, uri);
                                        postFile = file;
                                        fileName = postFile.getName();
                                    }
                                });
                            }
                        })
                        .setOnErrorListener(new TedBottomPicker.OnErrorListener() {
                            @Override
                            public void onError(String errorMsg) {
                                // Picker errors are only logged and leave the current cover
                                // unchanged.
                                PLOG.printD("PostActActivity",  "errorMsg=" + errorMsg);
                            }
                        })
                        .create();
                tedBottomPicker.show(getSupportFragmentManager());
                break;
            }

            case R.id.postact_scope://选择活动的可见范围
                Intent organizationAct=new Intent(this,ChioceOrganizationAct.class);
                // The current selection is sent along so the chooser can start with it checked;
                // request code 819 is matched in onActivityResult.
                if(pointList!=null){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("checkedList", (Serializable) pointList);
                    organizationAct.putExtra("bundle",bundle);
                }
                startActivityForResult(organizationAct,819);
                break;
        }
    }

    /**
     * 选择活动发起类型
     *
     * @param types 类型名称
     */
    public void singleChoiceItems(String[] types) {


        // Item order matches dictTypes because findTag built the name array from that list; for
        // example, tapping item 2 writes dictTypes.get(2)'s name into the type field and its code
        // into typeid.
        TypeDialog = new AlertDialog.Builder(this);
        TypeDialog.setTitle("活动类型");

        TypeDialog.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                type.setText(dictTypes.get(which).getSystemName());
                typeid = dictTypes.get(which).getSystemCode();
            }
        });
    }

    /**
     * The same picker serves the start, end and sign-up deadline fields; the view passed in
     * decides which field gets the formatted date. The picker opens at the current time.
     */
    public void timepicker(final TextView v) {
        //时间选择器
        TimePickerView pvTime = new TimePickerView(this,TimePickerView.Type.ALL);
        pvTime.setTime(new Date());
        pvTime.setTitle("选择时间");//标题
        pvTime.setCyclic(false);//是否循环
        pvTime.setCancelable(true);//是否能取消
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                v.setText(DateFormatUtil.tempDateSecond(date));
            }
        });
       pvTime.show();
    }


    public void postfile(File file) {
        showProgress(mSVProgressHUD, "提交中");
        // The file is sent as a multipart part named "file", with ".png" added to its name, so a
        // file named x is uploaded as x.png.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
// MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName() + ".png", requestFile);
        RetrofitUtils.getInstance().getDangJianService().uploadpic(body).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Gson gson = new Gson();
                JsonArray result = response.body();
                // A missing or empty reply body counts as failure; otherwise only the first
                // element is read.
                if (result == null || result.size() == 0) {
                    showErrorWithStatus(mSVProgressHUD, "提交失败");
                    mSVProgressHUD.dismiss();
                    return;
                }
                Upload bean = gson.fromJson(result.get(0), Upload.class);

                // The progress indicator is left showing here because postact keeps using it.
                postact(bean.getId());
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                showErrorWithStatus(mSVProgressHUD, "提交失败");
                mSVProgressHUD.dismiss();
            }
        });
    }

    /**
     * Builds the request from the trimmed field values plus typeid from the dialog and the
     * uploaded image id, turned into a string.
     */
    public void postact(int imageid) {
        PostAct postAct = new PostAct();
        postAct.setPhoneNumber(Phone.getText().toString().trim());
        postAct.setTitleName(Actname.getText().toString().trim());
        postAct.setBeginDate(Starttime.getText().toString().trim());
        postAct.setEndDate(Endtime.getText().toString().trim());
        postAct.setSignEndTime(SignEnd.getText().toString().trim());
        postAct.setAddress(addres.getText().toString().trim());
        postAct.setType(typeid);
        postAct.setImageId(imageid + "");
        // The scope list and member limit are set only when present, so empty values are left off
        // the request.
        if(pointList!=null&&pointList.size()>0){
            postAct.setPointListX(pointList);

        }
        String p = people.getText().toString().trim();
        if (!Verifier.isNull(p))
            postAct.setMemberLimit(p);
        postAct.setRemark(Remark.getText().toString().trim());

        RetrofitUtils.getInstance().getDangJianService().PostActivity(postAct).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                // Only code "10000" counts as success and closes the screen; any other code shows
                // the server's message and keeps the form for another try.
                if (response.getCode().equals("10000")) {
                    HiToast.showSuccess("发布成功");
                    mSVProgressHUD.dismiss();
                    finish();
                } else {
                    HiToast.showWarning(response.getMsg());
                    mSVProgressHUD.dismiss();
                }
            }

            @Override
            protected void onFail(String error) {
                // The base handling runs first; then the progress indicator is closed so the form
                // can be used again.
                super.onFail(error);
                mSVProgressHUD.dismiss();
            }
        });


    }

    public void findTag() {
        // Asks the dictionary service for the "ACTIVITY_TYPE" entries.
        RetrofitUtils.getInstance().getDangJianService().SysDictQuery(new SysDictQuery("ACTIVITY_TYPE")).enqueue(new CallBack<JsonArray>() {
            @Override
            protected void onSuccess(JsonArray response) {
                Gson gson = new Gson();
                // Each element is parsed into a DictType and appended; a second call would add
                // duplicates, since the list is never cleared.
                for (int i = 0; i < response.size(); i++) {
                    dictTypes.add(gson.fromJson(response.get(i), DictType.class));
                }
                //设置单项选择对话框
                String[] types = new String[dictTypes.size()];
                for (int i = 0; i < dictTypes.size(); i++) {
                    types[i] = dictTypes.get(i).getSystemName();
                }
                singleChoiceItems(types);
            }
        });
    }

    /**
     * Stays null until a type is picked in the dialog, and is sent as the activity's type.
     */
    String typeid;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        KLog.i("requestCode="+requestCode+"---resultCode"+resultCode);

        // 819 is the scope chooser's request; any other code goes to the base class.
        if(requestCode==819){
            // 更新UI
            if (resultCode == RESULT_OK) {

                // The reply carries a bundle under "bundle" holding the "list" entry, plus display
                // text under "names". The list replaces the earlier selection as a whole.
                Bundle bundle = data.getBundleExtra("bundle");
                pointList= (List<PostAct.PointListBean>) bundle.getSerializable("list");
                KLog.i("pointList.size="+pointList.size());
                String names=data.getStringExtra("names");
                scope.setText(names);
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Walks the views in the order given. At the first one whose trimmed text is empty, it sets
     * that field's message by id and returns false. It returns true only when all are filled, so a
     * call with no views returns true.
     */
    @Override
    public boolean ViewIsNULL(TextView... views) {
        for (TextView v : views) {
            String text = v.getText().toString().trim();
            if (Verifier.isNull(text)) {
                switch (v.getId()){
                    case R.id.postact_actaddres:
                        addres.setError("请填写活动地址");
                        break;
                    case R.id.postact_actname:
                        Actname.setError("请填写活动名称");
                        break;
                    case R.id.postact_acttype:
                        type.setError("请选择活动类型");
                        break;
                    case R.id.postact_endtime:
                        Endtime.setError("请选择活动结束时间");
                        break;
                    case R.id.postact_remark:
                        Remark.setError("请填写活动介绍");
                        // Remark also shows a toast, unlike the other fields.
                        HiToast.showWarning("请填写活动介绍");
                        break;
                    case R.id.postact_signEnd:
                        SignEnd.setError("请选择报名截止时间");
                        break;
                    case R.id.postact_starttime:
                        Starttime.setError("请选择活动开始时间");
                        break;
                    // An id with no case here, such as the phone field, fails the check without
                    // any message.
                    default:
                        break;
                }

                return false;
            }
        }
        return true;
    }

}
