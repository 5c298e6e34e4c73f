package unnamed;

import android.view.View;
import media.player.ui.video.controls.PlayerControls;
import media.player.ui.video.controls.fade.FadeController;

/**
 * Shared click listener; {@code kind} selects which action is run on the target.
 */
public final class ClickDispatcher implements View.OnClickListener{
	/**
	 * The action: 0 fades the controls in or out, 1 plays or pauses, 2 and 3 pass the click to the
	 * primary and secondary button listeners.
	 */
	public final int kind;
	public final Object target;

	public ClickDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
		case 0: {
			FadeController fader = ((PlayerControls) target).fadeController;
			// Toggles: fades out when visible, in when hidden.
			fader.fadeTo(fader.visible ? 0f : 1f);
			return;
		}
		case 1: {
			PlayerControls controller = (PlayerControls) target;
			if (controller.playing)
				controller.player.pause();
			else
				controller.player.play();
			return;
		}
		case 2: {
			PlayerControls controller = (PlayerControls) target;
			// Forwards the primary button as the clicked view, not the view this listener was
			// attached to.
			controller.primaryClickListener.onClick(controller.primaryButton);
			return;
		}
		case 3: {
			PlayerControls controller = (PlayerControls) target;
			controller.secondaryClickListener.onClick(controller.secondaryButton);
			return;
		}
		default:
			// Any kind outside 0 to 3 throws a NullPointerException here, so an unknown kind fails
			// on the first click.
			throw null;
		}
	}
}
