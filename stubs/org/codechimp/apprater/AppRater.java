/*
 * Stand-in for the AppRater library, which no registry serves: rateNow opens this app's store
 * listing.
 */
package org.codechimp.apprater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppRater {
    public static void rateNow(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
