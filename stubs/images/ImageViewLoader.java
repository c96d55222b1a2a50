// Stand-in for the ad SDK's image loader: nothing is fetched here, so the view keeps its picture.
package images;

import com.facebook.ads.internal.view.component.RoundImageView;

public class ImageViewLoader {

    public ImageViewLoader(RoundImageView view) {
    }

    public void setSize(int width, int height) {
    }

    public void load(String url) {
    }
}
