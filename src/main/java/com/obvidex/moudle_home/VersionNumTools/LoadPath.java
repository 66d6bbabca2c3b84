/*
 * Keeps one process-wide string; setLoadPath changes what every later getLoadPath call returns.
 */
package com.obvidex.moudle_home.VersionNumTools;

public class LoadPath {
    //正式
    private static String LoadPathName = "feiyangxiaomi";
    /**
     获取正式接口地址
     */
    public static String getLoadPath() {
        return LoadPathName;
    }

    public static void setLoadPath(String path){
        LoadPathName=path;
    }
}
