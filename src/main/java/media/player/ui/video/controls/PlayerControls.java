package media.player.ui.video.controls;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import media.player.ui.video.controls.fade.FadeController;
import unnamed.ClickDispatcher;

/**
 * Controls laid over a video: a play/pause button in the middle and two action buttons at the
 * bottom. A tap elsewhere on them fades them out or back in.
 */
public class PlayerControls extends FrameLayout {
    /**
     * The player the controls drive.
     */
    public interface Player {
        void play();

        void pause();
    }

    /**
     * Field initialisers run after super(context) returns, so the fade controller receives a
     * constructed view.
     */
    public final FadeController fadeController = new FadeController(this);
    public final Button primaryButton;
    public final Button secondaryButton;
    public Player player;
    /**
     * Whether the player is playing; whoever owns the player keeps it up to date.
     */
    public boolean playing;
    public View.OnClickListener primaryClickListener;
    public View.OnClickListener secondaryClickListener;

    public PlayerControls(Context context) {
        super(context);
        ImageButton playButton = new ImageButton(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        // The kind numbers tell the ClickDispatcher instances apart: 0 for this view, 1 play, 2
        // primary, 3 secondary.
        playButton.setOnClickListener(new ClickDispatcher(1, this));
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // START and END follow layout direction, so these two buttons swap sides in right-to-left
        // locales.
        primaryButton = addButton(context, 2, Gravity.BOTTOM | Gravity.END);
        secondaryButton = addButton(context, 3, Gravity.BOTTOM | Gravity.START);
        // This listener gets only the taps that no child button consumed.
        setOnClickListener(new ClickDispatcher(0, this));
    }

    /**
     * Runs inside the constructor, so it must not read primaryButton or secondaryButton, which are
     * still unset.
     */
    private Button addButton(Context context, int kind, int gravity) {
        Button button = new Button(context);
        button.setOnClickListener(new ClickDispatcher(kind, this));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }
}
