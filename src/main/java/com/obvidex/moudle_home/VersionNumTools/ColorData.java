/*
 * Holds a theme color int, parsed once when the class loads.
 */
package com.obvidex.moudle_home.VersionNumTools;

import android.graphics.Color;

public class ColorData
{

    public static int RED_THEME;

    static
    {
        RED_THEME = Color.parseColor("#eb2127");

    }
}
