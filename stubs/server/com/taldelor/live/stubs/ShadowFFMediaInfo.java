// Stand-in for the native nativeGetMediaInfo of com.taldelor.live.publisher.sdk.FFMediaInfo (in the
// maker's TaldelorLivePublisher library): a Robolectric shadow that reads an MP4 file's duration and
// video size with isoparser, and answers false for a missing or unreadable file.
package com.taldelor.live.stubs;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;
import com.taldelor.live.publisher.sdk.FFMediaInfo;
import com.taldelor.live.publisher.sdk.MediaInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FFMediaInfo.class)
public class ShadowFFMediaInfo {

    @Implementation
    protected static boolean nativeGetMediaInfo(String path, MediaInfo info) {
        try (IsoFile file = new IsoFile(path)) {
            MovieBox movie = file.getMovieBox();
            if (movie == null) {
                return false;
            }
            MovieHeaderBox header = movie.getMovieHeaderBox();
            info.setDuration(header.getDuration() * 1000 / header.getTimescale());
            for (TrackBox track : movie.getBoxes(TrackBox.class)) {
                TrackHeaderBox trackHeader = track.getTrackHeaderBox();
                if (trackHeader.getWidth() > 0) {
                    info.setWidth((int) trackHeader.getWidth());
                    info.setHeight((int) trackHeader.getHeight());
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
