// Stand-in for mvvmhabit's me.goldze.mvvmhabit.crash.CaocConfig (not on Maven Central): the crash
// screen settings. A plain stand-in: apply() keeps the settings; no crash screen is installed.
package me.goldze.mvvmhabit.crash;

/**
 * Builder.create() copies the current static settings into a fresh object, its setters change only
 * that copy, and apply() swaps the copy in as what getConfig() returns, so options left unset keep
 * their earlier values.
 */
public class CaocConfig {

    public static final int BACKGROUND_MODE_SILENT = 0;
    public static final int BACKGROUND_MODE_SHOW_CUSTOM = 1;
    public static final int BACKGROUND_MODE_CRASH = 2;

    private static CaocConfig sConfig = new CaocConfig();

    private int backgroundMode = BACKGROUND_MODE_SHOW_CUSTOM;
    private boolean enabled = true;
    private boolean showErrorDetails = true;
    private boolean showRestartButton = true;
    private boolean trackActivities = false;
    private int minTimeBetweenCrashesMs = 3000;
    private Integer errorDrawable = null;

    public static CaocConfig getConfig() {
        return sConfig;
    }

    public int getBackgroundMode() {
        return backgroundMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowErrorDetails() {
        return showErrorDetails;
    }

    public boolean isShowRestartButton() {
        return showRestartButton;
    }

    public boolean isTrackActivities() {
        return trackActivities;
    }

    public int getMinTimeBetweenCrashesMs() {
        return minTimeBetweenCrashesMs;
    }

    public Integer getErrorDrawable() {
        return errorDrawable;
    }

    public static class Builder {

        private CaocConfig config;

        public static Builder create() {
            Builder builder = new Builder();
            CaocConfig current = sConfig;
            CaocConfig config = new CaocConfig();
            config.backgroundMode = current.backgroundMode;
            config.enabled = current.enabled;
            config.showErrorDetails = current.showErrorDetails;
            config.showRestartButton = current.showRestartButton;
            config.trackActivities = current.trackActivities;
            config.minTimeBetweenCrashesMs = current.minTimeBetweenCrashesMs;
            config.errorDrawable = current.errorDrawable;
            builder.config = config;
            return builder;
        }

        public Builder backgroundMode(int backgroundMode) {
            config.backgroundMode = backgroundMode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            config.showErrorDetails = showErrorDetails;
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            config.showRestartButton = showRestartButton;
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            config.trackActivities = trackActivities;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(Integer errorDrawable) {
            config.errorDrawable = errorDrawable;
            return this;
        }

        public void apply() {
            sConfig = config;
        }
    }
}
