/*
 * Hosts the store's single content fragment and receives Razorpay's checkout results. onCreate
 * picks the fragment from the launching extras, wires the reveal button to a
 * DispatchViewClickListener and keeps a reference to the revealed view. A reported payment success
 * becomes a purchase record through PaymentRepository, and a payment error goes to
 * onPurchaseFailed.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.msstudy.guru.R;
import com.razorpay.PaymentResultListener;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.PurchaseType;

import app.callbacks.PaymentRepository;
import app.course.ui.CategorizedBookFragment;
import app.course.ui.OnlyBooksFragment;
import app.course.ui.ProductInfoFragment;
import app.ui.callback.LoadingCallback;
import base.BaseActivity;

/**
 * The store: the book categories; with the extras "category"/"subCategory" the books of that category;
 * with "data" (a ProductDataItem) that product's page, whose checkout reports here: only a payment
 * that Razorpay reports as successful records the purchase.
 */
public class StoreActivity extends BaseActivity implements PaymentResultListener, LoadingCallback {
    public android.view.View revealedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_main);
        revealedView = findViewById(R.id.revealed_view);
        findViewById(R.id.reveal_button).setOnClickListener(new app.listeners.DispatchViewClickListener(this));
        // On a restore the fragment manager has already brought back the fragment, so none is
        // added.
        if (savedInstanceState != null) return;
        Bundle extras = getIntent().getExtras();
        Fragment fragment;
        // "data" is checked first, so an intent carrying both a product and a category opens the
        // product page.
        if (extras != null && extras.containsKey("data")) {
            fragment = new ProductInfoFragment();
        } else if (extras != null && extras.containsKey("category")) {
            fragment = new OnlyBooksFragment();
        } else {
            fragment = new CategorizedBookFragment();
        }
        fragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        // The product comes from this activity's own "data" extra rather than from the payment,
        // and the paymentId itself is not passed to purchaseCourse.
        ProductDataItem product = (ProductDataItem) getIntent().getSerializableExtra("data");
        new ViewModelProvider(this).get(PaymentRepository.class).purchaseCourse(this, product.getTitle(),
                PurchaseType.Product.getKey(), product.getId(), 0, 0);
    }

    @Override
    public void onPaymentError(int code, String response) {
        onPurchaseFailed();
    }
}
