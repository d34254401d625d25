package com.evlelor.interesting.market.controller.activity.qiniurecord;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the runtime permissions that recording and picking need: camera, microphone and
 * storage. Callers only run it from API 23, where these are granted at runtime.
 */
public class PermissionChecker {
    /**
     * Request code of the system dialog. The answer goes to the activity's
     * onRequestPermissionsResult; the caller simply checks again on its next tap.
     */
    private static final int REQUEST_CODE = 200;

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private Activity mActivity;

    public PermissionChecker(Activity activity) {
        mActivity = activity;
    }

    /**
     * True when all of them are granted. Otherwise the missing ones are asked for through the
     * activity and false is returned, so the caller stops here.
     */
    public boolean checkPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }
}
