package hp.ov.ecs;

import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import fennelix.mct.GridClicks;
import fennelix.mct.MlGrid;

import standin.Browser;
import standin.CgiServer;

/**
 * The server stand-in on a free port and the applet started in the browser stand-in, as the
 * README starts them, and what a user does in the applet's windows.
 */
class AppletHarness
{
	static final String DATA = "stubs/standin/ecscmg.data";

	CgiServer server;
	Frame frame;
	mainFrame applet;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream out = System.out;
	private List before = Arrays.asList(Window.getWindows());

	AppletHarness(String... params) throws Exception
	{
		server = new CgiServer(0, DATA);
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) { printed.write(b); out.write(b); }
		}, true));
		String[] args = new String[params.length + 1];
		args[0] = "http://127.0.0.1:" + server.getPort() + "/ecs/index.html";
		System.arraycopy(params, 0, args, 1, params.length);
		Browser.main(args);
		frame = (Frame) shown(Frame.class);
		applet = (mainFrame) frame.getComponent(0);
		settle();
	}

	/** The applet with a session */
	static AppletHarness start() throws Exception
	{
		return new AppletHarness("session_user=admin", "session_roles=operator");
	}

	void close()
	{
		System.setOut(out);
		server.stop();
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
			if (!before.contains(windows[i]))
				windows[i].dispose();
	}

	String url(String path)
	{
		return "http://127.0.0.1:" + server.getPort() + path;
	}

	/** Waits until the events posted so far, and the grid's deferred layout, are done */
	static void settle() throws Exception
	{
		for (int i = 0; i < 3; i++)
		{
			EventQueue.invokeAndWait(new Runnable() { public void run() { } });
			Thread.sleep(50);
		}
	}

	static void post(java.awt.AWTEvent event) throws Exception
	{
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
		settle();
	}

	/** A click on an enabled button, or Enter in a text field */
	static void press(Component c) throws Exception
	{
		assertTrue(c + " can't be used", c.isShowing() && c.isEnabled());
		post(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
	}

	static void choose(final Choice choice, final String item) throws Exception
	{
		EventQueue.invokeAndWait(new Runnable() { public void run() { choice.select(item); } });
		post(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
	}

	static void type(final TextComponent field, final String text) throws Exception
	{
		EventQueue.invokeAndWait(new Runnable() { public void run() { field.setText(text); } });
	}

	static void click(MlGrid grid, int row, int column, int modifiers) throws Exception
	{
		GridClicks.click(grid, MlGrid.CONTENT, row, column, modifiers);
		settle();
	}

	static void clickHeading(MlGrid grid, int column) throws Exception
	{
		GridClicks.click(grid, MlGrid.HEADING, 0, column, 0);
		settle();
	}

	/** The last shown window of a type, or null */
	Window shown(Class type)
	{
		Window[] windows = Window.getWindows();
		for (int i = windows.length - 1; i >= 0; i--)
			if (type.isInstance(windows[i]) && windows[i].isShowing() && !before.contains(windows[i]))
				return windows[i];
		return null;
	}

	/** The text of the error dialog shown, which the user then closes */
	String error() throws Exception
	{
		ErrorDialog dialog = (ErrorDialog) shown(ErrorDialog.class);
		assertNotNull("no error dialog", dialog);
		String text = dialog.errorTextArea.getText();
		press(dialog.okButton);
		return text.trim();
	}

	String status()
	{
		return ((Label) applet.mainStatusBar.getComponent(0)).getText();
	}

	/** Cell strings of the main grid's row */
	String row(int r)
	{
		return applet.grid.getCellValue(r, 1, "cellString") + " " + applet.grid.getCellValue(r, 2, "cellString");
	}

	/** Selects one circuit in the main grid */
	void select(int row) throws Exception
	{
		click(applet.grid, row, 2, 0);
	}

	/** The parameter dialog of the circuit in the main grid's row */
	paramDialog modify(int row) throws Exception
	{
		select(row);
		press(applet.modifyButton);
		return (paramDialog) shown(paramDialog.class);
	}

	/** The edit dialog of the parameter in the parameter dialog's row */
	Window edit(paramDialog pd, int row, Class type) throws Exception
	{
		click(pd.grid, row, 0, 0);
		press(pd.paramModifyButton);
		return shown(type);
	}
}
