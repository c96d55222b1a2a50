/*
 * Displays and shares the file named by the static ImageEditingActivity.savedImagePath, which has
 * to be set before this screen opens. The path is read again when Share is tapped, so the shared
 * file is whatever the field names at that moment.
 */
package com.dorviren.blendercamera.photolib;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dorviren.blendercamera.R;

import java.io.File;

/**
 * Shows the picture ImageEditingActivity has just saved (savedImagePath) and shares it.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(ImageEditingActivity.savedImagePath));
        findViewById(R.id.share_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                // The stream extra is a file Uri built from the same path that is displayed.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ImageEditingActivity.savedImagePath)));
                startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
            }
        });
    }
}
