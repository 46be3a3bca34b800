// Stand-in for com.chootdev.typefaced.TypeFacedTextView (TypeFaced library, not served here): a plain
// AppCompatTextView; the library's custom-font attributes are not read, so the theme's font is used.
package com.chootdev.typefaced;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeFacedTextView extends AppCompatTextView {

    public TypeFacedTextView(Context context) {
        super(context);
    }

    public TypeFacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
