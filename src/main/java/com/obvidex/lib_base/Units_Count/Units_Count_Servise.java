/*
 * ARouter provider for IUnits_Count_Servise. Each method passes its call straight to the matching
 * static method of Count_Servise, so the provider gives the same results as calling Count_Servise
 * directly.
 */
package com.obvidex.lib_base.Units_Count;

import android.content.Context;

public class Units_Count_Servise implements IUnits_Count_Servise {

    @Override
    public long StringToLongMultiplyHundred(String s) {
        return Count_Servise.StringToLongMultiplyHundred(s);
    }

    @Override
    public double StringToDoubleDivisionHundred(String s) {
        return Count_Servise.StringToDoubleDivisionHundred(s);
    }

    @Override
    public double IntToDoubleDivisionHundred(int i) {
        return Count_Servise.IntToDoubleDivisionHundred(i);
    }

    @Override
    public String LongToStringDivisionHundredDeleteScientificNotation(long i) {
        return Count_Servise.LongToStringDivisionHundredDeleteScientificNotation(i);
    }


    /**
     * Nothing needs setting up, because every method delegates to static code with no fields.
     */
    @Override
    public void init(Context context) {

    }
}
