/*
 * Routes clicks from many screens, list rows and dialogs through one listener class: each
 * secondary constructor pairs a target type with a fixed integer code, and onClick switches on
 * that code, casts the stored target back to its type and runs that screen's action. The actions
 * fall into a few groups: leaving a screen or closing a dialog, showing a hidden revealed view,
 * switching a video player between portrait and landscape fullscreen, asking for storage
 * permissions, counting taps before a remote config fetch, starting the test screen, sharing a
 * video, swapping fragments, and forwarding a row tap to an inner view. The listener keeps no
 * state of its own. Fullscreen flags, tap counts, bindings and adapters all live on the target,
 * where each tap reads and changes them.
 */
package app.listeners

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.tornevo.core.activity.CounsellingWebViewActivity
import com.tornevo.core.activity.CourseActivity
import com.tornevo.core.activity.EPSpecialWatchActivity
import com.tornevo.core.activity.Exo2Activity
import com.tornevo.core.activity.ExoActivity
import com.tornevo.core.activity.InstantDoubtsAnswerActivity
import com.tornevo.core.activity.LiveInteractiveActivity
import com.tornevo.core.activity.MyCourseActivity
import com.tornevo.core.activity.MyHelpActivity
import com.tornevo.core.activity.MyPurchaseActivity
import com.tornevo.core.activity.OfflineCenterCoursesActivity
import com.tornevo.core.activity.PDFDynamicCategoryActivity
import com.tornevo.core.activity.PDFNotesDynamicActivity
import com.tornevo.core.activity.SettingActivity
import com.tornevo.core.activity.SimpleExoPlayerActivity
import com.tornevo.core.activity.StoreActivity
import com.tornevo.core.activity.TestActivity
import com.tornevo.core.activity.TestSectionActivity
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.activity.YoutubePlayerActivity
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.msstudy.guru.R

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import listener.ConfigFailureListener
import listener.ConfigSuccessListener
import listener.ExitConfirmListener

import adapter.ActionItemAdapter
import adapter.ButtonItemAdapter
import adapter.DetailItemAdapter
import adapter.DialogListAdapter
import adapter.LayoutItemAdapter
import adapter.RowLayoutAdapter
import adapter.SolutionAdapter

import fragment.FullSolutionFragment
import app.course.ui.HelpFragment

import app.util.AppUtils
import app.navigation.FragmentNavigator

/**
 * Shared click listener: [kind] selects which action runs for the target [target].
 */
class DispatchViewClickListener private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {

    /**
     * Each secondary constructor fixes a distinct code from 2 to 29, which onClick uses to pick
     * its branch. A new target needs a constructor with an unused code and a matching branch.
     */
    constructor(target: SettingActivity) : this(15, target)

    /**
     * Code 16 closes the given dialog itself, so one instance can be set on any view inside that
     * Dialog to act as a close button.
     */
    constructor(target: Dialog) : this(16, target)

    constructor(target: CourseActivity) : this(3, target)

    constructor(target: CounsellingWebViewActivity) : this(2, target)

    constructor(target: EPSpecialWatchActivity) : this(4, target)

    constructor(target: Exo2Activity) : this(5, target)
    /**
     * ExoActivity and Exo2Activity get separate codes because their branches differ in button
     * field name, system UI handling and exit orientation.
     */
    constructor(target: ExoActivity) : this(6, target)

    constructor(target: InstantDoubtsAnswerActivity) : this(7, target)

    constructor(target: LiveInteractiveActivity) : this(8, target)

    constructor(target: MyCourseActivity) : this(9, target)

    constructor(target: MyHelpActivity) : this(10, target)

    constructor(target: MyPurchaseActivity) : this(11, target)

    constructor(target: OfflineCenterCoursesActivity) : this(12, target)

    constructor(target: PDFDynamicCategoryActivity) : this(13, target)

    constructor(target: PDFNotesDynamicActivity) : this(14, target)

    constructor(target: SimpleExoPlayerActivity) : this(17, target)

    constructor(target: StoreActivity) : this(18, target)

    constructor(target: TestSectionActivity) : this(19, target)

    constructor(target: WebViewActivity) : this(20, target)

    constructor(target: YoutubePlayerActivity) : this(21, target)

    constructor(target: SolutionAdapter.ViewHolder) : this(22, target)

    constructor(target: ActionItemAdapter.ViewHolder) : this(23, target)

    constructor(target: RowLayoutAdapter.ViewHolder) : this(24, target)

    constructor(target: DetailItemAdapter.ViewHolder) : this(25, target)

    constructor(target: ButtonItemAdapter.ViewHolder) : this(26, target)

    constructor(target: LayoutItemAdapter.ViewHolder) : this(27, target)

