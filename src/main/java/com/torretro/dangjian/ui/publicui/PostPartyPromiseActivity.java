/*
 * Lets a user write and submit a party member's promise made of free text, a list of short items
 * and images, prefilled from the promise already saved on the server. initView wires the input
 * filters, the item list, the image selector and the post button, then loads the saved promise
 * using the userId and isParty that initData reads from SPUtils. Submitting splits the selected
 * images into ones already on the server, marked by a nonzero image id, and new local files. Each
 * new file is compressed and uploaded, the returned Upload records are collected, and once their
 * count matches the number of new files the promise is built and sent. The attempt counter and
 * ispost flag keep stale or failed uploads from posting.
 */
package com.torretro.dangjian.ui.publicui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.socks.library.KLog;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.tdroid.imageselector.library.imageselelctor.SelectorBean;
import com.torretro.dangjian.Entiy.ShowPromiseBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.Progress.SVProgressHUD;
import com.torretro.dangjian.adapter.OneTextViewAdapter;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.PostPartPromise;
import com.torretro.dangjian.data.Upload;
import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.dangjian.data.user.PostPromiseWall;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.dangjian.utils.filter.EmojiFilter;
import com.torretro.dangjian.utils.luban.PictureCompressionUtil;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.NestListView;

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
 * des:党员承诺
 */
public class PostPartyPromiseActivity extends BaseActivity {
    @Bind(R.id.postpromise_content)
    MaterialEditText content;
    @Bind(R.id.postpromise_imageselector)
    ImageSelectorView postpromiseImageselector;
    @Bind(R.id.postpromise_addItem)
    TextView postpromiseAddItem;
    @Bind(R.id.postpromise_addItem_EditView)
    MaterialEditText postpromiseAddItemEditView;
    @Bind(R.id.postpromise_addItem_Submit)
    TextView postpromiseAddItemSubmit;
    @Bind(R.id.postpromise_addItem_EditLayout)
    LinearLayout postpromiseAddItemEditLayout;
    @Bind(R.id.postpromise_NestListView)
    NestListView postpromiseNestListView;
    private PictureCompressionUtil compressionUtil;//图片压缩
    /**
     * 自动生成的图片路径
     */
    private String path;
    SVProgressHUD mSVProgressHUD;
    /**
     * Set to true at every submit and cleared by the first failed upload, so pending compression
     * callbacks and later upload responses of that attempt post nothing.
     */
    private boolean ispost = true;
    /** Counts submits so that responses from an earlier submit are ignored. */
    private int attempt;
    /**
     * userId and isParty are sent as creater and type when loading the saved promise.
     */
    private String userId;
    private String isParty;//是否是党员
    /**
     * Upload records the server returned for files uploaded in the current attempt. It is cleared
     * at each submit, and serverImageList is appended to it when the request bean is built.
     */
    List<Upload> uploadList;
    String title;
    @Bind(R.id.appp_scrollView)
    ScrollView scrollView;
    /**
     * Holds one Upload per selected image that already had a server id, filled by postfile() so
     * those images are referenced by id instead of uploaded again.
     */
    List<Upload> serverImageList;

