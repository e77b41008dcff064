/*
 * Shows one doubt in full with its comment thread, and lets the user reply with an optional
 * cropped image. The doubt comes in as the "doubt" argument. onViewCreated fills the header from
 * it and from an exam list cached in shared preferences, registers four result launchers and asks
 * the view model for comments. Results come back through the DoubtCallback methods:
 * showDoubtComments rebuilds the list, setDoubtsEmpty resets the reply box and setDoubtsLoading
 * reloads comments, while the adapter reports delete requests through onCommentDeleteRequested. A
 * successful crop arrives in onActivityResult and is kept as Base64 in imageData.
 */
package app.course.ui

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.DoubtResponseCallback
import app.callbacks.DoubtsViewModel
import app.callbacks.SimpleResponseCallback
import app.databinding.FragmentCustomDoubtExpandedBinding
import logging.Logger
import app.ui.adapters.DoubtCommentsAdapter
import app.ui.callback.DoubtCallback
import app.util.AppUtils

import com.tornevo.core.model.DoubtCommentDataModel
import com.tornevo.core.model.DoubtExamDataModel
import com.tornevo.core.model.DoubtListDataModel
import com.tornevo.core.model.TeacherModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.msstudy.guru.R
import com.theartofdev.edmodo.cropper.CropImage

import java.util.Objects

class DoubtExpandedFragment : BaseFragment(), DoubtCallback, DoubtCommentsAdapter.Listener {
    /**
     * Set only in onViewCreated; since it is lateinit, any callback that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var doubt: DoubtListDataModel
    lateinit var binding: FragmentCustomDoubtExpandedBinding
    lateinit var viewModel: DoubtsViewModel
    /**
     * Exam list decoded from the "DOUBT_EXAMS" preference; null when that key is absent.
     */
    var exams: List<DoubtExamDataModel>? = null
    /**
     * All four launchers are registered in onViewCreated, each paired with a DoubtResultCallback
     * carrying its own index from 0 to 3.
     */
    lateinit var galleryLauncher: ActivityResultLauncher<Intent>
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>
    lateinit var cameraLauncher: ActivityResultLauncher<Intent>
    /**
     * Base64 of the last successfully cropped image; null until a crop succeeds.
     */
    var imageData: String? = null
    /**
     * Replaced by a new instance on every showDoubtComments call with a non-empty list.
     */
    lateinit var doubtsCommentAdapter: DoubtCommentsAdapter

    /**
     * Offline requests go straight to handleError with 1001. With no baseUrl the default api is
     * used with a DoubtResponseCallback. Otherwise a service is built for baseUrl and used with a
     * SimpleResponseCallback. Both callbacks get this fragment and the view model.
     */
    override fun onCommentDeleteRequested(commentId: String) {
        if (viewModel.isOnline()) {
            if (AppUtils.isNullOrEmptyText(viewModel.baseUrl)) {
                viewModel.api.deleteDoubtComment(commentId).enqueue(DoubtResponseCallback(this, viewModel))
            } else {
                viewModel.getApiService(viewModel.baseUrl).deleteDoubtComment(commentId).enqueue(SimpleResponseCallback(this, viewModel))
            }
        } else {
            viewModel.handleError(this, 1001)
        }
    }

    /**
     * Only true has an effect: it shows the toast and fetches comments again for the current
     * doubt; false does nothing.
     */
    override fun setDoubtsLoading(isLoading: Boolean) {
        if (isLoading) {
            Toast.makeText(requireContext(), "Comment Deleted Successfully", Toast.LENGTH_SHORT).show()
            viewModel.fetchDoubtComments(this, doubt.getId())
        }
    }

    override fun showDoubtExams(exams: List<DoubtExamDataModel>) {
        TODO("Not yet implemented")
    }

    override fun showDoubtTeachers(teachers: List<TeacherModel>) {
        TODO("Not yet implemented")
    }

    /**
     * isEmpty is ignored. Every call clears the reply text, clears and hides the image preview,
     * then reloads comments.
     */
    override fun setDoubtsEmpty(isEmpty: Boolean) {
        binding.comment.text.clear()
        binding.uploadedImage.setImageBitmap(null)
        binding.uploadedImage.visibility = View.GONE
        viewModel.fetchDoubtComments(this, doubt.getId())
    }

    override fun showDoubtList(data: List<DoubtListDataModel?>?) {
        TODO("Not yet implemented")
    }

