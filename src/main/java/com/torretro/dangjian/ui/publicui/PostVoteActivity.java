/*
 * Screen for creating a vote. The user enters a title and body, optional images, vote options from
 * AddVoteListActivity, a visibility scope from ChioceOrganizationAct and an end time, then taps
 * the title-bar submit button. Submission runs as a chain: checkNullDatas validates, upLoadDescPic
 * compresses and uploads the body images, uploadVoteItemPic uploads option images, and postData
 * sends the assembled PostVote. Each stage starts the next from the callback that brings its
 * upload count up to the expected size, and the shared ispost flag stops the chain after any
 * upload fails. Child-screen results arrive in onActivityResult and stay in fields that are read
 * at submit time.
 */
package com.torretro.dangjian.ui.publicui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.socks.library.KLog;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.tdroid.imageselector.library.imageselelctor.SelectorBean;
import com.torretro.dangjian.Entiy.AddVoteBean;
import com.torretro.dangjian.Entiy.OrganizationBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PostVote;
import com.torretro.dangjian.data.Upload;
import com.torretro.dangjian.data.act.PostAct;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.ui.home.act.ChioceOrganizationAct;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.luban.PictureCompressionUtil;
import com.torretro.zlibrary.utils.DateFormatUtil;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能：发起投票页面
 */

public class PostVoteActivity extends BaseActivity {

    @Bind(R.id.apv_title_ET)
    MaterialEditText apvTitleET;
    @Bind(R.id.apv_content_ET)
    MaterialEditText apvContentET;
    @Bind(R.id.apv_imageselector)
    ImageSelectorView apvImageselector;
    @Bind(R.id.apv_addVotes)
    View apvAddVotes;
    @Bind(R.id.apv_scope)
    View apvScope;
    @Bind(R.id.apv_endTime)
    View apvEndTime;
    @Bind(R.id.apv_endTimeData)
    TextView apvEndTimeData;
    @Bind(R.id.apv_scopeData)
    TextView apvScopeData;
    @Bind(R.id.apv_addVotesData)
    TextView apvAddVotesData;

    private SVProgressHUD mSVProgressHUD;
    private PictureCompressionUtil compressionUtil;
    private List<Upload> uploadList;
    /**
     * Built from scopeList in getParams_2 and cleared at the start of each submit in
     * upLoadDescPic.
     */
    private List<PostVote.VisualRangeVosBean> visualRangeVos;
    /**
     * Receives one entry per vote option, either directly or once that option's image has
     * uploaded, so its order follows upload completion until getParams_2 sorts it.
     */
    private List<PostVote.VoteOptionListBean> voteOptionList;
    /**
     * Counts uploaded option images; uploadFileItem sends the vote when this size reaches the
     * number of options that carry an image.
     */
    private List<Upload> uploadListItem;
    private List<OrganizationBean.InterestTeamList> scopeList;
    /**
     * The scope picked last time, sent back to ChioceOrganizationAct as "checkedList" so it can
     * preselect entries.
     */
    private List<PostAct.PointListBean> pointList;
    /**
     * true means multiple choice (sent as "1"), false means single choice ("0"); it is set from
     * the option editor's result.
     */
    private boolean mouchChioce = false;
    /**
     * Evaluates to 17 and is matched in onActivityResult for the option editor's result.
     */
    public static final int REQUEST_CODE_ADDVOTE = 1 + 16;
    private List<AddVoteBean> voteList = null;
    private String apvImageselectorPaht;
    /**
     * Reset to true when a submit begins and set to false by any failed upload; upload callbacks
     * check it before moving the chain forward.
     */
    private boolean ispost = true;

    /**
     * 0 means no minimum was chosen, in which case getParams_2 sends 1 for a multiple-choice vote.
     */
    private int minItem = 0;

    /**
     * 0 means no maximum was chosen, in which case getParams_2 sends the number of options.
     */
    private int maxItem = 0;

