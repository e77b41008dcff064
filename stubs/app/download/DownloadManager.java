/*
 * Each public operation changes a download's state under the instance lock, writes the whole map
 * to the JSON store, and posts a copy of the download to each listener on the main thread, so
 * listeners never see later changes. startIfAllowed puts an id in the running set before handing
 * it to one of two worker threads, which prevents a second worker for the same id. Pause, remove,
 * delete and a network that is no longer allowed stop a worker only by adding its id to
 * stopRequested, which the worker checks between buffer reads. When a worker ends, it starts the
 * download again if it was put back in the queue meanwhile.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.functional.ValueConsumer;

/**
 * Stand-in for the download manager library the app uses (not served here): downloads URLs over
 * HTTP into files on background threads, reports progress, pause, resume, retry, removal and errors
 * to the listeners on the main thread, and keeps its downloads in a JSON file so they outlive the
 * process. The file of a queued download is created (empty) when it is queued. With
 * NetworkType.WIFI_ONLY, downloads wait (queued) until the active network is Wi-Fi: a network change
 * (CONNECTIVITY_ACTION) starts or holds them again.
 */
public class DownloadManager {
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final Context context;
    private final File store;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Map<Integer, DataRequest> downloads = new LinkedHashMap<>();
    private final Set<Integer> running = ConcurrentHashMap.newKeySet();
    private final Set<Integer> stopRequested = ConcurrentHashMap.newKeySet();
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private NetworkType networkType = NetworkType.ALL;

    public DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        this.store = new File(this.context.getFilesDir(), "downloads.json");
        load();
        ContextCompat.registerReceiver(this.context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                applyNetwork();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public DownloadManager addListener(DownloadListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        return this;
    }

    public DownloadManager removeListener(DownloadListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** Queues the request; onSuccess gets the request, onError a DownloadError (both on the main thread). */
    public DownloadManager enqueue(DownloadRequest request, ValueConsumer onSuccess, ValueConsumer onError) {
        DataRequest d;
        synchronized (this) {
            DataRequest existing = downloads.get(request.getId());
            if (existing != null && existing.state != DownloadState.REMOVED && existing.state != DownloadState.DELETED) {
                DownloadError error = new DownloadError("REQUEST_ALREADY_EXIST", null);
                if (onError != null) main.post(() -> onError.accept(error));
                return this;
            }
            d = new DataRequest();
            d.id = request.getId();
            d.url = request.url;
            d.file = request.file;
            d.group = request.groupId;
            d.state = DownloadState.QUEUE;
            downloads.put(d.id, d);
            save();
        }
        createFile(d.file);
        DataRequest added = snapshot(d);
        main.post(() -> {
            for (DownloadListener l : listeners) l.onAdded(added);
            if (onSuccess != null) onSuccess.accept(request);
        });
        startIfAllowed(d.id);
        return this;
    }

    /** The (empty) file of a queued download exists from the start, as the library's does. */
    private static void createFile(String path) {
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            file.createNewFile();
        } catch (IOException ignored) {
            // the download reports the error when it cannot write the file
        }
    }

    /** Hands the downloads of the group to the callback on the main thread. */
    public DownloadManager getDownloadsInGroup(int group, ValueConsumer<List<DataRequest>> callback) {
        List<DataRequest> list = new ArrayList<>();
        synchronized (this) {
            for (DataRequest d : downloads.values()) if (d.group == group) list.add(d.copy());
        }
        main.post(() -> callback.accept(list));
        return this;
    }

    public void pause(int id) {
        DataRequest d;
        synchronized (this) {
            d = downloads.get(id);
            if (d == null || (d.state != DownloadState.QUEUE && d.state != DownloadState.DOWNLOADING)) return;
            d.state = DownloadState.PAUSE;
            save();
        }
        stopRequested.add(id);
        notify(d, (l, s) -> l.onPaused(s));
    }

    public void resume(int id) {
        DataRequest d;
        synchronized (this) {
            d = downloads.get(id);
            if (d == null || (d.state != DownloadState.PAUSE && d.state != DownloadState.RESET)) return;
            d.state = DownloadState.QUEUE;
            save();
        }
        notify(d, (l, s) -> l.onResumed(s));
        startIfAllowed(id);
    }

    public void retry(int id) {
        DataRequest d;
        synchronized (this) {
            d = downloads.get(id);
            if (d == null || (d.state != DownloadState.ERROR && d.state != DownloadState.RESET)) return;
            d.state = DownloadState.QUEUE;
            d.error = null;
            save();
        }
        notify(d, (l, s) -> l.onQueued(s, false));
        startIfAllowed(id);
    }

    /** Stops the download and forgets it; the file stays. */
    public void remove(int id) {
        DataRequest d;
        synchronized (this) {
            d = downloads.remove(id);
            if (d == null) return;
            d.state = DownloadState.REMOVED;
            save();
        }
        stopRequested.add(id);
        notify(d, (l, s) -> l.onRemoved(s));
    }

    /** Stops the download, forgets it and deletes its file. */
    public void delete(int id) {
        DataRequest d;
        synchronized (this) {
            d = downloads.remove(id);
            if (d == null) return;
            d.state = DownloadState.DELETED;
            save();
        }
        stopRequested.add(id);
        new File(d.file).delete();
        notify(d, (l, s) -> l.onDeleted(s));
    }

    /** Sets the networks downloads may use; queued downloads start when allowed. */
    public DownloadManager setGlobalNetworkType(NetworkType type) {
        synchronized (this) {
            networkType = type;
        }
        applyNetwork();
        return this;
    }

    /** Starts the queued downloads the network allows; a running one it no longer allows goes back to the queue. */
    private void applyNetwork() {
        List<Integer> queued = new ArrayList<>();
        synchronized (this) {
            boolean allowed = networkAllowed();
            for (DataRequest d : downloads.values()) {
                if (d.state == DownloadState.QUEUE) queued.add(d.id);
                if (d.state == DownloadState.DOWNLOADING && !allowed) {
                    d.state = DownloadState.QUEUE;
                    stopRequested.add(d.id);
                }
            }
        }
        for (int id : queued) startIfAllowed(id);
    }

    private boolean networkAllowed() {
        if (networkType != NetworkType.WIFI_ONLY) return true;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void startIfAllowed(int id) {
        DataRequest d;
        synchronized (this) {
            d = downloads.get(id);
            if (d == null || d.state != DownloadState.QUEUE || running.contains(id)) return;
            if (!networkAllowed()) {
                notify(d, (l, s) -> l.onQueued(s, true));
                return;
            }
            running.add(id);
            stopRequested.remove(id);
        }
        executor.execute(() -> run(id));
    }

    private void run(int id) {
        DataRequest d;
        synchronized (this) {
            d = downloads.get(id);
            if (d == null || d.state != DownloadState.QUEUE) {
                running.remove(id);
                return;
            }
            d.state = DownloadState.DOWNLOADING;
        }
        HttpURLConnection connection = null;
        try {
            File file = new File(d.file);
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            long offset = file.exists() && d.downloaded > 0 && d.downloaded == file.length() ? d.downloaded : 0;
            connection = (HttpURLConnection) new URL(d.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (offset > 0) connection.setRequestProperty("Range", "bytes=" + offset + "-");
            int code = connection.getResponseCode();
            if (code >= 300) throw new IOException("HTTP " + code + " for " + d.url);
            boolean append = offset > 0 && code == 206;
            if (!append) offset = 0;
            long length = connection.getContentLengthLong();
            synchronized (this) {
                d.downloaded = offset;
                d.total = length < 0 ? -1 : offset + length;
            }
            long started = System.currentTimeMillis();
            long lastReport = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (stopRequested.contains(id)) return;
                    out.write(buffer, 0, n);
                    long now = System.currentTimeMillis();
                    synchronized (this) {
                        d.downloaded += n;
                    }
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reportProgress(d, offset, started, now);
                    }
                }
            }
            if (stopRequested.contains(id)) return;
            synchronized (this) {
                if (d.total < 0) d.total = d.downloaded;
                reportProgress(d, offset, started, System.currentTimeMillis());
                d.state = DownloadState.DONE;
                save();
            }
            notify(d, (l, s) -> l.onCompleted(s));
        } catch (Exception e) {
            if (stopRequested.contains(id)) return;
            DownloadError error = new DownloadError("REQUEST_NOT_SUCCESSFUL", e);
            synchronized (this) {
                d.state = DownloadState.ERROR;
                d.error = error.toString();
                save();
            }
            notify(d, (l, s) -> l.onError(s, error, e));
        } finally {
            if (connection != null) connection.disconnect();
            running.remove(id);
            boolean resumedMeanwhile;
            synchronized (this) {
                DataRequest current = downloads.get(id);
                resumedMeanwhile = current != null && current.state == DownloadState.QUEUE;
            }
            if (resumedMeanwhile) startIfAllowed(id);
        }
    }

