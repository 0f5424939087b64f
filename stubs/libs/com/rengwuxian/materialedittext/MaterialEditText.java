// Stand-in for MaterialEditText (com.rengwuxian.materialedittext.MaterialEditText) on AndroidX appcompat.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Only a plain edit text: the library's floating label, coloured underline, error text and met_
 * attributes are neither drawn nor read here.
 */
public class MaterialEditText extends AppCompatEditText {
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
