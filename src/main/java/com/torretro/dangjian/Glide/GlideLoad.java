/*
 * Static entry points that choose a loading configuration and hand each image request to
 * ImageLoader. The five shared configs differ only in placeholder and error images. Each url-based
 * method shows its type's placeholder resource directly when Verifier.isNull(url) is true, sends
 * urls that ImgType.isGif accepts through loadGIf, and sends the rest to loadStringRes. loadGIf
 * retries a failed GIF as an ordinary image with the same config, and the shared mListener
 * receives every outcome except a GIF's own success, which goes to an empty callback.
 */
package com.torretro.dangjian.Glide;

import android.net.Uri;
import android.widget.ImageView;

import com.torretro.dangjian.Glide.Listener.LoaderListener;
import com.torretro.dangjian.R;
import com.torretro.zlibrary.utils.Verifier;

public class GlideLoad {
    /**
     * All five configs are public, static and not final, so any caller can replace one and change
     * every later load that uses it. They share crop type 1, bitmap decoding, a thumbnail factor
     * of 0.5, SOURCE disk caching and NORMAL priority.
     */
    public static ImageLoadConfig defConfig= new ImageLoadConfig.Builder()
            .setCropType(1)
            .setAsBitmap(true)
            .setPlaceHolderResId( R.mipmap.logo_loading_image )
            .setErrorResId( R.mipmap.logo_loading_image )
            .setThumbnail( 0.5f )
            .setDiskCacheStrategy( ImageLoadConfig.DiskCache.SOURCE )
            .setPrioriy( ImageLoadConfig.LoadPriority.NORMAL )
            .build();

    public static ImageLoadConfig bannerConfig= new ImageLoadConfig.Builder()
            .setCropType(1)
            .setAsBitmap(true)
            .setPlaceHolderResId( R.mipmap.logo_loading_banner )
            .setErrorResId( R.mipmap.logo_loading_banner )
            .setThumbnail( 0.5f )
            .setDiskCacheStrategy( ImageLoadConfig.DiskCache.SOURCE )
            .setPrioriy( ImageLoadConfig.LoadPriority.NORMAL )
            .build();


    public static ImageLoadConfig headConfig  = new ImageLoadConfig.Builder()
            .setCropType(1)
            .setAsBitmap(true)
            .setPlaceHolderResId( R.drawable.face_00 )
            .setErrorResId( R.drawable.face_00 )
            .setThumbnail( 0.5f )
            .setDiskCacheStrategy( ImageLoadConfig.DiskCache.SOURCE )
            .setPrioriy( ImageLoadConfig.LoadPriority.NORMAL )
            .build();
    /**
     * Unlike the first three configs, this one and groupConfig show icon_error on failure instead
     * of repeating their placeholder icon.
     */
    public static ImageLoadConfig chatConfig  = new ImageLoadConfig.Builder()
            .setCropType(1)
            .setAsBitmap(true)
            .setPlaceHolderResId( R.mipmap.icon_groupchat )
            .setErrorResId( R.mipmap.icon_error )
            .setThumbnail( 0.5f )
            .setDiskCacheStrategy( ImageLoadConfig.DiskCache.SOURCE )
            .setPrioriy( ImageLoadConfig.LoadPriority.NORMAL )
            .build();
    public static ImageLoadConfig groupConfig  = new ImageLoadConfig.Builder()
            .setCropType(1)
            .setAsBitmap(true)
            .setPlaceHolderResId( R.mipmap.icon_mygroup )
            .setErrorResId( R.mipmap.icon_error )
            .setThumbnail( 0.5f )
            .setDiskCacheStrategy( ImageLoadConfig.DiskCache.SOURCE )
            .setPrioriy( ImageLoadConfig.LoadPriority.NORMAL )
            .build();


    /**
     * Only prints to standard output, so callers get no signal of success or failure from any
     * method in this class.
     */
    private static LoaderListener mListener=new LoaderListener() {
        @Override
        public void onSuccess() {
            System.out.println("onSuccess()");
        }

        @Override
        public void onError() {
            System.out.println("onError()");

        }
    };


