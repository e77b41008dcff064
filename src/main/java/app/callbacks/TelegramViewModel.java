/*
 * Fetches the Telegram links of a course or of the test series, reporting error 1001 when offline.
 * A reply leads to one of three outcomes: links to show, a successful reply with nothing to show,
 * or an error.
 */
package app.callbacks;

import android.app.Application;

import com.tornevo.core.model.TelegramResponse;

import app.ui.callback.TelegramCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The Telegram groups and channels of a course (type "1") or of the test series (type "3"). */
public class TelegramViewModel extends BaseViewModel {

    public TelegramViewModel(Application application) {
        super(application);
    }

    public void getTelegramLinks(TelegramCallback callback, String courseId, String type) {
        if (!isOnline()) {
            handleError(callback, 1001);
            return;
        }
        api.getTelegramLinks(courseId, type).enqueue(new Callback<TelegramResponse>() {
            @Override
            public void onResponse(Call<TelegramResponse> call, Response<TelegramResponse> response) {
                // Example: a 200 with two links calls showTelegramLinks. A 200 with an empty or
                // null data list, or with no body, calls onTelegramJoin instead. A 403 goes to
                // handleError(callback, 403).
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                        && !response.body().getData().isEmpty()) {
                    callback.showTelegramLinks(response.body().getData());
                } else if (response.isSuccessful()) {
                    callback.onTelegramJoin();
                } else {
                    handleError(callback, response.code());
                }
            }

            @Override
            public void onFailure(Call<TelegramResponse> call, Throwable t) {
                handleError(callback, 500);
            }
        });
    }
}
