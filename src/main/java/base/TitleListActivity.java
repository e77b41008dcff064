package base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.msstudy.guru.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import app.ui.adapters.TitleListAdapter;
import app.ui.callback.BaseCallback;

/**
 * Base of the screens that list what the server gives by title (the home menu's featured classes, free classes,
 * subscriptions, counselling and offline centres): items holds the rows shown, a tapped row goes to open; an empty
 * list shows the no-data notice.
 */
public class TitleListActivity extends BaseActivity implements BaseCallback {
    public final List<Object> items = new ArrayList<>();
    public TitleListAdapter adapter = new TitleListAdapter(new ArrayList<>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter.onClick = position -> open(items.get(position));
        list.setAdapter(adapter);
    }

    public int layout() {
        return R.layout.activity_feed;
    }

    /** Lists the given rows by title after those shown (replace: instead of them), the notice when none are. */
    public <T> void show(List<? extends T> data, Function<T, String> title, boolean replace) {
        if (replace) {
            items.clear();
            adapter.titles.clear();
        }
        for (T item : data) {
            items.add(item);
            adapter.titles.add(title.apply(item));
        }
        adapter.notifyDataSetChanged();
        findViewById(R.id.no_data_layout).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A tapped row's item. */
    public void open(Object item) {
    }

    /** Plays a class's video (YoutubePlayerActivity). */
    public void play(String url, String title) {
        startActivity(new android.content.Intent(this, com.tornevo.core.activity.YoutubePlayerActivity.class).putExtra("url", url).putExtra("title", title));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
        showEmptyState();
    }

    @Override
    public void showEmptyState() {
        show(new ArrayList<>(), String::valueOf, false);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showDialog(String title, String message, int type) {
        showToast(message);
    }

    @Override
    public void onProgress(int progress, String message, int max, int total, int request) {
    }
}
