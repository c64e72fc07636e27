package app.audio.timestamp;

import android.media.AudioTrack;

/**
 * Reads the playback position of an AudioTrack through its timestamps.
 */
public abstract class AudioTimestampBase {

    public AudioTrack audioTrack;

    public void reset(AudioTrack audioTrack, boolean isRawAudio) {
        this.audioTrack = audioTrack;
    }

    /**
     * Reads a new timestamp; false when the track has none.
     */
    public abstract boolean updateTimestamp();

    public abstract long getTimestampNanoTime();

    public abstract long getExtendedFramePosition();
}
