/*
 * Shows a course's subjects as rows holding the subject name and a logo loaded through
 * ImageLoader. The list, context and selection listener are passed in at construction. A tap on a
 * row's container goes to an ItemClickListener built from this adapter and that row's subject.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;

import com.tornevo.core.model.MyCourseStudyModel;
import com.msstudy.guru.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter{
    /**
     * Kept by reference, not copied, so getItemCount reads the caller's list each time, and a null
     * list throws.
     */
    public List<MyCourseStudyModel> subjects;
    public SubjectAdapter.SubjectSelectionListener listener;
    public Context context;

    public SubjectAdapter(Context context, List<MyCourseStudyModel> subjects, SubjectSelectionListener listener)
    {
        this.context = context;
        this.subjects = subjects;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SubjectAdapter.SubjectViewHolder subjectViewHolder = (SubjectAdapter.SubjectViewHolder) holder;
        final MyCourseStudyModel subject = subjects.get(position);
        subjectViewHolder.subjectName.setText(subject.getSubject_name());
        // If the layout sets marquee ellipsizing, a long name scrolls only while the view is
        // selected.
        subjectViewHolder.subjectName.setSelected(true);
        ImageLoader.loadImageInto(context, subjectViewHolder.logo, subject.getSubject_logo());

        // A new listener is attached on every bind, so a recycled row reports the subject now at
        // its position.
        subjectViewHolder.container.setOnClickListener(new ItemClickListener(this, subject));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.grid_view_subject_element, parent, false);
        return new SubjectAdapter.SubjectViewHolder(view);
    }


    /**
     * Declares no methods; it is only stored in listener.
     */
    public interface SubjectSelectionListener{

    }
    public class SubjectViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView logo;
        public TextView subjectName;
        public LinearLayout container;
        public SubjectViewHolder(View itemView) {
            super(itemView);
            // The logo, name and container come from fixed view ids in the subject layout.
            logo = itemView.findViewById(R.id.imageView3);
            subjectName = itemView.findViewById(R.id.textView2);
            container = itemView.findViewById(R.id.mainlayout);
        }
    }
}
