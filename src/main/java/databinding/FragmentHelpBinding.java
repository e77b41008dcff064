/*
 * Binds the help layout: inflate inflates it, bind casts the root to ScrollView, and the private
 * constructor looks up the contact inputs, category spinner, attached image and the action buttons
 * by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

import com.msstudy.guru.R;

/** View binding of res/layout/fragment_help.xml. */
public final class FragmentHelpBinding implements ViewBinding {
    private final ScrollView rootView;
    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final Spinner categorySpinner;
    public final EditText messageInput;
    public final ImageView attachedImage;
    public final Button attachButton;
    public final Button submitButton;
    public final Button whatsappButton;
    public final Button telegramButton;
    public final Button callButton;
    public final Button tutorialButton;

    private FragmentHelpBinding(ScrollView rootView) {
        this.rootView = rootView;
        // Each lookup returns null if its id is missing, so a field can be null with no error
        // raised here.
        nameInput = rootView.findViewById(R.id.name_input);
        emailInput = rootView.findViewById(R.id.email_input);
        phoneInput = rootView.findViewById(R.id.phone_input);
        categorySpinner = rootView.findViewById(R.id.category_spinner);
        messageInput = rootView.findViewById(R.id.message_input);
        attachedImage = rootView.findViewById(R.id.attached_image);
        attachButton = rootView.findViewById(R.id.attach_button);
        submitButton = rootView.findViewById(R.id.submit_button);
        whatsappButton = rootView.findViewById(R.id.whatsapp_button);
        telegramButton = rootView.findViewById(R.id.telegram_button);
        callButton = rootView.findViewById(R.id.call_button);
        tutorialButton = rootView.findViewById(R.id.tutorial_button);
    }

    public static FragmentHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater adds the view to parent itself when attachToParent is true, and uses
        // parent's layout params whenever parent is non-null.
        View root = inflater.inflate(R.layout.fragment_help, parent, attachToParent);
        return bind(root);
    }

    public static FragmentHelpBinding bind(View rootView) {
        // The cast throws ClassCastException if the given root is not a ScrollView.
        return new FragmentHelpBinding((ScrollView) rootView);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
