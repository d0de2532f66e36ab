/*
 * Static helpers that build and show the app's dialogs from layout resources: message, OK,
 * confirm, input and progress dialogs. Message-style dialogs all start from createMessageDialog,
 * and the caller's Callback is handed to listener classes on each button. The one progress dialog
 * lives in the static progressDialog field. showProgress creates it, and updateMessage and
 * dismissProgress act on it later. Each of these posts its UI work through AppUtils.context cast
 * to Activity, so that context must be an Activity.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.noor.tafseer.mod.R;

import app.callback.Callback;
import app.popup.AppUtils;
import com.github.ybq.android.spinkit.sprite.Sprite;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DialogHelper {

    /**
     * Holds at most one progress dialog. showProgress replaces it only when it is null or not
     * showing, and updateMessage and dismissProgress read it inside their posted Runnables.
     */
    public static Dialog progressDialog = null;

    /**
     * Resolves the OK label and the blue color from resources and leaves the rest to
     * showOkDialogColored.
     */
    public static void showOkDialog(Context context, String title, String message, Drawable icon, Callback okCallback) {
        final Resources res = context.getResources();
        final String okButton = res.getString(R.string.ok_button);
        final int blueColorChoose = ContextCompat.getColor(context, R.color.colorBlueChosen);
        showOkDialogColored(context, title, message, icon, okCallback, okButton, blueColorChoose);
    }

    /**
     * Builds the dialog but does not show it, so callers can wire up their buttons and call show.
     * The close button here only dismisses and runs no callback.
     */
    public static Dialog createMessageDialog(Context context, String title, String message, Drawable icon) {
        final Dialog dialog = new Dialog(context, R.style.alert);
        dialog.setTitle(title);
        dialog.setContentView(R.layout.show_message_layout);

        final TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        final TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        final ImageView imgIcon = dialog.findViewById(R.id.imgIcon);

        View closeButton = dialog.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Messages containing HTML tags are rendered as HTML with line breaks kept
        final String messageSymbols = "<.*>";
        Pattern p = Pattern.compile(messageSymbols);
        Matcher m = p.matcher(message);
        final String htmlTagsEnd = "</.*>";
        p = Pattern.compile(htmlTagsEnd);
        final Matcher m2 = p.matcher(message);
        // "<.*>" matches any '<' followed later on the same line by '>', so plain text such as "a
        // < b > c" is also treated as HTML. Any match of "</.*>" also matches the first pattern.
        // Newlines become <br> because HTML ignores them: "x\n<b>y</b>" is rendered as
        // "x<br><b>y</b>".
        if (m.find() || m2.find()) {
            message = message.replaceAll("\n", "<br>");
            lblMessage.setText(Html.fromHtml(message));
        } else {
            lblMessage.setText(message);
        }

        // The title must not be null, because isEmpty is called on it directly. An empty title
        // hides the label.
        if (title.isEmpty()) {
            lblTitle.setVisibility(View.GONE);
        } else {
            lblTitle.setText(title);
        }

        // A null icon hides the image view instead of leaving it blank.
        if (null == icon) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setImageDrawable(icon);
        }

        return dialog;
    }

    /**
     * Safe to call from worker threads because the dismiss is posted to the UI thread, after a
     * show that showProgress posted before it. The field is read again inside the Runnable.
     */
    public static void dismissProgress() {
        if (progressDialog != null) {
            // Throws ClassCastException if AppUtils.context is not an Activity.
            Activity act = (Activity) AppUtils.context;
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Both buttons receive the same okCallback through different listener classes, which tells
     * confirm and cancel apart. Because the dialog is cancelable, the back key can close it
     * without running either listener.
     */
    public static void showConfirmDialog(Context context, String title, String message, Drawable icon, Callback okCallback, String confirmTitle, String closeTitle, int confirmColor) {
        final Dialog dialog = createMessageDialog(context, title, message, icon);
        final LinearLayout loTitle = dialog.findViewById(R.id.loTitle);
        loTitle.setBackgroundColor(confirmColor);
        dialog.setCancelable(true);

        TextView confirmAction = dialog.findViewById(R.id.btnConfirm);
        confirmAction.setText(confirmTitle);
        confirmAction.setOnClickListener(new ConfirmClickListener(okCallback, dialog));

        TextView closeAction = dialog.findViewById(R.id.btnNegative);
        closeAction.setText(closeTitle);
        closeAction.setOnClickListener(new CancelClickListener(okCallback, dialog));

        dialog.show();
    }

    /**
     * AppUtils.context serves as both the resource source and the dialog context, and the labels
     * are the yes/no strings on a green title strip.
     */
    public static void showYesNoDialog(String title, String message, Callback okCallback) {
        final int greenColorChoose = ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen);
        final Resources res = AppUtils.context.getResources();
        final String yesButton = res.getString(R.string.yes_button);
        final String noButton = res.getString(R.string.no_button);
        final Drawable questionDrawable = ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_question);
        showConfirmDialog(AppUtils.context, title, message, questionDrawable, okCallback, yesButton, noButton, greenColorChoose);
    }

    /**
     * Like showYesNoDialog, but the caller supplies both button labels.
     */
    public static void showCustomConfirmDialog(String title, String message, Callback okCallback, String confirmButton, String closeButton) {
        final Drawable questionDrawable = ContextCompat.getDrawable(AppUtils.context, R.drawable.ic_question);
        final int greenColorChoose = ContextCompat.getColor(AppUtils.context, R.color.colorGreenChosen);
        showConfirmDialog(AppUtils.context, title, message, questionDrawable, okCallback, confirmButton, closeButton, greenColorChoose);
    }

    /**
     * Does nothing unless the progress dialog exists and reports showing at call time. The text
     * change is posted to the UI thread, and the field is read again when the Runnable runs.
     */
    public static void updateMessage(final String message) {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            Activity act = (Activity) AppUtils.context;
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String messageSymbols = "<.*>";
                    Pattern p = Pattern.compile(messageSymbols);
                    Matcher m = p.matcher(message);
                    final String htmlTagsEnd = "</.*>";
                    p = Pattern.compile(htmlTagsEnd);
                    final Matcher m2 = p.matcher(message);
                    if (m.find() || m2.find()) {
                        final String finalMessage = message.replaceAll("\n", "<br>");
                        final TextView lblMessage = progressDialog.findViewById(R.id.lblMessage);
                        lblMessage.setText(Html.fromHtml(finalMessage));
                    } else {
                        final TextView lblMessage = progressDialog.findViewById(R.id.lblMessage);
                        lblMessage.setText(message);
                    }
                }
            });
        }
    }

    /**
     * Builds and shows a one-field input dialog with a confirm and a close button. The confirm
     * listener gets the EditText so it can read what was typed.
     */
    public static void showInputDialog(Context context, Drawable icon, Callback okCallback, String title, String message, String hint, boolean isNumber) {
        Dialog dialog = new Dialog(context, R.style.alert);
        dialog.setTitle(title);
        dialog.setContentView(R.layout.show_input_layout);

        final TextView lblTitle = dialog.findViewById(R.id.lblTitle);
        final TextView lblMessage = dialog.findViewById(R.id.lblMessage);
        final EditText txtInput = dialog.findViewById(R.id.txtInput);
        txtInput.setHint(hint);

        View closeButton = dialog.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new DismissClickListener(dialog));

        ImageView imgIcon = dialog.findViewById(R.id.imgIcon);
        final String messageSymbols = "<.*>";
        Pattern p = Pattern.compile(messageSymbols);
        Matcher m = p.matcher(message);
        final String htmlTagsEnd = "</.*>";
        p = Pattern.compile(htmlTagsEnd);
        final Matcher m2 = p.matcher(message);
        // Unlike createMessageDialog, this needs both patterns to match and does not turn newlines
        // into <br>. For example, "<b>x</b>" is rendered as HTML, while "<br>" alone has no
        // closing tag and is shown as literal text.
        if (m.find() && m2.find()) {
            lblMessage.setText(Html.fromHtml(message));
        } else {
            lblMessage.setText(message);
        }
        txtInput.setText("");

        if (title.isEmpty()) {
            lblTitle.setVisibility(View.GONE);
        } else {
            lblTitle.setText(title);
        }

        if (null == icon) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setImageDrawable(icon);
        }

        // This looks up the same view id as txtInput, so both refer to one EditText.
        EditText input = dialog.findViewById(R.id.txtInput);
        // Only isNumber switches to the numeric keyboard. Otherwise the layout's own input type
        // stays.
        if (isNumber) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // ClearErrorWatcher is attached to the input so it reacts to each edit.
        input.addTextChangedListener(new ClearErrorWatcher(input));

        TextView confirmTxt = dialog.findViewById(R.id.btnConfirm);
        confirmTxt.setText(context.getString(R.string.confirm_button));
        confirmTxt.setOnClickListener(new SaveInputClickListener(okCallback, dialog, input));

        TextView closeTxt = dialog.findViewById(R.id.btnNegative);
        closeTxt.setText(context.getString(R.string.close_button));
        // The negative button also gets the callback and the input, through
        // InputDialogClickListener rather than a plain dismiss.
        closeTxt.setOnClickListener(new InputDialogClickListener(okCallback, dialog, input));

        int whiteColorChoose = ContextCompat.getColor(AppUtils.context, R.color.modeTextColor);
        input.setTextColor(whiteColorChoose);

        dialog.show();
    }

    /**
     * The corner close button goes to ActionDialogCancelListener and the labelled button to
     * ActionDialogOkListener, both with okCallback. showInfoDialog passes null for that callback.
     * The negative button is hidden, leaving a single action button.
     */
    public static void showOkDialogColored(Context context, String title, String message, Drawable icon, Callback okCallback, String buttonText, int buttonColor) {
        final Dialog dialog = createMessageDialog(context, title, message, icon);
        final LinearLayout loTitle = dialog.findViewById(R.id.loTitle);
        loTitle.setBackgroundColor(buttonColor);
        dialog.setCancelable(true);

        View closeButton = dialog.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new ActionDialogCancelListener(okCallback, dialog));

        TextView actionButton = dialog.findViewById(R.id.btnConfirm);
        actionButton.setText(buttonText);
        actionButton.setOnClickListener(new ActionDialogOkListener(okCallback, dialog));

        TextView closeTxt = dialog.findViewById(R.id.btnNegative);
        closeTxt.setVisibility(View.GONE);

        dialog.show();
    }

    /**
     * Info icon with no callback. The okButton string it looks up is not passed on, so
     * showOkDialog resolves the label again.
     */
    public static void showInfoDialog(String title, String message) {
        final Context context = AppUtils.context;
        final Resources res = AppUtils.context.getResources();
        final Drawable infoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_info);
        final String okButton = res.getString(R.string.ok_button);
        showOkDialog(context, title, message, infoDrawable, null);
    }

    /**
     * Same as showInfoDialog but forwards okCallback to the dialog's buttons.
     */
    public static void showInfoDialogWithCallback(String title, String message, Callback okCallback) {
        final Context context = AppUtils.context;
        final Resources res = AppUtils.context.getResources();
        final Drawable infoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_info);
        final String okButton = res.getString(R.string.ok_button);
        showOkDialog(context, title, message, infoDrawable, okCallback);
    }

    /**
     * While a progress dialog is already showing, any further call returns at once, and its title
     * and icon are ignored.
     */
    public static void showProgress(Context context, String title, Drawable icon) {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            return;
        }

        // The dialog is built on the calling thread, and only show is posted to the UI thread
        // below. Because it is not cancelable, the back key cannot close it; it closes only
        // through dismissProgress.
        progressDialog = new Dialog(context, R.style.alert);
        progressDialog.setTitle(title);
        progressDialog.setContentView(R.layout.show_progress_layout);

        TextView lblTitle = progressDialog.findViewById(R.id.lblTitle);
        TextView lblMessage = progressDialog.findViewById(R.id.lblMessage);
        progressDialog.setCancelable(false);

        ImageView imgIcon = progressDialog.findViewById(R.id.imgIcon);
        ProgressBar spinKit = progressDialog.findViewById(R.id.spin_kit);
        final Sprite progressDrawable = AppUtils.createProgressDrawable();
        // the spinner gets a random color each time
        final Random random = new Random();
        // nextInt(5) returns 0 to 4, and each value has a case, so a color is always set.
        final int rand = random.nextInt(5);
        switch (rand) {
            case 0:
                progressDrawable.setColor(ContextCompat.getColor(AppUtils.context, R.color.colorYellowLight));
                break;
            case 1:
                progressDrawable.setColor(ContextCompat.getColor(AppUtils.context, R.color.colorGreenLight));
                break;
            case 2:
                progressDrawable.setColor(ContextCompat.getColor(AppUtils.context, R.color.colorBlueLight));
                break;
            case 3:
                progressDrawable.setColor(ContextCompat.getColor(AppUtils.context, R.color.colorTurquoiseLight));
                break;
            case 4:
                progressDrawable.setColor(ContextCompat.getColor(AppUtils.context, R.color.colorRedLight));
                break;
        }
        spinKit.setIndeterminateDrawable(progressDrawable);

        // Fixed placeholder text that stays until updateMessage replaces it.
        lblMessage.setText("\u062a\u0643\u0627\u06cc\u06d5 \u0686\u0627\u0648\u06d5\u0695\u0648\u0627\u0646\u0628\u06d5...");

        if (title.isEmpty()) {
            lblTitle.setVisibility(View.GONE);
        } else {
            lblTitle.setText(title);
        }

        if (null == icon) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setImageDrawable(icon);
        }

        Activity act = (Activity) AppUtils.context;
        // The show Runnable reads progressDialog when it runs, not when it is posted.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.show();
            }
        });
    }

    /**
     * Shows the progress dialog with the info icon and the caller's title.
     */
    public static void showProgressTitle(String title) {
        Context context = AppUtils.context;
        Drawable icon = context.getDrawable(R.drawable.ic_info);
        showProgress(context, title, icon);
    }

    public static void showProgressAndMessage(String title, String message) {
        Context context = AppUtils.context;
        Drawable icon = context.getDrawable(R.drawable.ic_info);
        showProgress(context, title, icon);
        // updateMessage acts only if the dialog already reports showing at this moment; if it does
        // not, the placeholder text stays.
        updateMessage(message);
    }
}
