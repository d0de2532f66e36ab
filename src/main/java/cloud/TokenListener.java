/*
 * Stores the messaging token result in CloudManager.messagingToken, writing null on failure so an
 * earlier token does not remain after a failed request.
 */
package cloud;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TokenListener implements OnCompleteListener<String> {
    @Override
    public final void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            CloudManager.messagingToken = task.getResult();
        } else {
            CloudManager.messagingToken = null;
        }
    }
}
