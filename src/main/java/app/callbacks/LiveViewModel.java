package app.callbacks;

import android.app.Application;
import android.util.Log;

import com.tornevo.core.model.StatusResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The exam-special list's view model: records what the user does with an item (e.g. 6 = video, "Viewed"). */
public class LiveViewModel extends BaseViewModel {

    public LiveViewModel(Application application) {
        super(application);
    }

    /** Fire and forget: the server stores the action; the answer is only logged. */
    public void recordAction(int itemId, int itemType, String action) {
        api.recordAction(userSession.getUserId(), itemId, itemType, action).enqueue(new Callback<StatusResponseModel>() {
            @Override
            public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                Log.d("LiveViewModel", "recordAction: " + response.code());
            }

            @Override
            public void onFailure(Call<StatusResponseModel> call, Throwable t) {
                Log.e("LiveViewModel", "recordAction", t);
            }
        });
    }
}
