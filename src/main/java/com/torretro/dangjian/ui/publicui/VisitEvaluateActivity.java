/*
 * Lets a user write a comment on a visit, attach photos and, when scoring is on, give two star
 * ratings before submitting. CreateView reads the intent extras, initView shows or hides the
 * rating rows and wires the image selector, and onClick validates before calling postfile.
 * postfile either saves the comment at once, or compresses each picked image and uploads each
 * compressed file, collecting the returned Upload records in uploadList until their count matches
 * the image count. The tag extra then picks which of two save endpoints receives the bean built
 * from the comment and those upload ids. The attempt counter and ispost flag stop a newer submit
 * or a failed upload from letting stale callbacks trigger a save.
 */
package com.torretro.dangjian.ui.publicui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.tdroid.imageselector.library.imageselelctor.SelectorBean;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.Views.SimpleRatingBar;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.Upload;
import com.torretro.dangjian.data.vcreatpoint.VisitEvaluateBean;
import com.torretro.dangjian.data.vcreatpoint.VisitEvaluateBean2;
import com.torretro.dangjian.data.vcreatpoint.VisitPointRatingParms;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.filter.EmojiFilter;
import com.torretro.dangjian.utils.luban.PictureCompressionUtil;
import com.torretro.zlibrary.utils.Verifier;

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
 * Acts as the listener for both rating bars, which onRatingChanged tells apart by view id.
 */
public class VisitEvaluateActivity extends BaseActivity implements SimpleRatingBar.OnRatingBarChangeListener{
    @Bind(R.id.top_visitevaluate_image)
    ImageView topImage;
    @Bind(R.id.rl_visitpointdetail_content)
    RelativeLayout contentRlLayout;
    @Bind(R.id.aad_content_ratingBar)
    SimpleRatingBar contentRatingBar;
    @Bind(R.id.rl_visitpointdetail_feel)
    RelativeLayout feelRlLayout;
    @Bind(R.id.aad_feel_ratingBar)
    SimpleRatingBar feelRatingBar;
    @Bind(R.id.vevluate_content)
    EditText mContent;
    @Bind(R.id.vevluate_imageselector)
    ImageSelectorView mImageselector;
    @Bind(R.id.submit_vevaluate_btn)
    Button submintBtn;

    private PictureCompressionUtil compressionUtil;
    SVProgressHUD mSVProgressHUD;
    /**
     * Upload records returned for the current submit; cleared at the start of each postfile and
     * read by getshow and getshow2 to build the image id lists.
     */
    List<Upload> uploadList;
    /**
     * Set in onChoice and read back in onActivityResult, which uses this field rather than the
     * result intent to find the captured photo.
     */
    private String path;
    /**
     * Name of the launching screen; only QrCodeScanningActivity and VisitOrderDetailActivity lead
     * to a save call.
     */
    private String tag;
    private String title;
    private String id;
    private String visitBatchId;
    private String absoluteLogoPath;
    /**
     * 1 shows the rating rows and requires both scores; 2, also the fallback when the extra is
     * absent, hides them.
     */
    private int isScore=2;
    /**
     * Latest values reported by the bars; they stay 0 until the user rates, and onClick treats 0
     * as not rated.
     */
    private float contentScore,experienceScore;
    /**
     * Cleared by an upload failure so the remaining files and responses of the same submit cannot
     * reach a save; postfile sets it again.
     */
    private boolean ispost=true;
    /** Counts submits so that responses from an earlier submit are ignored. */
    private int attempt;


    @Override
    protected void initData() {
        uploadList=new ArrayList<>();
        mSVProgressHUD=new SVProgressHUD(this);
        compressionUtil=new PictureCompressionUtil();
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        if(getIntent()!=null){
            tag=getIntent().getStringExtra("tag");
            title=getIntent().getStringExtra("title");
            id=getIntent().getStringExtra("id");
            visitBatchId=getIntent().getStringExtra("visitBatchId");
            absoluteLogoPath=getIntent().getStringExtra("absoluteLogoPath");
            isScore=getIntent().getIntExtra("isScore",2);
        }
        initLeftTitle(title,true);
        loadContentView(R.layout.activity_visit_evaluate);
    }

