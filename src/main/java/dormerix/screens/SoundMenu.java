/*
 * Asks whether to enable sound; both answers store the choice in Settings and GameSettings and
 * then move on to the SplashScreen. Sound stays disabled while the question is shown.
 */
package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.app.TextDrawer;
import dormerix.ui.GameState;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;
import dormerix.system.GameSettings;
import dormerix.system.Settings;

public final class SoundMenu extends Menu {
	private Image icon = null;

	public SoundMenu(String singleInfo, String query, int leftSoftKey, String confirm, int duration,
			long nextScreen) {
		super(singleInfo, query, leftSoftKey, confirm, 1);
		Settings.soundEnabled = false;
		icon = ImageLoader.loadImage("/menu/sound_ico_1.png");
	}

	public final boolean onConfirm() {
		AppConstants.soundManager.start();
		// A level of 0 would leave sound silent after it is enabled, so the default level is
		// restored.
		if (GameSettings.soundLevel == 0) {
			GameSettings.soundLevel = GameSettings.defaultSoundLevel;
		}
		Settings.soundEnabled = true;
		showSplash();
		return true;
	}

	public final boolean onBack() {
		AppConstants.soundManager.stop();
		// Declining also zeroes the sound level, which onConfirm later treats as needing the
		// default.
		if (GameSettings.soundLevel != 0) {
      GameSettings.soundLevel = 0;
		}
		Settings.soundEnabled = false;
		showSplash();
		return true;
	}

	public final boolean onSelect() {
		return confirm();
	}

	/**
	 * Fire counts as a yes.
	 */
	public final boolean onFire() {
		return onConfirm();
	}

	private static void showSplash() {
		GameState.show(new SplashScreen());
	}

	public final void paint() {
		Graphics.bindTexture(0);
		Graphics.fillRect(0, 0, AppConstants.screenWidth, AppConstants.screenHeight);
		if (icon != null) Graphics.drawImage(icon, AppConstants.screenWidth / 2, AppConstants.screenHeight / 2, 3);
		TextDrawer.drawText(AppConstants.texts.getText(Settings.language, "TID_ENABLESOUND"), AppConstants.screenWidth / 2, 4 * AppConstants.screenHeight / 5, 3, 0);
	}
}
