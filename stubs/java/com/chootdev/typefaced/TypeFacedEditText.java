// Stand-in for com.chootdev.typefaced.TypeFacedEditText (TypeFaced library, not served here): a plain
// AppCompatEditText; the library's custom-font attributes are not read, so the theme's font is used.
package com.chootdev.typefaced;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class TypeFacedEditText extends AppCompatEditText {

    public TypeFacedEditText(Context context) {
        super(context);
    }

    public TypeFacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
