import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Opens the 800x600 window holding the screen and gives it the keyboard focus.
 */
public class CS752_Main {
	public static void main(String[] args)
	{
		Frame frame = new Frame("CS752");
		CS752_Screen screen = new CS752_Screen();
		frame.add(screen);
		frame.setSize(800, 600);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});
		frame.setVisible(true);
		// Focus is asked for only after the frame is shown, because a hidden component cannot take
		// it.
		screen.requestFocus();
	}
}
