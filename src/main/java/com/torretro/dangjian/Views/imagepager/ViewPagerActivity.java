/*
 * Shows a full-screen, swipeable gallery of images loaded from URLs. The static launchers put a
 * String array of URLs and a start index into the intent, and initData reads them back. initView
 * depends on those values: the adapter sizes and fills its pages from imageUrls, and the counter
 * text uses index. Each page is a new PhotoView filled by GlideLoad. A tap closes the gallery and
 * a long press offers to save the shown bitmap as a JPEG. A "current/total" label follows page
 * changes and is hidden when there is only one image.
 */
package com.torretro.dangjian.Views.imagepager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.PhotoView.PhotoView;
import com.torretro.dangjian.data.image.ImageResultBean;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.FileUtils;
import com.torretro.dangjian.utils.HiToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ViewPagerActivity extends BaseActivity {
    @Bind(R.id.pager)
    HackyViewPager mPager;
    @Bind(R.id.pagercount)
    TextView pagercount;
    /**
     * Intent extra key for the String[] of image URLs; initData reads it with getStringArrayExtra,
     * so callers must put an array, not a list.
     */
    public final static String URL_KEY = "ViewPagerActivity_URL_KEY";
    /**
     * Intent extra key for the zero-based page to open first.
     */
    public final static String URL_INDEX = "ViewPagerActivity_URL_INDEX";
    private String[] imageUrls;
    private int index;
    AlertDialog.Builder builder;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Null when the extra is absent; every launcher in this class sets it.
        imageUrls = intent.getStringArrayExtra(URL_KEY);
        // Defaults to the first page when the extra is missing.
        index = intent.getIntExtra(ViewPagerActivity.URL_INDEX, 0);

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        removeStatusBar();
        removeBaseTitleBar();
        loadContentView(R.layout.activity_view_pager);
    }

    @Override
    protected void initView() {

        mPager = (HackyViewPager) findViewById(R.id.pager);
        // 15 dp converted to pixels, e.g. density 2.0 gives a 30 px gap between neighbouring
        // pages.
        int pagerMargin = (int) (15 * getResources().getDisplayMetrics().density);
        mPager.setPageMargin(pagerMargin);

        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override

            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key object, so identity
                // comparison is enough.
                return view == object;
            }

            @Override

            public Object instantiateItem(ViewGroup container, final int position) {
                // A new PhotoView per page; destroyItem removes it again, so only pages the pager
                // keeps alive stay attached.
                final PhotoView view = new PhotoView(ViewPagerActivity.this);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A single tap anywhere on the image closes the gallery.
                        finish();
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ViewPagerActivity.this, R.style.DangJianAlertDialogStyle);
                        builder.setTitle("图片保存");
                        builder.setMessage("是否保存图片");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Saves whatever drawable Glide has put into this page, cast
                                    // to BitmapDrawable.
                                    BitmapDrawable bd = (BitmapDrawable) view.getDrawable();
                                    Bitmap bm = bd.getBitmap();
                                    // The name is the current time in milliseconds, so repeated
                                    // saves get distinct files in the image folder.
                                    File f = new File(FileUtils.getImgPath() + "/" + new Date().getTime() + ".jpg");
                                    f.createNewFile();
                                    FileOutputStream fos = new FileOutputStream(f);
                                    try {
                                        // JPEG at quality 50, written straight into the open
                                        // stream.
                                        bm.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                                        fos.flush();
                                    } finally {
                                        // Closing in finally releases the file even when compress
                                        // or flush throws.
                                        fos.close();
                                    }
                                    HiToast.showSuccess("保存图片:" + f.getPath().toString());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Any IOException from creating or writing the file ends here
                                    // and shows the retry message.
                                    HiToast.showSuccess("保存失败,请重试");
                                }

                            }
                        });
                        builder.setNegativeButton("否", null);
                        builder.show();
                        return false;
                    }
                });
                view.enable();
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // 网络加载图片

                GlideLoad.load(view, imageUrls[position]);

                // The page view has to be attached to the container before it is returned, because
                // the pager only draws views in its children.
                container.addView(view);

                return view;
            }

            @Override

            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the view returned by instantiateItem, so it can be removed
                // directly.
                container.removeView((View) object);
            }
        });


        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the second of five images shows "2/5".
                pagercount.setText((position + 1) + "/" + imageUrls.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the requested start page with a smooth scroll.
        mPager.setCurrentItem(index, true);
        // Set directly because no selection callback fires when the start index is already the
        // current item, e.g. index 0.
        pagercount.setText((index + 1) + "/" + imageUrls.length);
        // With one image the counter would always read "1/1", so it is hidden.
        if (imageUrls.length == 1) {
            pagercount.setVisibility(View.GONE);
        }
    }


    /**
     * 图片浏览
     *
     * @param cxt
     * @param index     当前点击的图片位置
     * @param imagelist 传入相应的图片列表
     */
    public static void toGallery(Context cxt, int index, List<ImageResultBean> imagelist) {
        // URLs keep the list's order, so the index from the caller still points at the tapped
        // image.
        List<String> urls = new ArrayList<String>();
        for (ImageResultBean result : imagelist) {
            urls.add(result.getMobileUrl());

        }
        // An empty list opens nothing.
        if (urls.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra(ViewPagerActivity.URL_INDEX, index);
            // Converted to String[] to match getStringArrayExtra in initData.
            intent.putExtra(ViewPagerActivity.URL_KEY, urls.toArray(new String[0]));
            intent.setClass(cxt, ViewPagerActivity.class);
            cxt.startActivity(intent);
        }
    }

    /**
     * 图片浏览
     *
     * @param cxt
     * @param index     当前点击的图片位置
     * @param imagelist 传入相应的图片列表
     */
    public static void toGalleryFromArray(Context cxt, int index, List<String> imagelist) {

        // Null or empty lists open nothing.
        if (imagelist != null && imagelist.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra(ViewPagerActivity.URL_INDEX, index);
            intent.putExtra(ViewPagerActivity.URL_KEY, imagelist.toArray(new String[0]));
            intent.setClass(cxt, ViewPagerActivity.class);
            cxt.startActivity(intent);
        }
    }

    /**
     * 单张图片浏览
     *
     * @param cxt
     * @param url
     */
    public static void toGalleryFromUrl(Context cxt, String url) {
        Intent intent = new Intent();
        intent.putExtra(ViewPagerActivity.URL_INDEX, 0);
        // A one-element array, so initView hides the counter.
        intent.putExtra(ViewPagerActivity.URL_KEY, new String[]{url});
        intent.setClass(cxt, ViewPagerActivity.class);
        cxt.startActivity(intent);
    }
    /**
     * 图片浏览
     *
     * @param cxt
     * @param imagelist 传入相应的图片列表
     */
    public static void toGallery(Context cxt, List<ImageResultBean> imagelist) {
        // Opens the gallery at the first image.
        toGallery(cxt, 0, imagelist);
    }

}
