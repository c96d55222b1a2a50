/*
 * Row that shows a circular page icon beside a column with a title and a subtitle. The constructor
 * builds the views, setPageDetails fills them from a PageInfo, and setTextColors recolors the two
 * text lines.
 */
package ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import pages.PageInfo;

import viewutils.UiUtils;

import images.ImageViewLoader;

public class PageDetailsView extends LinearLayout {

    /**
     * Sized 32 scaled units square with full-circle corners, and followed by an 8-unit right
     * margin before the text.
     */
    private com.facebook.ads.internal.view.component.RoundImageView icon;
    private TextView titleView;
    private TextView subtitleView;

    public PageDetailsView(Context context) {
        super(context);

        buildLayout(context);
    }

    public void setTextColors(int primaryTextColor, int secondaryTextColor) {
        titleView.setTextColor(primaryTextColor);
        subtitleView.setTextColor(secondaryTextColor);
    }

    /**
     * The constructor calls this. Each call adds another icon and text column and points the
     * fields at the newest views, so setTextColors and setPageDetails act on those.
     */
    public void buildLayout(Context context) {
        int size = (int) (32 * UiUtils.scale);
        setGravity(Gravity.CENTER_VERTICAL);

        icon = new com.facebook.ads.internal.view.component.RoundImageView(context);
        icon.setFullCircleCorners(true);
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.setMargins(0, 0, (int) (8 * UiUtils.scale), 0);
        addView(icon, iconParams);

        LinearLayout textContainer = new LinearLayout(context);
        textContainer.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        UiUtils.setTextStyle(titleView, true, 16);
        // The title is kept to a single line and cut with an ellipsis at the end.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine(true);

        subtitleView = new TextView(context);
        UiUtils.setTextStyle(subtitleView, false, 14);

        textContainer.addView(titleView);
        textContainer.addView(subtitleView);
        // titleParams is applied to the whole text column, which gets match-parent width and
        // wrap-content height.
        addView(textContainer, titleParams);
    }

    public void setPageDetails(PageInfo pageInfo) {
        // A new loader is created on each call and given the icon's own 32-unit size before
        // loading the icon URL.
        ImageViewLoader imageLoader = new ImageViewLoader(icon);

        imageLoader.setSize((int) (32 * UiUtils.scale), (int) (32 * UiUtils.scale));
        imageLoader.load(pageInfo.getIconUrl());

        titleView.setText(pageInfo.getTitle());
        subtitleView.setText(pageInfo.getSubtitle());
    }
}
