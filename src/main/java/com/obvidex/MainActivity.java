/*
 * Start screen that checks five runtime permissions before moving on to the home page. If all of
 * them are already held, it routes to /home/jumppage and finishes. If not, it asks for them
 * through EasyPermissions under request code num. The system result comes back through
 * onRequestPermissionsResult into EasyPermissions. On denial, onPermissionsDenied warns the user
 * and still goes to the home page. Once all are granted, the method annotated with num runs again.
 */
package com.obvidex;

import android.Manifest;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements  EasyPermissions.PermissionCallbacks {


   private static final int num=123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // finish only marks the activity to close, so isShowTitleLayout below still runs even when
        // the permissions were already held.
        requireSomePermission();
        isShowTitleLayout(false);

    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Goes nowhere itself: once all are granted the annotated method goes to the home page,
        // and when some are denied onPermissionsDenied does, so it opens once.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(MainActivity.this, "部分权限未开通，可能会导致部分功能不可用", Toast.LENGTH_LONG).show();
        // Denial still leads to the home page, just after the warning toast.
        ARouter.getInstance().build("/home/jumppage").navigation();
        finish();
    }



    //动态权限
    @AfterPermissionGranted(num)
    private void requireSomePermission() {
        String[] perms = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA

        };
        // If any one of the two location, two storage or camera permissions is missing, the else
        // branch requests them.
        if (EasyPermissions.hasPermissions(this, perms)) {
            //前往首页
            ARouter.getInstance().build("/home/jumppage").navigation();
            finish();

        } else {
            // 请求权限
            EasyPermissions.requestPermissions(this, "禁止权限后会导致某些功能不可用", num, perms);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
