/*
 * Lists every camera the system reports, with one heading row per camera followed by its
 * title/value rows on an empty preference screen. CameraInfoFactory turns each camera's ID and
 * characteristics into a CameraInfo. onResume only sets the camera title through showMessage.
 */
package com.renmebex.systeminfo.hardware.camera;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;

import camerainfo.CameraInfo;
import camerainfo.CameraInfoItem;

import com.renmebex.systeminfo.R;
import com.renmebex.systeminfo.common.widget.CommonPreferenceFragment;

import java.util.ArrayList;

import media.CameraInfoFactory;

public class CameraFragment extends CommonPreferenceFragment {
    @Override
    public final void onResume() {
        super.onResume();
        showMessage(getString(R.string.title_camera));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.empty_pref_screen);

        Context activity = this.activity;
        ArrayList<CameraInfo> cameras = new ArrayList<>();
        // If the service lookup or the ID listing throws, the outer catch swallows it and leaves
        // the list empty, which shows the single camera-none row below.
        try {
            CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager != null) {
                for (String cameraId : cameraManager.getCameraIdList()) {
                    // A camera whose characteristics or conversion fail is skipped on its own. So
                    // with three IDs where the second throws, two headings appear.
                    try {
                        cameras.add(CameraInfoFactory.createCameraInfo(activity, cameraId, cameraManager.getCameraCharacteristics(cameraId)));
                    } catch (Exception ignored) {
                        // Ignore
                    }
                }
            }
        } catch (Exception ignored) {
            // Ignore
        }

        if (cameras.isEmpty()) {
            addVerticalItemPreference(getString(R.string.title_camera), getString(R.string.camera_none));
        } else {
            for (CameraInfo camera : cameras) {
                // The heading is format_camera_title filled with the camera's name, then its ID.
                addTitlePreference(getString(R.string.format_camera_title, camera.name, camera.id));

                for (CameraInfoItem item : camera.items) {
                    addItemPreference(item.title, item.value);
                }
            }
        }
    }
}
