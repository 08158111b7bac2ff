/*
 * Shows a file or image the consumer sent, plus an optional caption. fileProcessor is an anonymous
 * subclass whose callbacks switch the download icon and progress to match whether the file is
 * available, downloading or not present. bindExtras loads the bundle into fileProcessor, picks a
 * document icon from the file extension, and then shows the local file if there is one, else the
 * preview. updateFileIcon runs first because both image setters read isSupportedFile and
 * fileIconResId. resend reuses the file row id that fileProcessor read from the bundle.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.utils.FileSharingUtils;
import com.squareup.picasso.RequestCreator;

import app.callbacks.DatHelpers;
import app.callbacks.LogHelpers;

import java.io.File;

/**
 * File consumer message view holder.
 */
public class AmsConsumerFileViewHolder extends AmsConsumerViewHolder {

    public final RelativeLayout container;
    public final ImageView imageView;
    public final ImageView placeholderView;
    /**
     * Only updateFileIcon writes this field and isSupportedFile. Zero means no icon was chosen,
     * and the image setters then load the file itself.
     */
    public int fileIconResId;
    public boolean isSupportedFile;
    public final MessagingChatMessage.MessageType messageType;

    public final AmsDownloadableFileViewProcessor fileProcessor;

    public AmsConsumerFileViewHolder(View parent, MessagingChatMessage.MessageType type) {
        super(parent, type);
        imageView = parent.findViewById(R.id.message_image);
        placeholderView = parent.findViewById(R.id.image_placeholder);
        container = parent.findViewById(R.id.image_layout);
        messageType = type;

        // When the file is available, the download icon becomes INVISIBLE, which keeps its layout
        // space. When it is not available, a cloud download icon shows. While downloading, the
        // icon and the progress both show.
        fileProcessor = new AmsDownloadableFileViewProcessor(parent, messageType) {
            @Override
            public final void onFileAvailable() {
                fileProcessor.hideProgress();
                fileProcessor.downloadIcon.setVisibility(View.INVISIBLE);
            }

            @Override
            public final void onFileNotAvailable() {
                fileProcessor.hideProgress();
                fileProcessor.downloadIcon.setVisibility(View.VISIBLE);
                fileProcessor.downloadIcon.setImageResource(R.drawable.ic_baseline_cloud_download_24);
            }

            @Override
            public final void onDownloadInProgress() {
                fileProcessor.downloadIcon.setVisibility(View.VISIBLE);
                fileProcessor.showProgress();
            }
        };
    }

