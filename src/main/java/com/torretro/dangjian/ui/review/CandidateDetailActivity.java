/*
 * Shows one candidate's details, read from the string extras of the launching Intent. initView
 * writes each extra into a TextView bound by CandidateDetailActivity$$ViewBinder, so the layout
 * installed in CreateView must be in place first. initData does nothing.
 */
package com.torretro.dangjian.ui.review;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.torretro.dangjian.R;
import com.torretro.dangjian.ui.base.BaseActivity;

public class CandidateDetailActivity extends BaseActivity {
    @Bind(R.id.candidate_detail_name)
    TextView name;
    @Bind(R.id.candidate_detail_gender)
    TextView gender;
    @Bind(R.id.candidate_detail_age)
    TextView age;
    @Bind(R.id.candidate_detail_year)
    TextView year;
    @Bind(R.id.candidate_detail_education)
    TextView education;
    @Bind(R.id.candidate_detail_current)
    TextView current;
    @Bind(R.id.candidate_detail_party)
    TextView party;
    @Bind(R.id.candidate_detail_current_member)
    TextView isCurrentMember;


    @Override
    protected void initData() {

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.activity_candidate_detail);
    }

    @Override
    protected void initView() {
        initLeftTitle("人员信息", true);
        Intent intent = getIntent();
        name.setText(intent.getStringExtra("userName"));
        // Only the exact string "0" shows 女. "1", any other value or a missing extra shows 男.
        gender.setText("0".equals(intent.getStringExtra("gender")) ? "女" : "男");
        // String concatenation turns a missing extra into the text null, so a missing age shows
        // null岁.
        age.setText(intent.getStringExtra("age")+"岁");
        year.setText(intent.getStringExtra("year"));
        education.setText(intent.getStringExtra("education"));
        current.setText(intent.getStringExtra("currentPosition"));
        party.setText(intent.getStringExtra("partyPosition"));
        isCurrentMember.setText(intent.getStringExtra("isCurrentMember"));

    }

}
