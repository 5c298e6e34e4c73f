package app.game.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.flying.romio.free.robux.R;

/**
 * The pool and sound ids are static so GameView can play them through the class. Each new instance
 * releases the previous pool and replaces the pool and ids for every user.
 */
public class SoundManager {
    public static SoundPool soundPool;
    public static int killSound;
    public static int coinSound;
    public static int potelySound;
    public static int gameOverSound;
    public static int jumpSound;
    public AudioAttributes audioAttributes;

    public SoundManager(Context context) {
        audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(2)
                .build();

        // The id of this first load is not kept; gameOverSound loads the same sound again below.
        soundPool.load(context, R.raw.gameover, 1);
        // Loading is asynchronous, so play() on an id that has not finished loading produces no
        // sound.
        killSound = soundPool.load(context, R.raw.kill, 1);
        coinSound = soundPool.load(context, R.raw.coin, 1);
        potelySound = soundPool.load(context, R.raw.potely, 1);
        gameOverSound = soundPool.load(context, R.raw.gameover, 1);
        jumpSound = soundPool.load(context, R.raw.jumpone, 1);
    }

    public void playCoinSound() {
        soundPool.play(coinSound, 1.0f, 1.0f, 1, 0, 1.0f);
    }
}
