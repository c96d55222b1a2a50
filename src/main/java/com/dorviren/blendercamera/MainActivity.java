/*
 * Home screen that sends two buttons to the multi-photo picker. The gallery button asks for at
 * least one photo for a collage and the blender button asks for exactly two. Both start the picker
 * with request code 1, and any other button is passed to HomeActivity's handler.
 */
package com.dorviren.blendercamera;

import android.content.Intent;
import android.view.View;

import com.dorviren.blendercamera.photolib.HomeActivity;
import com.dorviren.blendercamera.photolib.MultiPhotoPickerActivity;

public class MainActivity extends HomeActivity {


    private void pickPhotosForBlender() {
        Intent i = new Intent(MainActivity.this, MultiPhotoPickerActivity.class);
        // Min and max are both 2, so the blender always gets exactly one pair of photos. An
        // interstitial is requested right after the picker starts.
        i.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 2);
        i.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 2);
        i.setAction("ACTION_MULTIPLE_PICK_FOR_BLENDER");
        startActivityForResult(i, 1);

        showInterstitial();
    }

    private void pickPhotosForCollage() {
        Intent i = new Intent(MainActivity.this, MultiPhotoPickerActivity.class);
        i.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", 1);
        i.setAction("ACTION_MULTIPLE_PICK_FOR_COLLAGE");
        startActivityForResult(i, 1);

     }

    @Override
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gallery:
                pickPhotosForCollage();
                break;
            case R.id.btn_blender_editor:
                pickPhotosForBlender();
                break;

            default:
                super.onBtnClick(v);

        }
    }

}
