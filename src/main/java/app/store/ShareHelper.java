/*
 * Static helpers that pass work to other apps through Android intents. shareApp sends a plain-text
 * store link through a chooser, rateApp opens the store app's page for this package, and
 * sendFeedback offers a filtered set of mail apps a prefilled message. Each builds its intent from
 * the given Context and starts it on that context.
 */
package app.store;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import com.dorviren.blendercamera.R;

import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    // ---------------- SHARE APP ----------------
    public static void shareApp(Context context) {

        // The package name comes from ImageUtil's PackageInfo and is appended to the store details
        // address to form the shared link.
        String pkg = ImageUtil.getPackageInfo(context).packageName;
        String link = "https://play.google.com/store/apps/details?id=" + pkg;

        String appName = ImageUtil.getAppName(context);
        // The shared text is the app name, a space, then the link; the name also serves as the
        // subject.
        String text = appName + " " + link;

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName);

        // No new-task flag is set, so context has to be an Activity; Android refuses to start an
        // activity from another kind of context without that flag.
        context.startActivity(Intent.createChooser(sendIntent, "Share this App"));
    }

    // ---------------- RATE APP ----------------
    public static void rateApp(Context context) {
        // Opens this app's own store page, as the exit screen does.
        Uri selectedUri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, selectedUri);
        // If no app handles the market: scheme, the exception is caught and only a toast is shown;
        // no web address is tried instead.
        try {
            context.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    // ---------------- FEEDBACK ----------------
    public static void sendFeedback(Context context) {

        PackageInfo packageInfo = ImageUtil.getPackageInfo(context);
        String subject = packageInfo.packageName;
        String feedbackEmail = context.getString(R.string.feedback_email);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        PackageManager packageManager = context.getPackageManager();
        // The query intent carries only the text/plain type, so this lists every activity that
        // accepts a plain-text send, not just mail apps.
        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(intent, 0);

        // With no matches at all, the method does nothing and shows no message.
        if (!resInfos.isEmpty()) {

            List<Intent> emailIntents = new ArrayList<>();

            // Only offer mail apps as targets for the feedback message
            for (ResolveInfo resInfo : resInfos) {

                // Package names are lower-cased before matching, so "email" in any case qualifies.
                if (resInfo.activityInfo.packageName.toLowerCase().contains("email") ||
                        resInfo.activityInfo.packageName.toLowerCase().contains("com.google.android.gm")) {

                    Intent emailIntent = new Intent(Intent.ACTION_SEND);

                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackEmail});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + subject);
                    emailIntent.setType("text/plain");
                    emailIntent.setPackage(resInfo.activityInfo.packageName);

                    emailIntents.add(emailIntent);
                }
            }

            // If no package passed the filter, the method returns without any feedback to the
            // user.
            if (emailIntents.isEmpty()) {
                return;
            }

            // The first mail intent becomes the chooser's main target; removing it keeps it from
            // being listed twice.
            Intent chooserIntent = Intent.createChooser(
                    emailIntents.remove(0),
                    "Send Feedback"
            );

            // With two mail apps found, one is the target and the other goes in as a one-element
            // EXTRA_INITIAL_INTENTS array. With only one, this extra is left out.
            if (emailIntents.size() > 0) {
                chooserIntent.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        emailIntents.toArray(new Parcelable[0])
                );
            }

            context.startActivity(chooserIntent);
        }
    }

    // ---------------- PRIVACY POLICY ----------------
    public static void openPrivacyPolicy(Context context) {

    }

    // ---------------- TERMS ----------------
    public static void openTermsOfService(Context context) {

    }

    // ---------------- ABOUT ----------------
    public static void openAbout(Context context) {

    }
}
