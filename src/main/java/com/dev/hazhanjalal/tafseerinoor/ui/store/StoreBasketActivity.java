package com.dev.hazhanjalal.tafseerinoor.ui.store;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.frogobox.recycler.core.FrogoSingleRv;
import com.frogobox.recycler.widget.FrogoRecyclerView;
import com.noor.tafseer.mod.R;

import java.util.ArrayList;

import app.model2.LastRead;
import app.model2.SurahRef;
import app.popup.AppUtils;
import app.store.ui.BasketItemBinder;
import app.store.ui.OrderSubmitTask;
import app.store.ui.StoreState;
import app.ui.AuthDialogs;
import app.ui.DialogHelper;
import app.ui.PhoneVerifyClickListener;
import base.BaseActivity;
import br.com.sapereaude.maskedEditText.MaskedEditText;
import cloud.CloudManager;

/**
 * Basket screen: the rows of db_store.db's basket (bound by BasketItemBinder), the signed-in
 * account and its phone number, the delivery city and address, the totals and the order button.
 * The order itself goes through OrderSubmitTask. State is static so the listeners of the rows, the
 * sign-in dialogs and the cloud callbacks can reach it.
 */
public class StoreBasketActivity extends BaseActivity {

    /** True from onCreate to onDestroy. */
    public static boolean isOpen = false;
    /** True while the screen is in front (onResume to onPause). */
    public static boolean isActive = false;
    @SuppressLint("StaticFieldLeak")
    public static StoreBasketActivity instance;
    public static ArrayList<LastRead> items = new ArrayList<>();

    public FrogoRecyclerView frgBasket;
    public TextView tvAccount, btnLogin, tvPhone, btnPhone, tvDeliveryPrice, tvTotalPrice;
    public Spinner spCity;
    public EditText etAddress;
    public final ArrayList<String> cityNames = new ArrayList<>();

    /** Shows the account and phone again, then reloads the rows. */
    public static void reload() {
        updateLoginState();
        reloadBasket();
    }

