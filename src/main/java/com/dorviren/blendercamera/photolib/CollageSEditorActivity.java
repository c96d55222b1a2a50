/*
 * Editor screen built on ShapeEditorActivity that uses CameraFiltersMode as presenter, assigning
 * one instance to both editorPresenter and presenter, with initViews left empty.
 */
package com.dorviren.blendercamera.photolib;

import app.filters.CameraFiltersMode;
import app.gallery.ShapeEditorActivity;

public class CollageSEditorActivity extends ShapeEditorActivity {
    @Override
    protected  void initViews() {

    }

    @Override
    protected  void createPresenter() {
        editorPresenter = new CameraFiltersMode(this);
        presenter = editorPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
     }
}
