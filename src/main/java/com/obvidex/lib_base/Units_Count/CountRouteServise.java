/*
 * Static entry points to the unit-conversion provider that ARouter registers under
 * IUnits_Count_Servise. Each method asks ARouter for the provider again and passes its argument
 * through unchanged.
 */
package com.obvidex.lib_base.Units_Count;

import com.alibaba.android.arouter.launcher.ARouter;

public class CountRouteServise {
    public static long StringToLongMultiplyHundred(String s){
        IUnits_Count_Servise unitsCountServise= ARouter.getInstance().navigation(IUnits_Count_Servise.class);
        return unitsCountServise.StringToLongMultiplyHundred(s);
    }
    public static double StringToDoubleDivisionHundred(String s){
        IUnits_Count_Servise unitsCountServise= ARouter.getInstance().navigation(IUnits_Count_Servise.class);
        return unitsCountServise.StringToDoubleDivisionHundred(s);
    }
    public static double IntToDoubleDivisionHundred(int i){
        IUnits_Count_Servise unitsCountServise= ARouter.getInstance().navigation(IUnits_Count_Servise.class);
        return unitsCountServise.IntToDoubleDivisionHundred(i);
    }
    /**
     * Takes a long and forwards it to LongToStringDivisionHundredDeleteScientificNotation, so the
     * result is the amount divided by 100 as plain text.
     */
    public static String DoubleDeleteScientificNotation(long i){
        IUnits_Count_Servise unitsCountServise= ARouter.getInstance().navigation(IUnits_Count_Servise.class);
        return unitsCountServise.LongToStringDivisionHundredDeleteScientificNotation(i);
    }

}
