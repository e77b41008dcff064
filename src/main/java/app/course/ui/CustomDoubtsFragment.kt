/*
 * Shows a course's doubts with spinners of doubt exams and teachers, and turns a picked or
 * photographed image into a cropped preview plus a Base64 string. onViewCreated registers the
 * result launchers, gets a fragment-scoped DoubtsViewModel, reads the course id and starts the
 * exam and teacher requests. The view model's callbacks then fill the views through the
 * DoubtCallback overrides. The doubt list is requested on every resume, after
 * setDoubtsLoading(false) and after setDoubtsEmpty. Image handling runs from a permission launcher
 * to the picker or camera, then to the cropper, then to onActivityResult, which stores
 * encodedImage.
 */
package app.course.ui

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DeleteDoubtByUrlCallback
import app.callbacks.DeleteDoubtCallback
import app.callbacks.DoubtExamsByUrlCallback
import app.callbacks.DoubtExamsCallback
import app.callbacks.DoubtsViewModel
import app.callbacks.TeachersByUrlCallback
import app.callbacks.TeachersCallback
import app.databinding.FragmentCustomDoubtsBinding
import logging.Logger
import app.ui.adapters.DoubtAdapter
import app.ui.adapters.ItemClickListener
import app.ui.adapters.LanguageClickListener
import app.ui.callback.DoubtCallback
import app.util.AppUtils
import com.tornevo.core.model.DoubtCommentDataModel
import com.tornevo.core.model.DoubtExamDataModel
import com.tornevo.core.model.DoubtListDataModel
import com.tornevo.core.model.TeacherModel
import com.msstudy.guru.R
import com.theartofdev.edmodo.cropper.CropImage

/**
 * Acts both as the DoubtCallback the view model reports to and as the DoubtAdapter.Listener for
 * the list rows.
 */
class CustomDoubtsFragment : BaseFragment(), DoubtCallback, DoubtAdapter.Listener {

    lateinit var binding: FragmentCustomDoubtsBinding
    lateinit var viewModel: DoubtsViewModel
    /**
     * Must hold a decimal integer string, because onViewCreated parses it with toInt for the
     * teacher request.
     */
    lateinit var courseId: String
    /**
     * The logged-in user's id in "my doubts" mode, otherwise "-1"; it is sent with every getDoubts
     * call.
     */
    private lateinit var userId: String
    private lateinit var doubtAdapter: DoubtAdapter
    /**
     * Cleared and refilled in place, so the DoubtAdapter holding this same list object sees the
     * exams that arrive later.
     */
    lateinit var examList: MutableList<DoubtExamDataModel>
    /**
     * Replaced by reference with the list the view model delivers; spinner position i matches
     * index i.
     */
    lateinit var teachersList: MutableList<TeacherModel>
    /**
     * Base64 of the most recent cropped image; stays null until a crop succeeds.
     */
    var encodedImage: String? = null
    private var isMyDoubts: Boolean = false
    private var hideLabel: Boolean = false

    /**
     * All four launchers are registered in onViewCreated and must not be launched before it runs.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    lateinit var intentLauncher: ActivityResultLauncher<Intent>
    lateinit var galleryLauncher: ActivityResultLauncher<String>
    lateinit var cameraLauncher: ActivityResultLauncher<Uri>

    /**
     * Read by both the permission callback and the camera callback; each does nothing while it is
     * null.
     */
    @JvmField var pendingPhotoUri: String? = null

    /**
     * Builds a new fragment and leaves the receiver untouched; the flags are plain fields, so
     * onSaveInstanceState and onCreate carry them across recreation.
     */
    fun newInstance(isMyDoubts: Boolean, hideLabel: Boolean): CustomDoubtsFragment {
        val fragment = CustomDoubtsFragment()
        fragment.isMyDoubts = isMyDoubts
        fragment.hideLabel = hideLabel
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment recreated through the no-argument constructor gets newInstance's flags back.
        isMyDoubts = savedInstanceState?.getBoolean("isMyDoubts") ?: isMyDoubts
        hideLabel = savedInstanceState?.getBoolean("hideLabel") ?: hideLabel
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreate.
        outState.putBoolean("isMyDoubts", isMyDoubts)
        outState.putBoolean("hideLabel", hideLabel)
    }

    override fun openDoubtDetail(doubtDataModel: DoubtListDataModel?) {
        // Replaces the whole activity content with the detail screen, and adds it to the back
        // stack so Back returns here; onResume then reloads the list.
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        val fragment = DoubtExpandedFragment()
        val bundle = Bundle()
        // The doubt travels as a Serializable under "doubt", and a null doubt is stored as null.
        bundle.putSerializable("doubt", doubtDataModel)
        fragment.arguments = bundle
        ft.replace(
            android.R.id.content, fragment, DoubtExpandedFragment::class.java.name
        )
        ft.addToBackStack(DoubtExpandedFragment::class.java.name)
        ft.commit()
    }

