/*
 * Sets the player's speed from the speed label chosen in the spinner.
 */
package listeners;

import com.google.android.exoplayer2.PlaybackParameters;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tornevo.core.activity.SimpleExoPlayerActivity;

import java.util.List;

/** The player's speed chooser: plays at the chosen speed ("1.5x" is 1.5). */
public class SpinnerItemSelectedListener implements MaterialSpinner.OnItemSelectedListener<String> {
    public final SimpleExoPlayerActivity activity;
    public final List<String> speeds;

    public SpinnerItemSelectedListener(SimpleExoPlayerActivity activity, List<String> speeds) {
        this.activity = activity;
        this.speeds = speeds;
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
        if (activity.player != null) {
            // The label is read from speeds by position, not taken from item, so the list must
            // match the spinner's entries. Dropping "x" turns "0.5x" into 0.5f, and a label that
            // is not a number followed by x throws NumberFormatException.
            activity.player.setPlaybackParameters(new PlaybackParameters(Float.parseFloat(speeds.get(position).replace("x", ""))));
        }
    }
}
