/*
 * Holds the views of the general profile layout: name, mobile, email and user name texts, a
 * password input and save button, refresh and no-internet containers, and numbered user icons and
 * form texts. It has no inflate or bind method; a caller finds each view and passes the root and
 * all twenty-six views to the public constructor, which only stores them.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/** View binding of res/layout/fragment_general.xml. */
public final class FragmentCourseDetailBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView developerAccess;
    public final TextView disableProfile;
    public final RelativeLayout emailLayout;
    public final TextView formUser;
    public final TextView formUser2;
    public final TextView formUser3;
    public final TextView formUser4;
    public final TextView formUser5;
    public final TextView generalEmailId;
    public final LinearLayout generalLayout;
    public final TextView generalMobileNo;
    public final TextView generalName;
    public final RelativeLayout generalNoInternet;
    public final TextInputEditText generalPassword;
    public final SwipeRefreshLayout generalRefresh;
    public final Button generalSave;
    public final TextView generalUserName;
    public final RelativeLayout passwordLayout;
    public final TextView updatePassword;
    public final TextView updateProfile;
    public final ImageView userIcon;
    public final ImageView userIcon2;
    public final ImageView userIcon3;
    public final ImageView userIcon4;
    public final ImageView userIcon5;
    public final RelativeLayout usernameLayout;

    /**
     * Takes the root and twenty-six views in alphabetical order of field name; thirteen are
     * TextViews and five ImageViews, so swapping two arguments of one type still compiles and
     * wires the wrong view.
     */
    public FragmentCourseDetailBinding(RelativeLayout rootView, TextView developerAccess, TextView disableProfile,
            RelativeLayout emailLayout, TextView formUser, TextView formUser2, TextView formUser3, TextView formUser4,
            TextView formUser5, TextView generalEmailId, LinearLayout generalLayout, TextView generalMobileNo,
            TextView generalName, RelativeLayout generalNoInternet, TextInputEditText generalPassword,
            SwipeRefreshLayout generalRefresh, Button generalSave, TextView generalUserName,
            RelativeLayout passwordLayout, TextView updatePassword, TextView updateProfile, ImageView userIcon,
            ImageView userIcon2, ImageView userIcon3, ImageView userIcon4, ImageView userIcon5,
            RelativeLayout usernameLayout) {
        // Each assignment only stores the reference with no lookup or null check, so a null
        // argument stays null in its field.
        this.rootView = rootView;
        this.developerAccess = developerAccess;
        this.disableProfile = disableProfile;
        this.emailLayout = emailLayout;
        this.formUser = formUser;
        this.formUser2 = formUser2;
        this.formUser3 = formUser3;
        this.formUser4 = formUser4;
        this.formUser5 = formUser5;
        this.generalEmailId = generalEmailId;
        this.generalLayout = generalLayout;
        this.generalMobileNo = generalMobileNo;
        this.generalName = generalName;
        this.generalNoInternet = generalNoInternet;
        this.generalPassword = generalPassword;
        this.generalRefresh = generalRefresh;
        this.generalSave = generalSave;
        this.generalUserName = generalUserName;
        this.passwordLayout = passwordLayout;
        this.updatePassword = updatePassword;
        this.updateProfile = updateProfile;
        this.userIcon = userIcon;
        this.userIcon2 = userIcon2;
        this.userIcon3 = userIcon3;
        this.userIcon4 = userIcon4;
        this.userIcon5 = userIcon5;
        this.usernameLayout = usernameLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the stored root as its RelativeLayout type, narrower than the View that
        // ViewBinding declares.
        return rootView;
    }
}
