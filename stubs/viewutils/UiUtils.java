// Stand-in for the ad SDK's view helpers: layer type, display scale and text style.
package viewutils;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class UiUtils {

    public static float scale = Resources.getSystem().getDisplayMetrics().density;

    public static void setLayer(View view, int layerType) {
        view.setLayerType(layerType, null);
    }

    public static void setTextStyle(TextView textView, boolean bold, int sizeSp) {
        textView.setTypeface(Typeface.defaultFromStyle(bold ? Typeface.BOLD : Typeface.NORMAL));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }
}
