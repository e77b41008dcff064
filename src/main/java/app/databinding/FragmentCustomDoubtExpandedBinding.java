/*
 * Holds direct references to the views of the fragment_custom_doubt_expanded layout, so callers
 * read them as fields instead of looking each one up by id. The static inflate method builds the
 * view tree from the layout resource, optionally adds it to a parent, and passes the root to bind.
 * bind looks up every child by id once and hands the results to the constructor. The root stays
 * private and is reached only through getRoot, while the child views are public final fields that
 * do not change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.msstudy.guru.R;

/** View binding of res/layout/fragment_custom_doubt_expanded.xml. */
public final class FragmentCustomDoubtExpandedBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind casts the view it receives to RelativeLayout, so a layout
     * whose top element is another type fails there with a ClassCastException.
     */
    private final RelativeLayout rootView;
    public final RelativeLayout answerLayout;
    public final EditText comment;
    public final FrameLayout commentLayout;
    public final RecyclerView commentsRecycler;
    public final ImageView dot;
    public final ImageView doubtImage;
    public final LinearLayout doubtLayout;
    public final TextView doubtText;
    public final LinearLayout doubtTile;
    public final TextView examName;
    public final Button postReply;
    public final LinearLayout questionLayout;
    public final View shadow;
    public final TextView time;
    public final TextView totalAnswers;
    public final ImageView uploadImage;
    public final ImageView uploadedImage;
    public final TextView username;

    /**
     * Stores each view as given without checking it, so any argument may be null when bind could
     * not find that id.
     */
    public FragmentCustomDoubtExpandedBinding(RelativeLayout rootView, RelativeLayout answerLayout, EditText comment, FrameLayout commentLayout, RecyclerView commentsRecycler, ImageView dot, ImageView doubtImage, LinearLayout doubtLayout, TextView doubtText, LinearLayout doubtTile, TextView examName, Button postReply, LinearLayout questionLayout, View shadow, TextView time, TextView totalAnswers, ImageView uploadImage, ImageView uploadedImage, TextView username) {
        this.rootView = rootView;
        this.answerLayout = answerLayout;
        this.comment = comment;
        this.commentLayout = commentLayout;
        this.commentsRecycler = commentsRecycler;
        this.dot = dot;
        this.doubtImage = doubtImage;
        this.doubtLayout = doubtLayout;
        this.doubtText = doubtText;
        this.doubtTile = doubtTile;
        this.examName = examName;
        this.postReply = postReply;
        this.questionLayout = questionLayout;
        this.shadow = shadow;
        this.time = time;
        this.totalAnswers = totalAnswers;
        this.uploadImage = uploadImage;
        this.uploadedImage = uploadedImage;
        this.username = username;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentCustomDoubtExpandedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply the root's layout parameters
        // while still returning the new root; with true the inflater would return the parent
        // instead.
        View root = inflater.inflate(R.layout.fragment_custom_doubt_expanded, parent, false);
        // Adding the root here keeps the returned value the new root. A null parent with
        // attachToParent true throws a NullPointerException at this call.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentCustomDoubtExpandedBinding bind(View rootView) {
        // Each lookup searches the root's descendants by id and returns null when none matches. No
        // result is checked, so an id absent from the layout leaves its field null, and an id on a
        // view of another type throws ClassCastException at this call.
        return new FragmentCustomDoubtExpandedBinding((RelativeLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.answer_layout),
                ViewBindings.findChildViewById(rootView, R.id.comment),
                ViewBindings.findChildViewById(rootView, R.id.comment_layout),
                ViewBindings.findChildViewById(rootView, R.id.comments_recycler),
                ViewBindings.findChildViewById(rootView, R.id.dot),
                ViewBindings.findChildViewById(rootView, R.id.doubt_image),
                ViewBindings.findChildViewById(rootView, R.id.doubt_layout),
                ViewBindings.findChildViewById(rootView, R.id.doubt_text),
                ViewBindings.findChildViewById(rootView, R.id.doubt_tile),
                ViewBindings.findChildViewById(rootView, R.id.exam_name),
                ViewBindings.findChildViewById(rootView, R.id.post_reply),
                ViewBindings.findChildViewById(rootView, R.id.question_layout),
                ViewBindings.findChildViewById(rootView, R.id.shadow),
                ViewBindings.findChildViewById(rootView, R.id.time),
                ViewBindings.findChildViewById(rootView, R.id.total_answers),
                ViewBindings.findChildViewById(rootView, R.id.upload_image),
                ViewBindings.findChildViewById(rootView, R.id.uploaded_image),
                ViewBindings.findChildViewById(rootView, R.id.username));
    }
}
