/*
 * Runs a side-scrolling game inside onDraw. Each draw applies gravity to the player sprite, moves
 * four coins, a coin bag and two villens leftward, tests each object's top-left corner against the
 * player's bitmap box, and paints the score and three life icons. onTouchEvent sets an upward
 * velocity that the next frame applies. Nothing moves or draws until a caller sets running to
 * true. Losing the last life saves the score to shared preferences and starts GameOverActivity in
 * a cleared task.
 */
package app.game.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.game.audio.SoundManager;

import com.ralvira.flyingromio.Activities.GameOverActivity;
import com.flying.romio.free.robux.R;

public class GameView extends View {

    /**
     * Both frames decode the same drawable, so the flapping frame looks like the resting one;
     * isRomioAt takes the hit box size from frame 0.
     */
    public Bitmap[] romioFrames = new Bitmap[2];
    public Canvas canvas;
    public Paint textPaint;
    public Bitmap[] lifeBitmaps = new Bitmap[2];
    public Bitmap coinOneBitmap, coinTwoBitmap, coinThreeBitmap, coinFourBitmap, villenBitmap, villen2Bitmap, coinBagBitmap;
    public int romioX = 40;
    public int romioY;
    public int velocityY;
    public boolean flapping = false;
    /**
     * All positions start at 0, so on the first running frame every object moves to a negative x
     * and respawns past the right edge.
     */
    public int coinOneX, coinTwoX, coinThreeX, coinFourX, coinBagX, villenX, villen2X;
    public int coinOneY, coinTwoY, coinThreeY, coinFourY, coinBagY, villenY, villen2Y;
    public int coinOneSpeedValue = 5;
    public int coinTwoSpeedValue = 10;
    public int coinThreeSpeedValue = 15;
    public int coinFourSpeedValue = 20;
    public int coinBagSpeedValue = 5;
    public int villenSpeedValue = 15;
    public int villen2SpeedValue = 20;
    public int score;
    public int lives;
    public boolean soundEnabled;
    public SoundManager soundManager;
    public boolean running;
    public Thread gameThread;
    public int screenWidth, screenHeight;
    public int groundY;