    /**
     * Checks connectivity first; offline it reports code 1001 through handleError. A non-empty
     * baseUrl selects a service built for that URL, otherwise the default api is used.
     */
    override fun deleteDoubt(id: String) {
        val doubtsViewModel = viewModel
        if (doubtsViewModel.isOnline()) {
            if (!AppUtils.isNullOrEmpty(doubtsViewModel.baseUrl)) {
                doubtsViewModel.getApiService(doubtsViewModel.baseUrl).deleteDoubt(id)
                    .enqueue(DeleteDoubtByUrlCallback(this, doubtsViewModel))
            } else {
                doubtsViewModel.api.deleteDoubt(id)
                    .enqueue(DeleteDoubtCallback(this, doubtsViewModel))
            }
        } else {
            doubtsViewModel.handleError(this, 1001)
        }
    }

    override fun setDoubtsLoading(isLoading: Boolean) {
        // Only the finished state (false) acts, showing the toast and reloading; true is ignored.
        if (!isLoading) {
            Toast.makeText(requireContext(), "Doubt Deleted Successfully", Toast.LENGTH_SHORT)
                .show()
            viewModel.getDoubts(this, userId, courseId)
        }
    }

    /**
     * Inflates without a parent and builds the binding by hand, so the arguments must follow the
     * binding constructor's parameter order.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            com.msstudy.guru.R.layout.fragment_custom_doubts, null, false
        )

        // Fails on the first missing child view, naming its resource
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // The layout's root must be a LinearLayout, otherwise this cast throws.
        binding = FragmentCustomDoubtsBinding(
            view as LinearLayout,
            requireChild<EditText>(com.msstudy.guru.R.id.ask_question),
            requireChild<RecyclerView>(com.msstudy.guru.R.id.doubt_recycler),
            requireChild<TextView>(com.msstudy.guru.R.id.doubts_heading),
            requireChild<RecyclerView>(com.msstudy.guru.R.id.exam_filter_recycler),
            requireChild<TextView>(com.msstudy.guru.R.id.exam_label),
            requireChild<LinearLayout>(com.msstudy.guru.R.id.exam_layout),
            requireChild<Spinner>(com.msstudy.guru.R.id.exam_spinner),
            requireChild<LinearLayout>(com.msstudy.guru.R.id.filter_by_exam),
            requireChild<RelativeLayout>(com.msstudy.guru.R.id.no_data_layout),
            requireChild<ImageView>(com.msstudy.guru.R.id.no_live_course_image),
            requireChild<Button>(com.msstudy.guru.R.id.post_doubt),
            requireChild<LinearLayout>(com.msstudy.guru.R.id.question_layout),
            requireChild<TextView>(com.msstudy.guru.R.id.teacher_label),
            requireChild<LinearLayout>(com.msstudy.guru.R.id.teacher_layout),
            requireChild<Spinner>(com.msstudy.guru.R.id.teacher_spinner),
            requireChild<ImageView>(com.msstudy.guru.R.id.upload_image),
            requireChild<ImageView>(com.msstudy.guru.R.id.uploaded_image)
        )

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so userId and courseId are already set here.
        if (isAdded) {
            viewModel.getDoubts(this, userId, courseId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("isMyDoubts - $isMyDoubts")

        if (isMyDoubts) {
            // Only "my doubts" mode replaces the heading; otherwise the layout's own text stays.
            binding.doubtsHeading.text = AppUtils.getStringResource(R.string.my_doubts)
        }

        binding.doubtsHeading.visibility = if (hideLabel) View.GONE else View.VISIBLE

        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            val photoUri = pendingPhotoUri
            // pendingPhotoUri holds the photo URI as a string, and the camera opens only once permission
            // is granted and that URI is set.
            if (isGranted && photoUri != null) {
                cameraLauncher.launch(Uri.parse(photoUri))
            }
        }

        // Cropped images come back through onActivityResult
        intentLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val imageUri = result.data?.data
            // The cropper is started with this fragment, so its result returns to this fragment's
            // onActivityResult rather than to the activity.
            if (result.resultCode == Activity.RESULT_OK && imageUri != null) {
                CropImage.activity(imageUri).start(requireContext(), this)
            }
        }

        // Despite its name this is a permission request; the permission string is supplied at
        // launch, and on grant it opens the image picker through intentLauncher.
        galleryLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                intentLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
            }
        }

        cameraLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
                val photoUri = pendingPhotoUri
                // TakePicture writes into the URI it was launched with, so on success the same
                // pendingPhotoUri points at the new photo for cropping.
                if (success && photoUri != null) {
                    CropImage.activity(Uri.parse(photoUri)).start(requireContext(), this)
                }
            }

        // Scoped to this fragment, so the instance lives as long as the fragment does.
        viewModel = ViewModelProvider(this).get(DoubtsViewModel::class.java)
        examList = ArrayList()
        teachersList = ArrayList()

        try {
            // requireArguments throws when no arguments were set, and that is caught here; a
            // missing key also yields "-1".
            courseId = requireArguments().getString("courseid", "-1")
        } catch (_: Exception) {
            courseId = "-1"
        }

        userId = if (isMyDoubts) loginManager.userId else "-1"

        if (viewModel.isOnline()) {
            if (!AppUtils.isNullOrEmpty(viewModel.baseUrl)) {
                // The endpoint is built by plain concatenation, so baseUrl must already end with
                // any needed separator; both branches send "-1" as the id.
                viewModel.api.getDoubtExamsByUrl(viewModel.baseUrl + "doubt/get_doubt_exams", "-1")
                    .enqueue(DoubtExamsByUrlCallback(viewModel, this))
            } else {
                viewModel.api.getDoubtExams("-1")
                    .enqueue(DoubtExamsCallback(viewModel, this))
            }
        } else {
            viewModel.handleError(this, 1001)
        }

        // "-1" parses to -1, and a non-numeric course id throws here. When offline, code 1001 is
        // reported once for this request and once for the exam request.
        val parsedCourseId = courseId.toInt()
        if (viewModel.isOnline()) {
            if (!AppUtils.isNullOrEmpty(viewModel.baseUrl)) {
                viewModel.api.getTeachersByUrl(viewModel.baseUrl + "get/getteacherbycourse", parsedCourseId)
                    .enqueue(TeachersByUrlCallback(this, viewModel))
            } else {
                viewModel.api.getTeachersByCourse(parsedCourseId)
                    .enqueue(TeachersCallback(this, viewModel))
            }
        } else {
            viewModel.handleError(this, 1001)
        }

        // Both listeners get what they need through binding and this fragment; their behaviour
        // lies in those classes.
        binding.postDoubt.setOnClickListener(ItemClickListener(binding, this))
        binding.uploadImage.setOnClickListener(LanguageClickListener(this))
    }

    override fun showDoubtExams(examModels: List<DoubtExamDataModel>?) {
        // A null or empty result hides the exam row and leaves examList unchanged.
        if (AppUtils.isNullOrEmptyList(examModels)) {
            binding.examLayout.visibility = View.GONE
            return
        }

        examList.clear()
        examList.addAll(examModels!!)
        binding.doubtRecycler.adapter?.notifyDataSetChanged()
        binding.examLayout.visibility = View.VISIBLE
        // Labels are taken from examList in order, so spinner position i maps to examList[i].
        binding.examSpinner.adapter =
            ArrayAdapter<String>(requireContext(),
                R.layout.doubt_spinner_item,
                examList.map { exam -> exam.examName })
                .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
    }

    override fun showDoubtList(doubtModels: List<DoubtListDataModel>?) {
        // A null or empty result shows the no-data layout and keeps any earlier adapter in place.
        if (AppUtils.isNullOrEmptyList(doubtModels)) {
            binding.noDataLayout.visibility = View.VISIBLE
            binding.doubtRecycler.visibility = View.GONE
            return
        }

        // The cast needs the delivered list to be mutable at runtime, such as an ArrayList; each
        // call builds a fresh adapter.
        val docModels = doubtModels!! as MutableList<DoubtListDataModel>
        // The adapter gets the exam list held at this moment, which starts empty and is filled
        // when exams arrive.
        doubtAdapter = DoubtAdapter(docModels, this, examList)

        binding.noDataLayout.visibility = View.GONE
        binding.doubtRecycler.visibility = View.VISIBLE
        binding.doubtRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.doubtRecycler.adapter = doubtAdapter
    }

    override fun showDoubtComments(doubtDetails: List<DoubtCommentDataModel>?) {
    }

    override fun showDoubtTeachers(teacherModels: List<TeacherModel>?) {
        // A null or empty result hides the teacher row and keeps the previous teachersList.
        if (AppUtils.isNullOrEmptyList(teacherModels)) {
            binding.teacherLayout.visibility = View.GONE
            return
        }

        teachersList = teacherModels as MutableList<TeacherModel>
        binding.teacherLayout.visibility = View.VISIBLE
        binding.teacherSpinner.adapter =
            ArrayAdapter<String>(requireContext(),
                R.layout.doubt_spinner_item,
                teachersList.map(TeacherNameFunction.INSTANCE::apply))
                .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
    }

    /**
     * Ignores isEmpty: it clears the question text and the image preview, then reloads the list.
     */
    override fun setDoubtsEmpty(isEmpty: Boolean) {
        binding.askQuestion.text.clear()
        binding.uploadedImage.setImageBitmap(null)
        binding.uploadedImage.visibility = View.GONE
        viewModel.getDoubts(this, userId, courseId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying the cropper's request code are handled here.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                binding.uploadedImage.visibility = View.VISIBLE
                binding.uploadedImage.setImageURI(resultUri)
                // The cropped file is read back through the content resolver, decoded into a
                // bitmap and encoded to Base64; the stream is closed only after encoding.
                val imageStream = requireActivity().contentResolver.openInputStream(resultUri!!)
                val encodedImage = AppUtils.encodeBitmapToBase64(BitmapFactory.decodeStream(imageStream))
                this.encodedImage = encodedImage
                imageStream?.close()
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.error
            }
        }
    }
}
