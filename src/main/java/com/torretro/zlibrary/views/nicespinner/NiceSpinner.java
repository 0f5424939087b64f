/*
 * Acts as a text view showing the selected string from its own copy of the items. A tap opens a
 * modal ListPopupWindow anchored below it, scrolled to the current choice. Picking a row closes
 * the popup and goes through setSelectedIndex, which updates the text and calls the listener.
 */
package com.torretro.zlibrary.views.nicespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down choice: shows the selected item; a tap opens the list under it, and picking an item
 * selects it; setSelectedIndex tells the listener too (attachDataSource selects the first item without telling).
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<String> mItems = new ArrayList<>();
    private AdapterView.OnItemSelectedListener mListener;
    /**
     * Index into mItems of the shown item; it is also 0 when the list is empty.
     */
    private int mSelected;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine();
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        setOnClickListener(v -> showDropDown());
    }

    public void attachDataSource(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        mSelected = 0;
        setText(mItems.isEmpty() ? "" : mItems.get(0));
    }

    public void setSelectedIndex(int index) {
        // An out-of-range index, including any index on an empty list, changes nothing and does
        // not call the listener.
        if (index < 0 || index >= mItems.size()) return;
        mSelected = index;
        setText(mItems.get(index));
        // The parent passed is null and the id equals the index, so listeners must not use the
        // parent.
        if (mListener != null) mListener.onItemSelected(null, this, index, index);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mListener = listener;
    }

    private void showDropDown() {
        // An empty list opens no popup.
        if (mItems.isEmpty()) return;
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            popup.dismiss();
            // The popup is dismissed before selecting, so the listener runs with the list already
            // closed.
            setSelectedIndex(position);
        });
        popup.show();
        // Called after show so the list scrolls to the current choice.
        popup.setSelection(mSelected);
    }
}
