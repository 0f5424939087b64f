/*
 * Shows a team's owner, phone, address, description and QR code from the TeamResultBean given
 * through setTeaminfo. Tapping the QR-code container opens a dialog with the code. setTeaminfo
 * must be called before initView runs, since initView and onClick both read teaminfo.
 */
package com.torretro.dangjian.ui.user.card;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.torretro.dangjian.Glide.GlideLoad;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.team.TeamResultBean;
import com.torretro.dangjian.ui.base.BaseFragment;
import com.torretro.dangjian.utils.HiToast;
import com.torretro.zlibrary.utils.Verifier;

public class GroupDetailFragment extends BaseFragment {

    @Bind(R.id.view_groupdata_LordName)
    EditText LordName;
    @Bind(R.id.view_groupdata_linkphone)
    EditText Linkphone;
    @Bind(R.id.view_groupdata_addres)
    EditText Addres;
    @Bind(R.id.view_groupdata_team)
    EditText Team;
    @Bind(R.id.view_groupdata_summary)
    EditText Summary;

    @Bind(R.id.view_groupdata_qcode)
    ImageView qcode;

    /**
     * The only source of the shown data; setTeaminfo is the only place in this class that assigns
     * it.
     */
    TeamResultBean teaminfo;



    public void setTeaminfo(TeamResultBean teaminfo) {
        this.teaminfo = teaminfo;
    }

    @Override
    protected void initData() {

}

    @Override
    public int getLayoutRes(){
        return R.layout.view_groupdata;
    }

    @Override
    public void initView() {
        // Each value passes through Verifier.existence before it is shown. Any exception, such as
        // teaminfo still being null, is logged and reported with an error toast instead of
        // escaping initView.
        try {
            LordName.setText(Verifier.existence(teaminfo.getOwnerName()));
            Linkphone.setText(Verifier.existence(teaminfo.getPhoneNumber()));
            Addres.setText(Verifier.existence(teaminfo.getAddress()));
            Summary.setText(Verifier.existence(teaminfo.getTeamDesc()));
            GlideLoad.load(qcode, Verifier.existence(teaminfo.getQrCode()));
        } catch (Exception e) {
            KLog.e(e.getMessage());
            HiToast.showErroe("网络错误");
        }
    }

    @OnClick(R.id.view_groupdata_qcodell)
    public void onClick() {
        // Each tap creates a fresh ImageView and loads the QR code URL into it for the dialog. The
        // positive button only dismisses the dialog.
        ImageView tu = new ImageView(getBaseActivity());
        GlideLoad.load(tu, Verifier.existence(teaminfo.getQrCode()));
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity())
                .setTitle("群组二维码")
                .setView(tu)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        AlertDialog ad = builder.create();
        ad.show();
    }

}
