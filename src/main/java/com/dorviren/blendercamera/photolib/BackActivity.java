/*
 * Exit screen that shows a grid of other apps read from a server response cached in preferences,
 * along with rating and exit dialogs and an interstitial ad. onCreate calls checkExitWindow. It
 * reuses the cached JSON when that was saved less than six hours ago or when there is no network,
 * and otherwise calls fetchExitApps. A successful fetch stores the JSON and the current time, then
 * checks again, which now takes the cached branch and fills the grid through showExitApps. The
 * static lists hold the current names, links and icon URLs that the adapter and the click handler
 * share.
 */
package com.dorviren.blendercamera.photolib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import app.constants.ApiClient;
import app.constants.AppConstants;
import app.prefs.PrefsStore;
import app.adapters.AppListAdapter;

import com.dorviren.blendercamera.MainActivity;
import com.dorviren.blendercamera.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackActivity extends Activity {
    /**
     * These lists are static, so they outlive each instance and are shared by every BackActivity.
     * showExitApps clears and refills all three together, which keeps index i matched across them.
     */
    public static ArrayList<String> imageUrls = new ArrayList<String>();
    public static ArrayList<String> appNames = new ArrayList<String>();
    public static ArrayList<String> appLinks = new ArrayList<String>();

    GridView appGrid;
    LinearLayout exitLayout;
    PrefsStore prefs;
    /**
     * Whole hours between now and the last saved fetch time, cut down by integer division.
     * checkExitWindow sets it to 0 when either time cannot be parsed.
     */
    int hoursSinceExit;
    private Uri selectedUri;
    private InterstitialAd interstitialAd;

    boolean adOpened = false;
    /**
     * True after a successful fetch in this instance. It stops showExitApps from requesting again
     * when the stored data is empty or lists no apps, which would otherwise repeat the fetch, save
     * and show cycle.
     */
    private boolean exitFetched = false;

    /**
     * Runs the request on a new thread so the network call stays off the UI thread. On success it
     * stores the body under exit_json, records the current time and calls checkExitWindow. Because
     * the saved time is now, that call computes 0 hours and goes to showExitApps instead of
     * fetching again. Failures are ignored, so the grid keeps whatever it showed before.
     */
    private void fetchExitApps() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                ApiClient.request("", "exit_7" + "/" + AppConstants.versionCode, false, new ApiClient.ResponseCallback() {
                    @Override
                    public void onSuccess(int errorCode, String response) {
                        BackActivity.this.exitFetched = true;
                        System.out.println("Response-" + response);
                        System.out.println("Code-" + errorCode);
                        prefs.putValue("exit_json", response);
                        saveExitTime();
                        checkExitWindow();
                    }

                    @Override
                    public void onFailure(int errorCode, String response) {

                    }
                });
            }
        });
        t.start();
    }

    /**
     * Thank-you dialog shown when the interstitial closes. Rate opens this app's store page
     * without closing the dialog. OK dismisses the dialog and sends the user to the home screen
     * with a HOME intent, without finishing this activity.
     */
    private void showThankYouDialog(){
        final Dialog dialog = new Dialog(BackActivity.this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.thankudialog);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ImageView ok = (ImageView) dialog.findViewById(R.id.ok);
        ImageView rate = (ImageView) dialog.findViewById(R.id.rate);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlayStore();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BackActivity.this.startActivity(startMain);
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //Prevent auto dismiss after user tap back button.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        dialog.show();
    }

    /**
     * Chooses between cached and fresh data. Both times go through the same pattern, so the
     * current time is cut to whole seconds before the difference is taken. Example: saved at
     * 10:00:00 and now 15:59:59 gives 5 hours and uses the cache; 16:00:00 gives 6 and fetches if
     * a network is available. A saved time that cannot be parsed sets 0 hours and also uses the
     * cache. A negative difference, from a clock set back, fetches when online.
     */
    private void checkExitWindow() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        String savedTime = prefs.getValue("time_of_get_app_EXIT");


        Date currentDate = null, otherDate = null;
        try {
            currentDate = df.parse(formattedDate);
            otherDate = df.parse(savedTime);
            long timeDiff = currentDate.getTime() - otherDate.getTime();
            hoursSinceExit = (int) (timeDiff / (60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceExit = 0;
        }
        // With no network the cached list is shown whatever its age, since a fetch needs a
        // connection.
        if ((hoursSinceExit >= 0 && hoursSinceExit < 6) || !isNetworkAvailable()) {
            showExitApps();
        } else {
            fetchExitApps();
        }
    }

    /**
     * Parses exit_json as an object whose data array lists apps with application_name,
     * application_link and icon strings. A non-empty array replaces the three static lists and
     * gives them to a new grid adapter. An empty array, empty text or no text starts a fetch
     * unless one has already succeeded. A JSONException, such as a missing key, stops the loop and
     * keeps the entries added before the failing item. The click listener is attached in every
     * case.
     */
    private void showExitApps() {
        String apiResponse = prefs.getValue("exit_json");
        if (!TextUtils.isEmpty(apiResponse)) {
            try {
                JSONObject mainObject = new JSONObject(apiResponse);
                JSONArray apps = mainObject.getJSONArray("data");

                if (apps.length() > 0) {
                    imageUrls.clear();
                    appNames.clear();
                    appLinks.clear();
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject app = apps.getJSONObject(i);
                        String appName = app.getString("application_name");
                        String appLink = app.getString("application_link");
                        String iconName = app.getString("icon");
                        System.out.println("photo_name -" + appName);
                        System.out.println("photo_link -" + appLink);
                        System.out.println("photo_icon -" + iconName);
                        // Icon values are file names; the server's images/ path makes them full URLs.
                        imageUrls.add(ApiClient.baseUrl + "/images/" + iconName);
                        appNames.add(appName);
                        appLinks.add(appLink);

                    }


                    final AppListAdapter adapter = new AppListAdapter(BackActivity.this, appLinks, imageUrls, appNames);

                    // showExitApps can run inside the callback of fetchExitApps, so the adapter is
                    // set on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            appGrid.setAdapter(adapter);
                        }
                    });

                } else {

                    if (!exitFetched)//If exit json not fetched then call api
                        fetchExitApps();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (!exitFetched) {
            fetchExitApps();
        }
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Brings a position past the end of appLinks back into range by subtracting whole
                // multiples of its size. Example: with 4 links, position 9 gives 9 / 4 = 2, so
                // position becomes 9 - 8 = 1. Positions already in range pass through unchanged.
                if (position / appLinks.size() >= 1) {
                    position -= ((position / appLinks.size()) * appLinks.size());
                    selectedUri = Uri.parse(appLinks.get(position));
                }

                selectedUri = Uri.parse(appLinks.get(position));
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, selectedUri);
                // When no app can handle the link, a toast is shown and the activity stays open.
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds a new interstitial using the ad unit id from resources. onResume calls this each
     * time, so every resume replaces the previous ad object.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            // onAdClosed shows the thank-you dialog; onAdOpened records adOpened; onAdLeftApplication
            // does nothing.
            @Override
            public void onAdClosed() {
                showThankYouDialog();
            }


            @Override
            public void onAdOpened() {
                adOpened = true;
            }

            @Override
            public void onAdLeftApplication() {

            }
        });
        return interstitialAd;
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Returns true only when an active network exists and is connected or connecting; null network
     * info counts as no network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Opens this app's own store page through the market scheme, and shows a toast when no app
     * handles it.
     */
    public void openPlayStore()
    {

        Uri selectedUri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, selectedUri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Saves the current time in the same pattern that checkExitWindow parses. The two patterns
     * must stay identical, or every parse fails and the saved time is always treated as 0 hours
     * old.
     */
    void saveExitTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        prefs.putValue("time_of_get_app_EXIT", formattedDate);

    }
    /**
     * Replaces the default back action with a confirm dialog that has a rating bar, a No button
     * that returns to MainActivity and a Yes button that closes the task's activities. super is
     * not called, so the default back behavior never runs.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(BackActivity.this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.backdlg);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


        Button yesButton = (Button) dialog.findViewById(R.id.btn_yes);
        Button noButton = (Button) dialog.findViewById(R.id.btn_no);
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.smile_rating);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                // Only 4 or 5 stars open the store page; any other value, including a half star,
                // shows a thanks toast. The listener fires on each change, so moving from 3 to 5
                // opens the store once, at 5.
                if (ratingBar.getRating() == 4.0 || ratingBar.getRating() == 5.0) {

                    Uri selectedUri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, selectedUri);
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(BackActivity.this, "Thank you for given Review", Toast.LENGTH_SHORT).show();
                }

            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                // No starts a fresh MainActivity and finishes this screen, which takes the user
                // back to the home screen instead of the exit list.
                Intent i = new Intent(BackActivity.this, MainActivity.class);
                startActivity(i);
                finish();

            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                finishAffinity();
            }
        });
        dialog.show();

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = PrefsStore.getInstance(this);
        exitLayout = (LinearLayout) findViewById(R.id.llConfirmExit);

        getIntent().hasExtra("fromNotification");
        appGrid = (GridView) findViewById(R.id.gvAppList);
        // prefs and appGrid must be assigned before this call, because checkExitWindow reads prefs
        // and showExitApps sets the grid's adapter and click listener.
        checkExitWindow();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A new interstitial is built and loaded on every resume; its close event later shows the
        // thank-you dialog.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();
    }
}
