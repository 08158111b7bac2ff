/*
 * Shows a preview of a picked image or document with a caption box, and sends the file when the
 * user taps send. onCreate reads the file arguments and derives the sharing type and title.
 * onViewCreated renders either a document icon with its name or a Picasso-loaded image, and
 * uploadFile hands the file to the messaging layer. The uploadStarted flag links uploadFile to
 * onDestroy: a camera capture that was never sent is deleted on destroy.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.utils.DocumentUtils;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.utils.FileSharingUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.RequestCreator;

import app.callbacks.CaptionEditorActionListener;

import java.io.File;

/**
 * Fragment used to display a preview of an image or file before sending it.
 * The fragment allows the user to write a caption/file description before sending the file.
 */
public class CaptionPreviewFragment extends Fragment {
    public static final int UNSET_VALUE = 0;

    /** Callbacks to the parent fragment. */
    public NestedFragmentsContainerCallbacks parentCallbacks;

    /** Brand ID of the file to upload. */
    public String brandId;
    /** URI of the file to upload. */
    public String imageUri;
    /** Orientation of the upload image, in degrees. */
    public int imageOrientation;
    /** <code>true</code> if the file was taken by the camera (used to clean up cached files after canceling the upload). */
    public boolean fromCamera;
    /** Upload type. */
    public FileSharingType fileSharingType;
    /** Title of the fragment, depending on the upload type. */
    public String titleText;
    /**
     * Set only by uploadFile. While it is false, onDestroy deletes a camera-taken file, so it must
     * be true once the file has been handed off.
     */
    public boolean uploadStarted;

    // region ui fields
    public ImageView previewImageView;
    public TextView fileNameView;
    /**
     * uploadFile reads the caption from this field, so an upload can only start after
     * onViewCreated has bound it.
     */
    public EditText captionInput;
    public TextView titleView;
    public Button sendTextButton;
    public ImageButton sendIconButton;
    // endregion

    /**
     * Starts the file upload process.
     */
    public final void uploadFile() {
        LPLog.d("CaptionPreviewFragment", "startFileUpload: uploading file...");
        // brandId fills both brand parameters. The caption is whatever the input holds at the
        // moment of the call.
        MessagingFactory.getInstance().messaging.sendFile(fileSharingType, brandId, brandId, imageUri, captionInput.getText().toString(), fromCamera);
        // Set after sendFile returns, so onDestroy keeps the file for the upload. If sendFile
        // throws, the flag stays false and a camera file is still removed on destroy.
        uploadStarted = true;
        // Null before onResume and after onPause; in that case the parent is simply not told.
        if (parentCallbacks != null) {
            parentCallbacks.onUploadStarted();
        }
    }

    /**
     * Button click listener class, used to handle the upload button click method.
     */
    private static class ButtonClickListener implements View.OnClickListener {
        private final CaptionPreviewFragment fragment;

        public ButtonClickListener(CaptionPreviewFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.uploadFile();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every file field keeps its default: null URI and brand, orientation 0
        // and fromCamera false.
        if ((getArguments() != null)) {
            brandId = getArguments().getString("BRAND_ID");
            imageUri = getArguments().getString("IMAGE_URI");
            imageOrientation = getArguments().getInt("IMAGE_ORIENTATION", 0);
            fromCamera = getArguments().getBoolean("IMAGE_FROM_CAMERA", false);
            LPLog.d("CaptionPreviewFragment", "onCreate: Displaying preview image with URI: " + imageUri);
        }
        // Runs even when arguments are missing. The derived type picks the title here and the
        // render branch in onViewCreated.
        fileSharingType = FileSharingUtils.getFileSharingType(getActivity(), imageUri);
        boolean isDocument = FileSharingUtils.isDocumentType(fileSharingType);
        titleText = getString(isDocument ? R.string.title_file_preview : R.string.title_caption_preview);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lp_messaging_img_caption_preview, container, false);
    }

