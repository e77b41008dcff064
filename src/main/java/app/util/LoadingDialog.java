package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session, kept in the app's preferences (the code names it LoadingDialog).
 * A user id of "0" means nobody is signed in.
 */
public class LoadingDialog {
    public static final String USER_ID = "USER_ID";
    public final Context context;
    private final SharedPreferences preferences;

    public LoadingDialog(Context context) {
        this.context = context;
        this.preferences = AppUtils.getDefaultPrefs(context);
    }

    public String getUserId() { return preferences.getString(USER_ID, "0"); }
    public String getName() { return preferences.getString("name", ""); }
    public String getUserName() { return getName(); }
    public String getEmail() { return preferences.getString("email", ""); }
    public String getPhone() { return preferences.getString("phone", ""); }

    public void setName(String name) { preferences.edit().putString("name", name).commit(); }

    /** Signs the user out: the session's fields are removed. */
    public void logout() {
        preferences.edit().remove(USER_ID).remove("name").remove("username").remove("email").remove("phone").commit();
    }

    public boolean isLoggedIn() { return !"0".equals(getUserId()); }

    /**
     * True while this object's progress dialog shows. The session shows none, so it is never
     * active (the downloads screen encrypts finished files only while no dialog shows).
     */
    public boolean isActive() { return false; }


    /** Signs a user in: keeps the fields the server returned for the user. */
    public void createSession(String userId, String name, String username, String email, String phone) {
        preferences.edit().putString(USER_ID, userId).putString("name", name).putString("username", username)
                .putString("email", email).putString("phone", phone).commit();
    }
}
