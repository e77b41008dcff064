/*
 * Builds a course detail screen with a looping demo video, pricing with strike-through MRP, a
 * description, and FAQ and faculty lists, then runs the purchase flow through bottom sheets.
 * onCreateView binds the views by hand. onViewCreated sets up the adapters and click listeners and
 * then attaches to courseViewModel, which hands a CourseModel to showCourseDetails. That method
 * fills the views, builds the player and enqueues FAQ and faculty requests, with this fragment as
 * their listener. A purchase goes from onPricingPlanSelected to startPurchase, which opens an
 * up-sell sheet, a study-material sheet or the payment sheet; purchaseMode and upSellSelectedItems
 * carry the choices between these steps. The player is stopped on pause and stop, rebuilt on
 * resume and released with the view.
 */
package app.course.ui

import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.callbacks.CourseViewModel
import app.callbacks.FacultyResponseCallback
import app.callbacks.FaqResponseCallback
import app.callbacks.FaqViewModel
import app.callbacks.SimpleViewModel
import app.databinding.FragmentCourseDetailBinding
import app.databinding.HistoryBinding
import app.databinding.course.InstantDoubtsBinding
import app.databinding.UpSellBinding
import app.helpers.DialogHelper
import app.helpers.PreferenceBoolHelper
import prefs.PreferenceHelper
import app.helpers.RecyclerViewHelper
import logging.Logger
import app.ui.adapters.FacultyAdapter
import app.ui.adapters.FaqAdapter
import app.ui.adapters.PricingPlanAdapter
import app.ui.adapters.UpSellAdapter
import app.ui.callback.CourseCallback
import app.ui.callback.DiscountCallback
import app.ui.callback.FaqCallback
import app.ui.callback.FacultyCallback
import app.ui.callback.LoadingCallback
import app.util.AppUtils
import app.util.ImageLoader
import com.tornevo.core.activity.CourseExploreActivity
import com.tornevo.core.model.AppCategoryDataModel
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.CoursePricingPlansModel
import com.tornevo.core.model.CourseUpSellModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.FAQDataModel
import com.tornevo.core.model.FacultyDataModel
import com.tornevo.core.model.PaymentDetailsModel
import com.tornevo.core.model.PurchaseNotificationModel
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.utils.SeeMoreTextView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Clock
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.msstudy.guru.R

/**
 * Answers the course, discount, FAQ and faculty callbacks, plus the plan-selection and up-sell
 * toggle events from their adapters, so all of them act on the same fields.
 */
