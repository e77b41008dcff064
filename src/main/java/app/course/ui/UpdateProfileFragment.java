/*
 * Shows the signed-in profile's name, mobile number and email, all read from loginManager, in an
 * inflated layout where only the name is editable. Save trims the name, rejects it if blank, and
 * sends it with the user id through the ApiClient service. A successful response that carries data
 * stores the name in loginManager and pops this page off the parent fragment manager's back stack.
 * Any other response, or a failed call, is reported through showToast.
 */
package app.course.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.msstudy.guru.R;
import com.tornevo.core.model.UpdateNameResponse;

import api.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The "Update Profile" page, placed in the container it is given: the profile's name, mobile number and email; Save sends the name (the name update). */
public class UpdateProfileFragment extends BaseFragment {
    public final int containerId;
    /**
     * Assigned in onCreateView, and read by save, so save can only run once the view exists; the
     * Save button that calls it is wired up in the same method.
     */
    public EditText nameInput;

    public UpdateProfileFragment(int containerId) {
        this.containerId = containerId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_profile, container, false);
        nameInput = view.findViewById(R.id.update_name);
        // Prefilled with the stored name, so pressing Save without editing sends the current name
        // again.
        nameInput.setText(loginManager.getName());
        ((TextView) view.findViewById(R.id.update_mobile)).setText(loginManager.getPhone());
        ((TextView) view.findViewById(R.id.update_email)).setText(loginManager.getEmail());
        view.findViewById(R.id.update_save).setOnClickListener(v -> save());
        return view;
    }

    /** Sends the new name; once saved it is the session's name and the settings show again. */
    public void save() {
        // Trimming makes an input of only spaces count as blank, and a name such as " Ann " is
        // sent and stored as "Ann".
        String name = nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(getActivity(), "Your Name cannot be blank", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiClient.getInstance().getService().updateName(loginManager.getUserId(), name).enqueue(new Callback<UpdateNameResponse>() {
            @Override
            public void onResponse(Call<UpdateNameResponse> call, Response<UpdateNameResponse> response) {
                // All three checks must pass: a 2xx response whose body has null data goes to the
                // else branch and shows that body's message.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // The local name changes only after the server has accepted it, so a rejected
                    // update leaves the session name as it was.
                    loginManager.setName(name);
                    showToast(response.body().getMessage());
                    // The response can arrive after the page has been removed, and
                    // getParentFragmentManager throws IllegalStateException on a fragment that is
                    // no longer added.
                    if (isAdded()) getParentFragmentManager().popBackStack();
                } else {
                    // Retrofit leaves body() null on a non-2xx status, so such errors fall back to
                    // the server_error string.
                    showToast(response.body() != null ? response.body().getMessage() : getString(R.string.server_error));
                }
            }

            @Override
            public void onFailure(Call<UpdateNameResponse> call, Throwable t) {
                // Covers calls that got no HTTP response at all, such as network errors; the
                // exception's own message is shown.
                showToast(t.getMessage());
            }
        });
    }
}
