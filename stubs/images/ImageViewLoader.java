// Stand-in for the ad SDK's image loader: nothing is fetched here, so the view keeps its picture.
package images;

import com.facebook.ads.internal.view.component.c_2;

public class ImageViewLoader {

    public ImageViewLoader(c_2 view) {
    }

    public void setSize(int width, int height) {
    }

    public void load(String url) {
    }
}
