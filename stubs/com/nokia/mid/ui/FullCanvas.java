// Stand-in for the Nokia UI API's FullCanvas, which no registry serves: a Canvas that fills the
// whole screen, with only the members that this project uses.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas
{
   public static final int KEY_SOFTKEY2 = -7;

   protected FullCanvas()
   {
      setFullScreenMode(true);
   }
}