    @Override
    protected void initData() {
        mSVProgressHUD = new SVProgressHUD(this);
        compressionUtil = new PictureCompressionUtil();
        uploadList = new ArrayList<>();
        visualRangeVos = new ArrayList<>();
        voteOptionList = new ArrayList<>();
        uploadListItem = new ArrayList<>();
        pointList = new ArrayList<>();

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.act_postvote);
        initLeftTitle("发起投票", true);
        // The submit button only triggers validation; uploading starts from checkNullDatas once
        // every field passes.
        getTitleBar().setRightNormalButton("提交", v -> checkNullDatas());

    }

    /**
     * Checks title, body, options, scope and end time in that order and stops at the first missing
     * one, showing an error on the text field or a warning toast. Only when all checks pass does
     * it start the upload chain.
     */
    private void checkNullDatas() {
        String voteTitle = apvTitleET.getText().toString().trim();
        if (Verifier.isNull(voteTitle)) {
            apvTitleET.setError(getString(R.string.please_writeTitle));
            return;
        }
        String content = apvContentET.getText().toString().trim();
        if (Verifier.isNull(content)) {
            apvContentET.setError(getString(R.string.please_writeBody));
            return;
        }

        if(voteList == null || voteList.size() == 0){
            HiToast.showWarning("请填添加投票选项");
            return;
        }

        if(scopeList == null || scopeList.size() == 0){
            HiToast.showWarning("请选择发布范围");
            return;
        }

        // The end time is read from the displayed text. timepicker clears that text when a past
        // time is picked, so a past pick fails this check.
        String endTime = apvEndTimeData.getText().toString();
        if(Verifier.isNull(endTime)){
            HiToast.showWarning("请选择投票截止日期");
            return;
        }

        upLoadDescPic();
    }

    /**
     * Options without a local image path go straight into voteOptionList. Options with a path are
     * compressed and uploaded one by one, and each adds its own entry when the upload returns. If
     * no option has an image, postData runs at once.
     */
    private void uploadVoteItemPic() {
        //循环上传投票选项中的图片
        List<AddVoteBean> containImgList = new ArrayList<>();
        for(AddVoteBean vb:voteList){
            if(vb.getAbsoLuteFilePath() != null){
                containImgList.add(vb);
            }else{
                PostVote.VoteOptionListBean model = new PostVote.VoteOptionListBean();
                model.setContent(vb.getContent());
                model.setVoteId(vb.getVoteId());
                voteOptionList.add(model);
            }

        }

        if(containImgList.size() > 0){
            for(int i = 0; i < containImgList.size(); i++){
                //循环压缩上传
                AddVoteBean voteBean = containImgList.get(i);
                // Each image gets its own compressor and callback, so the callback keeps the
                // voteBean it was created for along with the total count of image options.
                compressionUtil = new PictureCompressionUtil();
                compressionUtil.Compressiononfile(PostVoteActivity.this, new File(voteBean.getAbsoLuteFilePath()));
                compressionUtil.setCallback(file -> {
                    // The size passed is the number of image-bearing options. For example, with 3
                    // options of which 2 have images, size is 2 and postData fires when the second
                    // upload returns.
                    uploadFileItem(file ,containImgList.size() ,voteBean);
                });
            }
        }else{
            postData();
        }
    }

    /**
     * Clears every per-submit list and resets ispost, so a retry after a failed attempt does not
     * reuse earlier upload ids or options, then shows the progress HUD. With no body images it
     * goes straight to option images; otherwise it compresses the whole selection and uploads each
     * compressed file from the callback.
     */
    private void upLoadDescPic() {
        ispost = true;
        uploadList.clear();
        uploadListItem.clear();
        voteOptionList.clear();
        visualRangeVos.clear();
        showProgress(mSVProgressHUD, "正在上传...");
        List<SelectorBean> imagelist = apvImageselector.getFinalImageList();
        if (imagelist.size() == 0) {
            uploadVoteItemPic();
        } else {
            compressionUtil.PictureCompression(this, imagelist);
            compressionUtil.setCallback(file -> {
                // Once an upload has failed, files that finish compressing later are no longer
                // uploaded.
                if (ispost)
                    uploadFile(file, imagelist.size());
            });
        }
    }


    /**
     * Builds the request from the collected fields and sends it. Code "10000" shows success and
     * closes the screen, "10001" shows a warning, and any other code only dismisses the HUD. Both
     * the success and failure callbacks dismiss the HUD.
     */
    private void postData() {
        //post data
        PostVote postVote = getParams_2();
        RetrofitUtils.getInstance().getDangJianService()
                .createVote(postVote)
                .enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        if ("10000".equals(response.getCode())) {
                            HiToast.showSuccess("投票创建成功");
                            finish();
                        } else if ("10001".equals(response.getCode())) {
                            HiToast.showWarning(response.getCode() + "-提交失败");
                        }
                        mSVProgressHUD.dismiss();
                    }

                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        mSVProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Uploads one option image as the multipart part "file". The first element of the returned
     * array becomes the Upload, and its id is stored with the bean's content and voteId in a new
     * option entry.
     */
    private void uploadFileItem(File file , int size ,AddVoteBean bean) {
        PLOG.printD("uploadFileItem" , "bean.content=" + bean.getContent());
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RetrofitUtils.getInstance().getDangJianService()
                .uploadpic(body)
                .enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> jsonBeanCall, Response<JsonArray> response) {
                        // An empty array also counts as a failure here, because element 0 is read
                        // below.
                        if (!response.isSuccessful() || response.body() == null || response.body().size() == 0) {
                            ispost = false;
                            showErrorWithStatus(mSVProgressHUD, "投票发布失败");
                            return;
                        }
                        Gson gson = new Gson();
                        Upload upload = gson.fromJson(response.body().get(0), Upload.class);
                        uploadListItem.add(upload);
                        PostVote.VoteOptionListBean model = new PostVote.VoteOptionListBean();
                        PLOG.printD("uploadFileItem" , "bean.setContent=" + bean.getContent());
                        model.setContent(bean.getContent());
                        model.setVoteId(bean.getVoteId());
                        model.setImageId(upload.getId()+"");
                        voteOptionList.add(model);
                        // Responses can come back in any order, so completion is detected by count
                        // rather than by position; the option order is restored later by sorting
                        // on voteId.
                        if (uploadListItem.size() == size && ispost) {
                            postData();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> jsonBeanCall, Throwable t) {
                        ispost = false;
                        showErrorWithStatus(mSVProgressHUD, "投票发布失败");
                    }
                });
    }

    /**
     * Collects everything the vote request needs from the fields. Body image ids are joined with
     * commas and no trailing comma, so uploads with ids 5, 8 and 9 give "5,8,9".
     */
    private PostVote getParams_2() {
        PostVote postVote = new PostVote();

        //images
        if (uploadList.size() > 0) {
            StringBuffer imageIds = new StringBuffer();
            for (int i = 0; i < uploadList.size(); i++) {
                if (i == uploadList.size() - 1) {
                    imageIds.append(uploadList.get(i).getId());
                } else {
                    imageIds.append(uploadList.get(i).getId());
                    imageIds.append(",");
                }
            }
            postVote.setImages(imageIds.toString());
        }

        //voteTitle
        String voteTitle = apvTitleET.getText().toString().trim();
        postVote.setVoteTitle(voteTitle);

        //voteContent
        String content = apvContentET.getText().toString().trim();
        postVote.setVoteContent(content);

        //visualRangeVos

        if(scopeList != null && scopeList.size() > 0){

            // visualRangeVos was cleared in upLoadDescPic, so one call per submit adds each scope
            // entry only once.
            for (OrganizationBean.InterestTeamList model : scopeList) {
                PostVote.VisualRangeVosBean bean = new PostVote.VisualRangeVosBean();
                bean.setPoinitType(model.getType());
                bean.setPointId(model.getTeamId());
                visualRangeVos.add(bean);
            }
        }

        postVote.setVisualRangeVos(visualRangeVos);

        //overdueDay
        String endTime = apvEndTimeData.getText().toString();
        postVote.setOverdueDay(endTime);

        //VoteOptionListBean
        Collections.sort(voteOptionList, new Comparator<PostVote.VoteOptionListBean>() {
            @Override
            public int compare(PostVote.VoteOptionListBean o1, PostVote.VoteOptionListBean o2) {
                // Sorts options by ascending voteId, so options that uploaded out of order are
                // sent in their editor order.
                return o1.getVoteId() - o2.getVoteId();
            }
        });

        postVote.setVoteOptionList(voteOptionList);

        //投票类型 0单选1多选
        postVote.setVoteType(mouchChioce ? "1" : "0");

        //多选时的最小、最大限制项数
        if(mouchChioce){
            // For a multiple-choice vote with 4 options and no limits chosen, minItem 1 and
            // maxItem 4 are sent. A single-choice vote sends neither limit.
            if(minItem == 0){
                postVote.setMinItem(1);
            }else{
                postVote.setMinItem(minItem);
            }
            if(maxItem == 0){
                postVote.setMaxItem(voteOptionList.size());
            }else{
                postVote.setMaxItem(maxItem);
            }
        }

        return postVote;
    }


    /**
     * Uploads one body image. Unlike the option upload, every element of the returned array is
     * added to uploadList, and once uploadList reaches the number of selected images, uploading of
     * the option images begins.
     */
    private void uploadFile(File file, int size) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RetrofitUtils.getInstance().getDangJianService()
                .uploadpic(body)
                .enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> jsonBeanCall, Response<JsonArray> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            ispost = false;
                            showErrorWithStatus(mSVProgressHUD, "投票发布失败");
                            return;
                        }
                        Gson gson = new Gson();
                        for (int i = 0; i < response.body().size(); i++) {
                            uploadList.add(gson.fromJson(response.body().get(i), Upload.class));
                        }
                        if (uploadList.size() == size && ispost) {
                            uploadVoteItemPic();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> jsonBeanCall, Throwable t) {
                        ispost = false;
                        showErrorWithStatus(mSVProgressHUD, "投票发布失败");
                    }
                });
    }

    @Override
    protected void initView() {
        // Sets up the image selector so that it hands back an intent and request tag. The activity
        // starts that intent and saves the uri path for when the camera result returns.
        apvImageselector.initSelector(this);
        apvImageselector.setShowDisc(true);

        apvImageselector.setImageSelectorViewListener(new ImageSelectorView.ImageSelectorViewListener() {
            @Override
            public void onChoice(Intent intent, int intentTag, Uri uri) {

                KLog.d("--自动生成的图片路径==" + uri.getPath());
                // For a camera shot this path is where the new photo is expected; onActivityResult
                // reads it back.
                apvImageselectorPaht = uri.getPath();
                //intnetTag来辨别是拍照还是选择图片，～
                //uri:如果是本机图片选择，这个uri就是该图片的路径；如果是拍照的，这里的uri就是，拍照后生成的本机图片路径
                startActivityForResult(intent, intentTag);
            }

            @Override
            public void onDelete(int position, SelectorBean selectorBean) {
                //此position就是相应的删除项的坐标
                apvImageselector.refreshDeleteResult(position);
            }
        });
    }

    /**
     * Handles the three tappable rows: the scope row opens the organization chooser, the add-votes
     * row opens the option editor, and the end-time row opens the date picker.
     */
    @OnClick({R.id.apv_scope, R.id.apv_endTime, R.id.apv_addVotes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apv_scope:
                Intent intent = new Intent(PostVoteActivity.this, ChioceOrganizationAct.class);
                // pointList starts as an empty list from initData and becomes null only if a scope
                // result carried no "list" entry.
                if (pointList != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("checkedList", (Serializable) pointList);
                    intent.putExtra("bundle", bundle);
                }
                // 819 is the request code that onActivityResult matches for the scope result.
                startActivityForResult(intent, 819);
                break;
            case R.id.apv_addVotes:
                Intent intent1 = new Intent(this, AddVoteListActivity.class);
                Bundle bundle = new Bundle();
                // The current options and limits go to the editor so it reopens with them; the
                // options are left out while there are none.
                if (voteList != null && voteList.size() > 0) {
                    bundle.putSerializable("voteList", (Serializable) voteList);

                }
                bundle.putBoolean("mouchChioce", mouchChioce);
                bundle.putInt("minItem", minItem);
                bundle.putInt("maxItem", maxItem);
                intent1.putExtra("bundle", bundle);
                startActivityForResult(intent1, REQUEST_CODE_ADDVOTE);
                break;
            case R.id.apv_endTime:
                timepicker(apvEndTimeData);
                break;

        }
    }

    /**
     * Opens a full date-and-time picker that starts at the current time. A pick earlier than now
     * shows a warning and clears the text view, and a valid pick is written using
     * DateFormatUtil.tempDateSecond.
     */
    public void timepicker(TextView v) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        //默认时间为当前时间
        pvTime.setTime(new Date());
        pvTime.setTitle("选择时间");
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(date -> {
            PLOG.printD("pvTime", "pvTime=" + date.getTime());
            Date date1 = new Date();
            long time = date1.getTime();
            PLOG.printD("date1", "date1=" + time);
            if (date.getTime() < time) {
                HiToast.showWarning("不能小于当前时间");
                v.setText("");
            } else {
                v.setText(DateFormatUtil.tempDateSecond(date));
            }
        });
        pvTime.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ADDVOTE) {
            // Only an OK result replaces the options, so a cancel keeps the previous list and
            // limits. The summary reads, for example, "共 3 项 (多选)" for three multiple-choice
            // options.
            if (resultCode == RESULT_OK) {
                voteList = null;
                Bundle b = data.getBundleExtra("bundle");
                voteList = (List<AddVoteBean>) b.getSerializable("voteList");
                mouchChioce = b.getBoolean("mouchChioce");
                minItem = b.getInt("minItem" , 0);
                maxItem = b.getInt("maxItem" , 0);
                String desc = "共" + " " + voteList.size() + " " + "项" + " ";
                desc += mouchChioce ? "(多选)" : "(单选)";
                apvAddVotesData.setText(desc);

            }


        } else if (requestCode == 0xff02) {
            try {
                if (!Verifier.isNull(apvImageselectorPaht)) {
                    File file = new File(apvImageselectorPaht);
                    if (file.exists() == true) {
                        apvImageselector.setImageFromCamera(apvImageselectorPaht);//这里传入的是path路径参数；
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 819) {
            // The scope result is accepted whenever data is present, without checking resultCode.
            // scopeList feeds the submit check and getParams_2, and pointList drives the next
            // preselection.
            if (data != null) {
                scopeList = null;
                Bundle bundle1 = data.getBundleExtra("bundle");
                scopeList = (List<OrganizationBean.InterestTeamList>) bundle1.getSerializable("scopeList");
                pointList = (List<PostAct.PointListBean>) bundle1.getSerializable("list");

                String scopeNames = data.getStringExtra("names");
                // An empty names string is shown as a single space.
                apvScopeData.setText("".equals(scopeNames) ? " " : scopeNames);
                PLOG.printD("PostVoteActivity", "scopeList.size=" + scopeList.size());
            }
        } else {
            // Any other request code is passed to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }


    }


}
