import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameScreen
{
   private static final int BALL = 10;
   private static final int GOAL = 16;

   private RollerCanvas canvas;
   public boolean levelStarted = false;
   // The four arrow keys held down; hideNotify clears these and the nine flags after them.
   public boolean upHeld, downHeld, leftHeld, rightHeld, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13;
   int level;
   int x;
   int y;
   int goalX;
   int goalY;

   public GameScreen(RollerCanvas canvas)
   {
      this.canvas = canvas;
   }

   /**
    * Puts the roller in the top left corner and the goal at a place that depends on the level,
    * always clear of that corner.
    */
   public final void startLevel(int n)
   {
      level = n;
      x = 0;
      y = 0;
      goalX = 40 + n * 47 % (canvas.getWidth() - 56);
      goalY = 40 + n * 61 % (canvas.getHeight() - 56);
   }

   /**
    * Draws the start screen, or one frame of the level: the roller moves and may reach the goal.
    */
   public final void paint(Graphics g)
   {
      int w = canvas.getWidth();
      int h = canvas.getHeight();
      g.setFont(canvas.font);
      if (!levelStarted)
      {
         g.setColor(0xffffff);
         g.fillRect(0, 0, w, h);
         g.setColor(0);
         g.drawString("ROLLER", w / 2, h / 3, Graphics.TOP | Graphics.HCENTER);
         g.drawString("Press a key", w / 2, h / 2, Graphics.TOP | Graphics.HCENTER);
         return;
      }
      RollerCanvas.ticks++;
      if (upHeld) y -= canvas.speed;
      if (downHeld) y += canvas.speed;
      if (leftHeld) x -= canvas.speed;
      if (rightHeld) x += canvas.speed;
      x = Math.max(0, Math.min(w - BALL, x));
      y = Math.max(0, Math.min(h - BALL, y));
      if (x < goalX + GOAL && goalX < x + BALL && y < goalY + GOAL && goalY < y + BALL)
      {
         startLevel(level + 1);
      }
      g.setColor(0x008000);
      g.fillRect(0, 0, w, h);
      g.setColor(0);
      g.fillRect(goalX, goalY, GOAL, GOAL);
      g.setColor(0xffffff);
      g.fillArc(x, y, BALL, BALL, 0, 360);
      g.drawString("Level " + level + "  " + RollerCanvas.ticks, 2, 2, Graphics.TOP | Graphics.LEFT);
   }

   public final void keyPressed(int keyCode)
   {
      if (keyCode == FullCanvas.KEY_SOFTKEY2)
      {
         canvas.midlet.quit();
      }
      else if (!levelStarted)
      {
         canvas.launchGame();
      }
      else
      {
         hold(canvas.getGameAction(keyCode), true);
      }
   }

   public final void keyReleased(int keyCode)
   {
      hold(canvas.getGameAction(keyCode), false);
   }

   private void hold(int action, boolean held)
   {
      if (action == Canvas.UP) upHeld = held;
      if (action == Canvas.DOWN) downHeld = held;
      if (action == Canvas.LEFT) leftHeld = held;
      if (action == Canvas.RIGHT) rightHeld = held;
   }
}