    @Override
    public final void onDestroy() {
        // Reports only if a reference is still held, because onPause normally clears it first.
        if (parentCallbacks != null) {
            parentCallbacks.onUploadStateChanged(titleText, false);
            parentCallbacks = null;
        }
        // A camera capture exists only for this preview, so leaving without sending removes the
        // file.
        if (fromCamera && !uploadStarted) {
            // Remove the camera file that was never uploaded
            String path = ImageUtils.getPath(getActivity().getApplicationContext(), Uri.parse(imageUri));
            File file = new File(path);
            // isFile skips directories and missing paths. A failed delete is only logged and never
            // retried.
            if (file.isFile()) {
                if (file.delete()) {
                    LPLog.d("CaptionPreviewFragment", "deleteImageFile: File deleted successfully (" + path + ")");
                } else {
                    LPLog.w("CaptionPreviewFragment", "deleteImageFile: Error deleting file (" + path + ")");
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // Both listeners were built with this fragment, so detaching them drops the views'
        // references to it.
        sendIconButton.setOnClickListener(null);
        captionInput.setOnEditorActionListener(null);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // Tells the parent the preview is hidden and forgets it, so no callback reaches the parent
        // while paused; onResume looks it up again.
        if (parentCallbacks != null) {
            parentCallbacks.onUploadStateChanged(titleText, false);
            parentCallbacks = null;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        final Fragment parentFragment = getParentFragment();
        // The parent is used only if it implements the interface; otherwise the field stays null
        // after onPause.
        if (parentFragment instanceof NestedFragmentsContainerCallbacks) {
            parentCallbacks = (NestedFragmentsContainerCallbacks) parentFragment;
        }
        if (parentCallbacks != null) parentCallbacks.onUploadStateChanged(titleText, true);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        previewImageView = view.findViewById(R.id.preview_image_view);
        fileNameView = view.findViewById(R.id.preview_file_title);
        captionInput = view.findViewById(R.id.input_caption);
        // This preview shows a single file, so the switcher from the shared layout is hidden.
        ImageSwitcher imageSwitcher = view.findViewById(R.id.pager_imageSwitcher);
        imageSwitcher.setVisibility(View.GONE);
        sendTextButton = view.findViewById(R.id.input_caption_btn_send_text);
        sendIconButton = view.findViewById(R.id.input_caption_btn_send_icon);
        titleView = view.findViewById(R.id.title);
        sendTextButton.setEnabled(true);
        sendIconButton.setEnabled(true);
        sendTextButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.lp_light_grey));
        sendIconButton.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.lp_light_grey)));
        CaptionPreviewFragment.ButtonClickListener clickListener = new CaptionPreviewFragment.ButtonClickListener(this);

        // Configuration picks either the icon or the text send button. The hidden one gets no
        // listener, so one control triggers uploadFile.
        if (Configuration.getBoolean(R.bool.enableMessagesIcon)) {
            sendIconButton.setVisibility(View.VISIBLE);
            sendTextButton.setVisibility(View.GONE);
            sendIconButton.setOnClickListener(clickListener);
        } else {
            sendIconButton.setVisibility(View.GONE);
            sendTextButton.setVisibility(View.VISIBLE);
            sendTextButton.setOnClickListener(clickListener);
        }

        captionInput.setHint(R.string.caption_hint);
        // With the IME action on, IME_MULTI_LINE lets text wrap while the keyboard's action key
        // stays a send action handled by the listener. Otherwise plain MULTI_LINE makes enter
        // insert a newline, with no editor listener.
        if (Configuration.getBoolean(R.bool.isIMEActionEnabled)) {
            captionInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
            captionInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
            captionInput.setOnEditorActionListener(new CaptionEditorActionListener(this));
        } else {
            captionInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }

        captionInput.setTextColor(ContextCompat.getColor(requireContext(), R.color.lp_main_font_color));
        captionInput.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.lp_light_font_color));

        titleView.setText(R.string.keyboard_send);

        // Hide the keyboard
        if ((getView() != null)) getView().getRootView().clearFocus();

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Caps the text button at half the screen width; for example, 540 px on a display 1080 px
        // wide.
        sendTextButton.setMaxWidth(width / 2);
        boolean isDocument = FileSharingUtils.isDocumentType(fileSharingType);
        // Documents get a type-specific icon and their file name instead of a rendered image.
        if (isDocument) {
            int imageSrc;
            switch (fileSharingType) {
                case PDF:
                    imageSrc = R.drawable.ic_file_attached_pdf_light;
                    break;
                case XLSX:
                    imageSrc = R.drawable.ic_file_attached_xls_light;
                    break;
                case DOCX:
                    imageSrc = R.drawable.ic_file_attached_doc_light;
                    break;
                case PPTX:
                    imageSrc = R.drawable.ic_file_attached_ppt_light;
                    break;
                default:
                    imageSrc = R.drawable.ic_file_attached_image_light;
                    break;
            }

            // Wrap-content params size the view to the icon drawable rather than to the layout's
            // image dimensions.
            previewImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            previewImageView.setImageResource(imageSrc);
            previewImageView.setContentDescription(getResources().getString(R.string.document_message_description));
            final Uri uri = Uri.parse(imageUri);
            final String name = DocumentUtils.getFileName(getActivity(), uri);
            // The name view is shown only when a name resolves; otherwise it keeps its layout
            // visibility.
            if (name != null) {
                fileNameView.setVisibility(View.VISIBLE);
                fileNameView.setText(name);
            }
        } else {

            RequestCreator requestCreator = PicassoUtils.getPicasso(requireContext()).load(imageUri);
            requestCreator.placeholder(R.drawable.ic_file_attached_image_light);
            // Rotates by imageOrientation degrees; for example, 90 turns a sideways camera shot a
            // quarter turn.
            requestCreator.rotate(imageOrientation);
            // fit waits until the ImageView is measured and scales to its size, and centerInside
            // keeps the whole image visible inside it.
            requestCreator.fit();
            requestCreator.centerInside();
            // Skipping both the memory and HTTP caches means the preview is read fresh from the
            // URI and not kept, so an older cached copy is never shown.
            requestCreator.memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE);
            requestCreator.networkPolicy(NetworkPolicy.NO_STORE, NetworkPolicy.NO_CACHE);
            // No error drawable or callback is set, so the placeholder stays if loading fails.
            requestCreator.into(previewImageView, null);
        }
    }
}
