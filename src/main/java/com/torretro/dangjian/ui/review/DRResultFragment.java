/*
 * Fetches the review result once when the view is set up and turns it into a column of plain text
 * rows built in code. Each batch gives two clickable rows whose tag decides which result page
 * opens. A missing result gives a single placeholder row that can't be clicked.
 */
package com.torretro.dangjian.ui.review;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.dangjian.R;
import com.torretro.dangjian.common.RetrofitUtils;
import com.torretro.dangjian.data.CallBack;
import com.torretro.dangjian.data.review.result.ReviewResult;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.ui.publicui.WebViewActivity;
import com.torretro.zlibrary.utils.Verifier;
import com.torretro.zlibrary.views.customview.CircularAnimUtil;

/**
 * 评议结果: one pair of rows per review batch, opening my own result (WebViewActivity tag 3) or
 * my branch's result (tag 4) for that batch.
 */
public class DRResultFragment extends BaseFragment {

    private LinearLayout rows;

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_scroll_rows;
    }

    @Override
    public void initView() {
        rows = (LinearLayout) getmLayoutView().findViewById(R.id.fsr_rows);
        RetrofitUtils.getInstance().getDangJianService().getReviewResult().enqueue(new CallBack<ReviewResult>() {
            @Override
            protected void onSuccess(ReviewResult response) {
                // Old rows are removed first so the list is rebuilt from this reply alone.
                rows.removeAllViews();
                // A null reply, or a batch list that Verifier.isNull reports as missing, gives one
                // row with tag 0, which addRow leaves without a click handler.
                if (response == null || Verifier.isNull(response.getBatch())) {
                    addRow("暂无评议结果", 0, null);
                    return;
                }
                for (ReviewResult.BatchBean batch : response.getBatch()) {
                    // Each batch, say "B1", gives two rows carrying the same batch code: tag 3
                    // shows partyState and tag 4 shows teamState.
                    addRow(Verifier.existence(batch.getBatch()) + " 个人评议结果：" + Verifier.existence(batch.getPartyState()), 3, batch.getBatch());
                    addRow(Verifier.existence(batch.getBatch()) + " 党支部评议结果：" + Verifier.existence(batch.getTeamState()), 4, batch.getBatch());
                }
            }
        });
    }

    /**
     * Tag 0 means no click. Any other tag is passed as WebViewIntentTag together with batchCode,
     * and the new screen opens with a circular reveal starting from the tapped row.
     */
    private void addRow(String text, int tag, String batchCode) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setTextSize(15);
        // The padding is 30 raw pixels above and below, not dp.
        row.setPadding(0, 30, 0, 30);
        if (tag != 0)
            row.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("WebViewIntentTag", tag);
                intent.putExtra("batchCode", batchCode);
                CircularAnimUtil.startActivity(getActivity(), intent, v, R.color.white);
            });
        rows.addView(row);
    }
}
