// Stand-in for the ad SDK's action factory: the action opens the link with ACTION_VIEW.
package actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import routing.ActionRouter;

public class ActionFactory {

    public static Action create(final Context context, ActionRouter router, String actionType,
                                final Uri uri, Map<String, String> extras) {
        return new Action() {
            @Override
            public void execute() {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        };
    }
}
