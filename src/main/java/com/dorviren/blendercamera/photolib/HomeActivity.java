/*
 * Sets up the home screen and preloads a full-screen interstitial ad, then routes button taps by
 * view id to the camera, the gallery, the photo picker or ShareHelper. showInterstitial shows the
 * ad only once loading has finished, and Back swaps this screen for BackActivity.
 */
package com.dorviren.blendercamera.photolib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dorviren.blendercamera.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.store.ShareHelper;

/**
 * Home screen. MainActivity handles the collage and blender buttons; the other buttons are
 * routed here. Back opens the exit screen.
 */
public class HomeActivity extends AppCompatActivity {
    private InterstitialAd interstitialAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Loading starts as soon as the screen is created, once per activity instance, so the ad
        // may be ready by the time showInterstitial is called.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Ids not listed here do nothing.
     */
    public void onBtnClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_home_camera) {
            startActivity(new Intent(this, FiltersCameraActivity.class));
        } else if (id == R.id.btn_home_photos) {
            startActivity(new Intent(this, GalleryActivity.class));
        } else if (id == R.id.btn_home_edit || id == R.id.btn_home_shape) {
            // Both buttons open the same picker and differ only in the INTENT_EDIT_MODE extra;
            // onPickForEdit in MultiPhotoPickerActivity likewise treats 2 as the shape mask
            // editor.
            Intent i = new Intent(this, MultiPhotoPickerActivity.class);
            i.setAction("ACTION_PICK_FOR_EDIT");
            // 1 opens the photo editing screen, 2 the shape mask editor
            i.putExtra("INTENT_EDIT_MODE", id == R.id.btn_home_edit ? 1 : 2);
            startActivity(i);
        } else if (id == R.id.btn_home_share) {
            ShareHelper.shareApp(this);
        } else if (id == R.id.btn_home_rate) {
            ShareHelper.rateApp(this);
        } else if (id == R.id.btn_home_feedback) {
            ShareHelper.sendFeedback(this);
        }
    }

    /**
     * When the ad has not finished loading, the call does nothing and nothing retries it.
     */
    protected void showInterstitial() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, BackActivity.class));
        // finish removes this instance from the back stack, so Back from BackActivity cannot land
        // on it.
        finish();
    }
}
