/*
 * Shows interest teams as checkbox rows and turns the ticked ones into point entries plus a
 * comma-joined name string. Each row's checkbox writes straight back into its team model, so the
 * models in the stored list hold the selection. getCheckedList rebuilds both the point list and
 * the name string from those models. getCheckNames only returns what the latest getCheckedList
 * call built, so it must be called after it, and it returns null before the first such call.
 */
package com.torretro.dangjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torretro.dangjian.Entiy.OrganizationBean;
import com.torretro.dangjian.R;
import com.torretro.dangjian.data.act.PostAct;

import java.util.ArrayList;
import java.util.List;

public class SelectOrgAdapter extends android.widget.BaseAdapter {
    private Context context;
    private List<OrganizationBean.InterestTeamList> list;
    private List<PostAct.PointListBean> checkedList;
    private String checkedNames;

    public SelectOrgAdapter(Context context) {
        this.context = context;
        checkedList= new ArrayList<>();
        list= new ArrayList<>();
    }

    public List<OrganizationBean.InterestTeamList> getCheckedDatas() {
        List<OrganizationBean.InterestTeamList> result = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            OrganizationBean.InterestTeamList model = list.get(i);
            if (model.isChecked()){
                result.add(model);
            }
        }
        return result;
    }

    public void setDatas(List<OrganizationBean.InterestTeamList> list){
        // The given list is kept by reference, so later changes to it show up in the rows after
        // the next refresh.
        this.list=list;
        notifyDataSetChanged();
    }

    public List<PostAct.PointListBean> getCheckedList() {
        // Both outputs are reset first so repeated calls don't keep entries from earlier
        // selections.
        checkedList.clear();
        checkedNames="";
        for (int i=0;i<list.size();i++){
            OrganizationBean.InterestTeamList model = list.get(i);
            if (model.isChecked()){
                PostAct.PointListBean pointListBean= new PostAct.PointListBean();
                pointListBean.setPointId(model.getTeamId());
                pointListBean.setPointName(model.getTeamName());
                checkedList.add(pointListBean);

                // The first name starts the string and later ones are prefixed with a comma;
                // ticking teams A then B gives "A,B".
                if (checkedNames.equals("")){
                    checkedNames=model.getTeamName();
                }else {
                checkedNames=checkedNames+","+model.getTeamName();
                }
            }
        }
        return checkedList;
    }

    public String getCheckNames(){
        return checkedNames;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so the checkbox never carries a listener bound to
        // another position.
        convertView=LayoutInflater.from(context).inflate(R.layout.item_select_org,null);
        ViewHolder viewHolder= new ViewHolder();
        viewHolder.iso_checkBox= (CheckBox) convertView.findViewById(R.id.iso_checkBox);
        viewHolder.iso_teamName= (TextView) convertView.findViewById(R.id.iso_teamName);
        final OrganizationBean.InterestTeamList model = list.get(position);
        viewHolder.iso_teamName.setText(model.getTeamName());
        // The state is restored before the listener is attached, so restoring it does not write
        // back into the model.
        viewHolder.iso_checkBox.setChecked(model.isChecked());

       viewHolder.iso_checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> model.setChecked(isChecked));
        return convertView;
    }

    class ViewHolder{
        CheckBox iso_checkBox;
        TextView iso_teamName;

    }
}
