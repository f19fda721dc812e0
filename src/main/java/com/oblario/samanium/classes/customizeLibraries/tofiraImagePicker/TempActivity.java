/*
 * Host activity that drives the shared PickerManager. It takes the manager from GlobalHolder,
 * binds it to itself and starts the permission check. Results come back through this activity:
 * camera result 200 sets the URI and starts cropping, crop result 69 goes to handleCropResult, and
 * permission request 201 goes to handlePermissionResult. Any result other than RESULT_OK closes
 * the activity.
 */
package com.oblario.samanium.classes.customizeLibraries.tofiraImagePicker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.oblario.samanium.classes.activity.SamaniumActivityWithTimer;

public class TempActivity extends SamaniumActivityWithTimer {

    PickerManager pickerManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pickerManager = GlobalHolder.getInstance().getPickerManager();
        // Must happen before the pick starts, so requests and results go through this activity.
        pickerManager.setActivity(this);

        pickerManager.pickPhotoWithPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // camera capture
                case 200:
                    // Uses the URI in the result intent if there is one, otherwise the picker's
                    // own file, since camera apps given EXTRA_OUTPUT may return no data.
                    Uri selectedUri = data != null && data.getData() != null ? data.getData() : pickerManager.getImageFile();
                    pickerManager.setUri(selectedUri);
                    pickerManager.startCropActivity();
                    break;
                // crop result
                case 69:
                    if (data != null) {
                        pickerManager.handleCropResult(data);
                    } else {
                        // A crop result with no intent has nothing to hand over, so the flow ends
                        // here.
                        finish();
                    }
                    break;
            }
        } else finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Any other permission request code closes the activity without a result.
        if (requestCode == 201)
            pickerManager.handlePermissionResult(grantResults);
        else
            finish();
    }

}
