/*
 * Editor screen built on CollageEditorActivity that uses EditorFiltersMode as presenter, assigning
 * one instance to both editorPresenter and presenter, with initViews left empty.
 */
package com.dorviren.blendercamera.photolib;

import app.filters.EditorFiltersMode;
import app.gallery.CollageEditorActivity;

public class CollageFEditorActivity extends CollageEditorActivity {
    @Override
    protected  void initViews() {

    }

    @Override
    protected  void createPresenter() {
        editorPresenter = new EditorFiltersMode(this);
        presenter = editorPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
     }
}
