// Stand-in for zxinglibrary's com.yzq.zxinglibrary.bean.ZxingConfig (not on Maven Central): the
// scan settings, passed to CaptureActivity under the "zxingConfig" extra.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    private boolean isFullScreenScan = true;

    public void setFullScreenScan(boolean fullScreenScan) {
        isFullScreenScan = fullScreenScan;
    }
}
