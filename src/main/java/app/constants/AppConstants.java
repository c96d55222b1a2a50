/*
 * Holds app-wide static values that any class can read and overwrite: display names, a pending
 * text slot and four more text slots, store and blog link strings, a version number and a shared
 * list of entries.
 */
package app.constants;

import java.util.ArrayList;

public class AppConstants {
    public static String APP_NAME = "Photo Blender";

    public static String APP_TITLE = "Photo Blender";

    /**
     * Starts empty and holds only what code sets while the process lives.
     */
    public static String pendingText = "";

    public static String firstText = "";

    public static String secondText = "";
    public static String thirdText = "";
    public static String fourthText = "";

    // app links
    // ===================================================
    public static String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.example.photoapp&hl=en";
    public static String DEVELOPER_URL = "https://play.google.com/store/apps/developer?id=Example+Studio";
    public static String BLOG_URL = "http://developer-blog.example/";

    public static int versionCode = 590;
    /**
     * One list is shared by every caller and starts empty in each process.
     */
    public static ArrayList<String> entries = new ArrayList<>();
}
