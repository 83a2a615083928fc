/*
 * Counts splash ticks on the canvas. The second tick switches it to the game, forces an immediate
 * repaint, and cancels both this task and the timer.
 */
import java.util.TimerTask;

public final class SplashTask extends TimerTask {
    public RollerCanvas canvas;
    
    public SplashTask(RollerCanvas canvas) {
		this.canvas = canvas;
	}
    
    public final void run()
    {
       canvas.splashStep++;
       if(canvas.splashStep==2) {
    	   canvas.gameStarted=true;
    	   canvas.repaint();
    	   canvas.serviceRepaints();
    	   this.cancel();
    	   canvas.splashTimer.cancel();
       }
       if(canvas.splashStep>4) {
    	   this.cancel();
       }
    }
}
