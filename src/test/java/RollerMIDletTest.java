/*
 * Drives the game headlessly under an emulator and checks the splash delay, the start screen,
 * rolling, level changes, redisplay and quitting. Each test starts a fresh midlet in start(), then
 * calls canvas key and paint methods directly and reads the game's public fields. Emulator and
 * timer threads run alongside, so the tests poll with await() rather than assume timing.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class RollerMIDletTest
{
   private RollerMIDlet midlet;
   private Display display;
   private RollerCanvas canvas;
   private GameScreen game;
   private Form form;
   private Graphics g;

   private static void await(BooleanSupplier condition) throws InterruptedException
   {
      // Polls every 50 ms for at most 100 tries, about five seconds, then fails if the condition
      // still does not hold.
      for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
      assertTrue(condition.getAsBoolean());
   }

   @Before
   public final void start() throws Exception
   {
      Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "RollerMIDlet"});
      midlet = (RollerMIDlet) MIDletBridge.getCurrentMIDlet();
      display = Display.getDisplay(midlet);
      await(() -> display.getCurrent() instanceof RollerCanvas);
      canvas = (RollerCanvas) display.getCurrent();
      // The game screen lives in a private field, so reflection is the only way to reach it.
      Field field = RollerCanvas.class.getDeclaredField("game");
      field.setAccessible(true);
      game = (GameScreen) field.get(canvas);
      form = new Form("other");
      // An offscreen 176x220 target, so paint can be called without a visible canvas.
      g = Image.createImage(176, 220).getGraphics();
   }

   private static long timerThreads()
   {
      // Counts threads with the default java.util.Timer names, to see a timer thread end.
      return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
   }

   /** Waits out the splash, starts level 1 and hides the canvas, so that frames come from canvas.paint alone. */
   private void play() throws InterruptedException
   {
      await(() -> canvas.gameStarted);
      canvas.keyPressed(-5);
      display.setCurrent(form);
      await(() -> display.getCurrent() == form);
      Thread.sleep(200);
   }

   @Test
   public final void splashComesFirstAndIgnoresKeysThenTheGameFollows() throws Exception
   {
      long started = System.currentTimeMillis();
      long timers = timerThreads();
      assertFalse(canvas.gameStarted);
      canvas.keyPressed(-5);
      await(() -> canvas.gameStarted);
      assertTrue(System.currentTimeMillis() - started > 1500);
      assertFalse(game.levelStarted);
      // The count dropping below its first reading shows that the splash timer thread has ended.
      await(() -> timerThreads() < timers);
   }

   @Test
   public final void showCanvasMakesTheCanvasCurrentAgain() throws Exception
   {
      display.setCurrent(form);
      await(() -> display.getCurrent() == form);
      midlet.showCanvas();
      await(() -> display.getCurrent() == canvas);
   }

   @Test
   public final void keyOnStartScreenStartsLevelOne() throws Exception
   {
      play();
      assertTrue(game.levelStarted);
      assertEquals(1, game.level);
   }

   @Test
   public final void rightRollsUntilReleasedHiddenOrAtTheEdge() throws Exception
   {
      play();
      canvas.keyPressed(-4);
      canvas.paint(g);
      assertEquals(canvas.speed, game.x);
      canvas.keyReleased(-4);
      canvas.paint(g);
      assertEquals(canvas.speed, game.x);
      canvas.keyPressed(-4);
      midlet.showCanvas();
      await(() -> display.getCurrent() == canvas);
      display.setCurrent(form);
      // Hiding the canvas clears the held keys, so x stays fixed on the next paint.
      await(() -> !game.rightHeld);
      int x = game.x;
      canvas.paint(g);
      assertEquals(x, game.x);
      canvas.keyPressed(-4);
      for (int i = 0; i < 50; i++) canvas.paint(g);
      // Ten is the ball size, so the roller stops flush with the right edge.
      assertEquals(canvas.getWidth() - 10, game.x);
   }

   @Test
   public final void reachingTheGoalStartsLevelTwo() throws Exception
   {
      play();
      canvas.keyPressed(-4);
      canvas.keyPressed(-2);
      // Stops as soon as the level changes, so the reset x is checked before further rolling. On a
      // 176-pixel-wide canvas the level 1 goal is at x = 40 + 47 % 120 = 87.
      for (int i = 0; i < 50 && game.level == 1; i++) canvas.paint(g);
      assertEquals(2, game.level);
      assertEquals(0, game.x);
   }

   @Test
   public final void rightSoftKeyEndsTheMidlet() throws Exception
   {
      await(() -> canvas.gameStarted);
      // -7 is the right soft key, which calls the midlet's quit.
      canvas.keyPressed(-7);
      assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
   }
}
