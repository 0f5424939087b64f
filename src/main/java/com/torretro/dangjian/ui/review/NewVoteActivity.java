/*
 * Shows one vote's details, lets the user tick candidates for positions, and submits those ticks.
 * initView calls getData, which fetches the vote using the "id" extra; on code "10000" the result
 * is kept in response and initCandidate builds the header, a title row and one checkbox row per
 * entry of response.voteRecordList. For most sub types the user can also add extra names, which
 * are kept in others. Checkbox listeners record the ticks on each Candidate and keep at most one
 * sjChecked and one fsjChecked across both lists. save turns ticked entries into PostCandidate
 * items, checks their count against electedPosts and sends them through postData, which finishes
 * the activity on success.
 */
package com.torretro.dangjian.ui.review;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.torretro.dangjian.R;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.BaseBean;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.review.Candidate;
import com.torretro.dangjian.data.review.GetNewVote;
import com.torretro.dangjian.data.review.NewVoteData;
import com.torretro.dangjian.data.review.PostCandidate;
import com.torretro.dangjian.data.review.SaveNewVoteData;
import com.torretro.dangjian.data.review.VoteData;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewVoteActivity extends BaseActivity {


    @Bind(R.id.new_vote_content)
    TextView content;
    @Bind(R.id.new_vote_team_name)
    TextView teamName;
    @Bind(R.id.new_vote_date)
    TextView voteDate;
    /**
     * Container for the title row and the rows of response.voteRecordList.
     */
    @Bind(R.id.new_vote_candidate)
    LinearLayout candidate;
    @Bind(R.id.new_vote_add_candidate)
    Button addBtn;
    @Bind(R.id.new_vote_submit)
    Button submit;
    /**
     * Container for rows of user-added names; initCandidate makes it visible only for sub types
     * other than "01" and "10".
     */
    @Bind(R.id.new_vote_other_candidate)
    LinearLayout otherCandidate;

    /**
     * Vote details from getData. It stays null until the fetch returns code "10000", and save
     * returns early while it is null; the row builders read it without a check.
     */
    private NewVoteData response;
    /**
     * Names added through onAdd or modify. Each entry holds references to its own row's
     * checkboxes, and save sends it with isOtherRecommendation set.
     */
    private ArrayList<Candidate> others = new ArrayList<>();
    /**
     * Set in initCandidate: true for sub types "01" and "10", false for any other.
     */
    private boolean isFirst;

    @Override
    protected void initData() {

    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.activity_new_vote);
    }

    @Override
    protected void initView() {
        // Nothing is drawn in the vote views until this fetch returns.
        getData();
    }

    private void getData() {
        startLoadAnim();
        GetNewVote request = new GetNewVote();
        // getStringExtra gives null when the extra is absent, and the request is then sent with a
        // null voteId.
        request.voteId = getIntent().getStringExtra("id");
        RetrofitUtils.getInstance().getDangJianService()
                .getNewVoteData(request)
                .enqueue(new CallBack<VoteData>() {
                    @Override
                    protected void onSuccess(VoteData res) {
                        // The animation is stopped before the code check so it ends on both the
                        // stored and the error path.
                        stopLoadAnim();
                        // Any code other than "10000" leaves response null, so a later tap on
                        // submit does nothing.
                        if ("10000".equals(res.getCode())) {
                            response = res.voteDetailVo;
                            initCandidate(response);
                        } else {
                            HiToast.showErroe("\u83b7\u53d6\u4fe1\u606f\u5931\u8d25\uff1a" + res.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        stopLoadAnim();
                        HiToast.showErroe("\u83b7\u53d6\u4fe1\u606f\u5931\u8d25\uff0c\u8bf7\u8fd4\u56de\u91cd\u8bd5");
                    }
                });
    }

    private void initCandidate(NewVoteData response) {

        initLeftTitle(response.voteTitle, true);
        content.setText(response.voteContent);
        teamName.setText(response.teamName);
        // Date(long) reads voteDate as milliseconds since the epoch. The pattern prints a
        // four-digit year and two-digit month and day in the device's default time zone and
        // locale.
        Date date = new Date(response.voteDate);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
        String dateString = formatter.format(date);
        voteDate.setText(dateString);
        // A voteState of "0" removes the submit button, so save cannot be started from this
        // screen.
        if ("0".equals(response.voteState))
            submit.setVisibility(View.GONE);

        //01、10 类型不能添加候选人
        if ("01".equals(response.subType) || "10".equals(response.subType)) {
            // For "01" and "10", rows are built with isFirstRecommend true, so every enabled
            // column shows. For any other sub type, each system row shows only the positions that
            // candidate has marked "Y", and the add button and the otherCandidate section with its
            // own title appear.
            isFirst = true;
            addCandidatesView(false, true);
        } else {
            isFirst = false;
            addBtn.setVisibility(View.VISIBLE);
            otherCandidate.setVisibility(View.VISIBLE);
            addTitle(otherCandidate, true, true);
            addCandidatesView(false, false);
        }
    }

    private void addCandidatesView(boolean isOther, boolean isFirst) {

        // The title always goes into the candidate container, whatever isOther is. If
        // voteRecordList is empty, only the title is added.
        addTitle(candidate, isOther, isFirst);
        if (response.voteRecordList.size() > 0) {
            // Inside the loop, candidate is the list item, so the container is reached as
            // this.candidate.
            for (Candidate candidate : response.voteRecordList) {
                addRow(this.candidate, candidate, isOther, isFirst);
            }
        }
    }

    /**
     * 添加候选人title
     *
     * @param isOther 是否是其他候选人
     */
    private void addTitle(LinearLayout linearLayout, boolean isOther, boolean isFirst) {

        // Inflated without a parent and attached at the end. The secretary and deputySecretary
        // flags hide the same columns here that addRow hides in each row.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.new_vote_title, null);
        if (!"Y".equals(response.secretary)) {
            layout.findViewById(R.id.new_vote_title_sj).setVisibility(View.GONE);
            layout.findViewById(R.id.new_vote_title_sj_line).setVisibility(View.GONE);
        }
        if (!"Y".equals(response.deputySecretary)) {
            layout.findViewById(R.id.new_vote_title_fsj).setVisibility(View.GONE);
        }

        // isOther reveals the extra column that belongs to the rows of added names.
        if (isOther) {
            layout.findViewById(R.id.new_vote_title_add_line).setVisibility(View.VISIBLE);
            LinearLayout add = layout.findViewById(R.id.new_vote_title_add);
            add.setVisibility(View.VISIBLE);
        }
        linearLayout.addView(layout);
    }

    /**
     * 添加候选人rowView
     *
     * @param isOther          是否是其他候选人
     * @param isFirstRecommend 是否是第一次推荐
     */
    private void addRow(LinearLayout linearLayout, final Candidate candidate, final boolean isOther, final boolean isFirstRecommend) {
        // Each call inflates a fresh row and stores its checkbox references on candidate. The
        // listeners, unCheckSJ and unCheckFSJ then act on this row's boxes through those fields.
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.new_vote_item, null);
        TextView name = (TextView) layout.findViewById(R.id.new_vote_item_name);

        //不支持时隐藏支部书记、副书记
        if (!"Y".equals(response.secretary)) {
            layout.findViewById(R.id.new_vote_item_sj_ll).setVisibility(View.GONE);
            layout.findViewById(R.id.new_vote_item_sj_line).setVisibility(View.GONE);
        }
        if (!"Y".equals(response.deputySecretary)) {
            layout.findViewById(R.id.new_vote_item_fsj_ll).setVisibility(View.GONE);
        }

        name.setText(candidate.name);

        //其他候选人没有详情
        if (!isOther) {
            // Only system candidates get the underlined, tappable name. It opens
            // CandidateDetailActivity with the candidate's own fields as extras.
            name.setTextColor(getResources().getColor(R.color.main));
            name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            name.getPaint().setAntiAlias(true);//抗锯齿
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewVoteActivity.this, CandidateDetailActivity.class);
                    intent.putExtra("userName", candidate.name);
                    intent.putExtra("gender", candidate.gender);
                    intent.putExtra("age", candidate.ages);
                    intent.putExtra("year", candidate.joinPartyYm);
                    intent.putExtra("education", candidate.education);
                    intent.putExtra("currentPosition", candidate.currentPosition);
                    intent.putExtra("partyPosition", candidate.partyPosition);
                    intent.putExtra("isCurrentMember", candidate.isCurrentMember);
                    startActivity(intent);
                }
            });
        }

        //当前会议支持是否委员
        CheckBox wyCb = layout.findViewById(R.id.new_vote_item_wy);
        // wyCb is stored on candidate only when this column is enabled, which is why the sj and
        // fsj listeners null-check candidate.wyCb before ticking it.
        if ("Y".equals(response.committeeMember)) {

            candidate.wyCb = wyCb;
            //设置是否委员check状态
            wyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    candidate.wyChecked = isChecked;
                    //没有选中委员，同时去掉书记和副书记的选择
                    if (!isChecked) {
                        // Calling setChecked(false) on the sj and fsj boxes also runs their own
                        // listeners, which clear the matching flags in both lists.
                        if (candidate.sjCb != null) {
                            candidate.sjChecked = false;
                            candidate.sjCb.setChecked(false);
                        }
                        if (candidate.fsjCb != null) {
                            candidate.fsjCb.setChecked(false);
                            candidate.fsjChecked = false;
                        }
                    }
                }
            });
        } else {
            wyCb.setVisibility(View.GONE);
        }

        CheckBox sjCb = layout.findViewById(R.id.new_vote_item_sj);
        // sjCb is likewise stored only when the column is enabled; otherwise it stays null and
        // unCheckSJ skips it.
        if ("Y".equals(response.secretary)) {
            candidate.sjCb = sjCb;
            //添加支部书记监听，只能选择一个
            sjCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // unCheckSJ clears sjChecked and the sj box for every candidate in both lists,
                    // including this one. The assignment below and the setChecked at the end
                    // restore this row. Example: ticking row B while row A is ticked leaves only B
                    // ticked.
                    unCheckSJ();
                    candidate.sjChecked = isChecked;
                    //选中支部书记，同时选中委员，同时去掉副书记的选择
                    if (isChecked) {
                        if (candidate.wyCb != null) {
                            candidate.wyCb.setChecked(true);
                            candidate.wyChecked = true;
                        }
                        if (candidate.fsjCb != null) {
                            candidate.fsjCb.setChecked(false);
                            candidate.fsjChecked = false;
                        }

                        //其他候选人选中书记时取消系统候选人里的书记
                        if (isOther) {
                            for (Candidate candidate : response.voteRecordList) {
                                if (candidate.sjChecked) {
                                    candidate.sjChecked = false;
                                    candidate.sjCb.setChecked(false);
                                }
                            }
                        }
                    }
                    // Re-applies isChecked to this row's box, because unCheckSJ cleared it at the
                    // start of this listener.
                    sjCb.setChecked(isChecked);
                }
            });
        } else
            sjCb.setVisibility(View.GONE);

        CheckBox fsjCb = layout.findViewById(R.id.new_vote_item_fsj);
        if ("Y".equals(response.deputySecretary)) {
            candidate.fsjCb = fsjCb;
            fsjCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Follows the same pattern as the sj listener: every fsj tick in both lists is
                    // cleared, then this row is restored. A ticked fsj also ticks wy and clears sj
                    // on the same candidate.
                    unCheckFSJ();
                    candidate.fsjChecked = isChecked;
                    if (isChecked) {
                        if (candidate.wyCb != null) {
                            candidate.wyCb.setChecked(true);
                            candidate.wyChecked = true;
                        }
                        if (candidate.sjCb != null) {
                            candidate.sjCb.setChecked(false);
                            candidate.sjChecked = false;
                        }
                    }
                    if (isOther) {
                        for (Candidate candidate : response.voteRecordList) {
                            if (candidate.fsjChecked) {
                                candidate.fsjChecked = false;
                                candidate.fsjCb.setChecked(false);
                            }
                        }
                    }
                    // Puts this row's box back, because unCheckFSJ cleared it along with all the
                    // others.
                    fsjCb.setChecked(isChecked);
                }
            });
        } else
            fsjCb.setVisibility(View.GONE);

        // Rows for added names get modify and delete links. Both links capture this row's layout
        // so they remove exactly this row from otherCandidate.
        if (isOther) {
            ((LinearLayout) layout.findViewById(R.id.new_vote_item_add)).setVisibility(View.VISIBLE);
            View v = layout.findViewById(R.id.new_vote_item_add_line);
            v.setVisibility(View.VISIBLE);

            //修改、删除按钮
            TextView modify = (TextView) layout.findViewById(R.id.new_vote_item_mofify);
            modify.setVisibility(View.VISIBLE);
            others.size();
            //下划线
            modify.setTextColor(getResources().getColor(R.color.main));
            modify.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            modify.getPaint().setAntiAlias(true);//抗锯齿
            modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFirstRecommend is passed on so the replacement row follows the same column
                    // rule.
                    modify(candidate, isFirstRecommend, layout);
                }
            });

            //删除按钮
            TextView delete = layout.findViewById(R.id.new_vote_item_delete);
            delete.setTextColor(getResources().getColor(R.color.main));
            delete.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            delete.getPaint().setAntiAlias(true);//抗锯齿
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(candidate, layout);
                }
            });
        }

        //非首次推荐时只显示已推荐的职位
        if (!isFirstRecommend) {
            //委员
            if (!"Y".equals(candidate.recommendedMember))
                wyCb.setVisibility(View.GONE);
            //支部书记
            if (!"Y".equals(candidate.recommendedSecretary))
                sjCb.setVisibility(View.GONE);
            //副支部书记
            if (!"Y".equals(candidate.recommendedDeputySecretary))
                fsjCb.setVisibility(View.GONE);
        }
        // A column hidden by the block above keeps its listener and its reference on candidate, so
        // ticking another box can still tick it; for example, ticking sj ticks a hidden wyCb.
        linearLayout.addView(layout);
    }

    /**
     * 删除其他候选人
     */
    private void delete(final Candidate candidate, final LinearLayout layout) {
        new AlertDialog.Builder(this)
                .setTitle("\u5220\u9664\u63a8\u8350\u4eba")
                .setMessage("\u662f\u5426\u5220\u9664\u63a8\u8350\u4eba")
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The view and the list entry are removed together, so the screen and what
                        // save sends stay in step.
                        otherCandidate.removeView(layout);
                        others.remove(candidate);
                    }
                })
                .setNegativeButton("\u53d6\u6d88", null)
                .show();
    }

    /**
     * 修改其他候选人
     */
    private void modify(final Candidate candidate, final boolean isFirstRecommend, final LinearLayout layout) {
        // The replacement is a fresh Candidate holding only the edited name. The old entry and row
        // are dropped and the new ones are appended at the end, so the row moves to the bottom of
        // otherCandidate and the old row's ticks are not copied to it.
        final EditText et = new EditText(this);
        et.setText(candidate.name);
        new AlertDialog.Builder(this)
                .setTitle("\u4fee\u6539\u63a8\u8350\u4eba")
                .setView(et)
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = et.getText().toString().trim();
                        // An empty or all-space name only shows a toast; the lists and views stay
                        // as they were.
                        if (TextUtils.isEmpty(name)) {
                            HiToast.showErroe("\u63a8\u8350\u4eba\u540d\u5b57\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                        Candidate c = new Candidate();
                        c.name = name;
                        otherCandidate.removeView(layout);
                        others.remove(candidate);
                        others.add(c);
                        addRow(otherCandidate, c, true, isFirstRecommend);
                    }
                })
                .setNegativeButton("\u53d6\u6d88", null)
                .show();
    }

    /**
     * 只能勾选一个
     */
    private void unCheckSJ() {
        // Rows whose sj column is disabled have a null sjCb, so only their flag is reset.
        for (Candidate candidate : response.voteRecordList) {
            candidate.sjChecked = false;
            if (candidate.sjCb != null)
                candidate.sjCb.setChecked(false);
        }
        for (Candidate candidate : others) {
            candidate.sjChecked = false;
            if (candidate.sjCb != null)
                candidate.sjCb.setChecked(false);
        }
    }

    /**
     * 只能勾选一个
     */
    private void unCheckFSJ() {
        // Works the same as unCheckSJ, but for fsjChecked and fsjCb.
        for (Candidate candidate : response.voteRecordList) {
            candidate.fsjChecked = false;

            if (candidate.fsjCb != null)
                candidate.fsjCb.setChecked(false);
        }
        for (Candidate candidate : others) {
            candidate.fsjChecked = false;
            if (candidate.fsjCb != null)
                candidate.fsjCb.setChecked(false);
        }
    }

    /**
     * The generated binder wires this method to the submit button.
     */
    @OnClick(R.id.new_vote_submit)
    public void onClick() {
        save();
    }

    @OnClick(R.id.new_vote_add_candidate)
    public void onAdd() {
        // Added names always use isFirstRecommend true, so every enabled column shows for them.
        // The name is trimmed and must not be empty.
        final EditText et = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("\u8bf7\u8f93\u5165\u63a8\u8350\u4eba\u59d3\u540d")
                .setView(et)
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String name = et.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            HiToast.showErroe("\u63a8\u8350\u4eba\u540d\u5b57\u4e0d\u80fd\u4e3a\u7a7a");
                            return;
                        }
                        Candidate c = new Candidate();
                        c.name = name;
                        others.add(c);
                        addRow(otherCandidate, c, true, true);
                    }
                })
                .setNegativeButton("\u53d6\u6d88", null)
                .show();
    }

    /**
     * 保存投票信息
     */
    private void save() {
        // Submitting before getData has succeeded does nothing.
        if (response == null)
            return;

        ArrayList<PostCandidate> data = new ArrayList<>();
        int checkSize = 0;
        // Only candidates ticked as committee member, or, when the vote has no committee column,
        // as secretary or deputy, are sent. Secretary and deputy flags travel on that entry, and
        // flags that are not ticked are left unset.
        for (Candidate candidate : response.voteRecordList) {

            // Each candidate counts once, however many of its boxes are ticked. Example: A with wy
            // and sj ticked plus B with only wy ticked gives checkSize 2.
            if (candidate.wyChecked || candidate.sjChecked || candidate.fsjChecked) {
                checkSize++;
                PostCandidate p = new PostCandidate();
                p.id = candidate.id;
                // recommendedMember is set on every entry sent here, even when only sj or fsj is
                // ticked.
                p.recommendedMember = "Y";
                if (candidate.sjChecked)
                    p.recommendedSecretary = "Y";
                if (candidate.fsjChecked)
                    p.recommendedDeputySecretary = "Y";
                data.add(p);

            }

        }

        for (Candidate c : others) {

            if (c.wyChecked || c.sjChecked || c.fsjChecked) {
                checkSize++;
                PostCandidate p = new PostCandidate();
                // Added names carry no id; the typed name goes in content.
                p.content = c.name;
                p.recommendedMember = "Y";
                if (c.sjChecked)
                    p.recommendedSecretary = "Y";
                if (c.fsjChecked)
                    p.recommendedDeputySecretary = "Y";
                p.isOtherRecommendation = "Y";
                data.add(p);
            }
        }

        // With electedPosts 5: 0 ticked or 6 ticked shows an error, 3 ticked asks for confirmation
        // first, and exactly 5 posts at once.
        if (checkSize == 0) {
            HiToast.showErroe("\u8bf7\u9009\u62e9\u5019\u9009\u4eba");
            return;
        }

        //选择人数不能大于人数限制
        if (checkSize > response.electedPosts) {
            HiToast.showErroe("\u9009\u62e9\u7684\u5019\u9009\u4eba\u4e0d\u80fd\u5927\u4e8e" + response.electedPosts + "\u4eba");
            return;
        }

        // The request is built before the branch so the confirmation dialog can post the same
        // object later.
        final SaveNewVoteData request = new SaveNewVoteData();
        request.id = response.voteId;
        request.subType = response.subType;
        request.voteSubmitOptionList = data;

        if (checkSize < response.electedPosts) {
            new AlertDialog.Builder(this)
                    .setTitle("\u63d0\u793a")
                    .setMessage("\u59d4\u5458\u804c\u6570\u4e3a" + response.electedPosts + "\u540d\uff0c\u5c1a\u672a\u6295\u6ee1\uff0c\u786e\u8ba4\u63d0\u4ea4\u5417\uff1f")
                    .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            postData(request);
                        }
                    })
                    .setNegativeButton("\u53d6\u6d88", null)
                    .show();
        } else
            postData(request);

    }

    /**
     * 提交投票
     */
    private void postData(SaveNewVoteData data) {

        // The activity closes only when the save response code is "10000". Any other code, or a
        // failure, keeps the form open with the ticks still in place for a retry.
        startLoadAnim();
        RetrofitUtils.getInstance().getDangJianService()
                .saveNewVoteData(data)
                .enqueue(new CallBack<BaseBean>() {
                    @Override
                    protected void onSuccess(BaseBean response) {
                        stopLoadAnim();
                        if ("10000".equals(response.getCode())) {
                            finish();
                        } else
                            HiToast.showErroe("\u63d0\u4ea4\u5931\u8d25\uff1a" + response.getMsg());
                    }

                    @Override
                    protected void onFail(String error) {
                        super.onFail(error);
                        stopLoadAnim();
                        // Unlike the server-code branch above, this toast does not include the
                        // error text passed to onFail.
                        HiToast.showErroe("\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    }
                });
    }
}
