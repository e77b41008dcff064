/*
 * Shows a list of Telegram links and signals a join action.
 */
package app.ui.callback;

import com.tornevo.core.model.TelegramModel;

import java.util.List;

public interface TelegramCallback extends BaseCallback {
    void showTelegramLinks(List<TelegramModel> data);

    void onTelegramJoin();
}
