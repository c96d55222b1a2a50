/*
 * Editor screen built on DefaultEditorActivity that uses EditorFilterMode as presenter, assigning
 * one instance to both editorPresenter and presenter, with initViews left empty.
 */
package com.dorviren.blendercamera.photolib;

import app.filters.EditorFilterMode;
import app.gallery.DefaultEditorActivity;

public class CollageDEditorActivity extends DefaultEditorActivity {
    @Override
    protected  void initViews() {

    }

    @Override
    protected  void createPresenter() {
        editorPresenter = new EditorFilterMode(this);
        presenter = editorPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
     }
}
