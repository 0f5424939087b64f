/*
 * Shrinks one image: it decodes at a power-of-two sample size, scales down to a maximum long side
 * and writes a JPEG into a luban folder under the app cache. Callers chain get, load and
 * optionally putGear, then asObservable. The file is captured when asObservable is called, and
 * compression runs only when the Observable is subscribed. Gear 1 caps the long side at 720 px
 * with quality 50; any other gear caps it at 1280 px with quality 60.
 */
package com.torretro.dangjian.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import rx.Observable;

/**
 * 图片压缩：按档位限制长边（采样 + 缩放），再以 JPEG 质量压缩，输出到应用缓存目录
 */
public class Luban {
    private static final int FIRST_GEAR = 1;
    private static final int THIRD_GEAR = 3;

    private final File cacheDir;
    private File mFile;
    /**
     * The default is the 1280 px, quality 60 setting.
     */
    private int gear = THIRD_GEAR;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        return new Luban(new File(context.getCacheDir(), "luban"));
    }

    public Luban load(File file) {
        mFile = file;
        return this;
    }

    /**
     * 整个选择列表；压缩只处理 load 的那一张，不需要它
     */
    public Luban imagePath(List<?> imagelist) {
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public Observable<File> asObservable() {
        // Copied so a later load call does not change what this Observable compresses.
        final File file = mFile;
        return Observable.fromCallable(() -> compress(file));
    }

    /**
     * @return {宽, 高}
     */
    public int[] getImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the header is read and no bitmap is made; an unreadable
        // file gives sizes of -1.
        BitmapFactory.decodeFile(imagePath, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private File compress(File file) throws Exception {
        int maxSide = gear == FIRST_GEAR ? 720 : 1280;
        int quality = gear == FIRST_GEAR ? 50 : 60;
        int[] size = getImageSize(file.getPath());
        int longSide = Math.max(size[0], size[1]);
        // An image whose size cannot be read is returned unchanged, as the original file.
        if (longSide <= 0) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the halved side still reaches maxSide. A 4000 px long side
        // at gear 3 gives 4000/2 = 2000, which passes, and 4000/4 = 1000 < 1280, which stops; so
        // inSampleSize is 2 and the decode is 2000 px.
        while (longSide / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Finishes the exact fit that sampling left: a 2000 x 1500 decode scales by 0.64 to 1280 x
        // 960.
        if (side > maxSide) {
            float scale = (float) maxSide / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        cacheDir.mkdirs();
        // Prefixes the current time in milliseconds and swaps the last extension for .jpg, so
        // photo.png becomes <millis>_photo.jpg.
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        // The stream is closed before the new file is returned.
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
        }
        return out;
    }
}
