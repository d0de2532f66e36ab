/*
 * Builds a month of prayer times as a table. onCreate inflates the layout, checks that the table
 * and location views exist, labels the location with the current city, then adds 31 rows from
 * PrayerData. Each row holds five time cells and one date cell made by createCell, which formats
 * the text and picks a striped shade from the shared rowCount field. The options menu goes back or
 * shares a screenshot of the scroll view.
 */
package com.dev.hazhanjalal.tafseerinoor.ui.prayer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import base.BaseActivity;
import app.binding.FullMonthBinding;
import app.cloud.PrayerData;
import app.model.PrayerTimes;
import app.popup.AppUtils;

import com.noor.tafseer.mod.R;

// Shows the prayer times of a whole month in a table
public class PrayFullMonthActivity extends BaseActivity {

    public FullMonthBinding binding;
    /**
     * Index of the row being built; createCell reads it for the stripe shade, so it is incremented
     * only after a row's cells exist.
     */
    public int rowCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_pray_full_month, null, false);
        // Reported if a lookup fails: stays loTable when the table is missing, and becomes tvLoc
        // only when the table was found but the location view was not.
        int missingId = R.id.loTable;
        TableLayout table = (TableLayout) app.text.AppUtils.findViewInChildren(root, R.id.loTable);
        if (table != null) {
            ScrollView scroll = (ScrollView) root;
            TextView location = (TextView) app.text.AppUtils.findViewInChildren(root, R.id.tvLoc);
            if (location != null) {
                binding = new FullMonthBinding(scroll, table, scroll, location);
                // The location view then gets a fixed label, a line break and the city name for
                // the key from AppUtils.getCityKey(true).
                setContentView(scroll);

                // Set location with correct label
                binding.location.setText("\u0643\u0627\u062a\u06d5\u0643\u0627\u0646\u06cc \u0628\u0627\u0646\u06af \u0628\u06c6\n"
                        + PrayerData.getCityName(AppUtils.getCityKey(true)));

                rowCount = 0;
                // Always builds 31 rows, indexes 0 through 30, without checking the month's
                // length.
                for (int i = 0; i < 31; i++) {

                    PrayerTimes tempTimes = PrayerData.getPrayerTimes(i);
                    TableRow row = new TableRow(this);

                    // Cells go in the order isha, maghrib, asr, dhuhr, fajr, date, each with its
                    // prayer colour as base background.
                    row.addView(createCell(ContextCompat.getColor(AppUtils.context, R.color.isha),
                            tempTimes.isha));
                    row.addView(createCell(ContextCompat.getColor(AppUtils.context, R.color.maghrib),
                            tempTimes.maghrib));
                    row.addView(createCell(ContextCompat.getColor(AppUtils.context, R.color.asr),
                            tempTimes.asr));
                    row.addView(createCell(ContextCompat.getColor(AppUtils.context, R.color.dhuhr),
                            tempTimes.dhuhr));
                    row.addView(createCell(ContextCompat.getColor(AppUtils.context, R.color.fajr),
                            tempTimes.fajr));
                    row.addView(createCell(ContextCompat.getColor(AppUtils.context, R.color.colorBlueChosen10p),
                            tempTimes.date));

                    binding.table.addView(row);
                    binding.table.invalidate();

                    rowCount++;

                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
                return;
            }
            missingId = R.id.tvLoc;
        }
        // A required view is missing from the layout
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pray_full_month, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_share:
                // Captures binding.scroll as an image on the mode background colour and shares it;
                // the item counts as handled.
                AppUtils.shareScreenshot(
                        binding.scroll,
                        ContextCompat.getColor(AppUtils.context, R.color.modeBackgroundColor),
                        true,
                        true
                );
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Helper method to create and style each cell
    public final TextView createCell(int bgColor, String date) {
        TextView cell = new TextView(this);
        cell.setGravity(Gravity.CENTER);
        int PADDING = 5;
        cell.setPadding(PADDING, PADDING, PADDING, PADDING);
        cell.setTextColor(ContextCompat.getColor(AppUtils.context, R.color.white));
        cell.setBackgroundColor(bgColor);

        // The parameter holds either a time or a date: text containing a dash is a date, anything
        // else a time formatted by PrayerTimeActivity.formatTime with 0.
        if (!date.contains("-")) {
            date = PrayerTimeActivity.formatTime(0, date);
        } else {
            // Drops everything from the last dash and turns the remaining dashes into slashes, so
            // A-B-C becomes A/B; date cells also switch to the colorBlueChosen base.
            date = date.substring(0, date.lastIndexOf("-")).replaceAll("-", "/");
            bgColor = ContextCompat.getColor(AppUtils.context, R.color.colorBlueChosen);
        }

        // Even rows (rowCount 0, 2, 4) get the base lightened by 10, odd rows keep it; this
        // replaces the background set above.
        cell.setBackgroundColor(rowCount % 2 == 0 ?
                AppUtils.lighten(bgColor, 10.0F) :
                bgColor);
        cell.setText(AppUtils.localizeDigits(date));
        cell.setTextSize(16);
        return cell;
    }

}
