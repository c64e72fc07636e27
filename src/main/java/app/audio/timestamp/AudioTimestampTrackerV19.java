package app.audio.timestamp;

import android.annotation.TargetApi;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.KITKAT)
public final class AudioTimestampTrackerV19 extends AudioTimestampBase {

    public final AudioTimestamp timestamp = new AudioTimestamp();
    /**
     * Number of times the frame position reported by
     * {@link AudioTrack#getTimestamp(AudioTimestamp)} has gone backwards, i.e. wrapped around.
     * Each wrap adds 2^32 frames to the extended frame position.
     **/
    public long wrapCount;

    /**
     * For checking whether {@link #wrapCount} needs to be incremented.
     */
    public long lastFramePosition;

    public long extendedFramePosition;

    @Override
    public final void reset(AudioTrack audioTrack, boolean isRawAudio) {
        super.reset(audioTrack, isRawAudio);
        // Clears the wrap state so a new track's positions count from zero, not from the old
        // track's count.
        wrapCount = 0L;
        lastFramePosition = 0L;
        extendedFramePosition = 0L;
    }

    @Override
    public final boolean updateTimestamp() {
        boolean success = audioTrack.getTimestamp(timestamp);
        if (success) {
            long framePosition = timestamp.framePosition;
            // Any drop from the previous reading is treated as a 32-bit wrap, so wrapCount only
            // grows until the next reset.
            if (lastFramePosition > framePosition) {
                ++wrapCount;
            }
            lastFramePosition = framePosition;
            // With wrapCount 1 and framePosition 100, this gives 4294967296 + 100 = 4294967396.
            extendedFramePosition = framePosition + (wrapCount << 32);
        }
        return success;
    }

    @Override
    public final long getTimestampNanoTime() {
        return timestamp.nanoTime;
    }

    @Override
    public final long getExtendedFramePosition() {
        return extendedFramePosition;
    }

}
