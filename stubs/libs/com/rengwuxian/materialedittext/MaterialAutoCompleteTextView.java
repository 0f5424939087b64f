// Stand-in for MaterialEditText (com.rengwuxian.materialedittext.MaterialAutoCompleteTextView) on AndroidX appcompat.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Only a plain auto-complete field: the library's floating label, coloured underline, error text
 * and met_ attributes are neither drawn nor read here.
 */
public class MaterialAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
