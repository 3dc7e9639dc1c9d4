import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: answers each Swing option pane that shows with the value given, on the event
 * thread, and keeps the messages it answered. A pane is answered when seen showing a second time,
 * so that it has finished opening. Stopped by interrupt().
 */
class DialogAnswerer extends Thread {

	final List<Object> messages = new CopyOnWriteArrayList<Object>();
	final Object value;
	JOptionPane seen;

	DialogAnswerer(Object value) {
		this.value = value;
		// A daemon, so a thread that is never interrupted does not keep the JVM alive.
		setDaemon(true);
		start();
	}

	public void run() {
		try {
			while (!isInterrupted()) {
				// The panes are read and answered on the event thread. An interrupt during this
				// wait or the sleep throws and ends the loop.
				SwingUtilities.invokeAndWait(this::answer);
				Thread.sleep(50);
			}
		} catch (Exception stopped) {
		}
	}

	void answer() {
		JOptionPane showing = null;
		for (Window window : Window.getWindows()) {
			// When several panes show, the last one found is taken.
			if (window.isShowing() && window instanceof JDialog
					&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane)
				showing = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
		}
		if (showing != null && showing == seen) {
			messages.add(showing.getMessage());
			showing.setValue(value);
		}
		seen = showing;
	}
}
