/*
 * Builds a four-column grid of two fixed entries, gallery and camera, from parallel NAMES and
 * ICONS arrays. A tap starts the matching activity from the hosting Activity with request code 101
 * or 102, so the result arrives in that Activity's onActivityResult. For the camera the target
 * path is stored first, so the Activity can read it through getFilepath once 102 comes back.
 */
package com.torretro.dangjian.Views.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.torretro.dangjian.utils.FileUtils;

import java.io.File;

/**
 * The chat's extra panel: send a picture from the gallery (result 101, the picked Uri) or take a
 * photo (result 102, written to getFilepath()).
 */
public class ChatAppsGridView extends GridView {

    /**
     * NAMES and ICONS are indexed by the same position and must stay the same length; getCount
     * uses NAMES.
     */
    private static final String[] NAMES = {"图片", "拍照"};
    private static final int[] ICONS = {android.R.drawable.ic_menu_gallery, android.R.drawable.ic_menu_camera};
    private String filepath;

    public ChatAppsGridView(Context context) {
        super(context);
        setNumColumns(4);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return NAMES.length;
            }

            @Override
            public Object getItem(int position) {
                return NAMES[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = new TextView(parent.getContext());
                item.setText(NAMES[position]);
                item.setGravity(Gravity.CENTER);
                item.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[position], 0, 0);
                return item;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            // The view must have been built with an Activity context, or this cast fails.
            Activity activity = (Activity) getContext();
            if (position == 0) {
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 101);
            } else {
                File dir = new File(FileUtils.getImgPath());
                dir.mkdirs();
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                // Overwritten on each camera tap, so getFilepath names the most recent shot; it is
                // null before the first one.
                filepath = file.getAbsolutePath();
                // The write grant lets the camera app write into the FileProvider Uri under the
                // package's .fileprovider authority.
                activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file))
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 102);
            }
        });
    }

    public String getFilepath() {
        return filepath;
    }
}
