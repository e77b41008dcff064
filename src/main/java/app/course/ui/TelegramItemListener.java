package app.course.ui;

import com.tornevo.core.model.TelegramModel;

import app.ui.adapters.TelegramAdapter;

/** A tap on a test-series Telegram link: the fragment opens it. */
public final class TelegramItemListener implements TelegramAdapter.Listener {
    public final TelegramTestSeriesFragment fragment;

    public TelegramItemListener(TelegramTestSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void openTelegram(TelegramModel telegramModel) {
        fragment.openTelegram(telegramModel);
    }
}
