package com.obvidex.lib_base;

/**
 * Comment: BR Class for databinding
 */

public class BR {
    /**
     * Data binding uses id 0 to mean every bindable property changed.
     */
    public final static int _all = 0;
}
