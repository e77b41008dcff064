/*
 * Runs one button of a purchase row, picked by the code fixed in the constructor. Code 1 opens the
 * test series, and codes 3 and 5 open the first study-material file or the first notes PDF. Any
 * other code opens the invoice. Every action goes through the owning adapter's listener.
 */
package app.ui.adapters;

import android.view.View;

import com.tornevo.core.model.MyPurchaseModel;

/**
 * A purchase row's buttons: 0, 2, 4, 6, 7 the invoice; 1 the test series; 3 the study material's PDF;
 * 5 the notes' PDF.
 */
public final class PurchaseActionClickListener implements View.OnClickListener {
    public final PurchaseAdapter adapter;
    public final MyPurchaseModel purchase;
    public final int code;

    public PurchaseActionClickListener(PurchaseAdapter adapter, MyPurchaseModel purchase, int code) {
        this.adapter = adapter;
        this.purchase = purchase;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 1:
                adapter.listener.openTestSeries(purchase);
                break;
            case 3:
                // Only the first entry is used; an empty list throws IndexOutOfBoundsException,
                // and so does an empty notes list under code 5.
                adapter.listener.openLink(purchase.getStudymaterial().get(0).getFile());
                break;
            case 5:
                adapter.listener.openLink(purchase.getNotes().get(0).getPdf());
                break;
            default:
                adapter.listener.openLink(purchase.getInvoiceURL());
                break;
        }
    }
}
