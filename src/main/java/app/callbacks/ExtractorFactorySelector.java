/*
 * ExtractorsFactory whose createExtractors result depends on an index fixed at construction. Index
 * 0 delegates to ExtractorsFactory.a(). Indexes 1 to 13 each delegate to a static factory of one
 * container extractor class: a(), or b() for Mp4Extractor. The array is not cached here; every
 * call delegates again.
 */
package app.callbacks;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

public final class ExtractorFactorySelector implements ExtractorsFactory {
    public final int index;

    public ExtractorFactorySelector(int index) {
        this.index = index;
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Indexes in order: 1 AMR, 2 FLAC, 3 FLV, 4 Matroska, 5 MP3, 6 fragmented MP4, 7 MP4, 8
        // Ogg, 9 AC-3, 10 AC-4, 11 ADTS, 12 PS, 13 TS. Renumbering a case changes which format
        // every existing caller gets.
        switch (this.index) {
            case 0:
                return ExtractorsFactory.a();
            case 1:
                return AmrExtractor.a();
            case 2:
                return FlacExtractor.a();
            case 3:
                return FlvExtractor.a();
            case 4:
                return MatroskaExtractor.a();
            case 5:
                return Mp3Extractor.a();
            case 6:
                return FragmentedMp4Extractor.a();
            case 7:
                return Mp4Extractor.b();
            case 8:
                return OggExtractor.a();
            case 9:
                return Ac3Extractor.a();
            case 10:
                return Ac4Extractor.a();
            case 11:
                return AdtsExtractor.a();
            case 12:
                return PsExtractor.a();
            case 13:
                return TsExtractor.a();
            // Index 14 and any value outside 0 to 13, negatives included, yield the WAV
            // extractors.
            default:
                return WavExtractor.a();
        }
    }
}
