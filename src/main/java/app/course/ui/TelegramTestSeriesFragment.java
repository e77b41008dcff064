/*
 * Lists Telegram links for test series and opens a chosen link in the Telegram app. onCreateView
 * builds the view binding by hand, throwing if a required child view is missing. onViewCreated
 * asks the Telegram view model for links and passes this fragment as the callback.
 * showTelegramLinks fills the recycler, and onTelegramJoin switches to the no-data layout. The
 * binding is set to null in onDestroyView, and each callback that touches views returns early when
 * it is null, so late results are dropped.
 */
package app.course.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.TelegramAdapter;
import app.ui.callback.TelegramCallback;
import com.tornevo.core.model.TelegramModel;
import com.msstudy.guru.R;
import databinding.TelegramTestSeriesBinding;
import androidx.viewbinding.ViewBindings;
import app.util.AppUtils;
import app.callbacks.TelegramViewModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TelegramTestSeriesFragment extends BaseFragment implements TelegramCallback, TelegramAdapter.Listener {

    public static final int defaultFlag = 0;
    public TelegramTestSeriesBinding binding;
    public TelegramAdapter telegramAdapter;
    /**
     * Cleared together with the binding when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void showTelegramLinks(List<TelegramModel> telegramModelList) {
        // Results may arrive after onDestroyView has set the binding to null; they are ignored
        // then.
        if (binding == null) return;
        binding.noDataLayout.setVisibility(View.GONE);
        binding.recycler.setVisibility(View.VISIBLE);
        Context context = getContext();
        // A new adapter and layout manager are made on every call, replacing any earlier list.
        // Item clicks reach this fragment through DispatchClickListener.
        DispatchClickListener itemListener = new DispatchClickListener(this);
        telegramAdapter = new TelegramAdapter(context, telegramModelList, itemListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setAdapter(telegramAdapter);
    }

    @Override
    public void openTelegram(TelegramModel model) {
        // The link is opened only if the package named by the telegram_package string is
        // installed; otherwise a short toast is shown.
        if (AppUtils.isPackageInstalled(getString(R.string.telegram_package), requireActivity().getPackageManager())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getLink())));
        } else {
            Toast.makeText(getContext(), getString(R.string.telegram_not_installed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTelegramJoin() {
        // Hides the list and shows the no-data layout.
        if (binding == null) return;
        binding.recycler.setVisibility(View.GONE);
        binding.noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters come from whatever container
        // later holds it.
        View view = inflater.inflate(R.layout.fragment_telegram_test_series, null, false);
        // id of the child view being looked up, reported if it is missing
        int id = R.id.no_data_image;
        // Each view that is found moves id on to the next required child, so id ends as the first
        // missing one. For example, if only the recycler is absent, the exception names
        // R.id.recycler.
        ImageView noDataImage = (ImageView) ViewBindings.findChildViewById(view, R.id.no_data_image);
        if (noDataImage != null) {
            id = R.id.no_data_layout;
            LinearLayout noDataLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.no_data_layout);
            if (noDataLayout != null) {
                id = R.id.no_data_text;
                TextView noDataText = (TextView) ViewBindings.findChildViewById(view, R.id.no_data_text);
                if (noDataText != null) {
                    id = R.id.recycler;
                    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler);
                    if (recycler != null) {
                        binding = new TelegramTestSeriesBinding((RelativeLayout) view, noDataImage, noDataLayout,
                                noDataText, recycler, 1);
                        // The bound root is the inflated view itself, cast to RelativeLayout.
                        RelativeLayout root = binding.getRoot();
                        return root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
        // Dropping the binding releases the old view tree and turns later callbacks into no-ops.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider is scoped to this fragment, so the view model lives as long as the fragment
        // rather than the activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        TelegramViewModel viewModel = viewModelProvider.get(TelegramViewModel.class);
        viewModel.getTelegramLinks(this, "-1", "3");
    }
}
