/*
 * An AppCompatTextView with no added behavior. Its three constructors forward unchanged to the
 * superclass, which keeps it usable both from code and from XML layout inflation.
 */
package com.example.lib_ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CommonTextView extends AppCompatTextView {
    public CommonTextView(Context context) {
        super(context);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
