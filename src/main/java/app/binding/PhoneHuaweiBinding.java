package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import layoutbinding.LayoutBinding;

/**
 * Views of the Huawei phone settings guide, looked up by PhoneHuaweiActivity.
 */
public final class PhoneHuaweiBinding implements LayoutBinding {
    public final ScrollView root;
    public final LinearLayout btnAppLaunch;
    public final LinearLayout btnStartupManager;
    public final LinearLayout loAppLaunch;
    public final LinearLayout loStartupManager;
    public final TextView tvAppLaunch;
    public final TextView tvStartupManager;

    public PhoneHuaweiBinding(ScrollView root, LinearLayout btnAppLaunch, LinearLayout btnStartupManager, LinearLayout loAppLaunch, LinearLayout loStartupManager, TextView tvAppLaunch, TextView tvStartupManager) {
        this.root = root;
        this.btnAppLaunch = btnAppLaunch;
        this.btnStartupManager = btnStartupManager;
        this.loAppLaunch = loAppLaunch;
        this.loStartupManager = loStartupManager;
        this.tvAppLaunch = tvAppLaunch;
        this.tvStartupManager = tvStartupManager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
