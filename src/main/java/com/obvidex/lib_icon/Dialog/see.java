/*
 * Declares an empty public class named see, with no fields or methods.
 */
package com.obvidex.lib_icon.Dialog;

public  class see {
}
