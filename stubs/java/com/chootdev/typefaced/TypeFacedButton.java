// Stand-in for com.chootdev.typefaced.TypeFacedButton (TypeFaced library, not served here): a plain
// AppCompatButton; the library's custom-font attributes are not read, so the theme's font is used.
package com.chootdev.typefaced;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class TypeFacedButton extends AppCompatButton {

    public TypeFacedButton(Context context) {
        super(context);
    }

    public TypeFacedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
