// Stand-in for the ad SDK's link-click event.
package events;

import android.net.Uri;

public class LinkClickEvent {

    public final Uri uri;

    public LinkClickEvent(Uri uri) {
        this.uri = uri;
    }
}
