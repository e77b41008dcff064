/*
 * Lists a user's purchases and picks one of three row kinds from each purchase's item type id: "1"
 * is a course, "2", "4" and "5" are other products, and anything else is a test series. Course
 * rows get download, extend, invoice and EMI buttons, a validity line and a tap that opens the
 * course. The two other kinds share one layout with a title, invoice and action button. Clicks go
 * to ItemClickListener, CoursePurchaseClickListener and PurchaseActionClickListener, each given
 * this adapter or holder plus an integer action code. purchases must be set before the list is
 * shown.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CoursePurchaseListItemBinding;
import app.databinding.OtherPurchaseListItemBinding;
import logging.Logger;
import app.ui.callback.CourseActionListener;
import app.util.AppUtils;
import app.util.ImageLoader;

import com.tornevo.core.model.MyPurchaseModel;
import com.tornevo.core.model.PurchasedCourseModel;
import com.msstudy.guru.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null before the RecyclerView asks for its size, because getItemCount reads it
     * without a check.
     */
    public List<MyPurchaseModel> purchases;

    public final CourseActionListener listener;
    /**
     * Taken from the first parent seen in onCreateViewHolder and used later to read string
     * resources while binding.
     */
    public Context context;

    public PurchaseAdapter(CourseActionListener courseActionListener) {
        this.listener = courseActionListener;
    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type id is compared as a string, so a null id throws here.
        if (purchases.get(position).getItemtypeid().equals("1")) {
            return 0;
        } else if (purchases.get(position).getItemtypeid().equals("2")
            || purchases.get(position).getItemtypeid().equals("4")
            || purchases.get(position).getItemtypeid().equals("5")) {
            return 1;
        } else {
            // Every other id, unknown ones included, becomes a test series row.
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is worked out again here so that each cast below matches the holder class
        // onCreateViewHolder built for that type.
        if(getItemViewType(position) == 0) {
            MyPurchaseModel purchase = purchases.get(position);
            // A course purchase with no course entries binds nothing, so a recycled row keeps its
            // old content.
            if(purchase.getCourse() != null && !purchase.getCourse().isEmpty()) {
                PurchasedCourseModel course = purchase.getCourse().get(0);
                Logger.log(course.toString());
                ((CourseViewHolder) holder).binding.downloadButton.setVisibility(AppUtils.isNullOrEmptyText(purchase.getDownloadLink()) ? View.GONE : View.VISIBLE);
                ((CourseViewHolder) holder).binding.downloadButton.setOnClickListener(new ItemClickListener((CourseViewHolder) holder, purchase));
                boolean showExtend = false;
                // Extension is offered only when the extended validity parses to more than zero
                // and its price is not "-1"; a non-numeric validity throws NumberFormatException.
                if(Integer.parseInt(course.getExtendedValidity()) > 0 && !(course.getExtendedValidityPrice().equalsIgnoreCase("-1"))) {
                    String enddatetime = purchase.getEnddatetime();
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date mDate = sdf.parse(enddatetime);
                        long endTimeInMillis = mDate.getTime();
                        // The end date parses to midnight at the start of that day in the device's
                        // time zone, so the button shows up to the end of the day before it.
                        showExtend = System.currentTimeMillis() < endTimeInMillis;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An end date that cannot be parsed still shows the extend button.
                        showExtend = true;
                    }

                    if(showExtend) {
                        ((CourseViewHolder) holder).binding.extendButton.setText(String.format("Extend the Purchase for %s months", course.getExtendedValidity()));
                        ((CourseViewHolder) holder).binding.extendButton.setVisibility(View.VISIBLE);
                    } else {
                        ((CourseViewHolder) holder).binding.extendButton.setVisibility(View.GONE);
                    }
                } else {
                    ((CourseViewHolder) holder).binding.extendButton.setVisibility(View.GONE);
                }


                // The invoice button is shown only when an invoice URL is present.
                if (AppUtils.isNullOrEmptyText(purchase.getInvoiceURL())) {
                    ((CourseViewHolder) holder).binding.invoiceButton.setVisibility(View.GONE);
                } else {
                    ((CourseViewHolder) holder).binding.invoiceButton.setVisibility(View.VISIBLE);
                }

                ImageLoader.loadImage(((CourseViewHolder) holder).binding.getRoot(), ((CourseViewHolder) holder).binding.thumbnail, course.getCourseThumbnail());
                ((CourseViewHolder) holder).binding.setModel(course);
                // the row opens the bought course
                ((CourseViewHolder) holder).binding.getRoot().setOnClickListener(v -> v.getContext().startActivity(new android.content.Intent(v.getContext(), com.tornevo.core.activity.MyCourseActivity.class)
                        .putExtra("courseid", course.getId()).putExtra("testid", course.getTest_series_id()).putExtra("isPurchased", "1")));

                // Remaining time is the end date in millis minus now, cut down to whole days, and
                // 730 or more of them gives the till-exam text. For example, 800 days left shows
                // "Validity till exam" and 100 days left shows an expiry date.
                boolean isLifeTimeValid = TimeUnit.MILLISECONDS.toDays(
                        AppUtils.parseTimeMillis(purchase.getEnddatetime(), new SimpleDateFormat("yyyy-MM-dd")) - System.currentTimeMillis()
                ) >= 730;
                String validityText;
                if (isLifeTimeValid) {
                    validityText = "Validity till exam";
                } else {
                    // Turns "yyyy-MM-dd..." into "dd Mon yyyy"
                    String enddatetime = purchase.getEnddatetime();
                    String formattedDate;
                    try {
                        if (enddatetime.isEmpty()) {
                            formattedDate = "";
                        } else if (enddatetime.length() > 10) {
                            // Characters 0 to 3 are the year, 5 to 6 the month and 8 to 9 the day;
                            // they are put in month/day/year order for getMonthName, and its
                            // result is cut to three characters.
                            String monthDayYear = enddatetime.substring(5, 7) + "/" + enddatetime.substring(8, 10) + "/" + enddatetime.substring(0, 4);
                            formattedDate = enddatetime.substring(8, 10) + " " + AppUtils.getMonthName(monthDayYear).substring(0, 3) + " " + enddatetime.substring(0, 4);
                        } else {
                            // A ten-character date takes the day from index 8 onward; strings too
                            // short for these indexes throw and end in the catch below.
                            String monthDayYear = enddatetime.substring(5, 7) + "/" + enddatetime.substring(8) + "/" + enddatetime.substring(0, 4);
                            formattedDate = enddatetime.substring(8) + " " + AppUtils.getMonthName(monthDayYear).substring(0, 3) + " " + enddatetime.substring(0, 4);
                        }
                    } catch (Exception e) {
                        // Any failure, including a getMonthName result shorter than three
                        // characters, leaves the date part blank.
                        formattedDate = "";
                    }
                    validityText = String.format("Expiry Date: %s", formattedDate);
                }
                ((CourseViewHolder)holder).binding.validityText.setText(validityText);
                ((CourseViewHolder)holder).binding.emiPayButton.setVisibility(course.getShowEmiPay() == 1 ? View.VISIBLE : View.GONE);
                ((CourseViewHolder)holder).binding.emiPayButton.setOnClickListener(new CoursePurchaseClickListener(this, course, 0));
                ((CourseViewHolder)holder).binding.extendButton.setOnClickListener(new CoursePurchaseClickListener(this, course, 1));
                ((CourseViewHolder)holder).binding.invoiceButton.setOnClickListener(new PurchaseActionClickListener(this, purchase, 0));
            }
        } else if(getItemViewType(position) == 1){
            MyPurchaseModel purchase = purchases.get(position);
            ((OtherPurchaseViewHolder)holder).binding.downloadButton.setVisibility(AppUtils.isNullOrEmptyText(purchase.getDownloadLink()) ? View.GONE : View.VISIBLE);
            ((OtherPurchaseViewHolder)holder).binding.downloadButton.setOnClickListener(new ItemClickListener((OtherPurchaseViewHolder) holder, purchase));
            // A recycled product row comes with its action button hidden.
            ((OtherPurchaseViewHolder)holder).binding.actionButton.setVisibility(View.VISIBLE);
            // The type id is parsed again to pick the product kind, and each case binds only when
            // its list is non-empty.
            switch (Integer.parseInt(purchase.getItemtypeid())) {
                case 2:
                    // Study material rows show the first entry's title and use action codes 3 for
                    // viewing and 4 for the invoice.
                    if(purchase.getStudymaterial().size() > 0){
                        ((OtherPurchaseViewHolder)holder).binding.invoiceButton.setVisibility(AppUtils.isNullOrEmptyText(purchase.getInvoiceURL()) ? View.GONE : View.VISIBLE);
                        ((OtherPurchaseViewHolder)holder).binding.title.setText(purchase.getStudymaterial().get(0).getTitle());
                        ((OtherPurchaseViewHolder)holder).binding.subtitle.setVisibility(View.INVISIBLE);
                        ((OtherPurchaseViewHolder)holder).binding.actionButton.setText(context.getResources().getString(R.string.view_pdf));
                        ((OtherPurchaseViewHolder)holder).binding.actionButton.setOnClickListener(new PurchaseActionClickListener(this, purchase, 3));
                        ((OtherPurchaseViewHolder)holder).binding.invoiceButton.setOnClickListener(new PurchaseActionClickListener(this, purchase, 4));
                    }
                    break;
                case 4:
                    // Notes rows follow the study material pattern with codes 5 and 6.
                    if(purchase.getNotes().size() > 0){
                        ((OtherPurchaseViewHolder) holder).binding.invoiceButton.setVisibility(AppUtils.isNullOrEmptyText(purchase.getInvoiceURL()) ? View.GONE : View.VISIBLE);
                        ((OtherPurchaseViewHolder)holder).binding.title.setText(purchase.getNotes().get(0).getTitle());
                        ((OtherPurchaseViewHolder)holder).binding.subtitle.setVisibility(View.INVISIBLE);
                        ((OtherPurchaseViewHolder)holder).binding.actionButton.setText(context.getResources().getString(R.string.view_pdf));
                        ((OtherPurchaseViewHolder)holder).binding.actionButton.setOnClickListener(new PurchaseActionClickListener(this, purchase, 5));
                        ((OtherPurchaseViewHolder)holder).binding.invoiceButton.setOnClickListener(new PurchaseActionClickListener(this, purchase, 6));
                    }
                    break;
                case 5:
                    // Product rows hide the action button and wire only the invoice button, with
                    // code 7.
                    if(purchase.getProducts().size() > 0){
                        ((OtherPurchaseViewHolder)holder).binding.invoiceButton.setVisibility(AppUtils.isNullOrEmptyText(purchase.getInvoiceURL()) ? View.GONE : View.VISIBLE);
                        ((OtherPurchaseViewHolder)holder).binding.title.setText(purchase.getProducts().get(0).getTitle());
                        ((OtherPurchaseViewHolder)holder).binding.subtitle.setVisibility(View.INVISIBLE);
                        ((OtherPurchaseViewHolder)holder).binding.actionButton.setText(context.getResources().getString(R.string.view_pdf));
                        ((OtherPurchaseViewHolder)holder).binding.actionButton.setVisibility(View.GONE);
                        ((OtherPurchaseViewHolder)holder).binding.invoiceButton.setOnClickListener(new PurchaseActionClickListener(this, purchase, 7));
                    }
                    break;
            }
        } else {
            MyPurchaseModel purchase = purchases.get(position);
            ((TestSeriesViewHolder)holder).binding.downloadButton.setVisibility(AppUtils.isNullOrEmptyText(purchase.getDownloadLink()) ? View.GONE : View.VISIBLE);
            ((TestSeriesViewHolder)holder).binding.downloadButton.setOnClickListener(new ItemClickListener((TestSeriesViewHolder) holder, purchase));
            if(purchase.getTestseries() != null && !purchase.getTestseries().isEmpty()) {
                ((TestSeriesViewHolder)holder).binding.invoiceButton.setVisibility(AppUtils.isNullOrEmptyText(purchase.getInvoiceURL()) ? View.GONE : View.VISIBLE);
                // Only the first test series entry is shown. The action button stays hidden even
                // though code 1 is attached, and the invoice button uses code 2.
                ImageLoader.loadImage(((TestSeriesViewHolder)holder).binding.getRoot(), ((TestSeriesViewHolder)holder).binding.logo, purchase.getTestseries().get(0).getLogo());
                ((TestSeriesViewHolder)holder).binding.title.setText(purchase.getTestseries().get(0).getTitle());
                ((TestSeriesViewHolder)holder).binding.subtitle.setText(purchase.getTestseries().get(0).getFeature1());
                ((TestSeriesViewHolder)holder).binding.subtitle.setVisibility(View.VISIBLE);
                ((TestSeriesViewHolder)holder).binding.actionButton.setText(context.getResources().getString(R.string.go_to_tests));
                ((TestSeriesViewHolder)holder).binding.actionButton.setVisibility(View.GONE);
                ((TestSeriesViewHolder)holder).binding.actionButton.setOnClickListener(new PurchaseActionClickListener(this, purchase, 1));
                ((TestSeriesViewHolder)holder).binding.invoiceButton.setOnClickListener(new PurchaseActionClickListener(this, purchase, 2));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set once, so every later bind uses the first parent's context.
        if(context == null) {
            context = parent.getContext();
        }
        if(viewType == 0) {
            CoursePurchaseListItemBinding binding = CoursePurchaseListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CourseViewHolder(binding);
        } else if(viewType == 1) {
            OtherPurchaseListItemBinding binding = OtherPurchaseListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new OtherPurchaseViewHolder(binding);
        } else {
            // Types 1 and 2 inflate the same layout but get different holder classes, so the casts
            // in onBindViewHolder match the view type.
            OtherPurchaseListItemBinding binding = OtherPurchaseListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TestSeriesViewHolder(binding);
        }
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        public CoursePurchaseListItemBinding binding;

        public CourseViewHolder(CoursePurchaseListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class TestSeriesViewHolder extends RecyclerView.ViewHolder {
        public OtherPurchaseListItemBinding binding;

        public TestSeriesViewHolder(OtherPurchaseListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class OtherPurchaseViewHolder extends RecyclerView.ViewHolder {
        public OtherPurchaseListItemBinding binding;

        public OtherPurchaseViewHolder(OtherPurchaseListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
