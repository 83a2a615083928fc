/*
 * Builds the RollerCanvas in its constructor, displays it and starts its repaint thread. The
 * lifecycle callbacks do nothing. quit ends the application and ignores any exception.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class RollerMIDlet extends MIDlet
{

   private RollerCanvas canvas;

   public RollerMIDlet()
   {
      canvas = new RollerCanvas(this);
      if(canvas != null)
      {
         Display.getDisplay(this).setCurrent(canvas);
         canvas.startThread();
      }
   }

   public void startApp()
   {
   }

   public void pauseApp()
   {
   }

   public void destroyApp(boolean unconditional)
   {
   }

   public final void quit()
   {
      try
      {
         destroyApp(false);
         notifyDestroyed();
      }
      catch(Exception exception)
      {
      }
   }

   public final void showCanvas()
   {
      if(canvas != null)
      {
         Display.getDisplay(this).setCurrent(canvas);
      }
   }

}
