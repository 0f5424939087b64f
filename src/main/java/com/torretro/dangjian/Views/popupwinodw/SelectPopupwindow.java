/*
 * Shows a popup with up to three text buttons whose labels the caller sets, and hands the tapped
 * button and its label to a clickitem callback. setText fills two or three buttons and shows or
 * hides the third, while setCopy leaves a single button. Each tap calls the callback with the
 * button's current text and then dismisses the popup, so a callback must be set before the popup
 * is shown.
 */
package com.torretro.dangjian.Views.popupwinodw;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.popupwinodw.base.BasePopupWindow;

public class SelectPopupwindow extends BasePopupWindow implements View.OnClickListener {

    private TextView p1, p2, p3;
    private clickitem clickitem;

    public SelectPopupwindow(Activity activity) {
        super(activity);

        p1 = (TextView) mPopupView.findViewById(R.id.selectpop_btnp1);
        p2 = (TextView) mPopupView.findViewById(R.id.selectpop_btnp2);
        p3 = (TextView) mPopupView.findViewById(R.id.selectpop_btnp3);

        p1.setOnClickListener(this);
        p2.setOnClickListener(this);
        p3.setOnClickListener(this);
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    @Override
    protected View getClickToDismissView() {
        return null;
    }

    @Override
    public View getPopupView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_selectpopupwindow, null);
    }

    @Override
    public View getAnimaView() {
        return null;
    }

    //设置Itemclick监听
    public void setClickitem(SelectPopupwindow.clickitem clickitem) {
        this.clickitem = clickitem;
    }

    //不确定多个参数设置不同内容
    public void setText(String... item) {
        if (item.length == 3) {
            for (int i = 0; i < item.length; i++) {
                if (i == 0) {
                    p1.setText(item[0]);
                }
                if (i == 1) {
                    p2.setText(item[1]);
                }
                if (i == 2) {
                    p3.setText(item[2]);
                    p3.setVisibility(View.VISIBLE);
                }
            }
        } else {
            for (int i = 0; i < item.length; i++) {
                if (i == 0) {
                    p1.setText(item[0]);
                }
                if (i == 1) {
                    p2.setText(item[1]);
                }
            }
            p3.setVisibility(View.GONE);
        }


    }


    //设置复制黏贴
    public void setCopy(String item) {
        // Leaves only the first button visible, labelled with item.
        p1.setText(item);
        p2.setVisibility(View.GONE);
        p3.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectpop_btnp1:
                // The label is read at tap time, so it reflects the last setText or setCopy call.
                clickitem.onclickitem(view, p1.getText().toString());
                break;
            case R.id.selectpop_btnp2:
                clickitem.onclickitem(view, p2.getText().toString());
                break;
            case R.id.selectpop_btnp3:
                clickitem.onclickitem(view, p3.getText().toString());
                break;
        }
        dismiss();
    }

    public interface clickitem {
        void onclickitem(View v, String text);
    }
}
