/*
 * Camera source for the picker: it inserts an empty JPEG row into the external MediaStore images
 * table and asks a camera app to write the photo to that row's URI, using request code 200.
 */
package com.oblario.samanium.classes.customizeLibraries.tofiraImagePicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

public class CameraPickerManager extends PickerManager {

    public CameraPickerManager(Activity act) {
        super(act);
    }

    @Override
    protected void sendToExternalApp() {
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The new row's URI is kept in the inherited field so later steps can refer to the same
        // image.
        mProcessingPhotoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The URI is also put in ClipData so the read and write grant flags apply to it for the
        // receiving camera app.
        intent.setClipData(ClipData.newRawUri("", mProcessingPhotoUri));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mProcessingPhotoUri);
        // 200 must match the camera case in TempActivity.onActivityResult.
        activity.startActivityForResult(intent, 200);
    }
}