    private void reportProgress(DataRequest d, long offset, long started, long now) {
        long elapsed = Math.max(1, now - started);
        long speed = (d.downloaded - offset) * 1000 / elapsed;
        long eta = d.total > 0 && speed > 0 ? (d.total - d.downloaded) * 1000 / speed : -1;
        notify(d, (l, s) -> l.onProgress(s, eta, speed));
    }

    private interface Event {
        void send(DownloadListener listener, DataRequest download);
    }

    private void notify(DataRequest d, Event event) {
        DataRequest s = snapshot(d);
        main.post(() -> {
            for (DownloadListener l : listeners) event.send(l, s);
        });
    }

    private synchronized DataRequest snapshot(DataRequest d) {
        return d.copy();
    }

    private synchronized void load() {
        if (!store.exists()) return;
        try (Reader reader = new FileReader(store)) {
            List<DataRequest> list = new Gson().fromJson(reader, new TypeToken<List<DataRequest>>() { }.getType());
            if (list == null) return;
            for (DataRequest d : list) {
                // a download cut off by the end of the process waits to be resumed
                if (d.state == DownloadState.DOWNLOADING || d.state == DownloadState.QUEUE) d.state = DownloadState.PAUSE;
                downloads.put(d.id, d);
            }
        } catch (Exception e) {
            downloads.clear();
        }
    }

    private synchronized void save() {
        try (Writer writer = new FileWriter(store)) {
            new Gson().toJson(new ArrayList<>(downloads.values()), writer);
        } catch (IOException ignored) {
            // kept in memory; written again with the next change
        }
    }
}
