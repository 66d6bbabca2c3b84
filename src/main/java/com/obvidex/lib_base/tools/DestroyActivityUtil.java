/*
 * Finishes every activity in the shared static list and then terminates the process; activities
 * must be added to the list beforehand.
 */
package com.obvidex.lib_base.tools;

import android.app.Activity;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

public class DestroyActivityUtil {
    public static List<Activity> activityList = new LinkedList<>();

    public void exit() {
        for (Activity activity : activityList) {
            Log.d("TAGS", activity.toString());
            activity.finish();
        }
        System.exit(0);
    }
}
