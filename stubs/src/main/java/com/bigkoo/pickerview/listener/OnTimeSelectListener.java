// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectListener (not on
// Maven Central).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** date: the day confirmed; v: the picker's view. */
    void onTimeSelect(Date date, View v);
}
