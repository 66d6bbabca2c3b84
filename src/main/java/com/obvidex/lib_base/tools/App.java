/*
 * Holds a list of Android activities in a package-private field.
 */
package com.obvidex.lib_base.tools;

import android.app.Activity;

import java.util.ArrayList;

public class App {
    ArrayList<Activity> activities;
}
