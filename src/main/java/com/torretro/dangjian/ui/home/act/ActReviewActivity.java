/*
 * Lets the user rate an activity, write text and attach pictures, then submit them as an activity
 * show. On send, postfile validates the input and either posts the show at once or starts
 * sendData, which compresses and uploads one picture at a time. Each upload response adds its
 * Upload records to uploadList and moves currentIndex on until the last picture is done. getshow
 * then builds the ActShow from id, score, text and uploadList. postshow sends it, posts
 * "actdetail_refresh" on EventBus and finishes. The ispost flag is shared across these callbacks
 * and stops further uploads after a failure.
 */
package com.torretro.dangjian.ui.home.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.socks.library.KLog;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.tdroid.imageselector.library.imageselelctor.SelectorBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.Views.SimpleRatingBar;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.Upload;
import com.torretro.dangjian.data.act.ActShow;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.luban.PictureCompressionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActReviewActivity extends BaseActivity implements SimpleRatingBar.OnRatingBarChangeListener {
    @Bind(R.id.actreview_score)
    SimpleRatingBar mScore;
    @Bind(R.id.actreview_content)
    EditText mContent;
    @Bind(R.id.actreview_imageselector)
    ImageSelectorView mImageselector;
    @Bind(R.id.actreview_sendreview)
    Button mSendreview;
    /**
     * Last rating reported by the rating bar; stays 0 if the user never rates.
     */
    private float score = 0;
    /**
     * Index, in the selector's final image list, of the picture being compressed or uploaded.
     */
    private int currentIndex = 0;
    private PictureCompressionUtil compressionUtil;
    private boolean ispost = true;
    private String path;
    SVProgressHUD mSVProgressHUD;
    private int id;
    List<Upload> uploadList;

    @Override
    protected void initData() {
        compressionUtil = new PictureCompressionUtil();
        mSVProgressHUD = new SVProgressHUD(this);
        uploadList = new ArrayList<>();
        // Set to -1 when the intent has no "id"; it is sent as the show's activity id.
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle("活动秀", true);
        loadContentView(R.layout.activity_actreview);
    }

    @Override
    protected void initView() {


        mImageselector.initSelector(this);
        mImageselector.setShowDisc(true);
        mImageselector.setImageSelectorViewListener(new ImageSelectorView.ImageSelectorViewListener() {
            @Override
            public void onChoice(Intent intent, int gradeTemp, Uri mUri) {
                // Keeps the camera target path so onActivityResult can load the captured picture
                // once the picker returns.
                path = mUri.getPath();
                startActivityForResult(intent, gradeTemp);
            }

            @Override
            public void onDelete(int position, SelectorBean deleteResult) {

                mImageselector.refreshDeleteResult(position);
            }
        });

        mScore.setOnRatingBarChangeListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code, with a stored path that exists on disk, passes the file to the
        // selector.
        if (requestCode == 0xFF02 && path != null && new File(path).exists()) mImageselector.setImageFromCamera(path);
    }

    public void postfile() {
        final List<SelectorBean> list = mImageselector.getFinalImageList();
        // Either some pictures or non-blank text is enough; the warning shows only when both are
        // missing.
        if (list.size() == 0 && mContent.getText().toString().trim().equals("")) {
            HiToast.showWarning("内容不能为空");
            return;
        }

        // Each submit starts from an empty upload list and a cleared failure flag, so records from
        // an earlier failed attempt are not sent again.
        uploadList.clear();
        ispost = true;
        showProgress(mSVProgressHUD, "提交中");
        if (list.size() < 1) {
            postshow(getshow());
        } else {
            currentIndex = 0;
            sendData();
        }

    }


    private void sendData() {
        final List<SelectorBean> list = mImageselector.getFinalImageList();
        // When currentIndex has reached the end of the list, the show is posted with whatever has
        // been uploaded.
        if (list.size() <= currentIndex) {
            postshow(getshow());
        } else {

            SelectorBean bean = list.get(currentIndex);

            ArrayList<SelectorBean> file = new ArrayList<>();
            file.add(bean);

            // Only one picture is compressed per call, and the resulting file is uploaded only
            // while ispost is still true.
            compressionUtil.PictureCompression(this, file);
            compressionUtil.setCallback(new PictureCompressionUtil.CallBack() {
                @Override
                public void workFile(File file) {
                    Log.i("test123 uploadfile4", ispost + "-" + file.toString());

                    if (ispost) {
                        Log.i("test123 uploadfile2", file.toString());
                        postfile(file, list.size());
                    }
                }
            });
        }
    }

    private void postfile(File file, final int size) {
        Log.i("uploadfile3", ispost + file.toString());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named "file", and its file name is the compressed file's name with ".png"
        // appended.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName() + ".png", requestFile);

        RetrofitUtils.getInstance().getDangJianService().uploadpic(body).enqueue(new Callback<JsonArray>() {

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Gson gson = new Gson();
                // An unsuccessful status or empty body clears ispost and shows an error, so a
                // compression result still pending is not uploaded.
                if (!response.isSuccessful() || response.body() == null) {
                    ispost = false;
                    showErrorWithStatus(mSVProgressHUD, "提交失败,请重试");
                    return;
                }
                for (int i = 0; i < response.body().size(); i++) {

                    // A response may hold several entries; each is parsed into an Upload and kept
                    // for getshow.
                    Upload res = gson.fromJson(response.body().get(i), Upload.class);
                    uploadList.add(res);
                }

                // Example: with 3 images, the show is posted once the response for the third
                // image arrives. Until then the next index is sent.
                if (currentIndex + 1 >= size && ispost) {
                    postshow(getshow());
                } else {
                    currentIndex++;
                    sendData();
                }


            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // A network failure clears ispost in the same way.
                ispost = false;
                showErrorWithStatus(mSVProgressHUD, "提交失败,请重试");
            }
        });


    }


    private void postshow(ActShow show) {
        RetrofitUtils.getInstance().getDangJianService().ActivityShow(show).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                showSuccessWithStatus(mSVProgressHUD, "发布秀成功");
                // Listeners on the default EventBus receive the "actdetail_refresh" string before
                // this activity sets result code 0 and finishes.
                EventBus.getDefault().post("actdetail_refresh");
                mSVProgressHUD.dismiss();
                setResult(0);
                finish();
            }

            @Override
            protected void onFail(String error) {
                super.onFail(error);
                mSVProgressHUD.dismiss();
            }
        });
    }


    private ActShow getshow() {
        ActShow actShow = new ActShow();
        actShow.setActivityId("" + id);
        // Example: a rating of 3.5 is sent as "3.5", and an id of 12 as "12".
        actShow.setAllScore("" + score);
        actShow.setContent(mContent.getText().toString());
        List<ActShow.ImageBean> imagelists = new ArrayList<>();
        for (Upload up : uploadList) {
            imagelists.add(new ActShow.ImageBean(up.getId()));
        }
        // With no uploaded pictures, the image list is left unset rather than sent empty.
        if (imagelists.size() > 0) {
            actShow.setImage(imagelists);
        }
        return actShow;
    }


    @OnClick(R.id.actreview_sendreview)
    public void onClick() {
        postfile();

    }

    @Override
    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        score = rating;
        KLog.d("分数" + rating);
    }
}
