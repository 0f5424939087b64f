/*
 * A dialog collects a name and a phone number, checks them and hands them to a registered
 * callback. initView, run from onCreate, finds the two inputs and two buttons and makes the dialog
 * their click listener. setdata can prefill the inputs. onClick validates the input on confirm,
 * then calls Callback.work and dismisses.
 */
package com.torretro.dangjian.ui.home.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torretro.dangjian.R;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.Verifier;

public class ActEnterNameDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private EditText mName, mPhone;
    private Button mClose, mConfirm;
    private Callback mCallback;


    /**
     * Uses the R.style.CustomDialog theme; the other constructor lets the caller choose the theme.
     */
    public ActEnterNameDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }


    public ActEnterNameDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_actentername);
        initView();
    }


    private void initView() {
        mName = (EditText) findViewById(R.id.actentername_name);
        mPhone = (EditText) findViewById(R.id.actentername_phone);
        mClose = (Button) findViewById(R.id.actentername_close);
        mConfirm = (Button) findViewById(R.id.actentername_confirm);
        mClose.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }


    /**
     * The inputs are found only in initView during onCreate, so this must run after the dialog is
     * created, while mName is no longer null. The phone is turned into text by string
     * concatenation.
     */
    public void setdata(String name, Long phone) {
        mName.setText(Verifier.existence(name));
        mPhone.setText("" + Verifier.existence(phone));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actentername_confirm:
                String name = mName.getText().toString().trim();
                String phone = mPhone.getText().toString().trim();

                // Both values are trimmed first, so input made only of spaces counts as empty and
                // stops here with a warning.
                if (name.equals("") || phone.equals("")) {
                    HiToast.showWarning("姓名或联系方式不能为空");
                    return;
                }

                if (!Verifier.isMobileNO(phone)) {
                    HiToast.showWarning("请输入正确的联系方式");
                    return;
                }

                // Reached only when both fields are filled and Verifier.isMobileNO accepts the
                // phone. setCallback must have been called before this, since mCallback starts
                // null.
                mCallback.work(name, phone);
                dismiss();
                break;

            case R.id.actentername_close:
                dismiss();
                break;


        }
    }


    public interface Callback {
        void work(String name, String phone);
    }


    /**
     * 设置回调
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

}