    /**
     * A null or empty list hides the recycler. Otherwise toMutableList copies the data into the
     * new adapter, so the adapter's edits never touch the caller's list, and the layout manager is
     * reset each time.
     */
    override fun showDoubtComments(data: List<DoubtCommentDataModel?>?) {
        if (!AppUtils.isNullOrEmptyList(data)) {
            binding.commentsRecycler.visibility = View.VISIBLE
            doubtsCommentAdapter = DoubtCommentsAdapter(data!!.toMutableList(), this)
            binding.commentsRecycler.layoutManager = LinearLayoutManager(requireContext())
            binding.commentsRecycler.adapter = doubtsCommentAdapter
        } else {
            binding.commentsRecycler.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so the root's XML layout params are not applied and the
        // view is not attached here.
        val view = inflater.inflate(R.layout.fragment_custom_doubt_expanded, null, false)
        // Every child of the layout is required; a missing one is reported by its resource name
        fun <T : View> findRequiredView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each child is looked up once and passed, in this order, to the binding constructor; the
        // order must match its parameter order.
        val answerLayout = findRequiredView<RelativeLayout>(R.id.answer_layout)
        val comment = findRequiredView<EditText>(R.id.comment)
        val commentLayout = findRequiredView<FrameLayout>(R.id.comment_layout)
        val commentsRecycler = findRequiredView<RecyclerView>(R.id.comments_recycler)
        val dot = findRequiredView<ImageView>(R.id.dot)
        val doubtImage = findRequiredView<ImageView>(R.id.doubt_image)
        val doubtLayout = findRequiredView<LinearLayout>(R.id.doubt_layout)
        val doubtText = findRequiredView<TextView>(R.id.doubt_text)
        val doubtTile = findRequiredView<LinearLayout>(R.id.doubt_tile)
        val examName = findRequiredView<TextView>(R.id.exam_name)
        val postReply = findRequiredView<Button>(R.id.post_reply)
        val questionLayout = findRequiredView<LinearLayout>(R.id.question_layout)
        val shadow = findRequiredView<View>(R.id.shadow)
        val time = findRequiredView<TextView>(R.id.time)
        val totalAnswers = findRequiredView<TextView>(R.id.total_answers)
        val uploadImage = findRequiredView<ImageView>(R.id.upload_image)
        val uploadedImage = findRequiredView<ImageView>(R.id.uploaded_image)
        val username = findRequiredView<TextView>(R.id.username)
        // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
        binding = FragmentCustomDoubtExpandedBinding(view as RelativeLayout, answerLayout, comment, commentLayout, commentsRecycler, dot, doubtImage, doubtLayout, doubtText, doubtTile, examName, postReply, questionLayout, shadow, time, totalAnswers, uploadImage, uploadedImage, username)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens here, before the fragment reaches STARTED, which
        // registerForActivityResult requires.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), DoubtResultCallback(this, 0))
        galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DoubtResultCallback(this, 1))
        cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), DoubtResultCallback(this, 2))
        cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DoubtResultCallback(this, 3))
        // requireArguments throws when no arguments were set. A missing "doubt" key gives null,
        // and casting that to the non-null type throws.
        doubt = requireArguments().get("doubt") as DoubtListDataModel
        // Scoped to this fragment, so the view model lasts across configuration changes only as
        // long as the fragment does.
        viewModel = ViewModelProvider(this).get(DoubtsViewModel::class.java)
        // The fetch starts before the header is filled; its data reaches showDoubtComments.
        viewModel.fetchDoubtComments(this, doubt.getId())
        // Gson returns null for null JSON, so an absent preference leaves examList and exams null.
        val examList: List<DoubtExamDataModel>? = Gson().fromJson(
            sharedPreferences.getString("DOUBT_EXAMS", null),
            object : TypeToken<List<DoubtExamDataModel>>() {}.type
        )
        exams = examList
        // Name of the exam the doubt belongs to, looked up in the cached exam list
        val examName: Any? = if (examList != null) {
            try {
                examList.filter { examModel: DoubtExamDataModel ->
                    examModel.getId() == doubt.getExamId()
                }[0]?.getExamName()
            } catch (e: Exception) {
                Logger.log("Error " + e)
                null
            }
        } else null
        binding.username.setText(doubt.getUserName())
        binding.time.setText(AppUtils.getTimeAgo(doubt.getDatetime()))
        binding.doubtText.setText(doubt.getDoubt())
        // The label appears only when the cached list is non-empty and a name was found.
        // String.valueOf turns the Any value into text.
        if (!AppUtils.isNullOrEmptyList(exams) && !AppUtils.isNull(examName)) {
            binding.examName.setText(java.lang.String.valueOf(examName))
            binding.examName.visibility = View.VISIBLE
        } else {
            binding.examName.visibility = View.GONE
        }
        // Glide is bound to the root view, so the load is tied to this view's lifecycle.
        if (!AppUtils.isNullOrEmptyText(doubt.getImage())) {
            binding.doubtImage.visibility = View.VISIBLE
            Glide.with(binding.getRoot()).load(doubt.getImage()).into(binding.doubtImage)
        } else {
            binding.doubtImage.visibility = View.GONE
        }
        // A single listener class serves all three views; the index tells the targets apart.
        binding.doubtImage.setOnClickListener(DoubtExpandedClickListener(this, 0))
        binding.postReply.setOnClickListener(DoubtExpandedClickListener(this, 1))
        binding.uploadImage.setOnClickListener(DoubtExpandedClickListener(this, 2))
    }

    /**
     * Only results from the crop screen are handled; any other request code just goes to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val resultUri = result.getUri()
                    binding.uploadedImage.visibility = View.VISIBLE
                    // The preview shows the URI directly, while the lines below decode the same
                    // content again to get a bitmap for encoding.
                    binding.uploadedImage.setImageURI(resultUri)
                    val inputStream = requireActivity().getContentResolver().openInputStream(resultUri)
                    // use closes the stream whether or not decoding succeeds.
                    val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    // Overwrites any earlier image, so only the latest crop is kept for the reply.
                    imageData = AppUtils.encodeBitmapToBase64(bitmap)
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    Objects.requireNonNull(result).getError()
                }
                else -> {}
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
