package app.callbacks;

import com.google.gson.reflect.TypeToken;
import com.tornevo.core.model.NewDownloadModel;

import java.lang.reflect.Type;

/** The Gson type of one NewDownloadModel (the pending download kept in preferences). */
public final class DownloadModelTypeToken extends TypeToken<NewDownloadModel> {
    public final Type type = getType();

    public DownloadModelTypeToken(DownloadViewModel viewModel) {
    }
}
