package dormerix.screens;

import dormerix.app.AppConstants;
import dormerix.app.KeyEvent;
import dormerix.app.PointerEvent;
import dormerix.ui.GameState;
import dormerix.graphics.Graphics;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

/**
 * Shows the logo page, then opens the main menu.
 */

public final class SplashScreen extends GameState {
  /** The current page. */
  private int pageIndex;

  /** The texture IDs for all pages. */
  private int textureIds[] = new int[] {
      -1, -1 };

  /** The pages shown. */
  private Image pages[] = new Image[1];

  /** Timer used for auto-advancing the menu. */
  private float timer = 0f;

  /**
   * Loads the logo page.
   */
  public SplashScreen() {

    // There is only one page, so the first advance closes the screen.
    pages[0] = ImageLoader.loadImage("/menu/logo_baltoro.png");

    timer = 0;
    pageIndex = 0;
  }

  public final void paintBackground() {}

  /**
   * Paints this menu. This shows the current page.
   */
  public final void paint() {
    // The fill runs even when the page image failed to load, so the screen is always covered.
    Graphics.bindTexture(textureIds[pageIndex]);
    Graphics.fillRect(0, 0, AppConstants.screenWidth, AppConstants.screenHeight);
    if (pages[pageIndex] != null) {
      Graphics.drawImage(pages[pageIndex], AppConstants.screenWidth / 2, AppConstants.screenHeight / 2, 3);
    }
  }

  public final boolean onPointer(PointerEvent event) {
    // Presses are consumed without effect; only the release advances, so one tap advances once.
    if (event.pressed) {
      return true;
    }
    timer = 0f;
    pageIndex += 1;
    // Past the last page, the logo image is released and the state is cleared with show(null).
    // Only then is the main menu opened.
    if (pageIndex >= pages.length) {
      closed = true;
      if (pages[0] != null) {
        ImageLoader.releaseImage(pages[0]);
      }
      GameState.show(null);
      AppConstants.openMainMenu();
    }
    return true;
  }

  public final boolean onKey(KeyEvent event) {
    // Only key events of type 1 advance; all others are returned as unhandled.
    if (event.type == 1) {
      timer = 0f;
      pageIndex += 1;
      if (pageIndex >= pages.length) {
        closed = true;
        if (pages[0] != null) {
          ImageLoader.releaseImage(pages[0]);
        }
        GameState.show(null);
        AppConstants.openMainMenu();
      }
      return true;
      
    }
    return false;
  }

  /**
   * Advances the auto-advance timer.
   * 
   * @param timeStep seconds elapsed since the last update.
   */
  public final void update(float timeStep) {
    // Advance automatically after 9 seconds
    timer += timeStep;

    // timeStep is in seconds, so the page advances once the timer goes strictly past 9 seconds.
    if (timer > 9) {
      timer = 0;
      pageIndex += 1;
      if (pageIndex >= pages.length) {
        closed = true;
        if (pages[0] != null) {
          ImageLoader.releaseImage(pages[0]);
        }
        GameState.show(null);
        AppConstants.openMainMenu();
      }
    }
  }
}
