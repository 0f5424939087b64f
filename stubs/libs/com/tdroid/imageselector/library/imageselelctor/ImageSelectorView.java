// Stand-in for the tdroid image selector (ImageSelectorView): a grid of the chosen pictures, each with a
// delete mark, and an add cell that asks the caller to start the camera (request 0xFF02) for a new file.
// Taking the photo is the device's part: the device stand-in puts the picture's path in devicePhoto
// before the add cell is tapped, and it is written to the file the camera intent names.
package com.tdroid.imageselector.library.imageselelctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorView extends LinearLayout {
    private static final int MAX = 9, REQUEST_CAMERA = 0xFF02;
    /** Path of the picture the device's camera takes next; null: no picture is taken. */
    public static String devicePhoto;

    private final List<SelectorBean> list = new ArrayList<>();
    private final GridLayout grid;
    private final TextView disc;
    private ImageSelectorViewListener listener;

    public interface ImageSelectorViewListener {
        void onChoice(Intent intent, int intentTag, Uri uri);

        void onDelete(int position, SelectorBean selectorBean);
    }

    public ImageSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new GridLayout(context);
        grid.setColumnCount(4);
        addView(grid);
        disc = new TextView(context);
        disc.setVisibility(GONE);
        addView(disc);
    }

    public ImageSelectorView initSelector(Context context) {
        refresh();
        return this;
    }

    public void setShowDisc(boolean show) {
        disc.setVisibility(show ? VISIBLE : GONE);
    }

    public void setImageSelectorViewListener(ImageSelectorViewListener listener) {
        this.listener = listener;
    }

    public List<SelectorBean> getFinalImageList() {
        return list;
    }

    public void refreshDeleteResult(int position) {
        list.remove(position);
        refresh();
    }

    public void setImageFromCamera(String path) {
        SelectorBean bean = new SelectorBean();
        bean.setPath(path);
        list.add(bean);
        refresh();
    }

    public void setSelectorData(List<SelectorBean> data) {
        list.clear();
        list.addAll(data);
        refresh();
    }

    private void refresh() {
        grid.removeAllViews();
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideEngine.getInstance().loadPhoto(getContext(), list.get(i).getPath(), image);
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x80000000);
            delete.setPadding(size / 10, 0, size / 10, 0);
            delete.setOnClickListener(v -> {
                if (listener != null) listener.onDelete(position, list.get(position));
            });
            cell.addView(delete, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
            addCell(cell, size);
        }
        if (list.size() < MAX) {
            ImageView add = new ImageView(getContext());
            add.setImageResource(android.R.drawable.ic_input_add);
            add.setScaleType(ImageView.ScaleType.CENTER);
            add.setBackgroundColor(0xFFEEEEEE);
            add.setOnClickListener(v -> choose());
            addCell(add, size);
        }
        disc.setText(list.size() + "/" + MAX);
    }

    private void addCell(View cell, int size) {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = lp.height = size;
        lp.setMargins(size / 16, size / 16, size / 16, size / 16);
        grid.addView(cell, lp);
    }

    private void choose() {
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The file is filled here, before onChoice hands out the intent, whereas a real camera app
        // writes it only after the capture activity returns.
        if (devicePhoto != null) {
            try {
                Files.copy(new File(devicePhoto).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                Log.e("ImageSelectorView", "camera", e);
            }
            devicePhoto = null;
        }
        Uri uri = Uri.fromFile(file);
        if (listener != null)
            listener.onChoice(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), REQUEST_CAMERA, uri);
    }
}
