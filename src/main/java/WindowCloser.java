/*
 * Window listener that ends the whole program as soon as its window is being closed.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloser extends WindowAdapter{
	  private final pb2p88Frame frame;

      WindowCloser(pb2p88Frame frame) {
            this.frame = frame;
      }

      public void windowClosing(WindowEvent e) {
            System.exit(0);
      }
}
