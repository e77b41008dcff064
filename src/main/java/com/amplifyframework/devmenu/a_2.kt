package com.amplifyframework.devmenu

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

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
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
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
 * Shared click listener: [q] selects which action runs for the target [r].
 */
class a_2 private constructor(
    @JvmField val q: Int,
    @JvmField val r: Any,
) : View.OnClickListener {

    /**
     * Each secondary constructor fixes a distinct code from 2 to 29, which onClick uses to pick
     * its branch. A new target needs a constructor with an unused code and a matching branch.
     */
    constructor(r: SettingActivity) : this(15, r)

    constructor(r: Dialog) : this(16, r)

    constructor(r: CourseActivity) : this(3, r)

    constructor(r: CounsellingWebViewActivity) : this(2, r)

    constructor(r: EPSpecialWatchActivity) : this(4, r)

    constructor(r: Exo2Activity) : this(5, r)
    constructor(r: ExoActivity) : this(6, r)

    constructor(r: InstantDoubtsAnswerActivity) : this(7, r)

    constructor(r: LiveInteractiveActivity) : this(8, r)

    constructor(r: MyCourseActivity) : this(9, r)

    constructor(r: MyHelpActivity) : this(10, r)

    constructor(r: MyPurchaseActivity) : this(11, r)

    constructor(r: OfflineCenterCoursesActivity) : this(12, r)

    constructor(r: PDFDynamicCategoryActivity) : this(13, r)

    constructor(r: PDFNotesDynamicActivity) : this(14, r)

    constructor(r: SimpleExoPlayerActivity) : this(17, r)

    constructor(r: StoreActivity) : this(18, r)

    constructor(r: TestSectionActivity) : this(19, r)

    constructor(r: WebViewActivity) : this(20, r)

    constructor(r: YoutubePlayerActivity) : this(21, r)

    constructor(r: SolutionAdapter.ViewHolder) : this(22, r)

    constructor(r: ActionItemAdapter.ViewHolder) : this(23, r)

    constructor(r: RowLayoutAdapter.ViewHolder) : this(24, r)

    constructor(r: DetailItemAdapter.ViewHolder) : this(25, r)

    constructor(r: ButtonItemAdapter.ViewHolder) : this(26, r)

    constructor(r: LayoutItemAdapter.ViewHolder) : this(27, r)

    constructor(r: DialogListAdapter) : this(28, r)

    constructor(r: DialogListAdapter.ViewHolder) : this(29, r)

    override fun onClick(v: View) {
        // The primary constructor is private, so q only holds the code set by the secondary
        // constructor that built this listener. Each branch's cast of r relies on that pairing and
        // would throw ClassCastException if a code and a type were mismatched.
        when (q) {
            2 -> {
                val a = r as CounsellingWebViewActivity
                // The cancel button has no listener, so it only closes the dialog. Only OK reaches
                // ExitConfirmListener.
                AlertDialog.Builder(a)
                    .setTitle(a.resources.getString(R.string.exit_confirmation))
                    .setMessage(a.resources.getString(R.string.exit_confirmation_message))
                    .setPositiveButton(android.R.string.ok, ExitConfirmListener(a))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
            }
            // Reveals the hidden panel. No branch here hides it again.
            3 -> (r as CourseActivity).binding.revealedView.visibility = View.VISIBLE
            4 -> {
                val a = r as EPSpecialWatchActivity
                // Nothing happens when both storage permissions are already granted.
                if (ContextCompat.checkSelfPermission(a, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(a, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ) {
                    // The request dialog is shown only when no rationale is due for either
                    // permission. If a rationale is due for either one, a toast is shown instead
                    // and no request is made.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(a, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(a, Manifest.permission.READ_EXTERNAL_STORAGE)
                    ) {
                        // The result reaches the activity's onRequestPermissionsResult with
                        // storagePermissionRequestCode, which tells this request apart from
                        // others.
                        ActivityCompat.requestPermissions(
                            a,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                            a.storagePermissionRequestCode,
                        )
                    } else {
                        Toast.makeText(a, a.resources.getString(R.string.storage_permission), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            5 -> {
                val a = r as Exo2Activity
                // isFullScreen is flipped only after the view has changed, so it always matches
                // the branch the next click takes. Exiting restores the height from
                // R.dimen.potrairtsize2 and lets the orientation follow the device, while entering
                // forces landscape.
                if (a.isFullScreen) {
                    a.fullScreenBtn.setImageDrawable(ContextCompat.getDrawable(a, R.drawable.exo_controls_fullscreen_enter))
                    a.supportActionBar?.show()
                    a.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    (a.binding.playerView as PlayerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    // The cast must match the player view's parent layout type. Here that is
                    // RelativeLayout, while cases 7 and 17 use LinearLayout.LayoutParams.
                    // Assigning the params back makes the view lay out again at the new size.
                    val l = (a.binding.playerView as PlayerView).layoutParams as RelativeLayout.LayoutParams
                    l.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    l.height = a.resources.getDimensionPixelSize(R.dimen.potrairtsize2)
                    (a.binding.playerView as PlayerView).layoutParams = l
                    a.isFullScreen = false
                } else {
                    a.fullScreenBtn.setImageDrawable(ContextCompat.getDrawable(a, R.drawable.exo_icon_fullscreen_exit))
                    a.supportActionBar?.hide()
                    a.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    // In landscape, phones keep the video height fixed and tablets keep the width
                    // fixed.
                    if (!AppUtils.isTablet(a)) {
                        (a.binding.playerView as PlayerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    } else {
                        (a.binding.playerView as PlayerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                    }
                    val l = (a.binding.playerView as PlayerView).layoutParams as RelativeLayout.LayoutParams
                    l.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    l.height = RelativeLayout.LayoutParams.MATCH_PARENT
                    (a.binding.playerView as PlayerView).layoutParams = l
                    a.isFullScreen = true
                }
            }
            6 -> {
                val a = r as ExoActivity
                // Unlike case 5, leaving full screen here locks portrait and also clears the
                // immersive system UI flags set on entry.
                if (a.isFullScreen) {
                    a.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(a, R.drawable.exo_controls_fullscreen_enter))
                    a.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    a.supportActionBar?.show()
                    a.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    (a.binding.playerView as PlayerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    val l = (a.binding.playerView as PlayerView).layoutParams as RelativeLayout.LayoutParams
                    l.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    l.height = a.resources.getDimensionPixelSize(R.dimen.potrairtsize2)
                    (a.binding.playerView as PlayerView).layoutParams = l
                    a.isFullScreen = false
                } else {
                    a.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(a, R.drawable.exo_icon_fullscreen_exit))
                    // IMMERSIVE_STICKY with FULLSCREEN and HIDE_NAVIGATION hides the status and
                    // navigation bars. A swipe shows them briefly without leaving immersive mode.
                    a.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    a.supportActionBar?.hide()
                    a.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    if (!AppUtils.isTablet(a)) {
                        (a.binding.playerView as PlayerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    } else {
                        (a.binding.playerView as PlayerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                    }
                    val l = (a.binding.playerView as PlayerView).layoutParams as RelativeLayout.LayoutParams
                    l.width = RelativeLayout.LayoutParams.MATCH_PARENT
                    l.height = RelativeLayout.LayoutParams.MATCH_PARENT
                    (a.binding.playerView as PlayerView).layoutParams = l
                    a.isFullScreen = true
                }
            }
            7 -> {
                val a = r as InstantDoubtsAnswerActivity
                if (a.isFullScreen) {
                    a.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(a, R.drawable.exo_controls_fullscreen_enter))
                    a.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    a.supportActionBar?.show()
                    a.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    (a.binding.playerView as PlayerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    val l = (a.binding.playerView as PlayerView).layoutParams as LinearLayout.LayoutParams
                    l.width = LinearLayout.LayoutParams.MATCH_PARENT
                    l.height = a.resources.getDimensionPixelSize(R.dimen.potrairtsize2)
                    (a.binding.playerView as PlayerView).layoutParams = l
                    a.isFullScreen = false
                } else {
                    a.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(a, R.drawable.exo_icon_fullscreen_exit))
                    a.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    a.supportActionBar?.hide()
                    // This screen always uses fixed height in landscape, with no separate tablet
                    // case.
                    a.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    (a.binding.playerView as PlayerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    val l = (a.binding.playerView as PlayerView).layoutParams as LinearLayout.LayoutParams
                    l.width = LinearLayout.LayoutParams.MATCH_PARENT
                    l.height = LinearLayout.LayoutParams.MATCH_PARENT
                    (a.binding.playerView as PlayerView).layoutParams = l
                    a.isFullScreen = true
                }
            }
            8 -> {
                (r as LiveInteractiveActivity).onBackPressed()
            }
            9 -> {
                val w = (r as MyCourseActivity).coursesFragment
                if (!AppUtils.isNullOrEmptyText("") && w.tabTitles.contains("")) {
                    (w.binding.viewPager as ViewPager).currentItem = w.tabTitles.indexOf("")
                }
            }
            10 -> {
                val a = r as MyHelpActivity
                (a.binding.floatingButton as FloatingActionButton).visibility = View.GONE
                (a.binding.textView as TextView).visibility = View.GONE
                (a.binding.recyclerView as RecyclerView).visibility = View.GONE
                (a.binding.fragmentContainer as FrameLayout).visibility = View.VISIBLE
                FragmentNavigator.replace(a, R.id.fragmentContainer, HelpFragment(), "HelpFragment")
            }
            11 -> (r as MyPurchaseActivity).binding.revealedView.visibility = View.VISIBLE
            12 -> (r as OfflineCenterCoursesActivity).revealedView.visibility = View.VISIBLE
            13 -> (r as PDFDynamicCategoryActivity).revealedView.visibility = View.VISIBLE
            14 -> (r as PDFNotesDynamicActivity).revealedView.visibility = View.VISIBLE
            15 -> {
                val s = r as SettingActivity
                // Once the ACTIVATE_SCREENSHOT preference is true, taps only show a toast and the
                // counter stays where it is. The preference reads as false when absent.
                if (!s.sharedPreferences.getBoolean("ACTIVATE_SCREENSHOT", false)) {
                    // Counts taps up to 7. On the tap that finds the count already at 7, the
                    // remote config fetch runs and the count drops back to 1, so starting from 1
                    // the fetch fires on the seventh tap. A count above 7 is never changed by this
                    // branch, so from there the fetch would not fire.
                    if (s.screenshotTapCount == 7) {
                        val remoteConfig = FirebaseRemoteConfig.getInstance()
                        val builder = FirebaseRemoteConfigSettings.Builder()
                        builder.setMinimumFetchIntervalInSeconds(3600L)
                        val settings = builder.build()
                        // The fetch-interval settings are handed to the config's executor before
                        // fetch() is issued.
                        remoteConfig.setConfigSettingsAsync(settings)
                        remoteConfig.fetch()
                            .addOnSuccessListener(ConfigSuccessListener(s, remoteConfig))
                            .addOnFailureListener(ConfigFailureListener(s))
                        s.screenshotTapCount = 1
                    } else if (s.screenshotTapCount < 7) {
                        s.screenshotTapCount++
                    }
                } else {
                    Toast.makeText(s, "Screenshot Already Enabled", Toast.LENGTH_SHORT).show()
                }
            }
            16 -> {
                (r as Dialog).dismiss()
            }
            17 -> {
                val a = r as SimpleExoPlayerActivity
                if (a.isFullScreen) {
                    a.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(a, R.drawable.exo_controls_fullscreen_enter))
                    a.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    a.supportActionBar?.show()
                    a.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    (a.binding.playerView as PlayerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    val l = (a.binding.playerView as PlayerView).layoutParams as LinearLayout.LayoutParams
                    l.width = LinearLayout.LayoutParams.MATCH_PARENT
                    l.height = a.resources.getDimensionPixelSize(R.dimen.potrairtsize2)
                    (a.binding.playerView as PlayerView).layoutParams = l
                    a.isFullScreen = false
                } else {
                    a.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(a, R.drawable.exo_icon_fullscreen_exit))
                    a.window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    a.supportActionBar?.hide()
                    a.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    (a.binding.playerView as PlayerView).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                    val l = (a.binding.playerView as PlayerView).layoutParams as LinearLayout.LayoutParams
                    l.width = LinearLayout.LayoutParams.MATCH_PARENT
                    l.height = LinearLayout.LayoutParams.MATCH_PARENT
                    (a.binding.playerView as PlayerView).layoutParams = l
                    a.isFullScreen = true
                }
            }
            18 -> (r as StoreActivity).revealedView.visibility = View.VISIBLE
            19 -> {
                val a = r as TestSectionActivity
                // Without isStartEnabled the click does nothing. finish() removes this screen, so
                // going back from the test does not return to it.
                if (a.isStartEnabled) {
                    val intent = Intent(a.context, TestActivity::class.java)
                    // The extra is only added when true, so the test screen finds it absent
                    // otherwise.
                    if (a.isQuizTestSeries) intent.putExtra("isQuizTestSeries", true)
                    a.startActivity(intent)
                    a.finish()
                }
            }
            20 -> {
                (r as WebViewActivity).onBackPressed()
            }
            21 -> {
                val a = r as YoutubePlayerActivity
                val text = if (a.isYoutubeVideo) "https://www.youtube.com/watch?v=" + a.videoId else a.videoUrl
                AppUtils.shareAppLogo(
                    a,
                    a.application.resources.getString(R.string.share_video_l, "UGC NET PREPARATION") +
                        " \"" + a.videoTitle + "\" " +
                        a.application.resources.getString(R.string.share_video_r) +
                        "\n" + a.application.resources.getString(R.string.share_video_watch) + " " + text +
                        "\n" + a.application.resources.getString(R.string.download_the),
                )
            }
            22 -> {
                val holder = r as SolutionAdapter.ViewHolder
                val outer = holder.outer
                val item = outer.items[holder.adapterPosition]
                // Replaces whatever fragment occupies outer.containerId with a
                // FullSolutionFragment for the item taken from outer.items.
                FragmentNavigator.replace(outer.activity, outer.containerId, FullSolutionFragment(item), "FullSolutionFragment")
            }
            // This and the following view holder branches forward the click to an inner view, so
            // both run that view's handler.
            23 -> (r as ActionItemAdapter.ViewHolder).actionView.callOnClick()
            24 -> ((r as RowLayoutAdapter.ViewHolder).binding.rowLayout as LinearLayout).performClick()
            25 -> (r as DetailItemAdapter.ViewHolder).binding.detailView.callOnClick()
            26 -> ((r as ButtonItemAdapter.ViewHolder).binding.actionButton as Button).performClick()
            27 -> ((r as LayoutItemAdapter.ViewHolder).binding.itemLayout as LinearLayout).performClick()
            28 -> (r as DialogListAdapter).dialog.dismiss()
            else -> (r as DialogListAdapter.ViewHolder).clickTarget.performClick()
        }
    }
}