    /**
     * The anonymous listener captures view, url and config, which are effectively final; its
     * success callback does nothing, so only the fallback load reports through mListener.
     */
    public static void loadGIf(ImageView view,String url,ImageLoadConfig config){
        ImageLoader.loadGif(view, url, config, new LoaderListener() {
            @Override
            public void onSuccess() {
            }

            // falls back to a plain image load when the GIF cannot be loaded
            @Override
            public void onError() {
                ImageLoader.loadStringRes( view,url,config,mListener);
            }

        });

    }
    /**
     * An empty url shows the banner placeholder resource directly. GIF banners are loaded with
     * defConfig, not bannerConfig, so their placeholder and error image are logo_loading_image;
     * only non-GIF urls get the banner images.
     */
    public static void loadBanner(ImageView view, String url){
        if(Verifier.isNull(url)){
            ImageLoader.loadResId(view,R.mipmap.logo_loading_banner,bannerConfig,mListener);
        }else {
            if (ImgType.isGif(url)) {
                loadGIf( view,url,defConfig);
            }else{
                ImageLoader.loadStringRes(view, url, bannerConfig, mListener);
            }
        }
    }
    /**
     * Does exactly what loadResId does: the resource id goes straight to ImageLoader with
     * defConfig, with no empty or GIF check.
     */
    public static void load(ImageView view, int resId){
        ImageLoader.loadResId(view,resId,defConfig,mListener);
    }
    /**
     * Example: a url for which Verifier.isNull is true shows logo_loading_image; a url that
     * ImgType.isGif accepts goes to loadGIf with defConfig; any other url goes to loadStringRes
     * with defConfig.
     */
    public static void load(ImageView view, String url){
            if (Verifier.isNull(url)) {
                ImageLoader.loadResId(view, R.mipmap.logo_loading_image, defConfig, mListener);
            } else {
                if (ImgType.isGif(url)) {
                    loadGIf(view, url, defConfig);
                } else {
                    ImageLoader.loadStringRes(view, url, defConfig, mListener);
                }
            }
    }
    /**
     * Same effect as load(ImageView, int).
     */
    public static void loadResId(ImageView view, int Resid){
        ImageLoader.loadResId(view,Resid,defConfig,mListener);
    }
    /**
     * A Uri skips the empty and GIF checks and is always loaded with defConfig.
     */
    public static void loadUri(ImageView view, Uri Uri){
        ImageLoader.loadUri(view,Uri,defConfig,mListener);
    }

    /**
     * Unlike loadBanner, a GIF url here keeps headConfig, so face_00 remains the placeholder and
     * error image in every branch.
     */
    public static void loadHead(ImageView view, String url){
        if(Verifier.isNull(url)){
            ImageLoader.loadResId(view,R.drawable.face_00,headConfig,mListener);
        }else {
            if (ImgType.isGif(url)) {
                loadGIf( view,url,headConfig);
            }else{
                ImageLoader.loadStringRes(view, url, headConfig, mListener);
            }
        }
    }

    /**
     * Same branching as loadHead, using chatConfig in every branch; an empty url shows the
     * icon_groupchat resource itself rather than the error icon.
     */
    public static void loadChatHead(ImageView view, String url){
        if(Verifier.isNull(url)){
            ImageLoader.loadResId(view,R.mipmap.icon_groupchat,chatConfig,mListener);
        }else {
            if (ImgType.isGif(url)) {
                loadGIf( view,url,chatConfig);
            }else{
                ImageLoader.loadStringRes(view, url, chatConfig, mListener);
            }
        }
    }

    /**
     * Same branching as loadHead, using groupConfig in every branch; an empty url shows
     * icon_mygroup, while a failed url load shows icon_error.
     */
    public static void loadGroupHead(ImageView view, String url){
        if(Verifier.isNull(url)){
            ImageLoader.loadResId(view,R.mipmap.icon_mygroup,groupConfig,mListener);
        }else {
            if (ImgType.isGif(url)) {
                loadGIf( view,url,groupConfig);
            }else{
                ImageLoader.loadStringRes(view, url, groupConfig, mListener);
            }
        }
    }

}
