/*
 * Runs each screen's setup as fixed hooks and routes button clicks, resume and pause to an
 * optional presenter.
 */
package app.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.store.ImageUtil;
import camera.ui.EffectEditor;

/**
 * Common base of the editor and camera screens. A subclass sets its layout, then initViews and
 * createPresenter run; the presenter gets the layout's clicks and the activity's lifecycle.
 */
public class BaseActivity extends AppCompatActivity {

    protected EffectEditor presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also initialises PrefsStore, which the presenters and views read while they are built.
        ImageUtil.getInstance(this);
        // Layout, then views, then presenter: each step can rely on the ones before it, e.g.
        // findViewById only finds views after setContentView.
        setLayout();
        initViews();
        createPresenter();
    }

    protected void setLayout() {
    }

    protected void initViews() {
    }

    protected void createPresenter() {
    }

    /**
     * android:onClick of the layouts' buttons; the presenter tells them apart by id.
     */
    public void onBtnClick(View v) {
        // The presenter stays null until createPresenter sets it, so a subclass that never sets it
        // simply ignores clicks.
        if (presenter != null) {
            presenter.onButtonClick(v.getId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenters reload their options and resume their preview.
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Pause reaches the presenter before the activity's own onPause, the mirror of resume,
        // where it comes after.
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }
}
