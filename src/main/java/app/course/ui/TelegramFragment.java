/*
 * Lists a course's Telegram links and opens the one tapped. onCreateView reads the course id, and
 * onViewCreated finds the list and the empty layout, then asks TelegramViewModel for links with
 * this fragment as the callback. showTelegramLinks shows the list with a new adapter, and
 * onTelegramJoin swaps the list for the empty layout. openTelegram opens the link only when the
 * Telegram package is installed and shows a toast otherwise.
 */
package app.course.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.TelegramViewModel;
import app.ui.adapters.TelegramAdapter;
import app.ui.callback.TelegramCallback;
import app.util.AppUtils;

import com.tornevo.core.model.TelegramModel;
import com.msstudy.guru.R;

import java.util.List;

public class TelegramFragment extends BaseFragment implements TelegramCallback, TelegramAdapter.Listener {

    public String courseId;
    public RecyclerView telegramList;
    public LinearLayout emptyLayout;
    public TelegramAdapter telegramAdapter;

    @Override
    public void showTelegramLinks(@NonNull List<TelegramModel> telegrams) {
        // Each call builds a new adapter, replacing any earlier list.
        emptyLayout.setVisibility(View.GONE);
        telegramList.setVisibility(View.VISIBLE);
        // The adapter gets openTelegram as its callback, which opens the tapped link in
        // Telegram.
        telegramAdapter = new TelegramAdapter(getContext(), telegrams, new DispatchClickListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        telegramList.setLayoutManager(layoutManager);
        telegramList.setAdapter(telegramAdapter);
    }

    @Override
    public void openTelegram(TelegramModel telegramModel) {
        // The package name comes from a string resource and is checked with the activity's
        // PackageManager.
        if (AppUtils.isPackageInstalled(getString(R.string.telegram_package), getActivity().getPackageManager())) {
            // The link is parsed as a Uri and opened with ACTION_VIEW by whichever app resolves
            // it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(telegramModel.getLink())));
        } else {
            Toast.makeText(getContext(), getString(R.string.telegram_not_installed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTelegramJoin() {
        telegramList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If the arguments are null, the exception gives "-1", while a missing key just leaves
        // courseId null.
        try {
            courseId = getArguments().getString("courseid");
        } catch (Exception ex) {
            courseId = "-1";
        }
        // The list and the empty layout are looked up only later, in onViewCreated, so callbacks
        // need the view to have been created first.
        return inflater.inflate(R.layout.fragment_telegram, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        telegramList = view.findViewById(R.id.rvTelegram);
        emptyLayout = view.findViewById(R.id.no_item_layout);
        TelegramViewModel telegramViewModel = new ViewModelProvider(this).get(TelegramViewModel.class);
        // Links are requested with this fragment as the callback, so the result comes back through
        // showTelegramLinks or onTelegramJoin.
        telegramViewModel.getTelegramLinks(this, courseId, "1");
    }
}
