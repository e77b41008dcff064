/*
 * Lists the app's Telegram channels. The RecyclerView is built in code and asks TelegramViewModel
 * for the links once the view exists, passing itself as the callback. showTelegramLinks builds a
 * TelegramAdapter whose taps go through a DispatchClickListener, and openTelegram opens a channel
 * link with ACTION_VIEW when the Telegram app is installed, or shows a short toast when it is not.
 */
package app.course.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;
import com.tornevo.core.model.TelegramModel;

import java.util.List;

import app.callbacks.TelegramViewModel;
import app.ui.adapters.TelegramAdapter;
import app.ui.callback.TelegramCallback;
import app.util.AppUtils;

/** The app's Telegram channels; a tap opens the channel in Telegram (DispatchClickListener action 18). */
public class TelegramChannelFragment extends BaseFragment implements TelegramCallback, TelegramAdapter.Listener {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recycler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is the fragment's whole view; no layout file is inflated.
        recycler = new RecyclerView(inflater.getContext());
        recycler.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recycler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is made only after onCreateView, because showTelegramLinks writes to
        // recycler.
        new ViewModelProvider(this).get(TelegramViewModel.class).getTelegramLinks(this, "-1", "2");
    }

    @Override
    public void showTelegramLinks(List<TelegramModel> data) {
        // Each answer replaces the adapter, so the list always holds only the latest links.
        recycler.setAdapter(new TelegramAdapter(getContext(), data, new DispatchClickListener(this)));
    }

    @Override
    public void onTelegramJoin() {
    }

    @Override
    public void openTelegram(TelegramModel model) {
        // The package name to look for comes from a string resource. When that app is missing, the
        // link is not opened and only the toast appears.
        if (AppUtils.isPackageInstalled(getString(R.string.telegram_package), requireActivity().getPackageManager())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getLink())));
        } else {
            Toast.makeText(getContext(), getString(R.string.telegram_not_installed), Toast.LENGTH_SHORT).show();
        }
    }
}
