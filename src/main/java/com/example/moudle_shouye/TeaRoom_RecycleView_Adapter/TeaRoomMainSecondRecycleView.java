/*
 * A RecyclerView subclass with only the three standard constructors, each passing its arguments to
 * RecyclerView unchanged, so it acts as a plain RecyclerView wherever it is used.
 */
package com.example.moudle_shouye.TeaRoom_RecycleView_Adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class TeaRoomMainSecondRecycleView extends RecyclerView {
    public TeaRoomMainSecondRecycleView(Context context) {
        super(context);
    }

    public TeaRoomMainSecondRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeaRoomMainSecondRecycleView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs,defStyle);
    }
}
