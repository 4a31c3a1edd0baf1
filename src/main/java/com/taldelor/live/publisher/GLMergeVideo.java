/*
 * Concatenates several MP4 files into one with mp4parser. setMergeVideoUrl stores the input list
 * and output path, and mergeVideo reads them and, on a single-thread executor, appends every video
 * track into one track and every audio track into another, writes the result, then takes a JPEG
 * thumbnail and duration from the output before reporting completion. Callbacks for a merge are
 * made on the merge thread. getDuration separately sums the inputs' video track lengths in
 * milliseconds.
 */
package com.taldelor.live.publisher;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.taldelor.live.core.utils.LogUtil;
import com.taldelor.live.publisher.util.NamedThreadFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GLMergeVideo {

    private static final String TAG = "GLMergeVideo";
    /**
     * Created by the first mergeVideo call and reused afterwards.
     */
    private ExecutorService executor = null;

    private List<String> inputPaths;
    private String outputPath;
    /**
     * thumbnailPath and duration describe the last output read by getThumbnail and are handed to
     * onVideoMergeComplete.
     */
    private String thumbnailPath;
    private long duration = 0;

    private OnVideoMergeInterface mergeCallback;

    public void setMergeVideoCallback(final OnVideoMergeInterface callback) {
        this.mergeCallback = callback;
    }

    private void notifyMergeComplete(String outputPath) {
        LogUtil.debug(TAG, "onMergeComplete");
        if (mergeCallback != null) {
            mergeCallback.onVideoMergeComplete(outputPath, thumbnailPath, duration);
        }
    }

    private void notifyMergeError(String msg) {
        LogUtil.error(TAG, "onMergeError: " + msg);
        if (mergeCallback != null) {
            mergeCallback.onVideoMergeError();
        }
    }

    /**
     * Keeps the caller's list reference and path; mergeVideo reads them when it is called.
     */
    public void setMergeVideoUrl(List<String> inputPath, String outputPath) {
        this.inputPaths = inputPath;
        this.outputPath = outputPath;
    }

    public static MediaMetadataRetriever getMetadata(String pathName) {
        MediaMetadataRetriever metadata = new MediaMetadataRetriever();
        metadata.setDataSource(pathName);
        return metadata;
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        OutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(file));
            // Returns what compress reports at JPEG quality 100; a file that cannot be opened
            // gives false, and the stream is closed either way.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public void getThumbnail(String pathName) {
        MediaMetadataRetriever metadata = getMetadata(pathName);
        // The duration string is in milliseconds; if the retriever has none, parseLong gets null
        // and throws NumberFormatException, which mergeVideo reports as an error.
        duration = Long.parseLong(metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        // Cleared first so a failed save leaves null instead of the previous merge's path.
        thumbnailPath = null;
        // The thumbnail sits beside the video, e.g. "/sdcard/out.mp4" becomes "/sdcard/out.jpg".
        File file = new File(pathName.replace(".mp4", ".jpg"));
        Bitmap bitmap = metadata.getFrameAtTime();
        if (bitmap != null) {
            if (saveBitmap(bitmap, file)) {
                thumbnailPath = file.getPath();
            }
            bitmap.recycle();
        }
        try {
            metadata.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses each input and sums only video tracks, converting each from timescale units to
     * milliseconds and truncating per track, e.g. 90000 units at timescale 30000 gives 3000 ms. An
     * IOException sends an error and returns the sum so far; the local total shadows the field,
     * which stays unchanged.
     */
    public int getDuration() {
        int duration = 0;
        try {
            List<Movie> inMovies = new ArrayList<Movie>();
            for (int i = 0; i < inputPaths.size(); i++) {
                inMovies.add(MovieCreator.build(new File(inputPaths.get(i)).getAbsolutePath()));
            }
            for (Movie video : inMovies) {
                for (Track track : video.getTracks()) {
                    // "vide" and "soun" are the MP4 handler types for video and audio tracks.
                    if (track.getHandler().equals("vide")) {
                        duration += (int) (track.getDuration() / (double) track.getTrackMetaData().getTimescale() * 1000);
                    }
                }
            }
        } catch (IOException e) {
            notifyMergeError(e.getMessage());
        }
        return duration;
    }

    public void mergeVideo() {
        if (executor == null) {
            // One thread, so merges run one at a time in the order requested.
            // The thread ends after a minute idle and is started again by the next merge.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("DoMerge"));
            pool.allowCoreThreadTimeOut(true);
            executor = pool;
        }
        // Read now, so a later setMergeVideoUrl does not change a merge already requested.
        final List<String> inputPaths = this.inputPaths;
        final String outputPath = this.outputPath;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.debug(TAG, "start video merge: " + inputPaths);
                    List<Movie> inMovies = new ArrayList<Movie>();
                    // Files are parsed in list order, which sets the order in which the clips are
                    // appended.
                    for (int i = 0; i < inputPaths.size(); i++) {
                        inMovies.add(MovieCreator.build(new File(inputPaths.get(i)).getAbsolutePath()));
                    }

                    List<Track> videoTracks = new LinkedList<Track>();
                    List<Track> audioTracks = new LinkedList<Track>();

                    for (Movie m : inMovies) {
                        for (Track t : m.getTracks()) {
                            if (t.getHandler().equals("soun")) {
                                audioTracks.add(t);
                            } else if (t.getHandler().equals("vide")) {
                                videoTracks.add(t);
                            }
                        }
                    }

                    Movie result = new Movie();
                    // A track kind is added only when some input has it, so video-only inputs give
                    // a file without audio; AppendTrack joins the clips end to end.
                    if (videoTracks.size() > 0) {
                        result.addTrack(new AppendTrack(videoTracks
                                .toArray(new Track[videoTracks.size()])));
                    }
                    if (audioTracks.size() > 0) {
                        result.addTrack(new AppendTrack(audioTracks
                                .toArray(new Track[audioTracks.size()])));
                    }

                    Container out = new DefaultMp4Builder().build(result);
                    // Opened in "rw" mode and emptied first, so a file already at the path is replaced.
                    FileChannel fc = new RandomAccessFile(String.format(
                            outputPath), "rw").getChannel();
                    try {
                        fc.truncate(0);
                        out.writeContainer(fc);
                    } finally {
                        fc.close();
                    }

                    // Thumbnail and duration are read from the written output, so the reported
                    // duration is that of the merged file.
                    getThumbnail(outputPath);
                    notifyMergeComplete(outputPath);

                } catch (Exception e) {
                    // Any exception, including one while reading the thumbnail, ends as an
                    // error, and no complete is sent.
                    notifyMergeError(e.toString());
                }
            }
        });
    }
}
