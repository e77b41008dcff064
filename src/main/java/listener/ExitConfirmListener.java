package listener;

import android.content.DialogInterface;

import com.tornevo.core.activity.CounsellingWebViewActivity;

/** OK in the counselling page's exit confirmation: leaves the page. */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final CounsellingWebViewActivity activity;

    public ExitConfirmListener(CounsellingWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
