/*
 * A MediaCodecSelector with no filtering of its own: it passes the MIME type and the secure and
 * tunneling flags straight to MediaCodecUtil.getDecoderInfos and returns that list, letting
 * DecoderQueryException propagate.
 */
package app.callbacks;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.List;

public final class MediaCodecSelectorImpl implements MediaCodecSelector {
    @Override
    public final List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling);
    }
}
