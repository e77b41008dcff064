/*
 * Shows one solution's text in a scrolling white view built in code, with no layout file; the
 * model arrives through the constructor.
 */
package fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tornevo.core.model.TestQuestionSolutionModel;

/** The full solution of one question, opened from a solution row (DispatchViewClickListener kind 22): its whole text. */
public class FullSolutionFragment extends Fragment {
    public final TestQuestionSolutionModel item;

    public FullSolutionFragment(TestQuestionSolutionModel item) {
        this.item = item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        // Padding is given in pixels, not dp.
        text.setPadding(32, 32, 32, 32);
        // A null solution shows empty text; otherwise the text is parsed as HTML, so its tags
        // format the text rather than appear literally.
        text.setText(item.getSolution() == null ? "" : Html.fromHtml(item.getSolution()));
        ScrollView root = new ScrollView(requireContext());
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(text);
        return root;
    }
}
