/*
 * Collects written feedback with optional pictures and submits it. The title bar's post icon runs
 * postfile, which rejects blank text and otherwise starts a new submit: it clears uploadList,
 * bumps attempt, shows progress, then either sends the feedback at once or compresses the selected
 * pictures and uploads each compressed file. Upload responses are parsed into uploadList, and once
 * it holds as many entries as pictures were selected, getfeedback builds the request from the text
 * and upload ids. attempt and ispost are shared by these callbacks, so stale responses are dropped
 * and a failed upload halts the rest of its submit.
 */
package com.torretro.dangjian.ui.user.sys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.tdroid.imageselector.library.imageselelctor.SelectorBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.Upload;
import com.torretro.dangjian.data.sys.Feedback;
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
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.feedback_content)
    EditText Content;
    @Bind(R.id.feedback_imageselector)
    ImageSelectorView Imageselector;
    SVProgressHUD mSVProgressHUD;
    /**
     * Upload results for the current submit; getfeedback turns their ids into the image list.
     */
    List<Upload> uploadList;
    /**
     * Camera output path captured in onChoice and read back in onActivityResult.
     */
    private String path;
    private PictureCompressionUtil compressionUtil;
    /**
     * Set false when an upload fails, so later compressed files of that submit are neither
     * uploaded nor used to send feedback; each submit sets it true again.
     */
    private boolean ispost = true;
    /** Counts submits so that responses from an earlier submit are ignored. */
    private int attempt;

    @Override
    protected void initData() {
        uploadList = new ArrayList<>();
        mSVProgressHUD = new SVProgressHUD(this);
        compressionUtil = new PictureCompressionUtil();
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle("意见反馈", true);
        getTitleBar().setRightImageView(R.mipmap.icon_post, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postfile();
            }
        });

        loadContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initView() {
        // Blocks emoji and caps the text at 300 characters.
        Content.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(300)});

        Imageselector.initSelector(this);
        Imageselector.setShowDisc(true);
        Imageselector.setImageSelectorViewListener(new ImageSelectorView.ImageSelectorViewListener() {
            @Override
            public void onChoice(Intent intent, int intentTag, Uri uri) {
                // The path is kept here because onActivityResult adds the picture by this path,
                // not from the returned intent.
                path = uri.getPath();
                startActivityForResult(intent, intentTag);
            }

            @Override
            public void onDelete(int position, SelectorBean selectorBean) {
                Imageselector.refreshDeleteResult(position);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled, and the picture is added only when the saved path is
        // set and the file exists.
        if (requestCode == 0xFF02) {
            try {
                if (!Verifier.isNull(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        Imageselector.setImageFromCamera(path);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The description is the raw text; with no uploads the image list is left unset rather than
     * set to an empty list.
     */
    public Feedback getfeedback() {
        Feedback bean = new Feedback();
        bean.setDescription(Content.getText().toString());
        bean.setDescAbout("");
        List<Feedback.ImageListBean> imagelists = new ArrayList<>();
        for (Upload up : uploadList) {
            imagelists.add(new Feedback.ImageListBean(up.getId()));
        }
        if (imagelists.size() > 0) {
            bean.setImageList(imagelists);
        }
        return bean;
    }

    public void postfile() {
        if (Content.getText().toString().trim().equals("")) {
            HiToast.showWarning("内容不能为空");
        } else {
            uploadList.clear();
            // Each upload callback compares its captured value against this, so responses from
            // earlier submits return early.
            attempt++;
            ispost = true;
            showProgress(mSVProgressHUD, "提交中");
            final List<SelectorBean> imagelist = Imageselector.getFinalImageList();
            if (imagelist.size() < 1) {
                postfeedback(getfeedback());
            } else {
                compressionUtil
                        .PictureCompression(this, imagelist);
                compressionUtil
                        .setCallback(new PictureCompressionUtil.CallBack() {
                            @Override
                            public void workFile(File file) {
                                if (ispost)
                                    postfile(file, imagelist.size());
                            }
                        });
            }
        }
    }

    public void postfile(File file, final int size) {
        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName() + ".png", requestFile);
        // Captured per upload to tie its response to this submit.
        final int current = attempt;
        RetrofitUtils.getInstance().getDangJianService()
                .uploadpic(body).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (current != attempt) return;
                // Retrofit gives a null body for unsuccessful responses; this stops the rest of
                // the submit.
                if (response.body() == null) {
                    ispost = false;
                    showErrorWithStatus(mSVProgressHUD, "提交失败,请重试");
                    return;
                }
                //gson 解析
                Gson gson = new Gson();
                for (int i = 0; i < response.body().size(); i++) {
                    uploadList.add(gson.fromJson(response.body().get(i), Upload.class));
                }
                // The count is of parsed entries, not responses. Example: three pictures selected,
                // each upload returning one entry, so the third response brings uploadList to 3
                // and sends the feedback, unless an earlier failure cleared ispost.
                if (uploadList.size() == size && ispost) {
                    postfeedback(getfeedback());
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                if (current != attempt) return;
                ispost = false;
                showErrorWithStatus(mSVProgressHUD, "提交失败,请重试");
            }
        });
    }

    public void postfeedback(Feedback feedback) {
        RetrofitUtils.getInstance().getDangJianService()
                .Feedback(feedback).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                mSVProgressHUD.dismiss();
                // The screen closes after any successful call, but the success toast shows only
                // for code 10000.
                if (response.getCode().equals("10000"))
                    HiToast.showSuccess("提交成功");
                finish();
            }

            @Override
            protected void onFail(String error) {
                super.onFail(error);
                // On failure the progress is hidden and the screen stays open, so the user can
                // submit again.
                mSVProgressHUD.dismiss();
            }
        });
    }
}
