/*
 * Full-screen canvas that shows a splash logo and then hands drawing and key presses to a
 * GameScreen. The constructor starts a Timer whose SplashTask advances splashStep once a second
 * and sets gameStarted on the second tick, which switches paint and keyPressed from the splash to
 * the game. Separately, the thread begun by startThread keeps calling repaint.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RollerCanvas extends FullCanvas implements Runnable {
   
    public RollerMIDlet midlet;
    public Font font;
    private GameScreen game;
    private Thread thread=null;
    public Timer splashTimer;
    
    public int speed=5;
    public static int ticks = 0;
    
    public int splashStep;
    
   
    public boolean gameStarted=false;

    public RollerCanvas(RollerMIDlet midlet)
    {
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,Font.SIZE_SMALL);
        this.midlet = midlet;
        getWidth();
        getHeight();
        // GameScreen gets this canvas and must exist before events arrive, since keyReleased and
        // hideNotify use it even during the splash.
        game = new GameScreen(this);
        ticks=0;
        splashStep=0;
        gameStarted=false;
        startSplashTimer();
    }

    static {
        new Random(System.currentTimeMillis());
     }
    
    private static Image loadImage(String path)
    {
       try
       {
          return Image.createImage(path);
       }
       catch(Exception exception)
       {
          System.out.println("No pic " + path);
       }
       return null;
    }
    /**
     * The first run comes after 1000 ms and then every 1000 ms, so gameStarted turns true about
     * two seconds after construction.
     */
    private void startSplashTimer(){
    	splashTimer = new Timer();
    	splashTimer.schedule(new SplashTask(this), 1000,1000);

    }

   /**
    * While thread is non-null a second call does nothing, so only one repaint loop is started.
    */
   public final synchronized void startThread()
   {
      if(thread==null)
      {
         thread = new Thread(this);
         thread.start();
      }
   }

   public final synchronized void stopThread()
   {
      thread=null;
   }

   /**
    * Repaints about 15 times a second (1000 / 65 ms); an InterruptedException just restarts the
    * inner loop.
    */
   public final void run()
   {
      do
         try
         {
            do
            {
               repaint();
               Thread.sleep(65L);
            } while(true);
         }
         catch(InterruptedException interruptedexception)
         {}
      while(true);
   }


   public final void paint(Graphics g)
   {
       if(!gameStarted) {
           g.setFont(font);
    	   switch(splashStep) {
    	   case 0:
               g.setClip(0, 0, 176, 208);
    		   g.setColor(0x0ffffff);
    		   g.fillRect(0, 0, getWidth(),getHeight());
    		   g.drawImage(loadImage("/splogo.png"), 0, 0, 0);
    		   break;
    	   }
       } else {
    	   game.paint(g);
       }
   }

   /**
    * Presses during the splash are dropped, while releases below are always forwarded.
    */
   public final void keyPressed(int keyCode)
   {
       if (gameStarted) game.keyPressed(keyCode);
   }

   public final void keyReleased(int keyCode)
   {
      game.keyReleased(keyCode);
   }
    /**
     * Clears every held-key flag so no key stays marked as pressed after the canvas is hidden.
     */
    public final void hideNotify()
    {
      game.upHeld = false;
      game.downHeld = false;
      game.leftHeld = false;
      game.rightHeld = false;
      game.flag5= false;
      game.flag6 = false;
      game.flag7 = false;
      game.flag8 = false;
      game.flag9 = false;
      game.flag10 = false;
      game.flag11= false;
      game.flag12= false;
      game.flag13 = false;
    }
    public final void showNotify()
    {
        
    }
    private void startGame(){
    game.startLevel(1);
    game.levelStarted=true;
    }
   public final void launchGame()
   {
        startGame();
   }
      
   
}
