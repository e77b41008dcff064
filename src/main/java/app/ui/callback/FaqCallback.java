/*
 * Shared callbacks plus delivery of one list of FAQ entries.
 */
package app.ui.callback;

import com.tornevo.core.model.FAQDataModel;

import java.util.List;

public interface FaqCallback extends BaseCallback {
    void showFaqs(List<FAQDataModel> data);
}
