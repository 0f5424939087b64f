/*
 * Shows a bottom sheet with camera, gallery and cancel rows, and turns the chosen row into an
 * activity launch for a result. The camera path first creates a timestamped JPEG and keeps it in
 * cameraFile, which is saved and restored with the fragment state so the path survives a
 * recreation while the camera app is in front. onActivityResult maps the request code back to a
 * Uri, hands it to the image listener and closes the sheet, while launch failures go to the error
 * listener. Listeners are set through the Builder before show is called.
 */
package com.torretro.dangjian.Views.bottompicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torretro.dangjian.utils.FileUtils;

import java.io.File;

/**
 * Bottom sheet offering the camera or the gallery; the picked image's Uri goes to the listener and
 * the sheet closes.
 */
public class TedBottomPicker extends BottomSheetDialogFragment {

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private OnImageSelectedListener onImageSelectedListener;
    private OnErrorListener onErrorListener;
    /**
     * Target file of the last camera launch; only a REQUEST_CAMERA result reads it.
     */
    private File cameraFile;

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    public interface OnErrorListener {
        void onError(String errorMsg);
    }

    public static class Builder {
        /**
         * Each Builder wraps one picker instance; its setters write the picker's fields directly,
         * so create returns that same object.
         */
        private final TedBottomPicker picker = new TedBottomPicker();

        public Builder(Context context) {
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener listener) {
            picker.onImageSelectedListener = listener;
            return this;
        }

        public Builder setOnErrorListener(OnErrorListener listener) {
            picker.onErrorListener = listener;
            return this;
        }

        public TedBottomPicker create() {
            return picker;
        }
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "TedBottomPicker");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the saved path lets a REQUEST_CAMERA result that arrives after recreation
        // still find the photo; the null checks skip first creation and states saved without a
        // camera launch.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        addItem(root, "拍照", v -> openCamera());
        addItem(root, "从相册选择", v -> start(new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY));
        addItem(root, "取消", v -> dismiss());
        return root;
    }

    private void addItem(LinearLayout root, String text, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        // Converts 16dp to pixels, e.g. density 3 gives 48px on every side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        item.setText(text);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(listener);
        root.addView(item);
    }

    private void openCamera() {
        try {
            File dir = new File(FileUtils.getImgPath());
            dir.mkdirs();
            cameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
            // FileProvider throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority; the catch below reports it through the error
            // listener.
            Uri output = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", cameraFile);
            // The write grant lets the camera app save into the content Uri.
            start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
        } catch (IllegalArgumentException e) {
            error(e.getMessage());
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            // Throws ActivityNotFoundException when no installed app handles the intent; the sheet
            // then stays open.
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            error(e.getMessage());
        }
    }

    private void error(String message) {
        if (onErrorListener != null) {
            onErrorListener.onError(message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves the sheet open and calls no listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A camera result's Uri comes from the file chosen before launch; a gallery result takes
        // data.getData(), and the listener gets null when no data Intent came back.
        Uri uri = requestCode == REQUEST_CAMERA ? Uri.fromFile(cameraFile) : data == null ? null : data.getData();
        if (onImageSelectedListener != null) {
            onImageSelectedListener.onImageSelected(uri);
        }
        dismiss();
    }
}
