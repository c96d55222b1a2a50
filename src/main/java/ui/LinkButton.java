/*
 * Clickable rounded button with bold white 16sp text on a fill color chosen by the caller. A click
 * parses the stored URL, posts a LinkClickEvent on the host's event bus, then asks ActionFactory
 * for an action of the given type and runs it if one is returned.
 */
package ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import actions.Action;
import actions.ActionFactory;
import routing.ActionRouter;
import viewutils.UiUtils;
import hosting.EventHost;
import events.LinkClickEvent;

import java.util.HashMap;

public class LinkButton extends RelativeLayout {
    private final String url;
    private final Paint fillPaint;
    private final RectF bounds;
    private EventHost host;

    public LinkButton(Context context, String appLinkUrl, String buttonText, int fillColor, EventHost host, final ActionRouter router, final String actionType) {
        super(context);
        this.url = appLinkUrl;
        this.host = host;

        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setText(buttonText);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setGravity(Gravity.CENTER);
        addView(textView);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        bounds = new RectF();

        UiUtils.setLayer(this, View.LAYER_TYPE_NONE);
        // A layout skips onDraw by default, which would leave out the rounded fill.
        setWillNotDraw(false);

        // The event is posted before the action is created, so listeners learn of the click even
        // if the action then fails. Errors are logged and not rethrown: ActivityNotFoundException
        // is logged with the URL, and anything else with a general message. A null action is
        // skipped without logging.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri linkUri = Uri.parse(url);
                    LinkButton.this.host.getEventBus().post(new LinkClickEvent(linkUri));
                    // Each click passes a new, empty parameter map.
                    Action action = ActionFactory.create(getContext(), router, actionType, linkUri, new HashMap<String, String>());
                    if (action != null) action.execute();
                }
                catch (ActivityNotFoundException e) {
                    Log.e(LinkButton.class + "", "Error while opening " + LinkButton.this.url, e);
                }
                catch (Exception e) {
                    Log.e(LinkButton.class + "", "Error executing action", e);
                }
            }
        });


    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getContext().getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        // The radius is 10dp in pixels. The rectangle covers the full current size, so the fill
        // follows the layout.
        canvas.drawRoundRect(bounds, 10 * density, 10 * density, fillPaint);
        super.onDraw(canvas);
    }
}