    @Override
    protected void initView() {
        // setFilters replaces any filters already on the field, so EmojiFilter becomes its only
        // input filter.
        mContent.setFilters(new InputFilter[]{new EmojiFilter()});
        GlideLoad.load(topImage,absoluteLogoPath);
        // Values other than 1 and 2 leave both rows at their layout visibility.
        if(isScore==1){
            contentRlLayout.setVisibility(View.VISIBLE);
            feelRlLayout.setVisibility(View.VISIBLE);
        }else if(isScore==2){
            contentRlLayout.setVisibility(View.GONE);
            feelRlLayout.setVisibility(View.GONE);
        }
        contentRatingBar.setOnRatingBarChangeListener(this);
        feelRatingBar.setOnRatingBarChangeListener(this);
        mImageselector.initSelector(this);
        mImageselector.setShowDisc(true);
        mImageselector.setImageSelectorViewListener(new ImageSelectorView.ImageSelectorViewListener() {
            @Override
            public void onChoice(Intent intent, int intentTag, Uri uri) {
                // The Uri sent with the capture intent is kept as a path so the photo can be
                // located when the result returns.
                path=uri.getPath();
                VisitEvaluateActivity.this.startActivityForResult(intent,intentTag);
            }

            @Override
            public void onDelete(int position, SelectorBean bean) {
                mImageselector.refreshDeleteResult(position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of taking a photo with the camera
        if (requestCode == 65282) {
            try {
                // The path is checked for being set and for the file existing, so a capture that
                // wrote no file adds nothing to the selector.
                if (!Verifier.isNull(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        mImageselector.setImageFromCamera(path);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Incrementing attempt before anything else makes every callback of an earlier submit ignore
     * itself. With no images the save runs at once; otherwise each compressed file triggers one
     * upload.
     */
    public void postfile() {
        final List<SelectorBean> imagelist=mImageselector.getFinalImageList();
        uploadList.clear();
        attempt++;
        ispost=true;
        showProgress(mSVProgressHUD,"提交中");
        if(imagelist.size()<1){
            if(tag!=null&&tag.equals("QrCodeScanningActivity")){
                postshow(getshow());
            }else if(tag!=null&&tag.equals("VisitOrderDetailActivity")){
                postshow2(getshow2());
            }
        }else{
            compressionUtil.PictureCompression(VisitEvaluateActivity.this,imagelist);
            // Each compressed file is uploaded only while ispost holds, and the total image count
            // goes along so the response handler knows when all uploads are in.
            compressionUtil.setCallback(new PictureCompressionUtil.CallBack() {
                @Override
                public void workFile(File file) {
                    if(ispost){
                        postfile(file, imagelist.size());
                    }
                }
            });
        }
    }
    /**
     * Sends one file as a multipart part named file, with .png appended to its name, and records
     * the attempt number current at enqueue time.
     */
    private void postfile(File file,final int size){
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName()+".png", requestFile);
        final int current = attempt;
        RetrofitUtils.getInstance().getDangJianService().uploadpic(body)
                .enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        // Discards the response if another submit has started since this upload
                        // was enqueued.
                        if (current != attempt) return;
                        Gson gson = new Gson();
                        // A null body counts as failure: clearing ispost keeps this submit's other
                        // uploads from reaching the save.
                        if(response.body()==null){
                            ispost=false;
                            showErrorWithStatus(mSVProgressHUD,"提交失败,请重试");
                            return;
                        }
                        for (int i=0;i<response.body().size();i++){
                            uploadList.add(gson.fromJson(response.body().get(i),Upload.class));
                        }
                        // Saves only once the Upload count equals the image count. Example: with 3
                        // images whose responses each hold one record, the first two responses
                        // bring the count to 1 and 2, and the third brings it to 3 and triggers
                        // the save.
                        if(uploadList.size()==size&&ispost){
                            if(tag!=null&&tag.equals("QrCodeScanningActivity")){
                                postshow(getshow());
                            }else if(tag!=null&&tag.equals("VisitOrderDetailActivity")){
                                postshow2(getshow2());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (current != attempt) return;
                        ispost=false;
                        showErrorWithStatus(mSVProgressHUD,"提交失败,请重试");
                    }
                });
    }

    /**
     * Saves the comment for the QR-scanning path and closes the screen on success; on failure
     * super.onFail runs and the progress dialog is dismissed, leaving the screen open for another
     * try.
     */
    private void postshow(VisitEvaluateBean show) {
        RetrofitUtils.getInstance().getDangJianService().evaluateSave(show)
                .enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        showSuccessWithStatus(mSVProgressHUD,"评论成功");
                        mSVProgressHUD.dismiss();
                        HiToast.showSuccess("评论成功");
                        finish();
                    }

                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        mSVProgressHUD.dismiss();
                    }
                });
    }
    /**
     * Same flow as postshow for the order-detail path, but it also sets RESULT_OK so the caller
     * can tell that a comment was saved.
     */
    private void postshow2(VisitEvaluateBean2 show2) {

        RetrofitUtils.getInstance().getDangJianService().visitEvaluate(show2)
                .enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        showSuccessWithStatus(mSVProgressHUD,"评论成功");
                        mSVProgressHUD.dismiss();
                        HiToast.showSuccess("评论成功");
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        mSVProgressHUD.dismiss();
                    }
                });
    }

