// Stand-in for the calling SDK's video renderer (com.azure.android.communication.calling), which no registry serves: it makes the
// stream's view (the tree's VideoStreamRendererView over a VideoStreamView without a texture); no frame is ever rendered,
// since no media flows.
package com.azure.android.communication.calling;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoStreamRenderer {
    private final Context context;
    private final String streamId;
    private final List<RendererListener> listeners = new CopyOnWriteArrayList<>();
    private VideoStreamRendererView view;

    public VideoStreamRenderer(LocalVideoStream stream, Context context) {
        this.context = context;
        this.streamId = stream.getSource().getId();
    }

    public VideoStreamRenderer(RemoteVideoStream stream, Context context) {
        this.context = context;
        this.streamId = stream.getId();
    }

    public VideoStreamRendererView createView() {
        return createView(new CreateViewOptions(ScalingMode.CROP));
    }

    public VideoStreamRendererView createView(CreateViewOptions options) {
        if (view != null) {
            throw new CallingCommunicationException(CallingCommunicationErrors.MULTIPLE_VIEWS_NOT_SUPPORTED);
        }
        view = new VideoStreamRendererView(context, new VideoStreamView(context, options.getScalingMode()) {
            @Override
            public String GetCorrelationId() {
                return streamId;
            }
        });
        return view;
    }

    public StreamSize getSize() {
        return new StreamSize(0, 0);
    }

    public void addRendererListener(RendererListener listener) {
        listeners.add(listener);
    }

    public void removeRendererListener(RendererListener listener) {
        listeners.remove(listener);
    }

    public void dispose() {
        if (view != null) {
            view.dispose();
            view = null;
        }
    }
}
