// Stand-in for the ad SDK's advertiser page data.
package pages;

public interface PageInfo {
    String getIconUrl();

    String getTitle();

    String getSubtitle();
}
