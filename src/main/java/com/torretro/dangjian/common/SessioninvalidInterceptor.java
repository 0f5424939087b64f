/*
 * OkHttp interceptor that sends each request and then looks for an expired session: a 302 status
 * or a SessionInvalid header equal to "true". On that sign, unless the URL contains "mobilelogin",
 * it logs in again synchronously with the stored credentials and sends the original request once
 * more if the login succeeded. It also remembers one request URL and its time in instance fields,
 * and within a second of that time cancels queued calls whose tag matches the current request's.
 */
package com.torretro.dangjian.common;

import android.os.Handler;
import android.os.Looper;

import com.socks.library.KLog;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.main.MobileLogin;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.RSAUtil;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.utils.Verifier;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessioninvalidInterceptor implements Interceptor {
    private boolean islogin =false;
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response originalResponse = null;
        // The request is sent first, so every check below runs after it has already completed.
        originalResponse = chain.proceed(originalRequest);
        KLog.i("SessioninvalidInterceptor" + originalRequest.url());
        KLog.i("返回码" + originalResponse.code());


        try {
            //1秒之内取消队列中相同的请求
            if(originalRequest.url()!=null&&reqUrl.equals("")){
                reqUrl=originalRequest.url().toString();
                time=System.currentTimeMillis();
            }
            if(originalRequest.url().toString().equals(reqUrl)){
                // For example, if the tracked URL was recorded at t=0 and returns again at t=400
                // ms, 400 < 1000, so queued calls with the same tag are cancelled.
                if((System.currentTimeMillis() - time < 1000)){
                    for (Call call: OKHttpManager.getOkHttpClient().dispatcher().queuedCalls()){
                            if(call.request().tag().equals(originalRequest.tag())){
                            KLog.i("出现相同请求，即将取消"+originalRequest.url());
                            call.cancel();
                        }
                    }
                }

            }
            // Only a 200 for the tracked URL clears it; other statuses keep the window anchored to
            // the first recorded time.
            if(originalResponse.code()==200&&originalRequest.url().toString().equals(reqUrl)) {
                reqUrl="";
                time=0;
            }


            if(originalResponse.code()==302||Sessioninvalid(originalResponse)){
                KLog.i("SessioninvalidInterceptor","================获取不到session 信息 重新登录");
                // The login URL is returned as is, so a login response that itself signals an
                // invalid session does not start another login.
                if(originalRequest.url().toString().contains("mobilelogin")){
                    return originalResponse;
                }else {
                    //重新请求
                    if (getLoginRequest()) {
                        // The first response is dropped, so its body is closed before the request
                        // is sent again.
                        originalResponse.body().close();
                        return chain.proceed(originalRequest);
                    }
                }
            }

        } catch (Exception e) {
        }



        return originalResponse;
    }
    public boolean getLoginRequest(){
        // Runs on the interceptor's own thread, so the login is made there and its answer waited for.
        islogin = false;
        try {
            retrofit2.Response<MobileLogin.ResultBean> response = RetrofitUtils.getInstance().getDangJianService().login(new MobileLogin(SPUtils.getString(DangJianApplication.getContext(),"username"), RSAUtil.encrypt(SPUtils.getString(DangJianApplication.getContext(),"password")))).execute();
            // True only for a successful 200 login; the node sign-in started here is not awaited
            // and does not affect the result.
            if (response.isSuccessful()&&response.code() == 200) {
                nodelogin();
                islogin = response.isSuccessful();
            } else {
                loginerror();
            }
        } catch (IOException e) {
            loginerror();
        }

        return islogin;
    }

    public void nodelogin() {
        // Uses the stored password as saved, unlike the login above, which sends it RSA-encrypted;
        // both callbacks are empty.
        RetrofitUtils.getInstance().getNodeService ().SignIn(SPUtils.getString(DangJianApplication.getContext(),"LoginNodName"),SPUtils.getString(DangJianApplication.getContext(),"password")).enqueue(new CallBack<BaseBean>() {
            @Override
            protected void onSuccess(BaseBean response) {

            }

            @Override
            protected void onFail(String error) {
            }
        });
    }
    public boolean Sessioninvalid(Response response){
        String head=Verifier.existence(response.headers().get("SessionInvalid"));
        // Compared case-sensitively, so only the exact text "true" counts.
        if(head.equals("true")){
            return true;
        }else {
            return false;
        }
    }
    private void loginerror() {
        // Toasts need the main thread, so the warning is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> HiToast.showWarning("网络错误(re-register error)"));
    }
    /**
     * Shared by every request passing through this interceptor instance, not kept per request.
     */
    private String reqUrl="";
    private long time;
}
