package app.course.ui;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.StudyMaterialViewModel;
import app.ui.callback.LiveClassCallback;

/**
 * The product page's buy button: starts the purchase of the product (quantity, size and colour chosen,
 * total price) through the study-material purchase flow; the server's answer comes back here.
 */
public class ProductBuyClickListener implements View.OnClickListener, LiveClassCallback {
    public final ProductInfoFragment fragment;

    public ProductBuyClickListener(ProductInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String title = fragment.product.getTitle() + " (" + fragment.selectedQuantity + ", " + fragment.selectedSize + ", " + fragment.selectedColor + ")";
        new ViewModelProvider(fragment).get(StudyMaterialViewModel.class).makePayment(this, Integer.parseInt(fragment.totalPrice),
                Integer.parseInt(fragment.product.getId()), "5", title, 0);
    }

    @Override
    public void onLiveClassSelected(int price, String title) {
    }

    @Override
    public void showLiveClassMessage(String message) {
        fragment.showToast(message);
    }

    @Override
    public void onLiveClassUpdated(int a, int b, String c, String d) {
    }

    @Override
    public void onLiveClassScheduled(int a, int b, String c, String d, int e) {
    }

    @Override
    public void showLoading() {
        fragment.showLoading();
    }

    @Override
    public void hideLoading() {
        fragment.hideLoading();
    }

    @Override
    public void showError() {
        fragment.showError();
    }

    @Override
    public void showEmptyState() {
        fragment.showEmptyState();
    }

    @Override
    public void showToast(String message) {
        fragment.showToast(message);
    }

    @Override
    public void showMessage(String message) {
        fragment.showMessage(message);
    }

    @Override
    public void showDialog(String title, String message, int type) {
        fragment.showDialog(title, message, type);
    }

    @Override
    public void onProgress(int progress, String message, int max, int total, int request) {
    }
}
