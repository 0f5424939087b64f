/*
 * Builds the WeChat webpage request on the calling thread. A new thread then downloads imageUrl
 * through OKHttpManager's client, so init must have run first. It scales the image into a
 * thumbnail and sends. Any download or decode failure still sends the message, just without a
 * thumbnail.
 */
package com.torretro.dangjian.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 分享网页链接到微信
 */
public class WechatShareUtil {
    /**
     * Both sides are scaled to this value, so a 600x300 image is stretched to 150x150 instead of
     * keeping its ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * @param scene 0 会话（SendMessageToWX.Req.WXSceneSession），1 朋友圈（WXSceneTimeline）
     */
    public static void shareWechat(final IWXAPI api, String title, String description, String url, final String imageUrl, int scene) {
        final WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = description;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes each call's transaction string differ.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // 缩略图需先下载，所以在子线程中取图后再发送
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = OKHttpManager.getOkHttpClient().newCall(new Request.Builder().url(imageUrl).build()).execute();
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    response.close();
                    // decodeStream returns null for data it cannot decode, leaving the message
                    // without a thumbnail.
                    if (bitmap != null) {
                        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                api.sendReq(req);
            }
        }).start();
    }
}
