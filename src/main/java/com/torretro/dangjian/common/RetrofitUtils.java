/*
 * Holds one lazily created instance that owns a Retrofit built with Gson conversion and the client
 * from OKHttpManager. Its constructor creates the two service proxies from that Retrofit.
 * Separately, a static map keys Retrofit calls by URL so a caller can cancel one later by the same
 * URL.
 */
package com.torretro.dangjian.common;

import androidx.annotation.NonNull;

import com.socks.library.KLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;


public class RetrofitUtils {

    /**
     * Holds one call per URL: a second addCallBack with the same URL replaces the first, which
     * then can no longer be cancelled through cancelByUrl.
     */
    private static Map<String,Call> callBackMap=Collections.synchronizedMap(new HashMap<String,Call> ());

    /**根据 Url 保存网络请求引用
     * @param url
     */
    public static void addCallBack(@NonNull String url, @NonNull Call call) {
        callBackMap.put(url, call);
    }
    /**根据Url取消网络请求
     * @param url
     */
    public static void cancelByUrl(String url) {
        // The entry is removed even when the call is already cancelled; an unknown URL yields null
        // and nothing happens.
        Call call=callBackMap.remove(url);
        if(call != null && !call.isCanceled()){
            call.cancel();//取消网络请求
            KLog.d("CallBack-RetrofitUtils","call.cancel();");
        }
    }

    private Retrofit retrofit;
    private static RetrofitUtils retrofitUtils;
    private String BaseUrl =   "http://app.server.example/";
    private String H5BaseUrl =  "http://app.server.example/app_ehome/qunbao/";

    private String H5BaseActicityURL ="http://app.server.example/app_homeH5/";



    public String getH5BaseActicityURL() {
        return H5BaseActicityURL;
    }

    public void setH5BaseActicityURL(String h5BaseActicityURL) {
        H5BaseActicityURL = h5BaseActicityURL;
    }

    public void setBaseUrl(String baseUrl) {
        BaseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return BaseUrl;
    }

    public String getH5BaseUrl() {
        return H5BaseUrl;
    }
    /**
     * The first call runs the constructor, so OKHttpManager must already be initialized, as
     * DangJianApplication does in onCreate.
     */
    public static RetrofitUtils getInstance() {
        if (retrofitUtils == null) {
            retrofitUtils = new RetrofitUtils();
        }
        return retrofitUtils;
    }
    final DangJianService dangJianService;
    final DangJianNodeService dangJianNodeService;

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Only createService sees the new Retrofit; the two services made in the constructor keep
     * using the old one.
     */
    public void setRetrofit(Retrofit retrofit) {
        synchronized (this){
            this.retrofit = retrofit;
        }

    }

    private RetrofitUtils() {

        // The Retrofit takes BaseUrl as it is at construction, so a later setBaseUrl does not
        // change the base of the built services.
        if (retrofit==null)
            synchronized (RetrofitUtils.class){
                retrofit = new Retrofit.Builder()
                        .baseUrl(BaseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(OKHttpManager.getOkHttpClient())
                        .build();
            }


        dangJianService = retrofit.create(DangJianService.class);
        dangJianNodeService = retrofit.create(DangJianNodeService.class);
    }

    public <T> T createService(Class<T> t) {
        T t1 = retrofit.create(t);
        return t1;
    }
    public DangJianService getDangJianService () {
        return dangJianService;
    }
    public DangJianNodeService getNodeService () {
        return dangJianNodeService;
    }

}
