/*
 * Shows the intro pages in a full-screen ViewPager with no status bar or base title bar, and with
 * swipe-back turned off. When the pager's callback reports login, it opens LoginActivity,
 * forwarding the id extra it was launched with when that id is non-zero, and then finishes itself.
 */
package com.torretro.dangjian.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.torretro.dangjian.R;
import com.torretro.dangjian.adapter.IntroPager;
import com.torretro.dangjian.common.AtyContainer;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.ColorShades;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.guide_viewpager)
    ViewPager viewpager;
    @Bind(R.id.guide_rootview)
    RelativeLayout rootview;

    private int[] colorBg;
    private ColorShades shades;
    private IntroPager introPager;
    private int id = 0;

    @Override
    protected void initData() {
        shades = new ColorShades();
        colorBg = getResources().getIntArray(R.array.splash_bg);
        // Defaults to 0 when the extra is absent, which login treats as no id to forward.
        id = getIntent().getIntExtra("id", 0);
    }

    //是否开启滑动返回的功能
    @Override
    public boolean openSwipeBack() {
        return false;
    }


    @Override
    protected void CreateView(Bundle savedInstanceState) {
        AtyContainer.getInstance().addActivity(this);
        removeStatusBar();//设置无状态栏
        removeBaseTitleBar();// 去除基类的Title
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initView() {
        introPager = new IntroPager(this);
        viewpager.setAdapter(introPager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        introPager.setCallback(new IntroPager.CallBack() {
            @Override
            public void login() {
                // A non-zero id goes to LoginActivity together with type "guide"; otherwise the
                // base go helper opens LoginActivity.
                if (id != 0) {
                    Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", "guide");
                    startActivity(intent);
                } else {
                    GuideActivity.this.go(LoginActivity.class);
                }
                // Finishing in both branches keeps the guide off the back stack once login opens.
                GuideActivity.this.finish();
            }
        });
    }

}
