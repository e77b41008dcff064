/*
 * Runs the help and support screen. onCreateView builds the form, a progress dialog and a camera
 * or gallery chooser dialog, then gives every button its own OptionClickListener, told apart by an
 * index from 0 to 7. The image the user picks comes back through onActivityResult, which stores it
 * in selectedImage and imageUrl and shows it in the form. State shared with the listeners sits in
 * public fields: binding, viewModel, progressDialog, imageUrl, selectedImage and pickMode.
 */
package app.course.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.msstudy.guru.R;

import app.callbacks.LoginViewModel;
import databinding.FragmentHelpBinding;

/**
 * Help and support: the request form (name, email, phone, category, message, optional image) and
 * the contact buttons; OptionClickListener does the work of each control.
 */
public class HelpFragment extends BaseFragment {
    public static final int NONE = 0;
    public FragmentHelpBinding binding;
    public ProgressDialog progressDialog;
    public LoginViewModel viewModel;
    /**
     * Holds this same fragment, set in onCreateView, for code that takes the fragment through this
     * field.
     */
    public HelpFragment callback;
    public String imageUrl = "";
    public boolean finishOnSubmit;
    public Dialog imageSourceDialog;
    public Uri selectedImage;
    public int pickMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHelpBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        callback = this;
        progressDialog = new ProgressDialog(requireActivity());
        // Indices 0 to 5 go to the form's own buttons. Indices 6 and 7 go to the camera and
        // gallery buttons inside the chooser dialog built below.
        binding.submitButton.setOnClickListener(new OptionClickListener(this, 0));
        binding.attachButton.setOnClickListener(new OptionClickListener(this, 1));
        binding.whatsappButton.setOnClickListener(new OptionClickListener(this, 2));
        binding.telegramButton.setOnClickListener(new OptionClickListener(this, 3));
        binding.callButton.setOnClickListener(new OptionClickListener(this, 4));
        binding.tutorialButton.setOnClickListener(new OptionClickListener(this, 5));
        // The chooser dialog is built once for each view creation, and showImagePicker shows it
        // again each time.
        imageSourceDialog = new Dialog(requireActivity());
        imageSourceDialog.setContentView(R.layout.dialog_image_source);
        imageSourceDialog.findViewById(R.id.camera_button).setOnClickListener(new OptionClickListener(this, 6));
        imageSourceDialog.findViewById(R.id.gallery_button).setOnClickListener(new OptionClickListener(this, 7));
        return binding.getRoot();
    }

    /** The camera / gallery chooser. */
    public void showImagePicker() {
        imageSourceDialog.show();
    }

    public void openCamera() {
        // Clears the earlier selection before the capture starts. pickMode 1 marks a camera pick.
        selectedImage = null;
        pickMode = 1;
        // Request code 2 sends the result to the camera branch of onActivityResult. The gallery
        // branch uses request code 1.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one with no intent leaves selectedImage, imageUrl and the preview
        // as they were.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == 1 && data.getData() != null) {
            selectedImage = data.getData();
        } else if (requestCode == 2 && data.getExtras() != null) {
            // When no output location is given, ACTION_IMAGE_CAPTURE returns a small thumbnail
            // Bitmap in the "data" extra.
            android.graphics.Bitmap photo = (android.graphics.Bitmap) data.getExtras().get("data");
            // The thumbnail is saved to the device's media store, which returns a content URI
            // string. The camera pick then ends up as a Uri, the same as a gallery pick.
            selectedImage = Uri.parse(MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), photo, "help", null));
            binding.attachedImage.setImageBitmap(photo);
        } else {
            // Any other request code, or a branch missing its data, returns here, so imageUrl is
            // not overwritten.
            return;
        }
        // The chosen image is also kept as a string, the form imageUrl holds.
        imageUrl = selectedImage.toString();
        binding.attachedImage.setVisibility(View.VISIBLE);
    }
}
