/*
 * Offers a newer version in a dialog that cannot be cancelled, and when "update" is chosen,
 * downloads the APK with OkHttp while a horizontal progress bar follows it. The download runs on
 * an OkHttp worker thread, and every dialog change and callback is posted back to the main thread
 * through mMain. A complete download reaches onDownCompile with the file. A malformed URL, a
 * network error, a non-2xx status or an IO error reaches onDownFaild with the mandatory flag. Call
 * create and then show on the main thread.
 */
package com.torretro.zlibrary.version;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Offers a new version: its name and description, with "update" and "skip" (or "exit" when the
 * update is mandatory). Updating downloads the APK with a progress bar and hands the file over.
 */
public class UpdateVersionDialog {

    public interface VersionCallback {
        /** The user skipped an optional update. */
        void onSkipUpdate();

        /** The user refused a mandatory update. */
        void exit();

        /**
         * The message comes with a prefix, and the flag lets the caller choose between retrying
         * and exiting.
         */
        void onDownFaild(boolean mandatory, String errorMsg);

        /**
         * Runs on the main thread after the progress dialog closes, once the output stream has
         * been closed.
         */
        void onDownCompile(File file);
    }

    private final Activity mActivity;
    private final UpdateVersionInfo mInfo;
    private final VersionCallback mCallback;
    /**
     * OkHttp calls back on its own thread, so progress, dismissal and callbacks are posted here.
     */
    private final Handler mMain = new Handler(Looper.getMainLooper());

    private UpdateVersionDialog(Activity activity, UpdateVersionInfo info, VersionCallback callback) {
        mActivity = activity;
        mInfo = info;
        mCallback = callback;
    }

    public static UpdateVersionDialog create(Activity activity, UpdateVersionInfo info, VersionCallback callback) {
        return new UpdateVersionDialog(activity, info, callback);
    }

    /**
     * Because the dialog cannot be cancelled, only a button closes it.
     */
    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本 " + mInfo.getNewVersionName())
                .setMessage(mInfo.getDescription())
                .setCancelable(false)
                .setPositiveButton("立即更新", (d, w) -> download())
                .setNegativeButton(mInfo.isMandatory() ? "退出" : "跳过", (d, w) -> {
                    // The same flag chooses the button label above, so "exit" always leads to
                    // exit().
                    if (mInfo.isMandatory()) mCallback.exit();
                    else mCallback.onSkipUpdate();
                })
                .show();
    }

    private void download() {
        final ProgressBar bar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        // 20dp in pixels, e.g. 40 at density 2.
        int p = (int) (20 * mActivity.getResources().getDisplayMetrics().density);
        bar.setPadding(p, p, p, p);
        final AlertDialog progress = new AlertDialog.Builder(mActivity)
                .setTitle("正在下载 " + mInfo.getNewVersionName())
                .setView(bar)
                .setCancelable(false)
                .show();
        // Uses the external cache when it exists and the internal cache otherwise; e.g. project
        // "app" and version "2.0" give app_2.0.apk, and an older file with that name is
        // overwritten.
        final File file = new File(mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir()
                : mActivity.getCacheDir(), mInfo.getProjectName() + "_" + mInfo.getNewVersionName() + ".apk");
        Request request;
        try {
            // url() throws on a malformed address, so failure is reported at once without starting
            // a call.
            request = new Request.Builder().url(mInfo.getApkLoadUrl()).build();
        } catch (RuntimeException e) {
            progress.dismiss();
            mCallback.onDownFaild(mInfo.isMandatory(), "下载地址无效");
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the body on both success and error.
                try (ResponseBody body = response.body()) {
                    // Turning an HTTP error into an IOException sends it down the same
                    // delete-and-report path.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // contentLength is -1 when the server gives no length.
                    long total = body.contentLength(), done = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // With an unknown length the bar stays at 0 until the dialog closes.
                            if (total > 0) {
                                // Done is a long, so done*100 cannot overflow, e.g. 500000 of
                                // 2000000 bytes gives 25.
                                int percent = (int) (done * 100 / total);
                                mMain.post(() -> bar.setProgress(percent));
                            }
                        }
                    }
                    // Runs only after the inner try has closed both streams.
                    mMain.post(() -> {
                        progress.dismiss();
                        mCallback.onDownCompile(file);
                    });
                } catch (IOException e) {
                    // Removes the partial file so that no incomplete APK is left behind.
                    file.delete();
                    failed(e.getMessage());
                }
            }

            // Shared by network failures and errors found while reading the response.
            private void failed(String msg) {
                mMain.post(() -> {
                    progress.dismiss();
                    mCallback.onDownFaild(mInfo.isMandatory(), "下载失败: " + msg);
                });
            }
        });
    }
}
