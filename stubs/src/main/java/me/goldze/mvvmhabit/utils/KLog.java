// Stand-in for mvvmhabit's me.goldze.mvvmhabit.utils.KLog (not on Maven Central): the log switch.
package me.goldze.mvvmhabit.utils;

public final class KLog {

    private static boolean IS_SHOW_LOG = false;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        IS_SHOW_LOG = isShowLog;
    }
}
