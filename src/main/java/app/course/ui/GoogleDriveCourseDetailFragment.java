/*
 * Shows the detail page of a Google Drive course, with its demo video, price, teacher, a buy
 * action, a demo-request dialog and coupon feedback. onCreateView reads the selected course as
 * JSON from the view model's SharedPreferences, falling back to an empty model when none is
 * stored. It takes a YouTube id from the demo video link and either starts the player or shows a
 * thumbnail. Coupon handling follows a fixed order: onCouponApplied shows a progress dialog, then
 * showDiscount closes it and shows the result row. Clicks go to GoogleDriveClickListener with
 * codes 0 for buy, 2 for cancel and 3 for submit. The bottom sheet is dismissed on pause, stop and
 * destroy, and the discount is reset on each resume.
 */
package app.course.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import callbacks.CourseDetailCallback;
import app.ui.callback.DiscountCallback;
import com.tornevo.core.activity.GoogleDriveCourseActivity;
import com.tornevo.core.activity.TeacherDetailsActivity;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.GoogleDriveCourseModel;
import com.tornevo.core.utils.SeeMoreTextView;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;
import com.msstudy.guru.R;
import helpers.WindowHelper;
import com.google.gson.Gson;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import logging.Logger;
import utils.ApiConstants;
import app.util.AppUtils;
import viewmodels.CourseTypeToken;
import app.callbacks.CourseViewModel;
import app.callbacks.PaymentRepository;

import de.hdodenhof.circleimageview.CircleImageView;

import in.aabhasjindal.otptextview.OtpTextView;


public class GoogleDriveCourseDetailFragment extends BaseFragment implements CourseDetailCallback, DiscountCallback {

    /**
     * Holds this fragment once onCreateView has run, and stands in as the listener that receives
     * the parsed course.
     */
    public GoogleDriveCourseDetailFragment self;
    public TextView name, price, feature1, feature2, feature3, feature4, feature5, couponText, teacherName, couponHint;
    public CircleImageView teacherImage;
    public SeeMoreTextView description;
    public YouTubePlayer.OnInitializedListener playerStateListener;
    public LinearLayout buyCourseLayout, couponApplyLayout, couponResultLayout, couponContainer;
    public GoogleDriveCourseModel course;
    public YouTubePlayerSupportFragmentX youtubePlayer;
    public EditText numberInput, couponCode;
    public Button submitButton, cancelButton;
    public BottomSheetDialog bottomSheet;
    public Dialog couponDialog, demoDialog;
    public GoogleDriveCourseActivity driveActivity;
    public TeacherDetailsActivity teacherActivity;
    /**
     * Picks which host activity onCreateView casts to. Only the one-argument constructor sets it,
     * so the no-argument constructor leaves it false.
     */
    public boolean teacherMode;
    public ImageButton playVideoButton;
    public PaymentRepository pendingViewModel;
    public CourseViewModel viewModel;
    public RelativeLayout youtubeContainer;
    public TextView otpTitle, otpSubtitle;
    public ImageView couponStatusIcon, thumbnail;
    public OtpTextView otpView;
    public ProgressDialog progressDialog;

    public GoogleDriveCourseDetailFragment() {
    }

    public GoogleDriveCourseDetailFragment(boolean teacherMode) {
        this.teacherMode = teacherMode;
    }

