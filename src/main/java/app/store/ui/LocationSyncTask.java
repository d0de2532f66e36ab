package app.store.ui;

import org.json.JSONObject;

import app.callback.Callback;
import logging.ErrorLogger;
import app.popup.AppUtils;

public final class LocationSyncTask extends Callback {
    public final boolean strict = true;
    public final Callback next;

    public LocationSyncTask(Callback next) {
        this.next = next;
    }

    @Override
    public void onComplete() {
        if (!(result instanceof String) || ((String) result).isEmpty()) {
            return;
        }

        try {
            JSONObject instanceValue;

            int counter = 0;

            instanceValue = new JSONObject((String) result);

            if (instanceValue.has("YourFuckingIPAddress")) {
                BasketUtils.params.put("ip_address", instanceValue.getString("YourFuckingIPAddress"));
                counter++;
            }

            if (instanceValue.has("YourFuckingLocation")) {
                BasketUtils.params.put("location", instanceValue.getString("YourFuckingLocation"));
                counter++;
            }

            BasketUtils.params.put("device_id", AppUtils.getDeviceId());

            // in strict mode all three values (ip, location, device id) must be present
            if (strict) {
                if (counter + 1 == 3) {
                    next.run();
                } else {
                    next.onError();
                }
            } else {
                next.run();
            }
        } catch (Exception ignored) {
            ErrorLogger.log(ignored);
        }
    }
}
