package app.handlers;

import com.dev.hazhanjalal.tafseerinoor.ui.MainActivity;

import app.callback.Callback;

public final class StyleChoiceListener implements p6.d_2.b_2 {
    public final MainActivity activity;
    public final Callback styleTask;
    public final p6.c_2 targetPanel;
    
    public StyleChoiceListener(MainActivity activity, ShowSearchTipTask styleTask, p6.h_2 targetPanel) {
        this.activity = activity;
        this.styleTask = styleTask;
        this.targetPanel = targetPanel;
    }
    /**
     * Both a and c run the same task, so either path finishes the tip flow.
     */
    @Override public void a() { styleTask.onFinish(); }
    @Override public void b(p6.c_2 tapTarget) { 
        // Reference comparison: only the exact instance passed to the constructor triggers the
        // drawer call.
        if (targetPanel == tapTarget) {
            activity.drawerLayout.s(3);
        }
    }
    @Override public void c() { styleTask.onFinish(); }
}