    private VisitEvaluateBean getshow() {
        VisitEvaluateBean show=new VisitEvaluateBean();
        // Appending an empty string turns a null id into the text null instead of throwing.
        show.setVisitId(id+"");
        show.setComment(mContent.getText().toString());
        List<VisitEvaluateBean.ImageBean> imagelists=new ArrayList<>();
        for(Upload up:uploadList){
            imagelists.add(new VisitEvaluateBean.ImageBean(up.getId()));
        }
        // With no uploads the image list is left unset rather than sent empty.
        if(imagelists.size()>0){
            show.setImageList(imagelists);
        }
        return show;
    }
    private VisitEvaluateBean2 getshow2() {
        VisitEvaluateBean2 show=new VisitEvaluateBean2();
        show.setVisitId(id+"");
        // visitBatchId is sent only on this path; a missing extra becomes the text null here as
        // well.
        show.setVisitBatchId(visitBatchId+"");
        show.setComment(mContent.getText().toString());
        List<VisitEvaluateBean.ImageBean> imagelists=new ArrayList<>();
        for(Upload up:uploadList){
            imagelists.add(new VisitEvaluateBean.ImageBean(up.getId()));
        }
        if(imagelists.size()>0){
            show.setImageList(imagelists);
        }
        return show;
    }


    @OnClick(R.id.submit_vevaluate_btn)
    public void onClick() {
        // In scoring mode both ratings must be non-zero. The score save and the comment submit
        // then go out as separate requests, with no ordering between them.
        if(isScore==1){
            if(contentScore==0|| experienceScore==0){
                HiToast.showWarning("内容推荐度或体验推荐度评分不能为0");
            }else{
                submitRatingBar();
                postfile();
            }
        }else{
            List<SelectorBean> imagelist=mImageselector.getFinalImageList();
            // Outside scoring mode a submit needs at least one image or some non-blank text, so
            // whitespace-only text with no image is rejected.
            if(imagelist.size()==0&&mContent.getText().toString().trim().equals("")){
                HiToast.showWarning("内容不能为空");
            }else{
                postfile();
            }
        }
    }

    @Override
    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        // The view id decides which score is updated; fromUser is not checked, so rating changes
        // made in code are stored too.
        switch (simpleRatingBar.getId()) {
            case R.id.aad_content_ratingBar:
                contentScore=rating;
                break;
            case R.id.aad_feel_ratingBar:
                experienceScore=rating;
                break;
            default:
                break;
        }
    }
    private void submitRatingBar() {
        // Sends both scores with the visit id; the outcome does not affect the comment submit
        // started right after.
        RetrofitUtils.getInstance().getDangJianService().scoreSave(new VisitPointRatingParms(id,contentScore,experienceScore)).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                response.getCode().equals("10000");
            }
            
            @Override
            protected void onFail(String error) {
                super.onFail(error);
            }
        });
    }
}
