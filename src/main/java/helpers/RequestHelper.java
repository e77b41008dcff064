package helpers;

import app.util.LoadingDialog;

/** Values a request sends about the user. */
public class RequestHelper {
    public static String getUserId(LoadingDialog session) {
        return session.getUserId();
    }
}
