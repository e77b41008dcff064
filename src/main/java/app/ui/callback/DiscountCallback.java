/*
 * Shows one discount and reports coupon apply and removal, neither carrying data.
 */
package app.ui.callback;

import com.tornevo.core.model.DiscountModel;

public interface DiscountCallback extends BaseCallback {
    void showDiscount(DiscountModel discountData);

    void onCouponApplied();

    void onCouponRemoved();
}