    /**
     * The adapter itself (28) closes its dialog, while its ViewHolder (29) is served by onClick's
     * else branch, which also takes any code that no earlier branch names.
     */
    constructor(target: DialogListAdapter) : this(28, target)

    constructor(target: DialogListAdapter.ViewHolder) : this(29, target)

    /**
     * Every branch works on state held by target, so repeated taps act on whatever that state is
     * at the moment; the fullscreen branches, for example, flip between two layouts on alternate
     * taps.
     */
    override fun onClick(view: View) {
        // The primary constructor is private, so kind only holds the code set by the secondary
        // constructor that built this listener. Each branch's cast of target relies on that pairing and
        // would throw ClassCastException if a code and a type were mismatched.
        when (kind) {
            // Asks for confirmation before leaving: OK hands the activity to ExitConfirmListener,
            // and Cancel has a null listener, so it only closes the dialog.
            2 -> {
                val activity = target as CounsellingWebViewActivity
                AlertDialog.Builder(activity)
                    .setTitle(activity.resources.getString(R.string.exit_confirmation))
                    .setMessage(activity.resources.getString(R.string.exit_confirmation_message))
                    .setPositiveButton(android.R.string.ok, ExitConfirmListener(activity))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
            }
            // Only makes the revealed view visible; nothing in this listener hides it again, and
            // codes 11 to 14 and 18 do the same for their screens.
            3 -> (target as CourseActivity).binding.revealedView.visibility = View.VISIBLE
            4 -> {
                val activity = target as EPSpecialWatchActivity
                // Nothing happens when both storage permissions are already granted; one missing
                // permission of the two is enough to enter this branch.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
                    // The rationale check is false before the first request, so the first tap
                    // opens the system prompt; once the user has denied it turns true, and later
                    // taps show the toast instead of asking again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    ) {
                        // The user's answer goes to the activity's onRequestPermissionsResult,
                        // with storagePermissionRequestCode as the request code.
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                            activity.storagePermissionRequestCode,
                        )
                    } else {
                        Toast.makeText(activity, activity.resources.getString(R.string.storage_permission), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            5 -> {
                val activity = target as Exo2Activity
                // isFullScreen chooses the direction of the toggle and is flipped as the last step
                // of each path, so the icon, action bar, orientation and player size change
                // together on every tap.
                if (activity.isFullScreen) {
                    activity.fullScreenBtn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.exo_controls_fullscreen_enter))
                    activity.supportActionBar?.show()
                    // Leaving fullscreen lets the orientation follow the device again, unlike the
                    // other player branches, which lock portrait.
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    activity.binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    // The cast requires the player view's parent to be a RelativeLayout; a player
                    // under any other parent type makes this line throw ClassCastException.
                    val params = activity.binding.playerView.layoutParams as RelativeLayout.LayoutParams
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    // The portrait height is the potrairtsize2 dimension converted to pixels, with
                    // the width filling the parent.
                    params.height = activity.resources.getDimensionPixelSize(R.dimen.potrairtsize2)
                    // Assigning layoutParams back requests a new layout; changing the fields alone
                    // would not resize the view until some other change triggered a layout pass.
                    activity.binding.playerView.layoutParams = params
                    activity.isFullScreen = false
                } else {
                    activity.fullScreenBtn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.exo_icon_fullscreen_exit))
                    activity.supportActionBar?.hide()
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    // Phones fix the height and let the width follow the video's aspect ratio,
                    // while tablets fix the width and let the height follow.
                    if (!AppUtils.isTablet(activity)) {
                        activity.binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    } else {
                        activity.binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                    }
                    val params = activity.binding.playerView.layoutParams as RelativeLayout.LayoutParams
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT
                    activity.binding.playerView.layoutParams = params
                    activity.isFullScreen = true
                }
            }
            6 -> {
                val activity = target as ExoActivity
                if (activity.isFullScreen) {
                    activity.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.exo_controls_fullscreen_enter))
                    // Unlike the Exo2Activity branch, this one also sets system UI flags: VISIBLE
                    // brings the status and navigation bars back on exit.
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    activity.supportActionBar?.show()
                    // Exiting locks portrait here, whereas the Exo2Activity branch sets
                    // UNSPECIFIED.
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    activity.binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    val params = activity.binding.playerView.layoutParams as RelativeLayout.LayoutParams
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    params.height = activity.resources.getDimensionPixelSize(R.dimen.potrairtsize2)
                    activity.binding.playerView.layoutParams = params
                    activity.isFullScreen = false
                } else {
                    activity.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.exo_icon_fullscreen_exit))
                    // IMMERSIVE_STICKY combined with FULLSCREEN and HIDE_NAVIGATION hides both
                    // bars, and a swipe from the edge shows them only briefly before they hide
                    // again.
                    activity.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    activity.supportActionBar?.hide()
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    if (!AppUtils.isTablet(activity)) {
                        activity.binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    } else {
                        activity.binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                    }
                    val params = activity.binding.playerView.layoutParams as RelativeLayout.LayoutParams
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    params.height = RelativeLayout.LayoutParams.MATCH_PARENT
                    activity.binding.playerView.layoutParams = params
                    activity.isFullScreen = true
                }
            }
            // The same toggle as the ExoActivity branch, except that the player sits in a
            // LinearLayout, so the cast and the size constants use LinearLayout.LayoutParams.
            7 -> {
                val activity = target as InstantDoubtsAnswerActivity
                if (activity.isFullScreen) {
                    activity.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.exo_controls_fullscreen_enter))
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    activity.supportActionBar?.show()
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    activity.binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    val params = activity.binding.playerView.layoutParams as LinearLayout.LayoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.height = activity.resources.getDimensionPixelSize(R.dimen.potrairtsize2)
                    activity.binding.playerView.layoutParams = params
                    activity.isFullScreen = false
                } else {
                    activity.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.exo_icon_fullscreen_exit))
                    activity.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    activity.supportActionBar?.hide()
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    // This branch has no tablet check: entering fullscreen always uses
                    // FIXED_HEIGHT.
                    activity.binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    val params = activity.binding.playerView.layoutParams as LinearLayout.LayoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.height = LinearLayout.LayoutParams.MATCH_PARENT
                    activity.binding.playerView.layoutParams = params
                    activity.isFullScreen = true
                }
            }
            // Treats the button like the system back key by calling the activity's own
            // onBackPressed; code 20 does the same for WebViewActivity.
            8 -> {
                (target as LiveInteractiveActivity).onBackPressed()
            }
            9 -> {
                val coursesFragment = (target as MyCourseActivity).coursesFragment
                if (!AppUtils.isNullOrEmptyText("") && coursesFragment.tabTitles.contains("")) {
                    coursesFragment.binding.viewPager.currentItem = coursesFragment.tabTitles.indexOf("")
                }
            }
            10 -> {
                val activity = target as MyHelpActivity
                // The list, button and text are hidden first so that only the container is left to
                // show HelpFragment. FragmentNavigator puts the fragment on the back stack under
                // the tag HelpFragment, so back pops it.
                activity.binding.floatingButton.visibility = View.GONE
                activity.binding.textView.visibility = View.GONE
                activity.binding.recyclerView.visibility = View.GONE
                activity.binding.fragmentContainer.visibility = View.VISIBLE
                FragmentNavigator.replace(activity, R.id.fragmentContainer, HelpFragment(), "HelpFragment")
            }
            11 -> (target as MyPurchaseActivity).binding.revealedView.visibility = View.VISIBLE
            12 -> (target as OfflineCenterCoursesActivity).revealedView.visibility = View.VISIBLE
            13 -> (target as PDFDynamicCategoryActivity).revealedView.visibility = View.VISIBLE
            14 -> (target as PDFNotesDynamicActivity).revealedView.visibility = View.VISIBLE
            15 -> {
                val settingActivity = target as SettingActivity
                if (!settingActivity.sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false)) {
                    // screenshotTapCount counts taps while the preference is off, and each tap
                    // below 7 adds one. Starting from 1, six taps bring it to 7, and the seventh
                    // tap finds 7 and starts the fetch.
                    if (settingActivity.screenshotTapCount == 7) {
                        val remoteConfig = FirebaseRemoteConfig.getInstance()
                        val builder = FirebaseRemoteConfigSettings.Builder()
                        // With a one-hour minimum fetch interval, a fetch within an hour of the
                        // previous one may be answered from cached values instead of the server.
                        builder.setMinimumFetchIntervalInSeconds(3600L)
                        val settings = builder.build()
                        remoteConfig.setConfigSettingsAsync(settings)
                        // Success and failure go to separate listeners that both receive the
                        // activity; what happens with the fetched values is decided only in those
                        // callbacks.
                        remoteConfig.fetch()
                            .addOnSuccessListener(ConfigSuccessListener(settingActivity, remoteConfig))
                            .addOnFailureListener(ConfigFailureListener(settingActivity))
                        // The count resets to 1, not 0, so the next round again takes six
                        // increments before another fetch; a count already above 7 is never
                        // changed by this branch.
                        settingActivity.screenshotTapCount = 1
                    } else if (settingActivity.screenshotTapCount < 7) {
                        settingActivity.screenshotTapCount++
                    }
                } else {
                    // Shown on every tap once ACTIVATE_SCREENSHOT is true, so the counter stops
                    // moving at that point.
                    Toast.makeText(settingActivity, "Screenshot Already Enabled", Toast.LENGTH_SHORT).show()
                }
            }
            16 -> {
                (target as Dialog).dismiss()
            }
            // Built like the InstantDoubtsAnswerActivity branch: LinearLayout parent, portrait on
            // exit, and FIXED_HEIGHT on entry with no tablet check.
            17 -> {
                val activity = target as SimpleExoPlayerActivity
                if (activity.isFullScreen) {
                    activity.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.exo_controls_fullscreen_enter))
                    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    activity.supportActionBar?.show()
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    activity.binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    val params = activity.binding.playerView.layoutParams as LinearLayout.LayoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.height = activity.resources.getDimensionPixelSize(R.dimen.potrairtsize2)
                    activity.binding.playerView.layoutParams = params
                    activity.isFullScreen = false
                } else {
                    activity.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.exo_icon_fullscreen_exit))
                    activity.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    activity.supportActionBar?.hide()
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    activity.binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    val params = activity.binding.playerView.layoutParams as LinearLayout.LayoutParams
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT
                    params.height = LinearLayout.LayoutParams.MATCH_PARENT
                    activity.binding.playerView.layoutParams = params
                    activity.isFullScreen = true
                }
            }
            18 -> (target as StoreActivity).revealedView.visibility = View.VISIBLE
            19 -> {
                val activity = target as TestSectionActivity
                // Taps do nothing while isStartEnabled is false.
                if (activity.isStartEnabled) {
                    val intent = Intent(activity.context, TestActivity::class.java)
                    // The extra is added only when the series is a quiz, so TestActivity gets no
                    // key at all otherwise; reading it with a false default covers that case.
                    if (activity.isQuizTestSeries) intent.putExtra("isQuizTestSeries", true)
                    activity.startActivity(intent)
                    // finish removes the section screen, so going back from the test does not
                    // return to it.
                    activity.finish()
                }
            }
            20 -> {
                (target as WebViewActivity).onBackPressed()
            }
            21 -> {
                val activity = target as YoutubePlayerActivity
                // YouTube videos are shared as a watch link built from videoId; any other video
                // shares videoUrl unchanged.
                val text = if (activity.isYoutubeVideo) "https://www.youtube.com/watch?v=" + activity.videoId else activity.videoUrl
                // The message is the left share string formatted with a fixed title argument, then
                // the quoted video title, the right share string, a new line with the watch text
                // and link, and a last line with the download text; shareAppLogo receives the
                // finished text.
                AppUtils.shareAppLogo(
                    activity,
                    activity.application.resources.getString(R.string.share_video_l, "UGC NET PREPARATION") +
                        " \"" + activity.videoTitle + "\" " +
                        activity.application.resources.getString(R.string.share_video_r) +
                        "\n" + activity.application.resources.getString(R.string.share_video_watch) + " " + text +
                        "\n" + activity.application.resources.getString(R.string.download_the),
                )
            }
            22 -> {
                // The holder must still be bound to a row when tapped, because its adapterPosition
                // is used directly as the index into adapter.items.
                val holder = target as SolutionAdapter.ViewHolder
                val adapter = holder.adapter
                val item = adapter.items[holder.adapterPosition]
                // Replaces whatever fragment occupies adapter.containerId with a
                // FullSolutionFragment for the item taken from adapter.items.
                FragmentNavigator.replace(adapter.activity, adapter.containerId, FullSolutionFragment(item), "FullSolutionFragment")
            }
            // callOnClick runs only the inner view's listener, without the click sound or the
            // accessibility click event; code 25 works the same way.
            23 -> (target as ActionItemAdapter.ViewHolder).actionView.callOnClick()
            // performClick runs the inner view's listener together with the click sound and the
            // accessibility click event; codes 26, 27 and 29 forward the same way.
            24 -> (target as RowLayoutAdapter.ViewHolder).binding.rowLayout.performClick()
            25 -> (target as DetailItemAdapter.ViewHolder).binding.detailView.callOnClick()
            26 -> (target as ButtonItemAdapter.ViewHolder).binding.actionButton.performClick()
            27 -> (target as LayoutItemAdapter.ViewHolder).binding.itemLayout.performClick()
            // Code 28 closes the dialog owned by the adapter, while the else branch after it
            // forwards code 29 to the holder's clickTarget.
            28 -> (target as DialogListAdapter).dialog.dismiss()
            else -> (target as DialogListAdapter.ViewHolder).clickTarget.performClick()
        }
    }
}
