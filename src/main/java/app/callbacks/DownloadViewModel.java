/*
 * Keeps lists of download records as JSON strings in the default shared preferences, each list
 * under a key the caller chooses, plus the latest PDF and video download under fixed keys. Every
 * change reads the whole list, builds the new list and commits it back synchronously, so the
 * stored JSON is the only state and callers must use the same key to read and write one list.
 * Lookups match records by download link or by saved path.
 */
package app.callbacks;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tornevo.core.model.NewDownloadModel;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import api.ApiClient;
import api.ApiService;
import app.util.AppUtils;

public class DownloadViewModel extends BaseViewModel {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Type listType;
    /** The type of one NewDownloadModel (the pending download is read with it). */
    public Type downloadModelType;
    public ApiService api;

    public DownloadViewModel(Application application) {
        super(application);
        api = ApiClient.getInstance().createService();
        preferences = AppUtils.getDefaultPrefs(application);
        editor = preferences.edit();
        application.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();
    }

    /**
     * A missing key yields a null string, which Gson decodes to null, so an absent list comes back
     * as a new empty list instead of null.
     */
    public ArrayList<NewDownloadModel> getDownloadList(String key) {
        listType = new com.google.gson.reflect.TypeToken<ArrayList<NewDownloadModel>>() {
        }.getType();
        ArrayList<NewDownloadModel> list = new com.google.gson.Gson().fromJson(preferences.getString(key, null), listType);
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * There is no duplicate check: adding the same link twice stores two records.
     */
    public void addDownload(NewDownloadModel model, String key) {
        ArrayList<NewDownloadModel> list = getDownloadList(key);
        list.add(model);
        editor.putString(key, new com.google.gson.Gson().toJson(list));
        editor.commit();
    }

    /**
     * Drops every record whose link equals link, so duplicates all go; link must not be null
     * because equals is called on it.
     */
    public void removeDownload(String link, String key) {
        ArrayList<NewDownloadModel> list = getDownloadList(key);
        ArrayList<NewDownloadModel> temp = new ArrayList<>();
        for (NewDownloadModel item : list) {
            if (!link.equals(item.getDownloadLink())) {
                temp.add(item);
            }
        }
        editor.putString(key, new com.google.gson.Gson().toJson(temp));
        editor.commit();
    }

    /**
     * Sets encryption to "1" on every record with this link and keeps all records in their order.
     */
    public void markEncryptedByLink(String link, String key) {
        ArrayList<NewDownloadModel> list = getDownloadList(key);
        ArrayList<NewDownloadModel> temp = new ArrayList<>();

        for (NewDownloadModel item : list) {
            if (link.equals(item.getDownloadLink())) {
                item.setEncryption("1");
                logging.Logger.log(item.toString());
            }
            temp.add(item);
        }

        editor.putString(key, new com.google.gson.Gson().toJson(temp));
        editor.commit();
    }

    /**
     * Returns the first record in list order whose link matches and whose saved file still exists
     * on disk. A matching record whose file is gone is skipped, so the result is null unless
     * another match has its file.
     */
    public NewDownloadModel getExistingDownload(String link, String key) {
        ArrayList<NewDownloadModel> list = getDownloadList(key);

        for (NewDownloadModel item : list) {
            if (new File(item.getSavedPath()).exists()) {
                if (link.equals(item.getDownloadLink())) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Unlike getExistingDownload, this lookup does not check that the file exists.
     */
    public NewDownloadModel getDownloadBySavedPath(String path, String key) {
        ArrayList<NewDownloadModel> list = getDownloadList(key);
        for (NewDownloadModel item : list) {
            if (path.equals(item.getSavedPath())) {
                return item;
            }
        }
        return null;
    }

    public void setEncryptionBySavedPath(String path, String key, String encryption) {
        ArrayList<NewDownloadModel> list = getDownloadList(key);
        ArrayList<NewDownloadModel> temp = new ArrayList<>();
        for (NewDownloadModel item : list) {
            if (path.equals(item.getSavedPath())) {
                logging.Logger.log("matched");
                item.setEncryption(encryption);
                logging.Logger.log(item.toString());
            }
            temp.add(item);
        }
        editor.putString(key, new com.google.gson.Gson().toJson(temp));
        editor.commit();
    }

    /**
     * Each call overwrites the single stored model; the PDF and the video models are kept under
     * separate keys.
     */
    public void saveLatestPdfDownload(NewDownloadModel model) {
        editor.putString("LATEST_PDF_DOWNLOAD_MODEL", new com.google.gson.Gson().toJson(model));
        editor.commit();
    }

    public void saveLatestVideoDownload(NewDownloadModel model) {
        editor.putString("LATEST_VIDEO_DOWNLOAD_MODEL", new com.google.gson.Gson().toJson(model));
        editor.commit();
    }


}
