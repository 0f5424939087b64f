/*
 * Lets a user write a text post with optional photos and one web link, then publishes it. The
 * title-bar button starts postfile, which checks the text and then either saves the post at once
 * or walks the selector's final image list one index at a time. sendData compresses the current
 * image, postfile(File,int) uploads it, and the upload reply either advances currentIndex or, once
 * every image has an id, calls postdynamic. uploadList, currentIndex and ispost are shared state
 * for one publish attempt, and getDynamic reads the collected ids from them. A saved post sends a
 * "1000" string on EventBus and closes the screen.
 */
package com.torretro.dangjian.ui.home.dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ActivityUtils;
import com.blankj.utilcode.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.socks.library.KLog;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.tdroid.imageselector.library.imageselelctor.SelectorBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.Upload;
import com.torretro.dangjian.data.dynamic.DynamicTeam;
import com.torretro.dangjian.data.dynamic.comment.PostDynamicImageList;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostDynamicActivity extends BaseActivity {
    @Bind(R.id.postdynamic_content)
    EditText content;
    @Bind(R.id.postdynamic_imageselector)
    ImageSelectorView Imageselector;
    @Bind(R.id.postdynamic_link)
    View addLink;

    @Bind(R.id.postdynamic_link_url)
    TextView postdynamic_link_url;
    /**
     * File path the camera intent from onChoice is given; onActivityResult reads it back to add
     * the photo.
     */
    private String path;
    /**
     * Upload records returned by the server, one or more per image, in upload order. The list is
     * cleared at the start of every publish attempt, and getDynamic turns it into the post's image
     * ids.
     */
    List<Upload> uploadList;
    /**
     * Index into getFinalImageList of the image now being compressed or uploaded.
     */
    private int currentIndex = 0;
    /**
     * Set to false when an upload fails, which stops the chain of uploads. Each new attempt in
     * postfile sets it back to true.
     */
    private boolean ispost = true;//是否继续发布动态
    private CharSequence temp;
    private PictureCompressionUtil compressionUtil;//压缩工具类
    SVProgressHUD mSVProgressHUD;

    @Override
    protected void initData() {
        uploadList = new ArrayList<>();
        mSVProgressHUD = new SVProgressHUD(this);
        compressionUtil = new PictureCompressionUtil();
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        initLeftTitle("发布动态",true);
        getTitleBar().setRightImageView(R.mipmap.icon_post, v -> postfile());
        loadContentView(R.layout.activity_post_dynamic);
    }

    @Override
    protected void initView() {
        content.setFilters(new InputFilter[]{new EmojiFilter()});
        Imageselector.initSelector(this);
        Imageselector.setShowDisc(true);
        Imageselector.setImageSelectorViewListener(new ImageSelectorView.ImageSelectorViewListener() {
            @Override
            public void onChoice(Intent intent, int intentTag, Uri uri) {
                //拿相机返回的图片
                KLog.d("--自动生成的图片路径==" + uri.getPath());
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
        // Only this request code is handled. The image is added only when onChoice saved a path
        // and that file now exists, so a capture that leaves no file adds nothing.
        if (requestCode == 65282) {
            try {
                if (!Verifier.isNull(path)) {
                    File mImageFile = new File(path);
                    if (mImageFile.exists()) {
                        Imageselector.setImageFromCamera(path);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Saves the assembled post. On any server reply the HUD is dismissed, the EventBus string is
     * posted and the activity finishes, but the success message shows only when the code is
     * "10000". On onFail the HUD is dismissed and the screen stays open.
     */
    public void postdynamic(DynamicTeam bean) {
        Call<BaseBean> call = RetrofitUtils.getInstance().getDangJianService().PostDynamicSave(bean);
        call.enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {

                if (response.getCode().equals("10000")) { //发帖成功
                    showSuccessWithStatus(mSVProgressHUD, "发布动态成功");

                }
                mSVProgressHUD.dismiss();
                EventBus.getDefault().post("1000");
                finish();
            }

            @Override
            protected void onFail(String message) {
                super.onFail(message);
                mSVProgressHUD.dismiss();
            }
        });
    }

    /**
     * Builds the request from the screen: the trimmed text, creator type and type both "0", and
     * the link text passed through Verifier.existence. The image list is set only when at least
     * one upload id was collected, so a text-only post leaves it unset rather than empty.
     */
    public DynamicTeam getDynamic() {
        DynamicTeam bean = new DynamicTeam();
        bean.setContent(content.getText().toString().trim());
        bean.setCreaterType("0");
        bean.setType("0");
        bean.setThirdLink(Verifier.existence(postdynamic_link_url.getText().toString()));
        //media
        List<PostDynamicImageList> imagelists = new ArrayList<>();
        for (Upload up : uploadList) {
            imagelists.add(new PostDynamicImageList(up.getId()));
        }
        if (imagelists.size() > 0) {
            bean.setImageList(imagelists);
        }
        return bean;
    }

    /**
     * Blank or whitespace-only text is rejected before any network work. Otherwise the per-attempt
     * state is reset and the HUD shown. With no images the post is saved directly; with images the
     * upload chain starts at index 0.
     */
    public void postfile() {
        if(content.getText().toString().trim().equals("")){
            HiToast.showWarning("动态内容不能为空");
            return;
        }
        uploadList.clear();
        ispost = true;
        showProgress(mSVProgressHUD, "动态发布中");

        List<SelectorBean> imagelist = Imageselector.getFinalImageList(); //获取所有数据
        if (imagelist.size() < 1) {    //如果是空的
            postdynamic(getDynamic());
        } else {
            currentIndex = 0;
            sendData();
        }

    }

    /**
     * Handles one image per call. When currentIndex has passed the end of the list, every image is
     * done and the post is saved. Otherwise only the image at currentIndex is compressed, and its
     * file is uploaded with the list size as the target count, unless an earlier upload in this
     * attempt failed.
     */
    private void sendData() {  //轮询递归压缩,上传图片
        List<SelectorBean> list = Imageselector.getFinalImageList(); //获取所有数据

        if (list.size() <= currentIndex) {
            postdynamic(getDynamic());
            return;
        }

        SelectorBean bean = list.get(currentIndex);
        ArrayList<SelectorBean> beans = new ArrayList<>();
        beans.add(bean);
        compressionUtil.PictureCompression(PostDynamicActivity.this, beans);
        compressionUtil.setCallback(new PictureCompressionUtil.CallBack() {
            @Override
            public void workFile(File file) {
                Log.i("uploadfile4", ispost + "-" + file.toString());
                if (ispost) {
                    Log.i("uploadfile2", file.toString());
                    postfile(file, list.size());
                }
            }
        });


    }

    /**
     * Uploads one file as a multipart part named "file" and appends every element of the JSON
     * array reply to uploadList. Example with three images: the first reply holds one entry, and 1
     * ≠ 3, so currentIndex becomes 1 and sendData handles the second image. After the third reply,
     * 3 == 3 and the post is saved. A null body or a failure clears ispost, shows the error and
     * ends the chain.
     */
    public void postfile(File file, int size) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<JsonArray> call = RetrofitUtils.getInstance().getDangJianService().uploadpic(body);
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (response.body() == null) {
                    ispost = false;
                    showErrorWithStatus(mSVProgressHUD, "动态发布失败");
                    return;
                }
                Gson gson = new Gson();
                for (int i = 0; i < response.body().size(); i++) {
                    uploadList.add(gson.fromJson(response.body().get(i), Upload.class));
                }
                if (uploadList.size() == size && ispost) {
                    postdynamic(getDynamic());
                } else {
                    currentIndex++;
                    sendData();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                ispost = false;
                showErrorWithStatus(mSVProgressHUD, "动态发布失败");
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        ActivityUtils.isActivityExists(this, AppUtils.getAppPackageName(this), "com.torretro.dangjian.ui.MainActivity");
    }


    /**
     * Reached through the debounced listener the view binder sets on the link button.
     */
    @OnClick(R.id.postdynamic_link)
    public void onClick() {
        showAddLinkDialog();

    }

    /**
     * Asks for a link in a dialog. Confirm copies the trimmed text into the link field only when
     * Verifier.isWebUrl accepts it; otherwise a warning shows and the previous link stays. Either
     * button closes the dialog, and getDynamic later reads whatever the link field holds.
     */
    private void showAddLinkDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_link,
                (ViewGroup) getWindow().getDecorView(), false);
        EditText link = (EditText) view.findViewById(R.id.dialog_editlink);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置图标
        builder.setIcon(R.mipmap.postdynamic_link);
        //设置标题
        builder.setTitle(R.string.postDynamic_addLink);

        builder.setView(view);
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            String url = link.getText().toString().trim();
            if (Verifier.isWebUrl(url)) {
                postdynamic_link_url.setText(url);
            } else {
                HiToast.showWarning("连接格式错误");
            }
        });
        builder.setNegativeButton(R.string.close, (dialog, which) -> {
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


}
