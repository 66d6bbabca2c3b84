/*
 * Holds one package-private time string and has no methods.
 */
package com.example.moudle_kucun.tools;

public class Bean {

    String time;
}
