/*
 * Starts a launcher and calls the controller view's sound hooks, then reads the pool through
 * Robolectric's ShadowSoundPool. A load is completed by hand with notifyResourceLoaded, which
 * sends the first play through NexusSound's load listener, and playbacks are read per resource id.
 * setUp stops all sound, so each test begins with no pool and no loop.
 */
package com.rentevo.nexus2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import com.rentevo.bs2.global.R;
import com.rentevo.bs2.global.SkeletonLauncher;
import com.rentevo.nexus2.NexusGLActivity;
import com.rentevo.skelneo.ui.SkeletonUIControllerView;

/** The engine's sound and vibration calls, through the controller view as the game joins it. */
@RunWith(RobolectricTestRunner.class)
public class NexusSoundTest {

    private SkeletonUIControllerView view;

    @Before
    public void setUp() {
        Robolectric.buildActivity(SkeletonLauncher.class).setup();
        view = NexusGLActivity.uiViewControll;
        view.OnStopSound();
    }

    /** Plays the engine's sound id, as its load completes the first time. */
    private List<ShadowSoundPool.Playback> play(int soundId, int volume, boolean loop, int resId) {
        view.OnSoundPlay(soundId, volume, loop);
        // Marks the load done; the load listener then plays the sound, so this call records the
        // playback.
        shadowOf(NexusSound.soundPool).notifyResourceLoaded(resId, true);
        return shadowOf(NexusSound.soundPool).getResourcePlaybacks(resId);
    }

    @Test
    public void soundPlaysItsRawSoundAtTheVolumeAndVibrationLastsItsTime() {
        List<ShadowSoundPool.Playback> playbacks = play(3, 80, false, R.raw.s003);
        assertEquals(0.8f, playbacks.get(0).leftVolume, 0);
        assertEquals(0, playbacks.get(0).loop);

        // The second play finds the sound already loaded and plays at once, with no load to
        // complete.
        view.OnSoundPlay(3, 75, false);
        playbacks = shadowOf(NexusSound.soundPool).getResourcePlaybacks(R.raw.s003);
        // 75 gives 0.7, so the level is cut to a whole tenth on the way to the pool.
        assertEquals(0.7f, playbacks.get(1).leftVolume, 0.0001);

        view.OnVibrate(200);
        Vibrator vibrator = (Vibrator) NexusGLActivity.myActivity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void backgroundMusicLoopsUntilALoopAtVolumeZeroStopsIt() {
        // -1 is the looping playback count.
        assertEquals(-1, play(5, 100, true, R.raw.s005).get(0).loop);
        assertNotEquals(0, NexusSound.bgmStreamId);
        // Same sound, looping, at volume 0: the background stream id is expected to end up
        // cleared, not replaced.
        view.OnSoundPlay(5, 0, true);
        assertEquals(0, NexusSound.bgmStreamId);
    }

    @Test
    public void stopSoundStopsEverySound() {
        play(1, 100, true, R.raw.s001);
        view.OnStopSound();
        // The pool was released, so the field stays null until the next play.
        assertNull(NexusSound.soundPool);
        assertEquals(0, NexusSound.bgmStreamId);
    }
}
