/*
 * Creates the SoundPool lazily on the first play and maps each resource to its pool sound id, so
 * each resource loads once. A first play only starts the load; the load listener plays the sound
 * using the loop flag saved for that id. Only one loop stream id is kept, so a looping play
 * replaces the previous loop. stopAllSound drops the pool and both maps together, so no id
 * outlives its pool.
 */
package com.rentevo.nexus2.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.rentevo.nexus2.NexusGLActivity;

/**
 * The game's sounds, played through one SoundPool, with one looping sound at a time as the
 * background music; and the vibrator.
 */
public class NexusSound {

    static SoundPool soundPool;

    /** Sound ids by raw resource id: each sound is loaded once, on its first play. */
    private static SparseIntArray soundIds = new SparseIntArray();

    /** Whether each sound still loading loops; it plays once its load completes. */
    private static SparseBooleanArray loadingLoops = new SparseBooleanArray();

    /** The level sounds play at, 0 to 10. */
    private static int volume = 10;

    static int bgmStreamId;

    public static void setVolume(int level) {
        volume = level;
    }

    public static void playSound(int resId, boolean loop) {
        if (soundPool == null) {
            // At most 8 streams play at once.
            soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                public void onLoadComplete(SoundPool pool, int soundId, int status) {
                    // Only a successful load plays; the sound id stays mapped either way.
                    if (status == 0) {
                        play(soundId, loadingLoops.get(soundId));
                    }
                }
            });
        }

        int soundId = soundIds.get(resId);
        // SparseIntArray.get gives 0 for a resource not loaded yet.
        if (soundId == 0) {
            soundId = soundPool.load(NexusGLActivity.myActivity, resId, 1);
            soundIds.put(resId, soundId);
            loadingLoops.put(soundId, loop);
        } else {
            play(soundId, loop);
        }
    }

    private static void play(int soundId, boolean loop) {
        // Level 0 to 10 becomes 0.0 to 1.0; level 8 gives 0.8.
        float level = volume / 10f;
        if (loop) {
            // Stops the old loop first, so its stream id is not lost when bgmStreamId is
            // overwritten.
            stopBGMSound();
            // -1 loops forever; the returned stream id is kept for stopBGMSound.
            bgmStreamId = soundPool.play(soundId, level, level, 1, -1, 1f);
        } else {
            soundPool.play(soundId, level, level, 1, 0, 1f);
        }
    }

    public static void stopBGMSound() {
        // 0 means no loop is playing, so a second call does nothing.
        if (bgmStreamId != 0) {
            soundPool.stop(bgmStreamId);
            bgmStreamId = 0;
        }
    }

    /** Releases the pool, which stops every sound; the next play loads its sound anew. */
    public static void stopAllSound() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            soundIds.clear();
            loadingLoops.clear();
            bgmStreamId = 0;
        }
    }

    /**
     * Reads myActivity on each call, so it needs a running activity; time is in milliseconds.
     */
    public static void Vibrator(int time) {
        ((Vibrator) NexusGLActivity.myActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(time);
    }
}
