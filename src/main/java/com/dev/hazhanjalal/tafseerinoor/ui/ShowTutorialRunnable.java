/*
 * Builds and starts the ayah image screen's tap-target tutorial on the thread it runs on;
 * TutorialTask posts it to the UI thread. Five targets are shown in order: the preview menu item,
 * the share menu item, a fixed rectangle near the top right, the ayah label and the tab host. Each
 * target has a fixed title and description, and the last three also have an icon. TutorialListener
 * records that the sequence has finished.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.graphics.Rect;

import com.noor.tafseer.mod.R;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import app.popup.AppUtils;

public final class ShowTutorialRunnable implements Runnable {
    /**
     * The task that posted this runnable; only its activity is read.
     */
    public final TutorialTask task;

    public ShowTutorialRunnable(TutorialTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The sequence is bound to the activity that posted the task.
        TapTargetSequence test = new TapTargetSequence(task.activity);
        // The menu targets are found with findViewById, so the action bar menu must be laid out
        // when this runs. onResume delays the task by 1000 before it posts this.
        test.targets(new TapTarget[]{
                AppUtils.tapTargetForView(task.activity.findViewById(R.id.menu_preview),
                        "\u0628\u06cc\u0646\u06cc\u0646\u06cc \u0648\u06ce\u0646\u06d5",
                        "\u0628\u06c6 \u0628\u06cc\u0646\u06cc\u0646\u06cc \u062a\u06d5\u0648\u0627\u0648\u06cc \u0648\u06ce\u0646\u06d5\u0643\u06d5 \u067e\u06ce\u0634 \u0646\u0627\u0631\u062f\u0646/\u0647\u06d5\u06b5\u06af\u0631\u062a\u0646 (\u0634\u0627\u0631\u062f\u0646\u06d5\u0648\u06d5\u06cc \u0628\u06d5\u0634\u06cc \u062e\u0648\u0627\u0631\u06d5\u0648\u06d5) \u062f\u06d5\u0633\u062a \u0644\u06d5 \u0648\u06ce\u0646\u06d5\u06cc \u0686\u0627\u0648\u06d5\u0643\u06d5 \u0628\u062f\u06d5."),
                AppUtils.tapTargetForView(task.activity.findViewById(R.id.menu_share),
                        "\u0646\u0627\u0631\u062f\u0646",
                        "\u0628\u06c6 \u0646\u0627\u0631\u062f\u0646 \u06cc\u0627\u062e\u0648\u062f \u0647\u06d5\u06b5\u06af\u0631\u062a\u0646\u06cc \u0648\u06ce\u0646\u06d5\u0643\u06d5 \u062f\u06d5\u0633\u062a \u0644\u06d5 \u0648\u06ce\u0646\u06d5\u06cc \u0634\u06d5\u06cc\u0631 \u0643\u0631\u062f\u0646 \u0628\u062f\u06d5."),
                AppUtils.tapTargetForRect(new Rect(AppUtils.getScreenWidth() - 130, 170, AppUtils.getScreenWidth() - 80, 200),
                        "\u0626\u0627\u06cc\u06d5\u062a\u06cc \u0647\u06d5\u0695\u06d5\u0645\u06d5\u0643\u06cc/\u062a\u06d5\u0641\u0633\u06cc\u06cc\u0631",
                        "\u0628\u06c6 \u0647\u06ce\u0646\u0627\u0646\u06cc \u0626\u0627\u06cc\u06d5\u062a\u06ce\u0643 \u0628\u06d5 \u0647\u06d5\u0695\u06d5\u0645\u06d5\u0643\u06cc \u06cc\u0627\u062e\u0648\u062f \u06af\u06c6\u0695\u06cc\u0646\u06cc \u062a\u06d5\u0641\u0633\u06cc\u06cc\u0631 \u0626\u06d5\u0645 \u0644\u06cc\u0633\u062a\u06d5 \u0628\u0643\u06d5\u0648\u06d5.",
                        task.activity.getDrawable(R.drawable.ic_baseline_more_vert_24)),
                AppUtils.tapTargetForViewWithIcon(task.activity.findViewById(R.id.lblAyah),
                        "\u0634\u0648\u06ce\u0646\u06cc \u0626\u0627\u06cc\u06d5\u062a/\u062a\u06d5\u0641\u0633\u06cc\u06cc\u0631",
                        "\u0644\u06d5 \u062a\u0648\u0627\u0646\u0627\u062a\u062f\u0627 \u0647\u06d5\u06cc\u06d5 \u062a\u06ce\u0643\u0633\u062a\u06d5\u0643\u0627\u0646 \u0628\u062c\u0648\u06b5\u06ce\u0646\u06cc\u062a \u0628\u06c6 \u0634\u0648\u06ce\u0646\u06ce\u0643\u06cc \u062a\u0631\u06cc \u0648\u06ce\u0646\u06d5\u0643\u06d5 \u0628\u06d5 \u0695\u0627\u0643\u06ce\u0634\u0627\u0646",
                        task.activity.getDrawable(R.drawable.ic_drag)),
                AppUtils.tapTargetForViewWithIcon(task.activity.findViewById(R.id.tabhost),
                        "\u062a\u0627\u06cc\u0628\u06d5\u062a \u0628\u06d5 \u0648\u06ce\u0646\u06d5/\u0646\u0648\u0648\u0633\u06cc\u0646",
                        "\u0644\u06d5 \u0628\u06d5\u0634\u06cc \u062e\u0648\u0627\u0631\u06d5\u0648\u06d5 \u0648\u06ce\u0646\u06d5 \u0648 \u0695\u06d5\u0646\u06af \u0648 \u0642\u06d5\u0628\u0627\u0631\u06d5\u06cc \u0646\u0648\u0648\u0633\u06cc\u0646 \u0628\u06af\u06c6\u0695\u06d5.",
                        task.activity.getDrawable(R.drawable.ic_configure))});
        // The listener reacts only to a finished sequence.
        test.listener(new TutorialListener());
        test.start();
    }
}
