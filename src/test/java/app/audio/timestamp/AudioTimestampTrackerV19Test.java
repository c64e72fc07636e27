/*
 * Checks that the V19 tracker counts a decrease in a track's frame position as one wrap and
 * extends the position past it, and that reset starts that count again.
 */
package app.audio.timestamp;

import static org.junit.Assert.assertEquals;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTimestamp;
import android.media.AudioTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioTimestampTrackerV19Test {

    /** A track whose timestamps report the given frame positions in turn. */
    private static AudioTrack trackAt(long... framePositions) {
        return new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM) {
            // Index of the next position to report; a call beyond the given positions throws
            // ArrayIndexOutOfBoundsException.
            int next;

            @Override
            public boolean getTimestamp(AudioTimestamp timestamp) {
                timestamp.framePosition = framePositions[next++];
                return true;
            }
        };
    }

    @Test
    public void framePositionExtendsAcrossWrapsUntilReset() {
        AudioTimestampTrackerV19 tracker = new AudioTimestampTrackerV19();
        tracker.reset(trackAt(10, 20, 5), false);
        long[] read = new long[3];
        for (int i = 0; i < read.length; i++) {
            tracker.updateTimestamp();
            read[i] = tracker.getExtendedFramePosition();
        }
        assertEquals(10, read[0]);
        assertEquals(20, read[1]);
        // 4294967301 is 2^32 + 5: the drop from 20 to 5 is expected to read as one wrap of a
        // 32-bit counter.
        assertEquals(4294967301L, read[2]);

        // After a reset with a new track, 7 must read as 7 and not 2^32 + 7, so no wrap carries
        // over.
        tracker.reset(trackAt(7), false);
        tracker.updateTimestamp();
        assertEquals(7, tracker.getExtendedFramePosition());
    }
}
