/*
 * Contract for the unit-conversion provider that CountRouteServise fetches through ARouter.
 * Extending IProvider lets ARouter create the implementation and hand it out.
 */
package com.obvidex.lib_base.Units_Count;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUnits_Count_Servise extends IProvider {
    public long StringToLongMultiplyHundred(String s);
    public double StringToDoubleDivisionHundred(String s);
    public double IntToDoubleDivisionHundred(int i);
    public String LongToStringDivisionHundredDeleteScientificNotation(long i);
}
