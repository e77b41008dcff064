/*
 * Shared callbacks plus delivery of one study pass content model.
 */
package app.ui.callback;

import com.tornevo.core.model.StudyPassContentData;

public interface StudyPassCallback extends BaseCallback {
    void showStudyPassContent(StudyPassContentData data);
}
