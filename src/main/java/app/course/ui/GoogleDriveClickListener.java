/*
 * Runs the buttons of the Google Drive course detail screen, with the action fixed per listener
 * and all state kept on GoogleDriveCourseDetailFragment. Action 0 builds the buy sheet, stores its
 * coupon views on the fragment, and wires the sheet's apply and pay buttons to new listeners with
 * actions 1 and 4. So those two actions only work after the sheet has been opened. The demo
 * actions use the fragment's demo dialog and number input, while the coupon and the payment go
 * through pendingViewModel.
 */
package app.course.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.msstudy.guru.R;
import com.tornevo.core.activity.GoogleDriveCourseActivity;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.model.StatusResponseModel;

import app.callbacks.CoursePaymentCallback;
import app.callbacks.ErrorReporter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The buttons of the Google Drive course page: 0 opens the buy sheet (coupon and pay), 1 applies the
 * typed coupon, 2 closes the demo dialog, 3 sends the demo request, 4 starts the payment.
 */
public class GoogleDriveClickListener implements View.OnClickListener {
    public final GoogleDriveCourseDetailFragment fragment;
    public final int action;

    public GoogleDriveClickListener(GoogleDriveCourseDetailFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        GoogleDriveCourseDetailFragment f = fragment;
        switch (action) {
            case 0: {
                // A new sheet is made on every open and replaces the fragment's reference, so the
                // stored coupon views always belong to the latest sheet.
                f.bottomSheet = new BottomSheetDialog(f.requireContext(), R.style.SheetDialog);
                View sheet = LayoutInflater.from(f.requireContext()).inflate(R.layout.sheet_google_drive_buy, null);
                f.bottomSheet.setContentView(sheet);
                f.couponContainer = sheet.findViewById(R.id.coupon_container);
                f.couponHint = sheet.findViewById(R.id.coupon_hint);
                f.couponApplyLayout = sheet.findViewById(R.id.coupon_apply_layout);
                f.couponCode = sheet.findViewById(R.id.coupon_code);
                f.couponResultLayout = sheet.findViewById(R.id.coupon_result_layout);
                f.couponStatusIcon = sheet.findViewById(R.id.coupon_status_icon);
                f.couponText = sheet.findViewById(R.id.coupon_text);
                sheet.findViewById(R.id.coupon_apply).setOnClickListener(new GoogleDriveClickListener(f, 1));
                sheet.findViewById(R.id.pay_now).setOnClickListener(new GoogleDriveClickListener(f, 4));
                f.bottomSheet.show();
                break;
            }
            case 1: {
                String code = f.couponCode.getText().toString().trim();
                // An empty code is refused on the spot with an error on the field, and no request
                // is made.
                if (code.isEmpty()) {
                    f.couponCode.setError(f.getString(R.string.invalid_coupon));
                    return;
                }
                f.pendingViewModel.applyCoupon(f, new DiscountRequestModel(code, String.valueOf(PurchaseType.Course.getKey()), f.course.getId()));
                break;
            }
            case 2:
                f.demoDialog.dismiss();
                break;
            case 3: {
                String number = f.numberInput.getText().toString().trim();
                // Only the length of the trimmed input is checked: nine characters are refused and
                // ten pass.
                if (number.length() < 10) {
                    f.numberInput.setError(f.getString(R.string.invalid_phone_number));
                    return;
                }
                f.viewModel.api.requestDemo(f.viewModel.userSession.getUserId(), f.course.getId(), number)
                        .enqueue(new Callback<StatusResponseModel>() {
                            @Override
                            public void onResponse(Call<StatusResponseModel> call, Response<StatusResponseModel> response) {
                                // On success the toast shows and the dialog closes. On an HTTP
                                // error it stays open so the number can be sent again. Network
                                // failures go to ErrorReporter instead.
                                if (response.isSuccessful()) {
                                    Toast.makeText(f.viewModel.application, R.string.demo_requested, Toast.LENGTH_SHORT).show();
                                    f.demoDialog.dismiss();
                                } else {
                                    Toast.makeText(f.viewModel.application, R.string.something_went_wrong_, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<StatusResponseModel> call, Throwable t) {
                                ErrorReporter.report(t, f.viewModel.application, Toast.LENGTH_SHORT);
                            }
                        });
                break;
            }
            // Action 4, and any value above it, ends up here.
            default: {
                // the price after the applied coupon, if any
                String amount = f.pendingViewModel.applyDiscountToPrice(f.course.getPrice());
                GoogleDriveCourseActivity activity = (GoogleDriveCourseActivity) f.requireActivity();
                int courseId = Integer.parseInt(f.course.getId());
                f.dismissRequestDialog();
                // The amount string is parsed as a double and rounded up for the order, so 499.5
                // becomes 500, while CoursePaymentCallback receives the unrounded string. A
                // non-numeric amount throws NumberFormatException.
                f.pendingViewModel.apiService.purchaseCourse(f.pendingViewModel.userSession.getUserId(), (int) Math.ceil(Double.parseDouble(amount)), "0",
                                courseId, f.course.getTitle(), "-1", "0", "-1")
                        .enqueue(new CoursePaymentCallback(f.pendingViewModel, PurchaseType.Course.getKey(), 1, activity, courseId, f.course.getId(),
                                amount, (Activity) activity, 1, 0));
                break;
            }
        }
    }
}
