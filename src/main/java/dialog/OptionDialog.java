/*
 * Builds and shows an AlertDialog from builder settings, where a resource id of 0 means that part
 * is left out. show inflates the optional layout and can wrap it in a ScrollView. It wires the
 * positive button to the callback, then shows the dialog and returns it. The callback receives the
 * dialog, so it can read the inflated layout through getCustomView.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A dialog with a title, a custom view and ok/cancel buttons, made with OptionDialogBuilder.
 * The positive button reports to the builder's callback.
 */
public class OptionDialog extends AlertDialog {

    /**
     * The inflated layout itself, never the ScrollView wrapper; it is null when no layout was set.
     */
    private View customView;

    protected OptionDialog(Context context) {
        super(context);
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * onPositive does nothing by default, so subclasses override only what they need.
     */
    public abstract static class OptionDialogCallback {
        public void onPositive(OptionDialog dialog) {
        }
    }

    public static class OptionDialogBuilder {
        private final Context context;
        private int titleRes, layoutRes, positiveRes, negativeRes;
        private boolean scrollable;
        private OptionDialogCallback callback;

        public OptionDialogBuilder(Context context) {
            this.context = context;
        }

        public OptionDialogBuilder title(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public OptionDialogBuilder customView(int layoutRes, boolean scrollable) {
            this.layoutRes = layoutRes;
            this.scrollable = scrollable;
            return this;
        }

        public OptionDialogBuilder positiveText(int positiveRes) {
            this.positiveRes = positiveRes;
            return this;
        }

        public OptionDialogBuilder negativeText(int negativeRes) {
            this.negativeRes = negativeRes;
            return this;
        }

        public OptionDialogBuilder callback(OptionDialogCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call creates and shows a new dialog from the stored settings, so one builder can
         * show several dialogs.
         */
        public OptionDialog show() {
            final OptionDialog dialog = new OptionDialog(context);
            if (titleRes != 0) {
                dialog.setTitle(titleRes);
            }
            if (layoutRes != 0) {
                // Inflated without a parent, so layout params on the root of the layout are not
                // applied.
                dialog.customView = LayoutInflater.from(context).inflate(layoutRes, null);
                if (scrollable) {
                    // The layout goes inside a ScrollView, while customView keeps pointing at the
                    // layout so getCustomView is the same either way.
                    android.widget.ScrollView scroll = new android.widget.ScrollView(context);
                    scroll.addView(dialog.customView);
                    dialog.setView(scroll);
                } else {
                    dialog.setView(dialog.customView);
                }
            }
            if (positiveRes != 0) {
                // The callback is read when the button is pressed, not when show runs. AlertDialog
                // closes the dialog after the click.
                dialog.setButton(BUTTON_POSITIVE, context.getString(positiveRes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onPositive(dialog);
                        }
                    }
                });
            }
            if (negativeRes != 0) {
                // A null listener means the button only closes the dialog.
                dialog.setButton(BUTTON_NEGATIVE, context.getString(negativeRes), (DialogInterface.OnClickListener) null);
            }
            dialog.show();
            return dialog;
        }
    }
}
