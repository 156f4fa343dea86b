/*
 * Builds the meme posting screen: the user picks a gallery image, types a title whose length is
 * shown live, and posts both through the view model. A tap on the upload area checks storage
 * access and opens the picker at once, or starts a permission request. The PermissionsListener
 * callbacks then reopen the picker, offer a retry dialog, or send the user to the app settings
 * screen, whose return asks for permission again. The picked image's path is kept in imagePath,
 * which the picker, clear and post paths share; posting sends that path with the trimmed title and
 * finishes the activity on either result.
 */
package com.ixvovio.meme.lmao.ui.postmeme.view.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.base.BaseFragment
import com.ixvovio.meme.lmao.databinding.FragmentPostMemeBinding
import com.ixvovio.meme.lmao.listners.PermissionsListener
import com.ixvovio.meme.lmao.ui.postmeme.viewmodel.PostMemeViewModel
import com.ixvovio.meme.lmao.utils.internetAvailable
import com.ixvovio.meme.lmao.utils.showPermissionPermanentlyDenied
import com.ixvovio.meme.lmao.utils.showPermissionRequired
import com.ixvovio.meme.lmao.utils.getStoragePermissions
import com.ixvovio.meme.lmao.utils.isStorageAccessGranted
import com.ixvovio.meme.lmao.utils.getRealPathFromURI
import com.ixvovio.meme.lmao.utils.goneView
import com.ixvovio.meme.lmao.utils.onClick
import com.ixvovio.meme.lmao.utils.showToast
import com.ixvovio.meme.lmao.utils.showView

class PostMemeFragment : BaseFragment<FragmentPostMemeBinding, PostMemeViewModel>(R.layout.fragment_post_meme),
    PermissionsListener {

    private var imagePath: String? = null

    /**
     * Launchers are created as fields so they are registered while the fragment is being created.
     * Only RESULT_OK with non-null result data is handled, so a cancelled pick leaves any earlier
     * image in place.
     */
    private val getImageFromGallery =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { data ->
                    val selectedImageUri: Uri = data.data!!
                    // The returned content Uri is turned into a file path, which is then used for
                    // both the Glide preview and the upload.
                    val path = getRealPathFromURI(requireActivity(), selectedImageUri)
                    continueUploadingData(path)

                }
            }
        }


    // Asks for storage permissions again after returning from the app settings screen
    private val permanentDenied =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            getStoragePermissions(requireActivity(), this)
        }


    override fun inflateLayout(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentPostMemeBinding {
        return FragmentPostMemeBinding.inflate(layoutInflater, container, attachToParent)
    }

    override fun initiateViewModel(viewModelProvider: ViewModelProvider): PostMemeViewModel {
        return viewModelProvider.get(PostMemeViewModel::class.java)
    }

    override fun initCreate() {
        super.initCreate()
        setBaseObserver()
        buttonInit()
    }

    private fun setBaseObserver() {
        // Scoped to this fragment's lifecycle, so updates stop once the fragment is destroyed.
        viewModel.loading.observe(this, loadingObserver)
    }

    private fun buttonInit() {

        binding.uploadView.onClick {
            // When access is missing, isStorageAccessible starts the request and returns false.
            // The picker then opens from onPermissionGranted instead of here.
            if (isStorageAccessible()) {
                openGallery()
            }
        }

        binding.removeImage.onClick {
            clearImage()
        }

        binding.title.addTextChangedListener(txtWatcher)


        binding.backBtn.onClick {
            backPress()
        }

        binding.postBtn.onClick {
            uploadMemeToFirebase()
        }

    }

    private fun openGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        getImageFromGallery.launch(intent)
    }

    /**
     * Stores the path for the later post, shows it in the preview, and swaps the upload area for
     * the preview area.
     */
    private fun continueUploadingData(absolutePath: String) {
        // imagePath is the value handed to the upload, and null means no image is chosen.
        imagePath = absolutePath

        Glide.with(requireActivity())
            .load(imagePath)
            .placeholder(R.drawable.ic_avatar_placeholder)
            .into(binding.image)

        binding.imageView.showView()
        binding.uploadView.goneView()
    }

    /**
     * Undoes continueUploadingData: a post made after this sends a null path, and the upload area
     * comes back.
     */
    private fun clearImage(){
        imagePath = null
        Glide.with(requireActivity())
            .load("")
            .placeholder(R.drawable.ic_avatar_placeholder)
            .into(binding.image)

        binding.imageView.goneView()
        binding.uploadView.showView()
    }

    /**
     * Returns true only when access is already granted. Otherwise it starts the request and
     * returns false, and the outcome comes back later through the three PermissionsListener
     * callbacks.
     */
    private fun isStorageAccessible():Boolean{
        var isGranted = false

        if (isStorageAccessGranted(requireActivity())) {
            isGranted = true
        } else {
            getStoragePermissions(requireActivity(), this)
        }

        return isGranted
    }

    override fun onPermissionGranted() {
        openGallery()
    }

    override fun onPermissionDenied() {
        // The current commonDialog is passed in and the returned one is kept. Its buttons are then
        // wired: dismiss, or dismiss and request again.
        commonDialog = requireActivity().showPermissionRequired(
            getString(R.string.needs_storage_permission),
            commonDialog
        )
        commonDialog!!.dialogInstance.setOnNegativeClickListener {
            it.dismiss()
        }

        commonDialog!!.dialogInstance.setOnPositiveClickListener {
            it.dismiss()
            getStoragePermissions(requireActivity(), this)
        }
    }

    override fun onPermissionPermanentlyDenied() {
        commonDialog = requireActivity().showPermissionPermanentlyDenied(
            getString(R.string.permanently_denied_storage),
            commonDialog
        )

        commonDialog!!.dialogInstance.setOnNegativeClickListener {
            it.dismiss()
        }

        // Opens this app's details screen through the permanentDenied launcher, so coming back
        // from settings runs the permission request again.
        commonDialog!!.dialogInstance.setOnPositiveClickListener {
            it.dismiss()

            val intent = Intent()
            intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", requireActivity().packageName, null)

            permanentDenied.launch(intent)
        }
    }

    /**
     * When offline nothing is sent and only a toast is shown.
     */
    private fun uploadMemeToFirebase() {
        if (internetAvailable) {
            // The title is trimmed, so a title of only spaces is passed on as empty.
            val title = binding.title.text.toString().trim()
            // The callback's boolean picks the success or failure toast. In both cases the
            // activity is finished and the stored path is dropped.
            viewModel.uploadMemeToFirebase(imagePath, title) {
                if (it) {
                    showToast(getString(R.string.meme_success))
                } else {
                    showToast(getString(R.string.meme_failed))
                }
                backPress()
                imagePath = null
            }
        } else {
            showToast(getString(R.string.no_int_connection))
        }
    }


    private fun backPress() {
        requireActivity().finish()
    }


    /**
     * Only afterTextChanged does anything.
     */
    private val txtWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // The count is the raw length, not the trimmed one: typing "lol " shows 4, while the
            // post sends "lol".
            binding.count.text = s?.length.toString()
        }

    }

}
