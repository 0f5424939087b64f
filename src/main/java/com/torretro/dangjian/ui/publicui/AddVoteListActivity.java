/*
 * Lets the user edit a poll's vote options and hands them back to the calling screen. initData
 * reads any earlier options and the multiple-choice limits from the "bundle" extra and builds the
 * adapter over list. initView attaches that adapter and sets up the multiple-choice switch. The
 * add button appends blank options, and the title-bar button validates the input and returns it
 * with RESULT_OK. When an image is picked for an option, it is compressed, and the resulting
 * file's name and path are written into that option's entry.
 */
package com.torretro.dangjian.ui.publicui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.torretro.dangjian.Entiy.AddVoteBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.Views.bottompicker.TedBottomPicker;
import com.torretro.dangjian.adapter.AddVoteItemsAdapter;
import com.torretro.dangjian.ui.base.BaseActivity;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.dangjian.utils.UriUtil;
import com.torretro.dangjian.utils.luban.PictureCompressionUtil;
import com.torretro.zlibrary.utils.PLOG;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.NestListView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddVoteListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.aav_muchChioce)
    Switch aavMuchChioce;
    @Bind(R.id.aav_nestListView)
    NestListView aavNestListView;
    @Bind(R.id.aav_addVote)
    TextView aavAddVote;
    @Bind(R.id.aav_rootView)
    LinearLayout aavRootView;
    @Bind(R.id.aav_scrollView)
    ScrollView aavScrollView;
    @Bind(R.id.aav_item_rule)
    View aavItemRule;
    @Bind(R.id.aav_minEditText)
    EditText aavMinEditText;
    @Bind(R.id.aav_maxEditText)
    EditText aavMaxEditText;
    /**
     * Starting state of the multiple-choice switch as passed in; saveDatas reads the switch
     * itself, not this field.
     */
    private boolean mouchChioce;
    private List<AddVoteBean> list;
    private AddVoteItemsAdapter addVoteItemsAdapter;
    private PictureCompressionUtil compressionUtil;
    /**
     * 0 means no limit has been entered; saveDatas overwrites these only from non-empty edit
     * texts.
     */
    private int minItem = 0;
    private int maxItem = 0;

    @Override
    protected void initData() {
        // The caller must supply a "bundle" extra, because getBoolean is called on it without a
        // null check.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mouchChioce = bundle.getBoolean("mouchChioce", false);
        minItem = bundle.getInt("minItem", 0);
        maxItem = bundle.getInt("maxItem", 0);
        list = (List<AddVoteBean>) bundle.getSerializable("voteList");
        // A missing or empty list starts with four blank options whose indexes are 0, 1, 2 and 3,
        // since list.size() grows after each add.
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
            list.add(new AddVoteBean(list.size()));
            list.add(new AddVoteBean(list.size()));
            list.add(new AddVoteBean(list.size()));
            list.add(new AddVoteBean(list.size()));
        }
        compressionUtil = new PictureCompressionUtil();
        addVoteItemsAdapter = new AddVoteItemsAdapter(this, list);
        addVoteItemsAdapter.setHelpListener(new HelpListenterIml());
    }

    @Override
    protected void CreateView(Bundle savedInstanceState) {
        loadContentView(R.layout.act_add_votelist);
        initLeftTitle("投票选项", true);
        getTitleBar().setRightNormalButton("完成", (v) -> {
            saveDatas(addVoteItemsAdapter.getList());
        });

    }


    /**
     * Validates and returns the options. First, every option must have content. Then, when
     * multiple choice is on, min and max are parsed from the fields, and an empty field keeps the
     * earlier value. Example with 5 options: min "2" and max "3" pass, max "5" passes, max "6" is
     * rejected because 6 > 5, and max "1" is rejected because it is below min 2. Any failure shows
     * a warning and leaves the screen open.
     */
    private void saveDatas(List<AddVoteBean> datas) {
        for (AddVoteBean model : datas) {
            if (Verifier.isNull(model.getContent())) {
                HiToast.showWarning("您还有选项未添加描述");
                return;
            }
        }
        if (aavMuchChioce.isChecked()) {
            String minStr = aavMinEditText.getText().toString();
            String maxStr = aavMaxEditText.getText().toString();
            if (Verifier.isNotNUll(minStr)) {
                minItem = Integer.parseInt(minStr);
            }
            if (Verifier.isNotNUll(maxStr)) {
                maxItem = Integer.parseInt(maxStr);
            }
            if (minItem <= 0) {
                HiToast.showWarning("最少选项数需大于0");
                return;
            } else if (maxItem < minItem) {
                HiToast.showWarning("最多选项数不能小于最少选项数");
                return;
            } else if (maxItem > datas.size()) {
                HiToast.showWarning("最多选项数需小于投票项总数");
                return;
            }
        }

        // The result uses the same keys initData reads, so the returned bundle can be passed back
        // in to edit the options again.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("voteList", (Serializable) list);
        bundle.putBoolean("mouchChioce", aavMuchChioce.isChecked());
        bundle.putInt("minItem", minItem);
        bundle.putInt("maxItem", maxItem);
        intent.putExtra("bundle", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initView() {
        aavNestListView.setAdapter(addVoteItemsAdapter);
        aavAddVote.setOnClickListener(this);
        aavMuchChioce.setChecked(mouchChioce);

        // Earlier limits are shown only when multiple choice was already on.
        if (mouchChioce) {
            aavItemRule.setVisibility(View.VISIBLE);
            aavMaxEditText.setText(maxItem + "");
            aavMinEditText.setText(minItem + "");
        }
        // Turning the switch on resets both limits to 0 and empties the fields, so earlier limits
        // are dropped. Turning it off only hides the rule row, and the current min and max values
        // are still put into the result.
        aavMuchChioce.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                minItem = 0;
                maxItem = 0;
                aavMaxEditText.setText("");
                aavMinEditText.setText("");
                aavItemRule.setVisibility(View.VISIBLE);

            } else {
                aavItemRule.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The new option's index equals the list size before the add.
        list.add(new AddVoteBean(list.size()));
        addVoteItemsAdapter.notifyDataSetChanged();
        // The scroll is posted to run 400 ms later on the handler, not done at once.
        handler.postDelayed(runnable, 400);
    }

    // scrolls to the newly added item at the bottom
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            aavScrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };
    private Handler handler = new Handler();

    /**
     * Handles the adapter's request to attach a picture to one option.
     */
    class HelpListenterIml implements AddVoteItemsAdapter.HelpListener {

        @Override
        public void onChioceImage(ImageView imageView) {
            // The image view's tag must hold the option's Integer position; the unboxing cast
            // fails on any other tag.
            final int position = (int) imageView.getTag();

            TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(AddVoteListActivity.this)
                    .setOnImageSelectedListener(uri -> {
                        if (uri == null) {
                            HiToast.showErroe("读取图片失败");
                            return;
                        }
                        // Resolves the picked uri to a file path and compresses that file. The
                        // callback then stores the compressed file's name and absolute path on the
                        // option at position and refreshes the list.
                        getActivity().compressionUtil.Compressiononfile(getActivity(), new File(UriUtil.getRealFilePath(getActivity(), uri)));
                        getActivity().compressionUtil.setCallback(file -> {
                            getActivity().list.get(position).setFileName(file.getName());
                            getActivity().list.get(position).setAbsoLuteFilePath(file.getAbsolutePath());
                            getActivity().addVoteItemsAdapter.notifyDataSetChanged();
                        });
                    })
                    .setOnErrorListener(errorMsg -> PLOG.printD("PostActActivity", "errorMsg=" + errorMsg))
                    .create();
            tedBottomPicker.show(getSupportFragmentManager());


        }

        /**
         * Returns the enclosing activity so the lambdas can reach its fields.
         */
        private AddVoteListActivity getActivity() {
            return AddVoteListActivity.this;
        }
    }


}
