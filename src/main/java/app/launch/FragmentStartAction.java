/*
 * A LaunchAction that, when execute runs, starts an activity for a result through an ActivityHost.
 * It does nothing if the intent is null.
 */
package app.launch;

import android.content.Intent;
import lifecycle.ActivityHost;

final class FragmentStartAction extends LaunchAction {

    final Intent intent;
    final ActivityHost host;
    final int requestCode;

    FragmentStartAction(Intent intent, ActivityHost host, int requestCode) {
        this.intent = intent;
        this.host = host;
        this.requestCode = requestCode;
    }

    @Override
    public final void execute() {
        if (intent != null) {
            host.startActivityForResult(intent, requestCode);
        }
    }
}
