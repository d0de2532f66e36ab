package app.callback;

import android.view.View;

/**
 * The app's one callback base. Subclasses override the hook that their caller runs; every hook
 * does nothing by default. The fields carry values from the caller to the hook.
 */
public abstract class Callback {
    /** Value handed to the hook: typed input, fetched text (or its Exception), bookmark state. */
    public Object result;
    /** Text message handed to the hook (UrlFetchTask). */
    public String message;
    /** New checked state of a toggle (FilterCheckedListener). */
    public boolean checked;
    /** The view the hook works on (FrontPageButton). */
    public View view;

    /** Delayed, on-layout and dismiss tasks. */
    public void execute() {
    }

    /** Plain action (front-page buttons, chained tasks). */
    public void run() {
    }

    /** Audio row actions and download counters. */
    public void invoke() {
    }

    /** Confirm / OK button of a dialog. */
    public void onConfirm() {
    }

    /** Cancel / close button of a dialog. */
    public void onCancel() {
    }

    /** Close button of the input dialog, with the typed text in result. */
    public void onResult() {
    }

    /** Redraws a settings row. */
    public void refresh() {
    }

    /** Loads a list again. */
    public void reload() {
    }

    /** Runs when a dialog or sheet is done. */
    public void onDone() {
    }

    /** Runs after onSuccess or onFailure, or when a tip sequence ends. */
    public void onFinish() {
    }

    /** Runs when a batch download has finished. */
    public void onFinished() {
    }

    public void onComplete() {
    }

    public void onError() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }
}
