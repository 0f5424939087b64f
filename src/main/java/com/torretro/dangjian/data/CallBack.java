/*
 * Adapts Retrofit's Callback into three hooks: onSuccess for a 200 reply, onFail for error text,
 * and onRefreshSuccess as a closing hook. onResponse sends a 200 to onSuccess, or to onFail when
 * only an error body exists. Any other status goes to onHandleCode, which turns known codes into
 * onFail messages. onFailure passes the throwable's message to onFail. Cancelled calls are dropped
 * on both paths, and toasts appear only while isNetworkConnected finds an available active
 * network.
 */
package com.torretro.dangjian.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.socks.library.KLog;
import com.torretro.dangjian.common.DangJianApplication;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.Verifier;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CallBack<T> implements Callback<T> {

    /**
     * Hands the call to RetrofitUtils.addCallBack under key as the callback is built; the
     * no-argument form skips this.
     */
    public CallBack(String key, Call call) {
        RetrofitUtils.addCallBack(key, call);
    }

    public CallBack() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (call.isCanceled()) {
            return;
        }
        // isSuccessful covers every 2xx code, so a 201 or 202 fails the equality test and goes to
        // onHandleCode instead.
        if (response.isSuccessful() && response.code() == 200) {
            T body = response.body();
            if (body != null) {
                onSuccess(body);
            } else {
                ResponseBody error = response.errorBody();
                if (error != null) {
                    try {
                        onFail(error.string());
                    } catch (IOException e) {
                        onFail(e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    // Reached only with neither a body nor an error body, so a subclass's
                    // onSuccess must accept null.
                    onSuccess(body);
                }

            }
        } else {
            if (isNetworkConnected()) {
                onHandleCode(response);
            }
        }
        // Runs after successes and handled errors alike, but not after a cancelled call.
        onRefreshSuccess();

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        // A timeout ends the call silently: neither onFail nor onRefreshSuccess runs.
        if (t instanceof SocketTimeoutException) {
            return;
        }
        onFail(t.getMessage());
        onRefreshSuccess();
    }

    protected void onRefreshSuccess() {
    }

    protected void onFail(String msg) {
        // With no active network nothing is shown, so offline failures stay silent; a message for
        // which Verifier.isNull holds is replaced by a fixed default text.
        if (isNetworkConnected()) {
            if (Verifier.isNull(msg)) {
                HiToast.showErroe("网络错误");
            } else {
                HiToast.showErroe(msg);
            }
        }
    }

    protected void onHandleCode(Response<T> response) {
        switch (response.code()) {
            case 400:
                onFail("网络错误(400)");
                break;
            case 404:
                onFail("网络错误(404)");
                break;
            case 302:
                // 302 only logs, and codes not listed here, such as 401 or 502, produce no message
                // at all.
                KLog.d("SessioninvalidInterceptor 重新登陆失败");
                break;
            case 500:
                onFail("网络错误(500)");
                break;
            case 504:
                onFail("网络错误(504)");
                break;
            case 405:
                onFail("网络错误(405)");
                break;
            // The body is cast to BaseBean to read its message, so this case assumes T is a
            // BaseBean subtype.
            case 202:
                onFail(((BaseBean) response.body()).getMsg());
        }

    }

    protected abstract void onSuccess(T responseData);

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) DangJianApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                return netInfo.isAvailable();
            }
        }
        return false;
    }
}
