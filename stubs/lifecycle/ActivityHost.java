package lifecycle;

import android.content.Intent;

/**
 * Stand-in for the host type FragmentStartAction starts activities through: whatever can start
 * an activity for a result.
 */
public interface ActivityHost {
    void startActivityForResult(Intent intent, int requestCode);
}
