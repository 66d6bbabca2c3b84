/*
 * An empty class with only a no-argument constructor and no state.
 */
package com.obvidex;

public class DataBindingInfo {

    public DataBindingInfo() {
    }
}
