/*
 * Compresses image files with Luban and hands each compressed File to the CallBack set through
 * setCallback. Each file gets its own Observable, subscribed on a new thread and observed on the
 * Android main thread. So workFile runs on the main thread once for each file that compresses, in
 * no guaranteed order. A failure is printed and replaced by an empty stream, so that file produces
 * no callback and no error reaches the caller.
 */
package com.torretro.dangjian.utils.luban;

import android.content.Context;
import android.util.Log;

import com.socks.library.KLog;
import com.tdroid.imageselector.library.imageselelctor.SelectorBean;
import com.torretro.dangjian.Entiy.AddVoteBean;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PictureCompressionUtil {
    /**
     * Must be set with setCallback before any compression finishes, because the subscriber calls
     * it without a null check.
     */
    private CallBack callBack;

    public interface CallBack {
        //如需返回 直接修改即可
        void workFile(File file);
    }

    public void PictureCompression(final Context context, List<SelectorBean> imagelist) {
        // A null or empty list only logs and returns, so the callback never fires.
        if (imagelist == null || imagelist.size() == 0) {
            KLog.e("PictureCompressionUtil", "imagelist is null or imagelist.size() is 0");
            return;
        }
        for (int i = 0; i < imagelist.size(); i++) {
            // The whole list travels with every file to the overload that passes it to imagePath.
            Compressiononfile(context, new File(imagelist.get(i).getPath()), imagelist);
        }
    }

    public void PictureCompressionAV(final Context context, List<AddVoteBean> imagelist) {
        if (imagelist == null || imagelist.size() == 0) {
            KLog.e("PictureCompressionUtil", "imagelist is null or imagelist.size() is 0");
            return;
        }
        // Each vote entry is compressed from its absolute file path, without the list.
        for (AddVoteBean file : imagelist) {
            Compressiononfile(context, new File(file.getAbsoLuteFilePath()));
        }
    }

    public void Compressiononfile(final Context context, File file) {
        if (file == null) {
            KLog.e("PictureCompressionUtil", "file is null ");
            return;
        }
        Log.i("传过来的图片", file.toString());
        Luban.get(context)
                .load(file)
                .putGear(3)
                .asObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> throwable.printStackTrace())
                .onErrorResumeNext(throwable -> Observable.empty())
                .subscribe(results -> {
                    callBack.workFile(results);

                    KLog.d("图片压缩之后路径" + results.getPath());
                    KLog.d("图片名字" + results.getName());
                    // length() / 1024 uses integer division, so a 1500-byte file logs as 1k.
                    KLog.d("图片大小" + results.length() / 1024 + "k");
                    KLog.d("图片分辨率" + Luban.get(context).getImageSize(results.getPath())[0] + " * " + Luban.get(context).getImageSize(results.getPath())[1]);
                });
    }

    public void Compressiononfile(final Context context, File file, List<SelectorBean> imagelist) {
        if (file == null) {
            KLog.e("PictureCompressionUtil", "file is null ");
            return;
        }
        Log.i("传过来的图片", file.toString());
        Luban.get(context)
                .load(file)
                .imagePath(imagelist)
                .putGear(3)
                .asObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> throwable.printStackTrace())
                .onErrorResumeNext(throwable -> Observable.empty())
                .subscribe(results -> {
                    callBack.workFile(results);

                    KLog.d("图片压缩之后路径" + results.getPath());
                    KLog.d("图片名字" + results.getName());
                    KLog.d("图片大小" + results.length() / 1024 + "k");
                    KLog.d("图片分辨率" + Luban.get(context).getImageSize(results.getPath())[0] + " * " + Luban.get(context).getImageSize(results.getPath())[1]);
                });
    }

    public void setCallback(CallBack callback) {
        this.callBack = callback;
    }
}
