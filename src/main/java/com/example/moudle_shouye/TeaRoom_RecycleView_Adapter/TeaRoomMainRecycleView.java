/*
 * A RecyclerView subclass that adds nothing: its three constructors pass their arguments straight
 * to RecyclerView, so it behaves as a plain RecyclerView.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class TeaRoomMainRecycleView extends RecyclerView {
    public TeaRoomMainRecycleView(Context context) {
        super(context);
    }

    public TeaRoomMainRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeaRoomMainRecycleView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs,defStyle);
    }
}
