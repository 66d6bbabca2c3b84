/*
 * Subclasses RecyclerView without adding any behavior. Each of its three constructors passes its
 * arguments unchanged to the matching super constructor, so it acts exactly like a RecyclerView.
 */
package com.example.moudle_kucun.diaobo_adapter_recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class WoDeMenDianRecycleView extends RecyclerView {

    public WoDeMenDianRecycleView(Context context) {
        super(context);
    }


    public WoDeMenDianRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WoDeMenDianRecycleView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }
}
