/*
 * Holds only the id that SoundPool.load returned, which play takes back.
 */
package com.renverex.ArcadeSlots;

// A sound loaded into bb_audio's SoundPool.
class bb_audio_Sound {
    final int soundId;

    bb_audio_Sound(int soundId) {
        this.soundId = soundId;
    }
}
