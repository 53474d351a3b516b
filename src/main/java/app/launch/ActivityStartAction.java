/*
 * A LaunchAction that, when execute runs, starts an activity for a result from the given Activity.
 * It does nothing if the intent is null, and passes the request code through unchanged.
 */
package app.launch;

import android.app.Activity;
import android.content.Intent;

final class ActivityStartAction extends LaunchAction {

    final Intent intent;
    final Activity activity;
    final int requestCode;

    ActivityStartAction(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void execute() {
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
