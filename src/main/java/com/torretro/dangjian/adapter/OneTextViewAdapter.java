/*
 * Adapter for list-style views that shows each string as a numbered row, backed by a list the
 * caller can replace or edit through it. Each edit notifies the view and returns the new size.
 */
package com.torretro.dangjian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torretro.dangjian.R;

import java.util.List;

public class OneTextViewAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    public OneTextViewAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * The old list object, unless it is datas itself, is emptied, so anyone still holding it sees
     * it cleared. After that the
     * adapter uses datas itself and returns its size.
     */
    public int reSetDatas(List<String> datas){
        if (list != datas) {
            list.clear();
        }
        list=datas;
        notifyDataSetChanged();
        return list.size();
    }

    public int addItem(String item) {
        list.add(item);
        notifyDataSetChanged();
        return list.size();
    }

    /**
     * Removes only the first equal string; an absent string changes nothing but still triggers a
     * refresh.
     */
    public int removeItem(String item) {
        if (list.contains(item)) {
            list.remove(item);
        }
        notifyDataSetChanged();
        return list.size();
    }

    /**
     * Returns the live list held by the adapter, not a copy.
     */
    public List<String> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a fresh row on each call instead of reusing the view passed in.
        view= LayoutInflater.from(context).inflate(R.layout.item_onetextvieww,null);
        TextView textView=(TextView)view.findViewById(R.id.iot_textView);
        // Evaluated left to right, so i + 1 is added first: position 0 with "Apple" shows
        // "1、Apple".
        textView.setText(i + 1 + "、" + list.get(i));
        return view;
    }
}
