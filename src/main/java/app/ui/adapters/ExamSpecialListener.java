package app.ui.adapters;

import com.tornevo.core.model.ExamSpecialModel;

/** Told when an exam-special video row is tapped. */
public interface ExamSpecialListener {
    void onItemClick(ExamSpecialModel item);
}
