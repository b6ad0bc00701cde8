package com.pridatec.mclibrary.utils.function;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions of an activity: checks, requests, and a dialog naming what is missing.
 */
public class RuntimePermissionsManager {

    private static final int REQUEST_CODE = 1000;

    /** The dangerous permissions the app uses. */
    private static final String[] APP_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE
    };

    private final Activity activity;

    /** What the last checkPermissions found missing; showDialog names and asks for these. */
    private final List<String> missing = new ArrayList<>();

    public RuntimePermissionsManager(Activity activity) {
        this.activity = activity;
    }

    /** Asks in one go for those of the app's permissions that are not granted yet. */
    public void requestPermissions() {
        if (!checkPermissions(APP_PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when all are granted; the ones that are not are kept for showDialog. */
    public boolean checkPermissions(String[] permissions) {
        missing.clear();
        for (String permission : permissions) {
            if (!checkPermission(permission)) {
                missing.add(permission);
            }
        }
        return missing.isEmpty();
    }

    public void requestPermission(String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    /** Explains which permissions the last checkPermissions found missing and offers to ask for them. */
    public void showDialog() {
        StringBuilder names = new StringBuilder();
        for (String permission : missing) {
            names.append('\n').append(permission.substring(permission.lastIndexOf('.') + 1));
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限不足")
                .setMessage("该功能需要以下权限，请授权后重试：" + names)
                .setNegativeButton("取消", null)
                .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
                    }
                })
                .show();
    }
}
