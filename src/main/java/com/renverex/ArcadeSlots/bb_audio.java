/*
 * Creates one SoundPool on first use and maps channels 0 to 31 onto the stream ids that play
 * returns. Volume and pan are kept per channel and turned into left and right gains when a sound
 * starts and whenever either one changes on its stream.
 */
package com.renverex.ArcadeSlots;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import java.io.IOException;

// Sound effects on 32 channels, each remembering its stream, rate, volume and pan.
class bb_audio {
    static final int CHANNELS = 32;
    static SoundPool pool;
    static final int[] stream = new int[CHANNELS];
    static final float[] volume = new float[CHANNELS];
    static final float[] pan = new float[CHANNELS];

    static {
        // Channels start at full volume; at the array default of 0, every sound would be silent.
        java.util.Arrays.fill(volume, 1);
    }

    static SoundPool pool() {
        if (pool == null) {
            pool = new SoundPool.Builder().setMaxStreams(CHANNELS).build();
        }
        return pool;
    }

    static bb_audio_Sound bb_audio_LoadSound(String path) {
        try (AssetFileDescriptor file = bb_app.activity.getAssets().openFd(path)) {
            return new bb_audio_Sound(pool().load(file, 1));
        } catch (IOException missing) {
            return null;
        }
    }

    static void bb_audio_PlaySound(bb_audio_Sound sound, int channel, int flags) {
        if (sound == null) {
            return;
        }
        // Bit value 1 in flags makes the sound loop until stopped (-1); otherwise it plays once at
        // normal rate. The new stream id replaces the channel's old one.
        stream[channel] = pool().play(sound.soundId, left(channel), right(channel), 1, (flags & 1) != 0 ? -1 : 0, 1);
    }

    static void bb_audio_StopChannel(int channel) {
        pool().stop(stream[channel]);
    }

    static void bb_audio_SetChannelRate(int channel, float rate) {
        pool().setRate(stream[channel], rate);
    }

    static void bb_audio_SetChannelVolume(int channel, float value) {
        volume[channel] = value;
        pool().setVolume(stream[channel], left(channel), right(channel));
    }

    // -1 is left, 0 the centre and 1 right.
    static void bb_audio_SetChannelPan(int channel, float value) {
        pan[channel] = value;
        pool().setVolume(stream[channel], left(channel), right(channel));
    }

    static float left(int channel) {
        // Pan only ever cuts one side: pan 0.5 at volume 1 gives left 0.5 and right 1, and pan -1
        // gives left 1 and right 0.
        return volume[channel] * Math.min(1, 1 - pan[channel]);
    }

    static float right(int channel) {
        return volume[channel] * Math.min(1, 1 + pan[channel]);
    }
}
