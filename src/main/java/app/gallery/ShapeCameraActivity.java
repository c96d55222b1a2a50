/*
 * Runs as an editor screen, giving EditorActivity a FilterEditor as both its editor presenter and
 * its general presenter.
 */
package app.gallery;

import app.base.EditorActivity;
import editor.FilterEditor;

public class ShapeCameraActivity extends EditorActivity {

    @Override
    protected void createPresenter() {
        editorPresenter = new FilterEditor(this);
        presenter = editorPresenter;
    }
}
