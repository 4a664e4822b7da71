/*
 * Base panel for the text pages, giving them the shared menu backdrop: a flat fill, a background
 * image, a row of tiles along the bottom edge and, unless showLogo is cleared, a title image near
 * the top.
 */
package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.ui.GameState;
import dormerix.ui.Panel;
import dormerix.graphics.Graphics;
import dormerix.system.Resources;

public class TextPanel extends Panel {
	private boolean firstDraw = true;
	protected boolean showLogo = true;

	public TextPanel(int x, int y, int width, int height, boolean modal, int align, boolean border, GameState previous) {
		super(x, y, width, height, modal, align, border, previous);
	}

	public TextPanel(int x, int y, int width, int height, boolean border) {
		super(x, y, width, height, border);
	}

	public TextPanel(int x, int y, int width, int height, boolean border, GameState previous) {
		super(x, y, width, height, true, previous);
	}

	public final void paintBackground() {
		firstDraw = false;
		Graphics.fillRect(0xb0d8e7, 0, 0, AppConstants.screenWidth, AppConstants.screenHeight);
		if (Resources.background != null && Resources.tile != null) {
			Graphics.drawImage(Resources.background, 0, 0, 20);
			// Tiles start at x = 0 and step by the tile width until past the right edge, so the
			// last one may be cut off.
			for (int x = 0; x < AppConstants.screenWidth; x += Resources.tile.getWidth())
				Graphics.drawImage(Resources.tile, x, AppConstants.screenHeight, 36);
		}
		int titleY = AppConstants.screenHeight / 20;
		if (showLogo && Resources.titleImage != null)
			Graphics.drawImage(Resources.titleImage, AppConstants.screenWidth / 2, titleY, 17);
	}
}