    @Override
    public void showDiscount(DiscountModel discountModel) {
        onCouponRemoved();
        if (discountModel == null) {
            couponApplyLayout.setVisibility(View.GONE);
            couponResultLayout.setVisibility(View.VISIBLE);
            couponStatusIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_clear_red));
            couponText.setTextColor(getActivity().getResources().getColor(R.color.red_900));
            couponText.setText(getActivity().getResources().getString(R.string.invalid_coupon));
        } else {
            couponApplyLayout.setVisibility(View.GONE);
            couponResultLayout.setVisibility(View.VISIBLE);
            couponStatusIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_check_green));
            couponText.setTextColor(getActivity().getResources().getColor(R.color.success));
            couponText.setText(String.format("%s - %s", getResources().getString(R.string.coupon_applied_successfully), discountModel.getCouponMessage()));
        }
    }

    @Override
    public void onCouponApplied() {
        progressDialog.show();
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
    }

    public void dismissRequestDialog() {
        // Does nothing when no sheet is set or it is already hidden, so the three lifecycle
        // callbacks can all call it.
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
    }

    @Override
    public void onCouponRemoved() {
        // Despite its name, this only closes the progress dialog if it is showing. showDiscount
        // calls it to end the wait that onCouponApplied started.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_google_drive_course_detail, container, false);
        // The player is a child fragment declared in the layout and is looked up right after
        // inflating. It is used later for initialize.
        youtubePlayer = (YouTubePlayerSupportFragmentX) getChildFragmentManager().findFragmentById(R.id.youtube_player_view);
        self = this;
        progressDialog = new ProgressDialog(getActivity());
        // The cast depends on teacherMode and throws ClassCastException if the host is of the
        // other type.
        if (!teacherMode) {
            driveActivity = (GoogleDriveCourseActivity) getActivity();
        } else {
            teacherActivity = (TeacherDetailsActivity) getActivity();
        }
        viewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        pendingViewModel = new ViewModelProvider(this).get(PaymentRepository.class);
        youtubeContainer = root.findViewById(R.id.yt_view);
        thumbnail = root.findViewById(R.id.thumbnail);
        // Hidden by default and shown only when no video id can be taken from the demo link.
        thumbnail.setVisibility(View.GONE);
        name = root.findViewById(R.id.name);
        TextView video = root.findViewById(R.id.video);
        TextView pdf = root.findViewById(R.id.pdf);
        TextView test = root.findViewById(R.id.test);
        price = root.findViewById(R.id.price);
        teacherImage = root.findViewById(R.id.teacher_image);
        teacherName = root.findViewById(R.id.teacher_name);
        feature1 = root.findViewById(R.id.feature_1);
        feature2 = root.findViewById(R.id.feature_2);
        feature3 = root.findViewById(R.id.feature_3);
        feature4 = root.findViewById(R.id.feature_4);
        feature5 = root.findViewById(R.id.feature_5);
        feature1.setVisibility(View.GONE);
        feature2.setVisibility(View.GONE);
        feature3.setVisibility(View.GONE);
        feature4.setVisibility(View.GONE);
        feature5.setVisibility(View.GONE);
        LinearLayout requestDemoLayout = root.findViewById(R.id.request_demo);
        // A new dialog is built on every tap, and the input and button fields are overwritten with
        // its views, so the listeners always work on the latest dialog.
        requestDemoLayout.setOnClickListener(v -> {
            demoDialog = new Dialog(requireActivity());
            demoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowHelper.configure(0, demoDialog.getWindow());
            demoDialog.setContentView(R.layout.dialog_request_demo);
            numberInput = demoDialog.findViewById(R.id.number);
            submitButton = demoDialog.findViewById(R.id.submit_request);
            cancelButton = demoDialog.findViewById(R.id.cancel_request);
            demoDialog.show();
            cancelButton.setOnClickListener(new GoogleDriveClickListener(this, 2));
            submitButton.setOnClickListener(new GoogleDriveClickListener(this, 3));
        });
        description = root.findViewById(R.id.description);
        buyCourseLayout = root.findViewById(R.id.buy_course);
        LinearLayout videoLayout = root.findViewById(R.id.video_layout);
        LinearLayout pdfLayout = root.findViewById(R.id.pdf_layout);
        LinearLayout testLayout = root.findViewById(R.id.test_layout);
        // reads the selected course stored as JSON in the view model's preferences
        CourseViewModel courseViewModel = viewModel;
        GoogleDriveCourseDetailFragment listener = self;
        // The token's type lets Gson rebuild a GoogleDriveCourseModel from the stored JSON.
        courseViewModel.courseType = new CourseTypeToken(courseViewModel).getType();
        // With no stored value the default "" is parsed, and Gson returns null for empty input,
        // which the next check turns into an empty model.
        GoogleDriveCourseModel course = new Gson()
                .fromJson(courseViewModel.sharedPreferences.getString("SELECTED_GOOGLE_DRIVE_COURSE", ""), courseViewModel.courseType);
        if (course == null) {
            course = new GoogleDriveCourseModel();
        }
        listener.course = course;
        // The id is the text after the last '='. If there is no '=', lastIndexOf gives -1 and
        // substring(0) returns the whole link, so the length check falls back to the text after
        // the last '/'. For example, "a/watch?v=XYZ" gives "XYZ", and "a/XYZ" gives the whole
        // string first and then "XYZ".
        String videoId = course.getDemoVideo().substring(course.getDemoVideo().lastIndexOf("=") + 1);
        if (videoId.length() == course.getDemoVideo().length() || videoId.isEmpty()) {
            videoId = course.getDemoVideo().substring(course.getDemoVideo().lastIndexOf("/") + 1);
        }
        // An empty id, for example from an empty demo link, hides the player container and loads
        // the course thumbnail instead.
        if (videoId.isEmpty()) {
            youtubeContainer.setVisibility(View.GONE);
            thumbnail.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(course.getThumbnail()).into(thumbnail);
        }
        // The player is initialized even when the id is empty. The listener receives the id to use
        // once initialization finishes.
        playerStateListener = new PlayerInitListener(this, videoId);
        youtubePlayer.initialize(ApiConstants.API_KEY, playerStateListener);
        Logger.log("Hi  " + course.getDemoVideo());
        name.setText(course.getTitle());
        AppUtils.setHtmlContent(course.getDescription(), description);
        // The price is prefixed with the currency string and a space.
        price.setText(String.format("%s %s", getActivity().getResources().getString(R.string.rs), course.getPrice()));
        Glide.with(getActivity()).load(course.getTeacherImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(teacherImage);
        teacherName.setText(course.getTeacherName());
        getContext().getSharedPreferences("login-check", 0).edit();
        playVideoButton = root.findViewById(R.id.playVideo);
        // Code 0 is the buy action; the demo dialog's buttons use codes 2 and 3.
        buyCourseLayout.setOnClickListener(new GoogleDriveClickListener(this, 0));
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the sheet in onPause, onStop and onDestroy keeps it from staying up after the
        // fragment is no longer in the foreground.
        dismissRequestDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissRequestDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any discount kept from an earlier visit, so a returning user starts without an
        // applied coupon.
        pendingViewModel.resetDiscountModel();
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissRequestDialog();
    }
}