class VideoCourseDetailFragment : BaseFragment(),
    CourseCallback,
    DiscountCallback,
    FaqCallback,
    FacultyCallback,
    PricingPlanAdapter.PlanSelectListener,
    UpSellAdapter.UpSellToggleListener {
    
    /**
     * Holds the current ExoPlayer. It is null before the first playable video and after
     * onDestroyView, and every use is guarded by a null check.
     */
    @JvmField var player: SimpleExoPlayer? = null
    lateinit var courseViewModel: CourseViewModel
    lateinit var faqViewModel: FaqViewModel
    lateinit var facultyViewModel: SimpleViewModel
    lateinit var faqAdapter: FaqAdapter
    lateinit var facultyAdapter: FacultyAdapter
    /**
     * Set by showCourseDetails. The purchase and payment methods dereference it with !!, so they
     * must only run after the details have arrived.
     */
    @JvmField var courseModel: CourseModel? = null
    /**
     * Holds the player's volume as captured right after it is built, so that unmuting restores
     * that level rather than zero.
     */
    var savedVolume = 0f

    lateinit var upSellBinding: UpSellBinding
    lateinit var pricingPlansDialog: BottomSheetDialog
    lateinit var paymentsDialog: BottomSheetDialog
    /**
     * Stays DEFAULT_VALUE unless the course's study material is compulsory, in which case
     * startPurchase sets it to 1. It is passed on to the total-amount, payment and checksum calls.
     */
    var purchaseMode: Int = DEFAULT_VALUE
    /**
     * Maps each selected up-sell item's id to its discount price as a string. startPurchase
     * replaces it with an empty map every time the up-sell sheet opens.
     */
    lateinit var upSellSelectedItems: MutableMap<String, String>
    lateinit var upSellDialog: BottomSheetDialog
    lateinit var binding: FragmentCourseDetailBinding
    lateinit var paymentsBinding: HistoryBinding
    /**
     * Always points at this same instance. It is assigned in onViewCreated and used as the
     * ViewModel owner, the Glide host and the listener for requests.
     */
    lateinit var fragment : VideoCourseDetailFragment;

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
    

    /**
     * Runs after onCreateView, so binding already exists. Everything here is wired before
     * courseViewModel.attach, so any callback that attach delivers finds both adapters and all
     * listeners already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragment = this;
        // All three ViewModels use this fragment as owner, so they live as long as the fragment
        // rather than the activity.
        courseViewModel = ViewModelProvider(this)[CourseViewModel::class.java]
        faqViewModel = ViewModelProvider(fragment)[FaqViewModel::class.java]
        facultyViewModel = ViewModelProvider(fragment)[SimpleViewModel::class.java]
        try {
            var arguments = requireArguments()
            val appCategoryModel = arguments.getSerializable("appCategoryModel") as AppCategoryDataModel
        } catch (e: Exception) {

        }
        // The start/end dates and features sections start hidden, and nothing in this class makes
        // them visible again.
        binding.startEndLayout.visibility = View.GONE
        binding.featuresLayout.visibility = View.GONE
        facultyAdapter = FacultyAdapter()
        RecyclerViewHelper.setup(DEFAULT_VALUE, false, binding.facultyRecycler)
        binding.facultyRecycler.adapter = facultyAdapter
        faqAdapter = FaqAdapter()
        RecyclerViewHelper.setup(1, false, binding.faqRecycler)
        binding.faqRecycler.adapter = faqAdapter
        // Each FragmentActionListener receives this fragment plus an integer code. The codes 0 to
        // 7 are spread across the play overlay, volume, player pause/play, coupon remove and the
        // payment options.
        binding.courseDetailVideoPlay.setOnClickListener(
            FragmentActionListener(
                this,
                0
            )
        )
        binding.volumeControl.setOnClickListener(FragmentActionListener(this, 1))
        binding.scroll.setOnScrollChangeListener(DispatchClickListener(this))
        // Replaces the click handlers of the PlayerView's own pause and play buttons, so these
        // taps go through the shared listener instead of the default controller.
        binding.simpleExoPlayerView.findViewById<ImageButton>(R.id.exo_pause)
            .setOnClickListener(
                FragmentActionListener(
                    this,
                    2
                )
            )
        binding.simpleExoPlayerView.findViewById<ImageButton>(R.id.exo_play)
            .setOnClickListener(
                FragmentActionListener(
                    this,
                    3
                )
            )
        // Attaches last, once the views, adapters and listeners are ready for whatever results the
        // ViewModel sends back.
        courseViewModel.attach(this)
    }

    /**
     * Does nothing without a player, and in that case the preference is not written either. Muting
     * sets the volume to 0; unmuting restores savedVolume, and the icon is swapped to match.
     */
    fun setMuted(muted: Boolean) {
        if (player != null) {
            if (muted) {
                Glide.with(fragment).load(R.drawable.ic_mute).into(binding.volumeControl)
                player!!.volume = 0.0f
            } else {
                Glide.with(fragment).load(R.drawable.ic_un_mute).into(binding.volumeControl)
                player!!.volume = savedVolume
            }
            PreferenceBoolHelper.putBoolean(prefs, "VIDEO_MUTE", muted)
        }
    }

    /**
     * Writes the discount into paymentsBinding, so showPaymentSheet must have inflated it first;
     * otherwise the lateinit access throws.
     */
    override fun showDiscount(discountModel: DiscountModel?) {
        showNoInternet()
        bindDiscount(paymentsBinding, discountModel)
    }

    /**
     * Empty or null URLs hide the whole video card. Otherwise any previous player is released and
     * a fresh one is built, prepared paused and set to loop. Any exception along the way hides the
     * card and is logged.
     */
    fun initializePlayer(videoUrl: String?) {
        try {
            if (AppUtils.isNullOrEmptyText(videoUrl)) {
                binding.courseDetailVideo.visibility = View.GONE
            } else {
                binding.courseDetailVideo.visibility = View.VISIBLE
                binding.simpleExoPlayerView.visibility = View.VISIBLE
                Logger.log("initializePlayer : $videoUrl")
                // Releases the old instance before replacing the reference, since onResume calls
                // this method again while a player still exists.
                if (player != null) {
                    player!!.release()
                }
                val bandwidthMeter = DefaultBandwidthMeter.Builder(fragmentContext).build()
                val trackSelector = DefaultTrackSelector(fragmentContext)
                // Buffers 60 to 120 seconds ahead; playback starts after 2.5 s, or 5 s after a rebuffer
                val loadControl = DefaultLoadControl.Builder()
                    .setAllocator(DefaultAllocator(true, 65536))
                    .setBufferDurationsMs(60000, 120000, 2500, 5000)
                    .setTargetBufferBytes(-1)
                    .setPrioritizeTimeOverSizeThresholds(false)
                    .build()
                // Passes in the custom load control, track selector, bandwidth meter and an
                // analytics collector on the default clock, in place of the builder's defaults.
                player = SimpleExoPlayer.Builder(
                    fragmentContext,
                    DefaultRenderersFactory(fragmentContext),
                    trackSelector,
                    DefaultMediaSourceFactory(fragmentContext, DefaultExtractorsFactory()),
                    loadControl,
                    bandwidthMeter,
                    AnalyticsCollector(Clock.DEFAULT)
                ).build()
                binding.simpleExoPlayerView.player = player
                val videoUri = Uri.parse(videoUrl)

                val mediaSource = AppUtils.createMediaSource(
                    fragmentContext,
                    videoUri
                )
                // The false argument keeps any position the new player might otherwise reset to;
                // prepare then starts buffering under the load control above.
                player!!.setMediaSource(mediaSource, false)
                player!!.prepare()
                binding.simpleExoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                // Prepares the video without starting it; playback begins only from the play
                // controls.
                player!!.setPlayWhenReady(false)
                player!!.setRepeatMode(Player.REPEAT_MODE_ALL)
                // Captured before setMuted, because muting sets the volume to 0. Read after that,
                // savedVolume would be 0 and unmuting would stay silent.
                savedVolume = player!!.volume
                setMuted(
                    prefs.getBoolean(
                        "VIDEO_MUTE", false
                    )
                )
            }
        } catch (e: Exception) {
            binding.courseDetailVideo.visibility = View.GONE
            Logger.log("onCreate: $e")
        }
    }
    override fun onCourseOpen() {
    }

    override fun onCourseBuy() {
    }

    /**
     * Starts the course payment through the hosting CourseExploreActivity, passing the course id,
     * type key, name, the discounted price and purchaseMode. A failed cast, a null course or a
     * non-numeric id lands in the catch, which shows a toast and logs the error.
     */
    override fun onCourseClose() {
        try {
            (activity as CourseExploreActivity?)!!.startCoursePayment(
                courseModel!!.id.toInt(),
                PurchaseType.Course.getKey(),
                courseModel!!.courseName,
                paymentRepository.applyDiscountToPrice(courseModel!!.price),
                activity,
                purchaseMode,
                DEFAULT_VALUE
            )
        } catch (e: Exception) {
            Toast.makeText(context, requireActivity().resources.getString(R.string.error_payment_init), Toast.LENGTH_SHORT).show()
            Logger.log("Error: %s", e.message)
        }
    }

    /**
     * Starts the Paytm checksum step with the discounted course price. The hosting activity must
     * implement LoadingCallback, and nothing here catches a failure.
     */
    override fun onCourseShare() {
        paymentRepository.startPaytmChecksum(
            activity, activity as LoadingCallback,
            paymentRepository.applyDiscountToPrice(courseModel!!.price),
            courseModel!!.id.toInt(),
            PurchaseType.Course.getKey(),
            DEFAULT_VALUE,
            purchaseMode,
            DEFAULT_VALUE
        )
    }

    override fun onCouponApplied() {
        hideLoading()
    }

    override fun onCouponRemoved() {
        showNoInternet()
    }

    /**
     * Receives the loaded course and stores it first, since the player, purchase and payment code
     * read courseModel afterwards. It then fills every section of the screen and binds the buy and
     * free buttons to this model.
     */
    override fun showCourseDetails(model: CourseModel) {
        courseModel = model
        initializePlayer(model.courseDemoVideo)
        if (AppUtils.isNullOrEmptyText(model.courseThumbnail)) {
            binding.courseDetailBanner.visibility = View.GONE
        } else {
            ImageLoader.load(
                fragmentContext,
                binding.courseDetailBanner,
                model.courseThumbnail
            )
        }
        val faqCourseId = model.id
        val faqListener = fragment
        // Clears the shared params before adding course_id so keys from an earlier request are not
        // sent again. When the ViewModel reports offline, no request is made and the FAQ section
        // keeps its current state.
        if (faqViewModel.isOnline()) {
            faqViewModel.params.clear()
            faqViewModel.params["course_id"] = faqCourseId
            faqViewModel.api.getCourseFaqs(faqViewModel.params)
                .enqueue(FaqResponseCallback(faqListener, false, faqViewModel))
        }
        val facultyCourseId = model.id
        val facultyListener = fragment
        // Works the same way for faculty, using the separate SimpleViewModel and its own params
        // map.
        if (facultyViewModel.isOnline()) {
            facultyViewModel.params.clear()
            facultyViewModel.params["course_id"] = facultyCourseId
            facultyViewModel.api.getCourseFaculty(facultyViewModel.params)
                .enqueue(FacultyResponseCallback(facultyListener, false, facultyViewModel))
        }
        binding.llCount.text = model.videoCount
        binding.dppsCount.text = model.pdfCount
        binding.dppssCount.text = model.pdfCount
        binding.testsCount.text = model.testCount
        binding.startTime.text =
            "Starts on " + AppUtils.formatOrdinalDate(model.startDate)
        binding.endTime.text = "Ends on " + AppUtils.formatOrdinalDate(model.endDate)

        // The null check comes first, so the later mrp calls are safe. The MRP shows only when
        // both values are non-empty and positive and the MRP is higher: mrp "1000" with price
        // "800" gets a strike-through and a discount label, while "800" with "800" hides both.
        if (model.mrp == null || model.mrp.isEmpty() || model.price.isEmpty() || model.mrp
                .toInt() <= model.price.toInt() || model.mrp.toInt() <= DEFAULT_VALUE || model.price.toInt() <= DEFAULT_VALUE
        ) {
            binding.mrp.visibility = View.GONE
            binding.discountRange.visibility = View.GONE
        } else {
            binding.mrp.visibility = View.VISIBLE
            binding.discountRange.visibility = View.VISIBLE
            val span = StrikethroughSpan()
            binding.mrp.setText(model.mrp, TextView.BufferType.SPANNABLE)
            val spannable: Spannable = SpannableString.valueOf(binding.mrp.getText())
            // Applies the strike-through across the whole MRP text, from index 0 to its length.
            spannable.setSpan(span, 0, model.mrp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.discountRange.text = AppUtils.getDiscountPercent(model.mrp, model.price)
        }
        // Shows the free button instead of the price and buy button only when price is exactly the
        // string "-10" and isPaid is "0"; every other combination shows price and buy.
        if ("-10" == model.price && "0" == model.isPaid) {
            binding.free.visibility = View.VISIBLE
            binding.courseDetailBuy.visibility = View.GONE
            binding.coursePrice.visibility = View.GONE
        } else {
            binding.free.visibility = View.GONE
            binding.coursePrice.visibility = View.VISIBLE
            binding.courseDetailBuy.visibility = View.VISIBLE
        }
        if (AppUtils.isNullOrEmptyText(model.courseDescription)) {
            binding.descriptionLayout.visibility = View.GONE
        } else {
            binding.descriptionLayout.visibility = View.VISIBLE
            AppUtils.setHtmlContent(
                model.courseDescription,
                binding.courseDetailDescription
            )
        }
        binding.coursePrice.text = AppUtils.formatRupeeText(model.price)
        // CourseClickListener takes this fragment, the model and an action code: 0 for the buy
        // button, 1 for the free button, and 2 for the up-sell confirm in startPurchase.
        binding.courseDetailBuy.setOnClickListener(
            CourseClickListener(
                this,
                model,
                0
            )
        )
        binding.free.setOnClickListener(
            CourseClickListener(
                this,
                model,
                1
            )
        )
    }

    override fun showError() {
        super.showError()
        (activity as CourseExploreActivity?)!!.showErrorScreen()
    }

    /**
     * A null or empty list hides the faculty section. A non-empty list is appended to the
     * adapter's existing items rather than replacing them, then a full refresh is triggered.
     */
    override fun showFaculty(facultyModels: MutableList<FacultyDataModel>) {
        if (AppUtils.isNullOrEmptyList(facultyModels)) {
            binding.facultyLayout.visibility = View.GONE
        } else {
            binding.facultyLayout.visibility = View.VISIBLE
            facultyAdapter.items.addAll(facultyModels)
            facultyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Uses the same rule as showFaculty: hide the section when the list is empty, otherwise append
     * and refresh.
     */
    override fun showFaqs(faqModels: MutableList<FAQDataModel>) {
        if (AppUtils.isNullOrEmptyList(faqModels)) {
            binding.faqLayout.visibility = View.GONE
        } else {
            binding.faqLayout.visibility = View.VISIBLE
            faqAdapter.items.addAll(faqModels)
            faqAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Because onPause only stops the player without clearing it, a returning fragment still has a
     * player and rebuilds it from the stored demo URL. After onDestroyView nulls the player, or if
     * no course has arrived yet, the player view is hidden.
     */
    override fun onResume() {
        super.onResume()
        if (player != null && courseModel != null) {
            initializePlayer(courseModel!!.courseDemoVideo)
        } else {
            binding.simpleExoPlayerView.visibility = View.GONE
        }
    }

    /**
     * Releases the player's resources along with the view and clears the reference, so later
     * lifecycle calls skip it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (player != null) {
            player!!.release()
            player = null
        }
    }

    /**
     * Stops playback without resetting, so the player object survives for onResume to replace.
     */
    override fun onStop() {
        super.onStop()
        if (player != null) {
            player!!.stop(false)
        }
    }

    override fun onPause() {
        super.onPause()
        if (player != null) {
            player!!.stop(false)
        }
    }

    /**
     * Requires pricingPlansDialog to be initialized, since it is lateinit. The chosen plan is
     * saved as JSON under its preference key before startPurchase runs with the plan id.
     */
    override fun onPricingPlanSelected(
        parent: CourseModel,
        plan: CoursePricingPlansModel
    ) {
        if (pricingPlansDialog.isShowing()) {
            pricingPlansDialog.dismiss()
        }
        prefs.edit()
            .putString("COURSE_SELECTED_PRICE_PLAN_MODEL", Gson().toJson(plan))
            .apply()
        startPurchase(plan.id)
    }


    /**
     * Inflates the layout and checks that every required child exists before building the binding
     * by hand.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.new_course_detail_fragment_layout, container, false)

        // Fails with the resource name of the first child view the layout lacks
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
                )

        // Each lookup throws at once if its id is absent, so a layout change shows up here instead
        // of as a null later.
        val bottomLayout = requireChild<RelativeLayout>(R.id.bottom_layout)
        val courseDetailBanner = requireChild<ImageView>(R.id.course_detail_banner)
        val courseDetailBuy = requireChild<Button>(R.id.course_detail_buy)
        val courseDetailDescription = requireChild<SeeMoreTextView>(R.id.course_detail_description)
        val coursePrice = requireChild<TextView>(R.id.course_detail_price)
        val courseDetailVideo = requireChild<CardView>(R.id.course_detail_video)
        val courseDetailVideoPlay = requireChild<ImageView>(R.id.course_detail_video_play)
        val descriptionLayout = requireChild<LinearLayout>(R.id.description_layout)
        val discountRange = requireChild<TextView>(R.id.discount_range)
        val dppsCount = requireChild<TextView>(R.id.dpps_count)
        val dppssCount = requireChild<TextView>(R.id.dppss_count)
        val endTime = requireChild<TextView>(R.id.end_time)
        val facultyLayout = requireChild<LinearLayout>(R.id.faculty_layout)
        val facultyRecycler = requireChild<RecyclerView>(R.id.faculty_recycler)
        val faqLayout = requireChild<LinearLayout>(R.id.faq_layout)
        val faqRecycler = requireChild<RecyclerView>(R.id.faq_recycler)
        val featuresLayout = requireChild<LinearLayout>(R.id.features_layout)
        val free = requireChild<Button>(R.id.free)
        val llCount = requireChild<TextView>(R.id.ll_count)
        val mrp = requireChild<TextView>(R.id.mrp)
        val scroll = requireChild<NestedScrollView>(R.id.scroll)
        val simpleExoPlayerView = requireChild<PlayerView>(R.id.simple_exo_player_view)
        val startEndLayout = requireChild<LinearLayout>(R.id.start_end_layout)
        val startTime = requireChild<TextView>(R.id.start_time)
        val testsCount = requireChild<TextView>(R.id.tests_count)
        val volumeControl = requireChild<ImageView>(R.id.volume_control)
        // The layout's root must be a RelativeLayout, or this cast throws a ClassCastException.
        val root = rootView as RelativeLayout
        // The arguments are positional, so their order must match FragmentCourseDetailBinding's
        // constructor parameters exactly.
        binding = FragmentCourseDetailBinding(
            root,
            bottomLayout, courseDetailBanner, courseDetailBuy, courseDetailDescription, coursePrice,
            courseDetailVideo, courseDetailVideoPlay, descriptionLayout, discountRange, dppsCount,
            dppssCount, endTime, facultyLayout, facultyRecycler, faqLayout,
            faqRecycler, featuresLayout, free, llCount,
            mrp, scroll, simpleExoPlayerView, startEndLayout, startTime,
            testsCount, volumeControl
        )
        return root
    }

    /**
     * Builds a new dialog and binding on every call and replaces the previous ones. The shown
     * total comes from courseViewModel.getTotalAmount using the current purchaseMode.
     */
    fun showPaymentSheet() {
        paymentsDialog = BottomSheetDialog(fragmentContext, 0)
        paymentsBinding = HistoryBinding.inflate(layoutInflater)
        paymentsDialog.setContentView(paymentsBinding.getRoot())
        paymentsDialog.setCanceledOnTouchOutside(true)
        AppUtils.bindPaymentDetails(
            paymentsBinding,
            PaymentDetailsModel(courseModel!!.priceKicker, courseModel!!.courseThumbnail),
            courseModel!!.courseName,
                    courseViewModel.getTotalAmount(
                courseModel,
                purchaseMode,
                DEFAULT_VALUE
            ).toDouble()
        )

        // With discounts enabled, the sheet opens with the coupon text and input empty, the
        // applied-coupon row hidden and the remove button shown. Otherwise only the remove button
        // is hidden.
        if (paymentRepository.isDiscountEnabled()) {
            paymentsBinding.appliedCouponText.text = ""
            paymentsBinding.couponInput.setText("")
            paymentsBinding.couponAppliedLayout.visibility = View.GONE
            paymentsBinding.couponRemoveButton.visibility = View.VISIBLE
        } else {
            paymentsBinding.couponRemoveButton.visibility = View.GONE
        }
        paymentsBinding.couponRemoveButton.setOnClickListener(FragmentActionListener(this, 4))
        paymentsBinding.paymentOptionLayout.setOnClickListener(FragmentActionListener(this, 5))
        paymentsBinding.fullPaymentLayout.setOnClickListener(FragmentActionListener(this, 6))
        paymentsBinding.fullPaymentLayout.visibility = View.VISIBLE
        // The installment option is hidden when installmentAmount is empty, "-1" or "0", and shown
        // for any other value.
        paymentsBinding.installmentLayout.visibility =
            if (AppUtils.isNullOrEmptyText(courseModel!!.installmentAmount) || "-1" == courseModel!!.installmentAmount || "0" == courseModel!!.installmentAmount) {
                View.GONE
            } else {
                View.VISIBLE
            }
        paymentsBinding.installmentLayout.setOnClickListener(FragmentActionListener(this, 7))
        // Guards against showing a dialog that is already visible.
        if (!paymentsDialog.isShowing()) {
            paymentsDialog.show()
        }
    }


    /**
     * Stores the plan id and records a purchase notification, then picks exactly one next step: an
     * up-sell sheet if the course has up-sells, else study-material handling, else the payment
     * sheet directly.
     */
    fun startPurchase(planId: String?) {
        PreferenceHelper.putString(prefs, "COURSE_SELECTED_PRICE_PLAN_ID", planId)
        AppUtils.savePurchaseNotification(
            fragmentContext,
            PurchaseNotificationModel(
                courseModel!!.courseName, courseModel!!.id,
                courseModel!!.courseThumbnail, courseModel!!.test_series_id, PurchaseType.Course
            )
        )
        if (!AppUtils.isNullOrEmptyList(courseModel!!.upSellModelList)) {
            val course = courseModel!!
            // Assigns upSellBinding and upSellSelectedItems here. onUpSellItemToggled reads both,
            // so a toggle can only come after this branch has run.
            upSellBinding = UpSellBinding.inflate(layoutInflater)

            // The adapter gets its own empty ArrayMap, separate from upSellSelectedItems, which
            // the running total is computed from.
            val upSellAdapter = UpSellAdapter(
                this, course,
                ArrayMap()
            )
            upSellDialog = BottomSheetDialog(
                fragmentContext,
                R.style.SheetDialog
            )
            upSellDialog.setContentView(upSellBinding.getRoot())
            upSellDialog.setCanceledOnTouchOutside(true)
            upSellSelectedItems = ArrayMap<String, String>()
            upSellBinding.upSellRecycler.setLayoutManager(LinearLayoutManager(fragmentContext))
            upSellBinding.upSellRecycler.setAdapter(upSellAdapter)
            upSellAdapter.differ.submitList(course.upSellModelList)
            // Starts the total at the base course price; each toggle recomputes it from there.
            upSellBinding.totalPrice.text = "Total Price : ₹ " + course.price
            upSellBinding.confirmButton.setOnClickListener(
                CourseClickListener(
                    this,
                    course,
                    2
                )
            )
            if (!upSellDialog.isShowing()) {
                upSellDialog.show()
            }
        } else if (AppUtils.hasStudyMaterial(courseModel)) {
            // When study material is compulsory ("1"), it sets purchaseMode to 1 and goes straight
            // to payment without asking.
            if (courseModel!!.studyMaterialCompulsory != null && courseModel!!.studyMaterialCompulsory == "1") {
                purchaseMode = 1
                showPaymentSheet()
                return
            }
            // Offers the optional study material before payment
            val course = courseModel!!
            val sheetBinding = InstantDoubtsBinding.inflate(layoutInflater)
            val sheetDialog = BottomSheetDialog(requireContext(), R.style.SheetDialog)
            DialogHelper.setContent(sheetBinding, sheetDialog, true)
            sheetBinding.materialTitle.text = course.studyMaterial.title
            sheetBinding.materialPrice.text = course.studyMaterial.price
            // Adds strike-through to the existing paint flags so the original price appears
            // crossed out next to the discounted one.
            sheetBinding.materialPrice.paintFlags =
                sheetBinding.materialPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            sheetBinding.materialDiscountPrice.text = course.studyMaterial.discountPrice
            // Uses the same placeholder drawable while the image loads and when it fails.
            Glide.with(this)
                .load(course.studyMaterial.image)
                .placeholder(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.sample_image_placeholder,
                        requireActivity().theme
                    )
                )
                .error(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.sample_image_placeholder,
                        requireActivity().theme
                    )
                )
                .into(sheetBinding.materialImage)
            // Each SheetButtonListener gets the sheet dialog, so it can act on that sheet: code 0
            // for yes and 1 for no.
            sheetBinding.yesButton.setOnClickListener(SheetButtonListener(sheetDialog, this, 0))
            sheetBinding.noButton.setOnClickListener(SheetButtonListener(sheetDialog, this, 1))
            if (!sheetDialog.isShowing()) {
                sheetDialog.show()
            }
        } else {
            showPaymentSheet()
        }
    }

    /**
     * Adds or removes the item by id, then sums the base price and every selected discount price
     * from scratch. For example, with price "500", selecting items at "100" and "50" shows 650,
     * and deselecting the "50" item shows 600.
     */
    override fun onUpSellItemToggled(
        item: CourseUpSellModel,
        isSelected: Boolean,
        parent: CourseModel
    ) {
        var total: Int
        if (isSelected) {
            // Keyed by id, so selecting the same item twice replaces its entry rather than
            // counting it twice.
            upSellSelectedItems.put(item.id, item.discountPrice)
        } else {
            upSellSelectedItems.remove(item.id)
        }
        total = parent.price.toInt()
        for (price in upSellSelectedItems.values) {
            total += price.toInt()
        }
        upSellBinding.totalPrice.text = "Total Price : ₹ $total"
    }
}
