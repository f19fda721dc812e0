package com.oblario.samanium.classes.customizeLibraries.tofiraImagePicker;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The steps of taking a picture for the app, run by TempActivity: ask for the camera
 * permission (request 201), let a subclass start the capture (request 200), crop the picture
 * (request 69), and return its URI to the screen that started TempActivity as the result data.
 */
public abstract class PickerManager {

    protected Activity activity;
    protected Uri mProcessingPhotoUri;

    public PickerManager(Activity act) {
        activity = act;
    }

    public void setActivity(Activity act) {
        activity = act;
    }

    /**
     * Starts the capture at once when the camera may be used, otherwise asks for it first.
     */
    public void pickPhotoWithPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            sendToExternalApp();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 201);
        }
    }

    public void handlePermissionResult(int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sendToExternalApp();
        } else {
            activity.finish();
        }
    }

    protected abstract void sendToExternalApp();

    public Uri getImageFile() {
        return mProcessingPhotoUri;
    }

    public void setUri(Uri uri) {
        mProcessingPhotoUri = uri;
    }

    /**
     * Asks the system's crop screen for a square crop written back over the picture. Without a
     * crop screen the picture is returned as taken.
     */
    public void startCropActivity() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mProcessingPhotoUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mProcessingPhotoUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, 69);
        } catch (ActivityNotFoundException e) {
            handleCropResult(new Intent().setData(mProcessingPhotoUri));
        }
    }

    /**
     * Ends TempActivity with the cropped picture's URI as its result.
     */
    public void handleCropResult(Intent data) {
        if (data.getData() != null) {
            mProcessingPhotoUri = data.getData();
        }
        activity.setResult(Activity.RESULT_OK, new Intent().setData(mProcessingPhotoUri));
        activity.finish();
    }
}