    public static void updateLoginState() {
        final StoreBasketActivity activity = instance;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showAccount();
            }
        });
    }

    /** Called after user_info was read at sign-in, which may have stored the phone number. */
    public static void refreshUserInfo() {
        updateLoginState();
    }

    /** Reads the rows from the basket table again and rebinds the list. */
    public static void reloadBasket() {
        final StoreBasketActivity activity = instance;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                items = app.azkar.ui.AppUtils.loadBasket();
                FrogoSingleRv<LastRead> setup = activity.frgBasket.injector();
                setup.createLayoutLinearVertical(false);
                setup.addData(items);
                setup.addCallback(new BasketItemBinder());
                setup.addCustomView(R.layout.layout_basket_items);
                setup.addEmptyView(R.layout.layout_empty_no_item_found);
                setup.build();
                activity.showTotals();
            }
        });
    }

    /** Shows the totals again; the quantities are already in the row objects. */
    public static void refreshBasket() {
        final StoreBasketActivity activity = instance;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showTotals();
            }
        });
    }

    public void showAccount() {
        if (CloudManager.hasEmail()) {
            tvAccount.setText(CloudManager.auth.getCurrentUser().getEmail());
            btnLogin.setVisibility(View.GONE);
        } else {
            tvAccount.setText(R.string.store_not_signed_in);
            btnLogin.setVisibility(View.VISIBLE);
        }
        if (CloudManager.hasPhoneNumber()) {
            tvPhone.setText(AppUtils.localizeDigits(CloudManager.getPhoneNumber()));
            btnPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setText(R.string.store_no_phone);
            // A phone number can be registered only for a signed-in account (user_info/{email})
            btnPhone.setVisibility(CloudManager.hasEmail() ? View.VISIBLE : View.GONE);
        }
    }

    /** Delivery fee of the chosen city, 0 when no city is chosen. */
    public int getDeliveryFee() {
        Object city = spCity.getSelectedItem();
        SurahRef cityRef = city != null ? StoreState.cities.get(city.toString()) : null;
        return cityRef != null ? cityRef.count : 0;
    }

    public void showTotals() {
        int total = 0;
        for (LastRead item : items) {
            total += item.page * item.ayah;
        }
        int delivery = getDeliveryFee();
        tvDeliveryPrice.setText(AppUtils.localize(String.format("%s %,d \u062f.\u0639", getString(R.string.store_city), delivery)));
        tvTotalPrice.setText(AppUtils.localize(String.format("%,d \u062f.\u0639", total + delivery)));
    }

    /** Keeps the chosen city and the address for the order and the next visit. */
    public void saveDeliveryInfo() {
        Object city = spCity.getSelectedItem();
        if (city != null) {
            AppUtils.saveString(city.toString(), "basket_page_last_city");
        }
        AppUtils.saveString(etAddress.getText().toString().trim(), "basket_page_full_address");
    }

    public void showPhoneDialog() {
        final Dialog dialog = new Dialog(this, R.style.alert);
        dialog.setContentView(R.layout.show_store_phone_dialog);
        MaskedEditText etPhone = dialog.findViewById(R.id.etPhone);
        TextView btnSend = dialog.findViewById(R.id.btnSend);
        ImageView imgConfirm = dialog.findViewById(R.id.imgConfirm);
        View prgLoading = dialog.findViewById(R.id.prgLoading);
        PhoneVerifyClickListener verify = new PhoneVerifyClickListener(etPhone, btnSend, imgConfirm, prgLoading, dialog);
        btnSend.setOnClickListener(verify);
        imgConfirm.setOnClickListener(verify);
        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void submitOrder() {
        if (items.isEmpty()) {
            app.azkar.ui.AppUtils.showErrorMessage("\u0647\u06cc\u0686 \u067e\u06ce\u062f\u0627\u0648\u06cc\u0633\u062a\u06cc\u06cc\u06d5\u06a9 \u0632\u06cc\u0627\u062f \u0646\u06d5\u06a9\u0631\u0627\u0648\u06d5 \u0628\u06c6 \u062f\u0627\u0648\u0627\u06a9\u0631\u062f\u0646");
            return;
        }
        if (!CloudManager.hasEmail()) {
            AuthDialogs.showLoginDialog();
            return;
        }
        if (!CloudManager.hasPhoneNumber()) {
            showPhoneDialog();
            return;
        }
        if (spCity.getSelectedItem() == null || etAddress.getText().toString().trim().isEmpty()) {
            app.azkar.ui.AppUtils.showErrorMessage("\u062a\u06a9\u0627\u06cc\u06d5 \u0634\u0627\u0631 \u0648 \u0646\u0627\u0648\u0646\u06cc\u0634\u0627\u0646 \u0628\u0646\u0648\u0648\u0633\u06d5");
            return;
        }
        saveDeliveryInfo();
        DialogHelper.showCustomConfirmDialog(getString(R.string.store_submit_order),
                tvTotalPrice.getText().toString() + "\n" + spCity.getSelectedItem() + "\n" + etAddress.getText().toString().trim(),
                new OrderSubmitTask(), getString(R.string.store_send), "\u062f\u0627\u062e\u0633\u062a\u0646");
    }

    public void closeThis(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_basket);
        AppUtils.context = this;
        instance = this;
        isOpen = true;

        frgBasket = findViewById(R.id.frgBasket);
        tvAccount = findViewById(R.id.tvAccount);
        btnLogin = findViewById(R.id.btnLogin);
        tvPhone = findViewById(R.id.tvPhone);
        btnPhone = findViewById(R.id.btnPhone);
        tvDeliveryPrice = findViewById(R.id.tvDeliveryPrice);
        tvTotalPrice = findViewById(R.id.tvTotalPrice);
        spCity = findViewById(R.id.spCity);
        etAddress = findViewById(R.id.etAddress);

        cityNames.addAll(StoreState.cities.keySet());
        spCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, cityNames));
        int lastCity = cityNames.indexOf(app.store.ui.BasketUtils.getBasketCity());
        if (lastCity >= 0) {
            spCity.setSelection(lastCity);
        }
        spCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showTotals();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                showTotals();
            }
        });
        etAddress.setText(app.store.ui.BasketUtils.getBasketAddress());

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuthDialogs.showLoginDialog();
            }
        });
        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhoneDialog();
            }
        });
        findViewById(R.id.btnSubmitOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitOrder();
            }
        });

        showAccount();
        reloadBasket();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.context = this;
        instance = this;
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        saveDeliveryInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isOpen = false;
        isActive = false;
        if (instance == this) {
            instance = null;
        }
    }
}
