package app.callbacks;

import android.app.Application;

import app.ui.callback.FeedCallback;
import app.util.AppUtils;
import com.tornevo.core.model.FeedResponseModel;
import tk.a_2;
import tk.b_2;
import tk.p_2;

public class FeedViewModel extends BaseViewModel {


    public FeedViewModel(Application application) {
        super(application);
    }

    /**
     * showError controls reporting. When it is false, no-network and thrown failures are silent,
     * and error responses go to handleServerError. start is sent in string form, so null becomes
     * "null".
     */
    public void getFeed(String courseId, final FeedCallback callback, final Boolean showError, final Integer start) {
        if (AppUtils.isNetworkConnected(application)) {
            // params is shared, so it is cleared before each request.
            params.clear();
            params.put("course_id", courseId);
            params.put("start", String.valueOf(start));
            apiService.getFeeds(params).D(new b_2<FeedResponseModel>() {
                @Override
                public void a(a_2<FeedResponseModel> call, p_2<FeedResponseModel> response) {
                    if (response.a() && response.a.t < 300) {
                        callback.showFeeds(response.b.getData());
                    } else {
                        if (showError) {
                            handleError(callback, response.a.t);
                        } else {
                            handleServerError(callback, response.a.t);
                        }
                    }
                }
                @Override
                public void b(a_2<FeedResponseModel> call, Throwable throwable) {
                    if (showError) {
                        handleError(callback, 500);
                    }
                }
            });
        } else if (showError) {
            handleError(callback, 1001);
        }
    }
}