    @Override
    public final void updateContentDescription() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        String messageFrom = context.getResources().getString(R.string.accessibility_you_message_label);
        String messageType;
        // CONSUMER_DOCUMENT is announced with the file label, and every other type with the image
        // label. The same label becomes the image's own description.
        if (this.messageType == MessagingChatMessage.MessageType.CONSUMER_DOCUMENT) {
            messageType = context.getResources().getString(R.string.accessibility_file_type_label);
        } else {
            messageType = context.getResources().getString(R.string.accessibility_image_type_label);
        }
        String bodyWithFileType = context.getResources().getString(R.string.accessibility_file_type_preset) + " " + messageType;
        String labelName = "";
        // The status is added only when hide_message_status is true and a status text exists.
        // Otherwise it ends with a trailing space after the timestamp.
        if (Configuration.getBoolean(R.bool.hide_message_status) && this.statusText != null) {
            labelName = this.statusText;
        }
        String text = messageFrom + ", " + messageType + ": " + messageTextView.getText().toString() + ", " + timestampText + " " + labelName;
        setAccessibilityText(text);
        imageView.setContentDescription(messageType);
        messageBodyLayout.setContentDescription(bodyWithFileType);
    }

    @Override
    public final int resend(Message message, MessagingChatMessage.MessageType messageType) {
        // The file row id comes from fileProcessor.readBundle, so resending depends on bindExtras
        // having run for this message.
        return MessagingFactory.getInstance().messaging.resendMessage(message.eventId, message.dialogId, fileProcessor.fileRowId, messageType, false);
    }

    @Override
    public final void setMessageBody(String text) {
        super.setMessageBody(text);
        // An empty caption hides the text view entirely, so an image-only message shows no blank
        // text line.
        if (TextUtils.isEmpty(text)) {
            messageTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void bindExtras(Bundle bundle, MessagingChatMessage messagingEntryChatMessageDTO) {
        super.bindExtras(bundle, messagingEntryChatMessageDTO);

        fileProcessor.readBundle(bundle);

        DatHelpers.appendAndLog(new StringBuilder("File type: "), fileProcessor.fileExtension, "AmsConsumerFileViewHolder");

        if (!TextUtils.isEmpty(fileProcessor.fileExtension)) {
            updateFileIcon(fileProcessor.fileExtension);
        }

        // A local file is preferred. The preview path is used only when no local path is present,
        // and if both are empty no image is set.
        if (!TextUtils.isEmpty(fileProcessor.localFilePath)) {
            setMessageImage(Uri.parse(fileProcessor.localFilePath));
        } else if (!TextUtils.isEmpty(fileProcessor.previewPath)) {
            Uri msgImageUri = Uri.parse(fileProcessor.previewPath);
            setMessageImageNoPlaceholder(msgImageUri);
        }
    }

    /**
     * Clears the click and long-press listeners and the drawable so a reused row shows no image or
     * action from an earlier message.
     */
    @Override
    public final void recycle() {
        if (imageView != null) {
            imageView.setOnClickListener(null);
        }
        if (container != null) {
            container.setOnClickListener(null);
        }
        if (imageView != null) {
            imageView.setOnLongClickListener(null);
        }
        if (container != null) {
            container.setOnLongClickListener(null);
        }
        imageView.setImageDrawable(null);
    }

    private void setMessageImageNoPlaceholder(Uri msgImageUri) {
        // A recognised document type with a chosen icon shows the static icon. Anything else is
        // logged and loaded from the URI's file path through Picasso, with the document drawable
        // passed to the request.
        if (isSupportedFile && fileIconResId != 0) {
            imageView.setImageResource(fileIconResId);
        } else {
            LogHelpers.appendAndLog(new StringBuilder("At setMessageImageNoPlaceholder: ").append(isSupportedFile).append(" "),
                    fileIconResId, "AmsConsumerFileViewHolder");
            RequestCreator creator = PicassoUtils.get(itemView.getContext()).load(new File(msgImageUri.getPath()));
            creator.c(R.drawable.ic_document_24);
            creator.h();
            creator.a();
            creator.c = true;
            creator.into(imageView, null);
        }
    }

    public final void setMessageImage(Uri msgImageUri) {
        // Any exception thrown while building or starting the load is caught and logged, so a bad
        // path or drawable does not break binding the row.
        try {
            //Vector drawable used as the placeholder of the loaded image
            final VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(placeholderView.getContext().getResources(), R.drawable.ic_neutral_placholder_vd_24, placeholderView.getContext().getTheme());
            if (isSupportedFile && fileIconResId != 0) {
                imageView.setImageResource(fileIconResId);
            } else {
                RequestCreator creator = PicassoUtils.get(itemView.getContext()).load(new File(msgImageUri.getPath()));
                creator.c(R.drawable.ic_document_24);
                // Throws when the request's d flag is false; the catch below logs it and nothing
                // is loaded.
                if (!creator.d) {
                    throw new IllegalStateException("Already explicitly declared as no placeholder.");
                }
                creator.h = vectorDrawableCompat;
                creator.a();
                creator.c = true;
                creator.into(imageView, null);
            }
        } catch (Exception e) {
            LPLog.error("AmsConsumerFileViewHolder", ErrorCode.ERR_00000112, "Failed to set message image: ", e);
        }
    }

    public final void updateFileIcon(String extension) {
        // Lowercasing makes "PDF" and "pdf" map to the same type. PDF, DOCX, XLSX and PPTX get
        // their own icons, and other document types get the generic one. A non-document type
        // leaves fileIconResId unchanged, but isSupportedFile becomes false, so the image setters
        // ignore it.
        final FileSharingType fileType = FileSharingType.getFileTypeFromExtension(extension.toLowerCase());
        isSupportedFile = FileSharingUtils.isDocumentType(fileType);
        if (isSupportedFile) {
            switch (fileType) {
                case PDF:
                    fileIconResId = R.drawable.adobe_pdf_extension_24;
                    break;
                case DOCX:
                    fileIconResId = R.drawable.microsoft_office_docx_24;
                    break;
                case XLSX:
                    fileIconResId = R.drawable.microsoft_office_xlsx_24;
                    break;
                case PPTX:
                    fileIconResId = R.drawable.microsoft_office_pptx_24;
                    break;
                default:
                    fileIconResId = R.drawable.ic_document_24;
                    break;
            }
        }
    }
}
