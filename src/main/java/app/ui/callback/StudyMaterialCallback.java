/*
 * Gets the loaded study material, or an error signal without details.
 */
package app.ui.callback;

import com.tornevo.core.model.StudyModel;

import java.util.List;

public interface StudyMaterialCallback extends BaseCallback {
    void onSuccess(List<StudyModel> list);

    void onError();
}