    @Override
    protected void initData() {
        // The title extra is optional; when it is absent, title stays null and CreateView uses the
        // default heading.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
        }
        uploadList = new ArrayList<>();
        serverImageList = new ArrayList<>();
        mSVProgressHUD = new SVProgressHUD(this);
        compressionUtil = new PictureCompressionUtil();//图片压缩
        userId = SPUtils.getString(PostPartyPromiseActivity.this, "user_id");
        isParty = SPUtils.getString(PostPartyPromiseActivity.this, "isParty");
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        if (title != null) {
            initLeftTitle(title, true);
        } else {
            initLeftTitle("党员承诺", true);
        }
        loadContentView(R.layout.activity_post_party_promise);
    }

    @Override
    protected void initView() {
        // LengthFilter stops input at 500 characters for the promise text and at 20 for a list
        // item; EmojiFilter runs first on each edit.
        content.setFilters(new InputFilter[]{new EmojiFilter(), new
                InputFilter.LengthFilter(500)});//过滤表情和限制EditText字符长度
        postpromiseAddItemEditView.setFilters(new InputFilter[]{new EmojiFilter(), new
                InputFilter.LengthFilter(20)});//过滤表情和限制EditText字符长度
        // The adapter is given this list as its data. setData adds saved items to it directly and
        // then notifies the adapter, while onClick adds through adapter.addItem.
        list = new ArrayList<>();
        adapter = new OneTextViewAdapter(this, list);
        postpromiseNestListView.setAdapter(adapter);
        postpromiseNestListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PostPartyPromiseActivity.this);
                builder.setTitle(getResources().getString(R.string.remind_removeItem));
                // On confirm, the row shrinks and its item is removed only when the animation
                // ends, in removeAnimation. The negative button does nothing beyond the dialog
                // closing itself.
                builder.setPositiveButton(R.string.confirm, (dialog1, which) -> {
                    removeAnimation(view, position);
                    dialog1.dismiss();
                });
                builder.setNegativeButton(R.string.close, (dialog1, which) -> {
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        postpromiseImageselector.initSelector(this);
        postpromiseImageselector.setShowDisc(true);
        postpromiseImageselector.setImageSelectorViewListener(new ImageSelectorView.ImageSelectorViewListener() {
            @Override
            public void onChoice(Intent intent, int intentTag, Uri mUri) {
                KLog.d("--自动生成的图片路径==" + mUri.getPath());
                path = mUri.getPath();
                startActivityForResult(intent, intentTag);
            }

            @Override
            public void onDelete(int pos, SelectorBean result) {
                postpromiseImageselector.refreshDeleteResult(pos);
            }
        });

        // The title bar's post icon is the only trigger for submitting.
        getTitleBar().setRightImageView(R.mipmap.icon_post, v -> postfile());
        loadHistoryData();
    }

    /**
     * 加载历史数据
     */
    private void loadHistoryData() {
        PostPromiseWall wall = new PostPromiseWall();
        wall.setCreater(userId);
        wall.setType(isParty);
        // Only onSuccess is overridden, so a failed history load leaves the form empty.
        RetrofitUtils.getInstance().getDangJianService().getPromiseDetail(wall).enqueue(new CallBack<ShowPromiseBean>() {
            @Override
            protected void onSuccess(ShowPromiseBean response) {
                setData(response);
            }
        });
    }

    /**
     * A null promise leaves the form unchanged. Saved images become SelectorBeans that carry their
     * server id and use the small-image URL as the path; for example, ids 5 and 9 give two beans
     * with imgId 5 and 9, which postfile() later reuses by id instead of uploading.
     */
    private void setData(ShowPromiseBean response) {
        ShowPromiseBean.Promise promise = response.getPromise();
        if (promise != null) {
            content.setText(Verifier.existence(promise.getPromiseContent()));
            List<ShowPromiseBean.Promise.PoListBean> list = promise.getPoList();
            if (list != null && list.size() > 0) {
                for (ShowPromiseBean.Promise.PoListBean bean : list) {
                    this.list.add(bean.getContent());
                }
                adapter.notifyDataSetChanged();
            }
            List<ImageResultBean> imageBeanList = promise.getImageList();
            if (imageBeanList != null && imageBeanList.size() > 0) {
                List<SelectorBean> dataList = new ArrayList<>();
                for (int i = 0; i < imageBeanList.size(); i++) {
                    ImageResultBean bean = imageBeanList.get(i);
                    SelectorBean selectorBean = new SelectorBean();
                    selectorBean.setPath(bean.getMinUrl());
                    PLOG.printD("PostParty","服务器数据图片Id="+bean.getId());
                    selectorBean.setImgId(bean.getId());
                    dataList.add(selectorBean);
                }
                postpromiseImageselector.setSelectorData(dataList);
            }
        }
    }


    public void postfile() {
        final List<SelectorBean> imagelist = postpromiseImageselector.getFinalImageList();
        // A submit is refused only when the trimmed text, the selected images, the item list and
        // serverImageList are all empty.
        if (content.getText().toString().trim().equals("") && imagelist.size() == 0 && adapter.getList().size() == 0&&serverImageList.size()==0) {
            HiToast.showWarning("最少从内容、图片、列表中选择一项添加");
            return;
        }
        uploadList.clear();
        // Bumping attempt makes every response still pending from an earlier submit drop itself in
        // postfile(File, int).
        attempt++;
        ispost = true;
        showProgress(mSVProgressHUD, "承诺发布中");
        // With no images selected, the promise is posted right away without any upload.
        if (imagelist.size() < 1) {
            postPartyPromise(getPostPartPromiseBean());
            return;
        }
        // Removing an element shifts the rest left, so length and i are both decremented to
        // re-examine index i. For [A(id 5), B(local), C(id 9)]: A is removed, giving [B, C] with i
        // back to 0; B is kept; C is removed at i=1, leaving [B] and serverImageList holding 5 and
        // 9.
        for (int i = 0, length = imagelist.size(); i < length; i++) {
            SelectorBean sb = imagelist.get(i);
            if (sb.getImgId() != 0) {
                PLOG.printD("PostParty","图片选择器返回的图片ID="+sb.getImgId());
                Upload upload = new Upload();
                upload.setId(sb.getImgId());
                serverImageList.add(upload);
                imagelist.remove(sb);
                --length;
                --i;
            }
        }
        // Each compressed file is uploaded with the count of remaining local images as the
        // expected total. If every selected image was already on the server, the promise is posted
        // at once with their ids.
        if (imagelist.size() > 0) {
            compressionUtil.PictureCompression(PostPartyPromiseActivity.this, imagelist);
            compressionUtil.setCallback(new PictureCompressionUtil.CallBack() {
                @Override
                public void workFile(File file) {
                    if (ispost) {
                        postfile(file, imagelist.size());
                    }
                }
            });
        } else {
            postPartyPromise(getPostPartPromiseBean());
        }

    }


    /**
     * Sends the file as a multipart part named "file". current records which submit this upload
     * belongs to, so a response that arrives after a newer submit returns without touching shared
     * state.
     */
    public void postfile(File file, final int size) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        final int current = attempt;
        RetrofitUtils.getInstance().getDangJianService().uploadpic(body).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (current != attempt) return;
                JsonArray result = response.body();
                // A non-success status or an empty body counts as failure and stops this attempt
                // from posting.
                if (!response.isSuccessful() || result == null) {
                    ispost = false;
                    showErrorWithStatus(mSVProgressHUD, "承诺发布失败");
                    return;
                }
                Gson gson = new Gson();
                // Every element of the response array is added. When the total reaches size, the
                // promise is posted; for example, with 3 new images each returning one record, the
                // third response makes 3 == 3 and triggers the post. ispost is checked again
                // because another upload of this attempt may already have failed.
                for (int i = 0; i < result.size(); i++) {
                    uploadList.add(gson.fromJson(result.get(i), Upload.class));
                }
                if (uploadList.size() == size) {
                    if (ispost) {
                        postPartyPromise(getPostPartPromiseBean());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // ispost is set back to true when the user submits again. After the first failure,
                // neither later uploads nor compression results of this attempt post the promise.
                if (current != attempt) return;
                ispost = false;
                showErrorWithStatus(mSVProgressHUD, "承诺发布失败");
            }
        });
    }

    /**
     * 发布党员承诺
     */
    private void postPartyPromise(PostPartPromise bean) {
        // On success the progress HUD is dismissed. The screen closes only for code "10000"; any
        // other code just leaves the form open for another try.
        RetrofitUtils.getInstance().getDangJianService().AddPartyPromise(bean).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {
                mSVProgressHUD.dismiss();
                if (response.getCode().equals("10000")) {
                    HiToast.showInfo("添加成功");
                    PostPartyPromiseActivity.this.finish();
                }
            }

            @Override
            protected void onFail(String error) {
                HiToast.showErroe(error);
                mSVProgressHUD.dismiss();
            }
        });
    }


    /**
     * 将发布信息保存到数据模型中
     *
     * @return postPartPromiseBean
     */
    private PostPartPromise getPostPartPromiseBean() {
        PostPartPromise postPartPromise = new PostPartPromise();
        // serverImageList is appended here, after all uploads have come back, so reused ids come
        // after newly uploaded ones. Ids are joined with commas: uploads 12 and then reused 5 and
        // 9 give "12,5,9". With no images, imageId is left unset.
        uploadList.addAll(serverImageList);
        if (uploadList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int k = 0; k < uploadList.size(); k++) {
                if (k == uploadList.size() - 1) {
                    stringBuffer.append(uploadList.get(k).getId());
                } else {
                    stringBuffer.append(uploadList.get(k).getId());
                    stringBuffer.append(",");
                }
            }
            postPartPromise.setImageId(stringBuffer.toString());
        }

        // Each item string becomes a PostPartPromise.Item in list order. The text is sent
        // untrimmed, although the empty check in postfile() trims it.
        if (adapter.getList() != null && adapter.getList().size() > 0) {
            List<PostPartPromise.Item> list = new ArrayList<>();
            for (int j = 0; j < adapter.getList().size(); j++) {
                PostPartPromise.Item item = new PostPartPromise.Item();
                item.setContent((String) adapter.getList().get(j));
                list.add(item);
            }
            postPartPromise.setPoList(list);
        }
        postPartPromise.setPromiseContent(content.getText().toString());

        return postPartPromise;
    }



    //接收拍摄的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 65282, the image at the stored camera path is added to the selector
        // only when a file exists there; other request codes are ignored here.
        switch (requestCode) {
            case 65282:
                File mFile;
                try {
                    if (!Verifier.isNull(path)) {
                        mFile = new File(path);
                        if (mFile.exists()) {
                            postpromiseImageselector.setImageFromCamera(path);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private OneTextViewAdapter adapter;
    private List<String> list;

    @OnClick({R.id.postpromise_addItem, R.id.postpromise_addItem_Submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.postpromise_addItem:
                if (postpromiseAddItemEditLayout.getVisibility() == View.GONE) {
                    animComming(postpromiseAddItemEditLayout);
                } else {
                    animClose(postpromiseAddItemEditLayout);
                }
                break;
            case R.id.postpromise_addItem_Submit:
                String itemName = postpromiseAddItemEditView.getText().toString().trim();
                if (Verifier.isNull(itemName)) {
                    HiToast.showWarning(getResources().getString(R.string.can_not_Null));
                    return;
                }

                animClose(postpromiseAddItemEditLayout);
                adapter.addItem(itemName);
                postpromiseAddItemEditView.setText("");
                break;
        }
    }

    /**
     * Slides target down and then hides it, closing the soft keyboard as the slide starts. The Y
     * values are absolute pixels: height 100 and screen y 800 move it from 100 to 800 + 100 + 50 =
     * 950 over 700 ms, with X fixed at 1.
     */
    private void animClose(final View target) {
        Animation.AnimationListener al = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                CloseInputMethod();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(View.GONE);
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);//滑去底部
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
        // The view is set GONE when the animation ends, so it then stops taking layout space.
        // INVISIBLE would keep its space.
        //View.INVISIBLE,此view仍然占用屏幕空间
        target.clearAnimation();
        int[] targetViewLocation = new int[2];
        target.getLocationOnScreen(targetViewLocation);
        int toY = targetViewLocation[1];
        int fromY = target.getHeight();
        AnimationSet animSet = new AnimationSet(true);
        Animation animRootLayoutOut = new TranslateAnimation(Animation.ABSOLUTE, 1.0f, Animation.ABSOLUTE, 1.0f, Animation.ABSOLUTE, fromY, Animation.ABSOLUTE, toY + fromY + fromY / 2);
        animRootLayoutOut.setDuration(700);
        animSet.addAnimation(animRootLayoutOut);
        animSet.setAnimationListener(al);
        target.startAnimation(animSet);
    }

    /**
     * The view is made VISIBLE before the slide so it is laid out and drawn during the animation.
     * It moves from its screen y to its height, in pixels: screen y 800 and height 100 slide it
     * from 800 up to 100 over 700 ms.
     */
    private void animComming(View target) {
        target.setVisibility(View.VISIBLE);
        target.clearAnimation();
        int[] targetViewLocation = new int[2];
        target.getLocationOnScreen(targetViewLocation);
        int toY = targetViewLocation[1];
        int fromY = target.getHeight();
        AnimationSet animSet = new AnimationSet(true);
        Animation animRootLayoutOut = new TranslateAnimation(Animation.ABSOLUTE, 1.0f, Animation.ABSOLUTE, 1.0f, Animation.ABSOLUTE, toY, Animation.ABSOLUTE, fromY);
        animRootLayoutOut.setDuration(700);
        animSet.addAnimation(animRootLayoutOut);
        target.startAnimation(animSet);
    }

    /**
     * 移除动画
     */
    final void removeAnimation(final View v, final int position) {
        Animation.AnimationListener al = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                adapter.removeItem((String) adapter.getList().get(position));
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);//滑去底部
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };

        startAnim(v, al);
    }

    private void startAnim(final View v, Animation.AnimationListener al) {
        // Collapses v by shrinking its layout height linearly from its measured height; for
        // example, 120 px at interpolatedTime 0.25 becomes 120 − 30 = 90. At time 1 it sets GONE
        // instead. willChangeBounds returning true tells the framework this animation changes
        // layout bounds.
        final int initialHeight = v.getMeasuredHeight();
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        if (al != null) {
            anim.setAnimationListener(al);
        }
        anim.setDuration(700);
        v.startAnimation(anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