    public GameView(Context context, Activity activity) {
        super(context);

        romioFrames[0] = BitmapFactory.decodeResource(getResources(), R.drawable.cartoonromio);
        romioFrames[1] = BitmapFactory.decodeResource(getResources(), R.drawable.cartoonromio);
        coinOneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coinone);
        coinTwoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cointwo);
        coinThreeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cointhree);
        coinFourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coinfour);
        coinBagBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coinbags);
        villenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.villen);
        villen2Bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.villen);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(70);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
        textPaint.setAntiAlias(true);
        lifeBitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.cartoonlife);
        lifeBitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.cartoonlifegray);
        romioY = 50;
        score = 0;
        lives = 3;

        SharedPreferences prefs = getContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        soundEnabled = prefs.getBoolean("isMute", true);
        // Building a SoundManager releases any earlier pool and reloads every sound, replacing the
        // static ids that the play calls below read.
        soundManager = new SoundManager(context.getApplicationContext());
    }

    /**
     * Strict inequalities make a point on the sprite's edge a miss, and only the object's top-left
     * corner is tested. For example, romioX 40 and a frame width of 100 give a hit for x from 41
     * to 139.
     */
    public boolean isRomioAt(int x, int y) {
        return romioX < x && x < (romioX + romioFrames[0].getWidth()) &&
               romioY < y && y < (romioY + romioFrames[0].getHeight());
    }

    /**
     * Returns the system navigation bar height in pixels, or 0 when the dimension is missing or
     * the device has a permanent menu key.
     */
    public int getNavigationBarHeight() {
        boolean hasMenuKey = ViewConfiguration.get(getContext()).hasPermanentMenuKey();
        int resId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return (resId > 0 && !hasMenuKey) ? getResources().getDimensionPixelSize(resId) : 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas size is read again on every frame, so the ground line and respawn positions
        // follow the current view size.
        this.canvas = canvas;
        screenWidth = canvas.getWidth();
        screenHeight = canvas.getHeight();

        if (running) {
            // groundY keeps the whole sprite on screen and also sets the range of every random
            // respawn height.
            groundY = screenHeight - romioFrames[0].getHeight();
            // Position is updated before velocity, and gravity adds 2 per frame. After a tap sets
            // -22, the sprite rises 22, 20, ... 2 pixels, which is 132 pixels over 11 frames.
            // Velocity keeps growing while the sprite is clamped at the ground, until the next tap
            // resets it.
            romioY += velocityY;
            if (romioY < 0) romioY = 0;
            if (romioY > groundY) romioY = groundY;
            velocityY += 2;

            // flapping is cleared after one frame, so frame 1 is drawn only on the frame after a
            // tap.
            if (flapping) {
                this.canvas.drawBitmap(romioFrames[1], romioX, romioY, null);
                flapping = false;
            } else {
                this.canvas.drawBitmap(romioFrames[0], romioX, romioY, null);
            }

            // Each object follows the same steps: move left by its speed, test for a hit, and on a
            // hit park it at -100 so the check below respawns it in the same frame.
            coinOneX -= coinOneSpeedValue;
            if (isRomioAt(coinOneX, coinOneY)) {
                score += 1;
                coinOneX = -100;
                if (soundEnabled) soundManager.playCoinSound();
            }
            // Respawns past the right edge at y = 100 + floor(random * groundY); with groundY 1500
            // that gives 100 to 1599, which can land below groundY.
            if (coinOneX < 0) {
                coinOneX = screenWidth + 100;
                coinOneY = 100 + (int) Math.floor(Math.random() * groundY);
            }
            canvas.drawBitmap(coinOneBitmap, coinOneX, coinOneY, null);

            coinTwoX -= coinTwoSpeedValue;
            if (isRomioAt(coinTwoX, coinTwoY)) {
                score += 1;
                coinTwoX = -100;
                if (soundEnabled) soundManager.playCoinSound();
            }
            if (coinTwoX < 0) {
                coinTwoX = screenWidth + 50;
                coinTwoY = 70 + (int) Math.floor(Math.random() * groundY);
            }
            canvas.drawBitmap(coinTwoBitmap, coinTwoX, coinTwoY, null);

            coinThreeX -= coinThreeSpeedValue;
            if (isRomioAt(coinThreeX, coinThreeY)) {
                score += 1;
                coinThreeX = -100;
                if (soundEnabled) soundManager.playCoinSound();
            }
            if (coinThreeX < 0) {
                coinThreeX = screenWidth + 150;
                coinThreeY = 30 + (int) Math.floor(Math.random() * groundY);
            }
            canvas.drawBitmap(coinThreeBitmap, coinThreeX, coinThreeY, null);

            coinFourX -= coinFourSpeedValue;
            if (isRomioAt(coinFourX, coinFourY)) {
                score += 1;
                coinFourX = -100;
                if (soundEnabled) soundManager.playCoinSound();
            }
            if (coinFourX < 0) {
                coinFourX = screenWidth + 10;
                coinFourY = 120 + (int) Math.floor(Math.random() * groundY);
            }
            canvas.drawBitmap(coinFourBitmap, coinFourX, coinFourY, null);

            // The bag is worth 10 points and plays potelySound directly through the static pool.
            coinBagX -= coinBagSpeedValue;
            if (isRomioAt(coinBagX, coinBagY)) {
                score += 10;
                coinBagX = -100;
                if (soundEnabled) SoundManager.soundPool.play(SoundManager.potelySound, 1.0f, 1.0f, 1, 0, 1.0f);
            }
            if (coinBagX < 0) {
                coinBagX = screenWidth + 210;
                coinBagY = 50 + (int) Math.floor(Math.random() * groundY);
            }
            canvas.drawBitmap(coinBagBitmap, coinBagX, coinBagY, null);

            // A hit on a villen costs a life instead of scoring; the second villen repeats this
            // block.
            villenX -= villenSpeedValue;
            if (isRomioAt(villenX, villenY)) {
                villenX = -100;
                lives--;
                if (soundEnabled) SoundManager.soundPool.play(SoundManager.killSound, 1.0f, 1.0f, 1, 0, 1.0f);
                // Game over fires only on the hit that brings lives to exactly 0, and the rest of
                // this frame still draws after the activity is started.
                if (lives == 0) {
                    if (soundEnabled) SoundManager.soundPool.play(SoundManager.gameOverSound, 1.0f, 1.0f, 1, 0, 1.0f);
                    saveScore();
                    Intent intent = new Intent(getContext(), GameOverActivity.class);
                    // NEW_TASK together with CLEAR_TASK clears the current task's activities,
                    // including the one hosting this view, and makes GameOverActivity the task
                    // root.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getContext().startActivity(intent);
                }
            }
            if (villenX < 0) {
                villenX = screenWidth + 50;
                villenY = 100 + (int) Math.floor(Math.random() * groundY);
            }
            canvas.drawBitmap(villenBitmap, villenX, villenY, null);

            villen2X -= villen2SpeedValue;
            if (isRomioAt(villen2X, villen2Y)) {
                villen2X = -100;
                lives--;
                if (soundEnabled) SoundManager.soundPool.play(SoundManager.killSound, 1.0f, 1.0f, 1, 0, 1.0f);
                if (lives == 0) {
                    if (soundEnabled) SoundManager.soundPool.play(SoundManager.gameOverSound, 1.0f, 1.0f, 1, 0, 1.0f);
                    saveScore();
                    Intent intent = new Intent(getContext(), GameOverActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getContext().startActivity(intent);
                }
            }
            if (villen2X < 0) {
                villen2X = screenWidth + 120;
                villen2Y = 80 + (int) Math.floor(Math.random() * groundY);
            }
            canvas.drawBitmap(villen2Bitmap, villen2X, villen2Y, null);

            canvas.drawText("Score :" + score, 80, 80, textPaint);

            // Icons are laid from screenWidth - 200 leftward, one icon width apart. Index i below
            // lives draws the full icon, so with 1 life only the rightmost one is full.
            for (int i = 0; i < 3; i++) {
                int x = (screenWidth - 200) - lifeBitmaps[0].getWidth() * i;
                int y = 20;
                if (i < lives) canvas.drawBitmap(lifeBitmaps[0], x, y, null);
                else canvas.drawBitmap(lifeBitmaps[1], x, y, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN flaps; returning true for every event keeps the rest of the gesture
        // coming to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            flapping = true;
            velocityY = -22;
            if (soundEnabled) SoundManager.soundPool.play(SoundManager.jumpSound, 1.0f, 1.0f, 1, 0, 1.0f);
        }
        return true;
    }

    /**
     * Stores the score as a string under the key Score, overwriting any earlier value; apply
     * writes it asynchronously.
     */
    private void saveScore() {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit();
        editor.putString("Score", String.valueOf(score));
        editor.apply();
    }
}
