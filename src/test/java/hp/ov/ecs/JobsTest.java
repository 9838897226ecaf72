/*
 * Drives each job of the applet through AppletHarness as a user would, against a CgiServer held by
 * the harness. The jobs are starting with or without a session, listing streams and circuits,
 * enabling, disabling, describing, editing single, choice and table parameters, and applying them.
 * Each test puts a fresh harness in h, and tearDown closes it. restartWithout and replyInstead
 * replace h.server with a new CgiServer on the same port, so the running applet keeps reaching it
 * but sees changed data or a fixed reply. serverSays sends raw requests to that server, to read
 * what the applet left there or to change data behind its back.
 */
package hp.ov.ecs;

import static hp.ov.ecs.AppletHarness.*;
import static org.junit.Assert.*;

import java.awt.Choice;
import java.awt.Label;
import java.awt.event.InputEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.After;
import org.junit.Test;

import standin.CgiServer;

/**
 * Each job of the applet, done as a user does it, against the server stand-in. Rows of the
 * default stream: 0 LinkDownUp (enabled), 1 FloodControl (input enabled), 2 LoginFailures and
 * 3 Heartbeat (disabled), 4 PortScan (enabled).
 */
public class JobsTest
{
	/**
	 * Set by each test; left null by a test that closes its own harnesses.
	 */
	AppletHarness h;

	@After
	public void tearDown()
	{
		// The guard keeps tearDown from closing a harness that the Japanese test already closed
		// and then nulled.
		if (h != null)
			h.close();
	}

	private String serverSays(String request)
	{
		// Goes straight to the server, not through the applet, so the grid only shows such changes
		// after a refresh.
		return h.server.answer(request);
	}

	/** The server started again on its port, with the data file less the lines holding a word */
	private void restartWithout(String... words) throws Exception
	{
		// The filtered copy goes to a temporary file removed at exit, and DATA is only read, so
		// later tests still start from the full data.
		File data = File.createTempFile("ecscmg", ".data");
		data.deleteOnExit();
		BufferedReader in = new BufferedReader(new FileReader(DATA));
		FileWriter out = new FileWriter(data);
		// The labelled continue skips a line as soon as any word is found in it. For example, the
		// words "noise" and "stream default" drop every line holding either.
		next: for (String line; (line = in.readLine()) != null; ) {
			for (String word : words)
				if (line.indexOf(word) >= 0)
					continue next;
			out.write(line + "\n");
		}
		in.close();
		out.close();
		// The port is read before stop() and reused, so the applet reaches the new server at the
		// address it already has. The new server loads the file afresh, so changes made earlier
		// through the old one are gone.
		int port = h.server.getPort();
		h.server.stop();
		h.server = new CgiServer(port, data.getPath());
	}

	/** The server started again on its port, giving this reply to the requests that begin so */
	private void replyInstead(final String request, final String reply) throws Exception
	{
		int port = h.server.getPort();
		h.server.stop();
		// Only requests starting with the given text get the fixed reply; every other request is
		// answered from DATA as usual.
		h.server = new CgiServer(port, DATA) {
			public synchronized String answer(String r) {
				return r.startsWith(request) ? reply : super.answer(r);
			}
		};
	}

	private String paramStatus(paramDialog pd)
	{
		// The status bar's first component is the Label that holds its text.
		return ((Label) pd.paramStatusBar.getComponent(0)).getText();
	}

	@Test
	public void startWithASessionShowsTheDefaultStream() throws Exception
	{
		h = start();
		// printed holds what the applet printed while starting, here the session line and no
		// warning.
		assertTrue(h.printed.toString().indexOf("Session information for user admin (operator) found") >= 0);
		assertEquals(-1, h.printed.toString().indexOf("WARNING"));
		// The default data has three streams: default, security and noise.
		assertEquals(3, h.applet.streamChoice.getItemCount());
		assertEquals("default", h.applet.streamChoice.getSelectedItem());
		assertEquals("Enabled LinkDownUp", h.row(0));
		// Column 3 holds the short description, and column 0 an image that is checked by identity
		// against the applet's tick, inputEnabled and cross images.
		assertEquals("Pairs link down events with the link up that follows", h.applet.grid.getCellValue(0, 3, "cellString"));
		assertSame(h.applet.tick, h.applet.grid.getCellValue(0, 0, "cellImage"));
		assertEquals("Input Enabled FloodControl", h.row(1));
		assertSame(h.applet.inputEnabled, h.applet.grid.getCellValue(1, 0, "cellImage"));
		assertEquals("Disabled Heartbeat", h.row(3));
		assertSame(h.applet.cross, h.applet.grid.getCellValue(3, 0, "cellImage"));
		// Row 5 lies past the five circuits, so it has no cell text.
		assertNull(h.applet.grid.getCellValue(5, 2, "cellString"));
		assertEquals("Response received", h.status());
		// Nothing is selected at start, so the buttons that act on a selection are off.
		assertFalse(h.applet.enableButton.isEnabled() || h.applet.modifyButton.isEnabled());
	}

	@Test
	public void startWithoutASessionSendsTheBrowserToTheLauncher() throws Exception
	{
		h = new AppletHarness();
		// With no start parameters there is no session. The applet then only asks for the launcher
		// page, with the ecs index page as its URL, and adds no components.
		assertTrue(h.printed.toString().indexOf(
			h.url("/OvCgi/ovlaunch.exe?URL=") + h.url("/ecs/index.html")) >= 0);
		assertEquals(0, h.applet.getComponentCount());
	}

	@Test
	public void japaneseTextsComeFromTheJapaneseResources() throws Exception
	{
		ResourceBundle ja = ResourceBundle.getBundle("hp.ov.ecs.CMGResources", new Locale("ja"));
		// The locale is named in two ways: by a locale parameter, and by the session's
		// session_locale given as language and country.
		String[][] starts = { { "session_user=admin", "locale=ja" }, { "session_user=admin", "session_locale=ja_JP" } };
		for (int i = 0; i < starts.length; i++)
		{
			h = new AppletHarness(starts[i]);
			assertEquals(ja.getString("refreshButtonLabel"), h.applet.refreshButton.getLabel());
			assertEquals(ja.getString("streamSelectLabel"), h.applet.streamLabel.getText());
			assertEquals(ja.getString("circuitEnabled") + " LinkDownUp", h.row(0));
			assertEquals(ja.getString("hostReturnedOK"), h.status());
			// Makes sure the Japanese status is not simply the English text again.
			assertFalse(h.status().equals("Response received"));
			h.close();
		}
		// The last harness is already closed here, so tearDown must not close it again.
		h = null;
	}

	@Test
	public void choosingAStreamShowsItsCircuits() throws Exception
	{
		h = start();
		choose(h.applet.streamChoice, "security");
		assertEquals("Disabled LinkDownUp", h.row(0));
		assertEquals("Output Enabled LoginFailures", h.row(2));
		assertSame(h.applet.outputEnabled, h.applet.grid.getCellValue(2, 0, "cellImage"));
		assertEquals("Unknown PortScan", h.row(4));
		assertSame(h.applet.unknown, h.applet.grid.getCellValue(4, 0, "cellImage"));
	}

	@Test
	public void updateViewFetchesTheStateAgainAndFallsBackWhenTheStreamIsGone() throws Exception
	{
		h = start();
		serverSays("enable Heartbeat;; default\n");
		// Heartbeat was enabled only on the server; it shows in the grid after Refresh.
		press(h.applet.refreshButton);
		assertEquals("Enabled Heartbeat", h.row(3));

		// the engine is set up again without the stream shown
		choose(h.applet.streamChoice, "noise");
		// The restart happens while noise is the stream shown, so the next Refresh must fall back
		// to another stream.
		restartWithout("noise");

		press(h.applet.refreshButton);
		assertEquals("The stream noise no longer exists. Now listing the contents of stream default.", h.error());
		assertEquals("default", h.applet.streamChoice.getSelectedItem());
		// The stream list is filled again from the server, so only default and security are left.
		assertEquals(2, h.applet.streamChoice.getItemCount());
		// Heartbeat is disabled again because the restarted server reloaded the data file and lost
		// the earlier enable.
		assertEquals("Disabled Heartbeat", h.row(3));

		// with no default stream left, the first one is taken
		restartWithout("noise", "stream default");
		press(h.applet.refreshButton);
		// With default gone, the first stream left, security, is taken.
		assertEquals("The stream default no longer exists. Now listing the contents of stream security.", h.error());
		assertEquals("security", h.applet.streamChoice.getSelectedItem());
		assertEquals("Output Enabled LoginFailures", h.row(2));
	}

	private void assertButtons(String expected)
	{
		mainFrame a = h.applet;
		// Writes the four buttons as one string, a letter when enabled and '-' when not: E enable,
		// D disable, S describe, M modify. For example, "-DSM" means only Enable is off.
		assertEquals(expected, (a.enableButton.isEnabled() ? "E" : "-") + (a.disableButton.isEnabled() ? "D" : "-")
					 + (a.describeButton.isEnabled() ? "S" : "-") + (a.modifyButton.isEnabled() ? "M" : "-"));
	}

	@Test
	public void selectingCircuitsTurnsTheButtonsOn() throws Exception
	{
		h = start();
		h.select(0);
		// Only LinkDownUp, which is enabled, is selected, so Enable is off, and a single selection
		// turns on Describe and Modify.
		assertButtons("-DSM");
		click(h.applet.grid, 2, 1, InputEvent.CTRL_DOWN_MASK);
		// A Ctrl-click adds disabled LoginFailures; the selection now needs both Enable and
		// Disable, and two rows turn Describe and Modify off.
		assertButtons("ED--");
		click(h.applet.grid, 0, 3, InputEvent.CTRL_DOWN_MASK);
		// A Ctrl-click on the selected row 0 removes it, leaving LoginFailures alone: Enable,
		// Describe and Modify are on.
		assertButtons("E-SM");
		h.select(1);
		// FloodControl is enabled for input only, so both Enable and Disable apply to it.
		assertButtons("EDSM");
		click(h.applet.grid, 3, 2, InputEvent.SHIFT_DOWN_MASK);
		// A Shift-click extends the selection from row 1 to row 3.
		assertArrayEquals(new int[] { 1, 2, 3 }, h.applet.grid.getSelectedRows());
		assertButtons("ED--");
	}

	@Test
	public void enableEnablesTheSelectedCircuitsInTheStreamShown() throws Exception
	{
		h = start();
		h.select(2);
		click(h.applet.grid, 3, 2, InputEvent.CTRL_DOWN_MASK);
		press(h.applet.enableButton);
		assertEquals("Enabled LoginFailures", h.row(2));
		assertEquals("Enabled Heartbeat", h.row(3));
		assertSame(h.applet.tick, h.applet.grid.getCellValue(3, 0, "cellImage"));
		assertNull(h.shown(ErrorDialog.class));
		// The enable goes to the stream shown: default now has Heartbeat enabled while security
		// still has it disabled.
		assertTrue(serverSays("update default\n").indexOf("Heartbeat,enabled") >= 0);
		assertTrue(serverSays("update security\n").indexOf("Heartbeat,disabled") >= 0);
	}

	@Test
	public void disableDisablesTheSelectedCircuits() throws Exception
	{
		h = start();
		h.select(0);
		press(h.applet.disableButton);
		assertEquals("Disabled LinkDownUp", h.row(0));
		assertSame(h.applet.cross, h.applet.grid.getCellValue(0, 0, "cellImage"));
		assertTrue(serverSays("update default\n").indexOf("LinkDownUp,disabled") >= 0);
		// After the disable, all four buttons are off again.
		assertButtons("----");
	}

	@Test
	public void theServersRefusalsComeInOneDialog() throws Exception
	{
		h = start();
		h.select(0);
		click(h.applet.grid, 2, 2, InputEvent.CTRL_DOWN_MASK);
		click(h.applet.grid, 4, 2, InputEvent.CTRL_DOWN_MASK);
		press(h.applet.enableButton);
		// Two of the three circuits were already enabled; both refusals are joined by a newline in
		// one dialog, and the third circuit is still enabled.
		assertEquals("LinkDownUp already enabled in stream default - enable request ignored\n"
					 + "PortScan already enabled in stream default - enable request ignored", h.error());
		assertEquals("There were errors", h.status());
		assertEquals("Enabled LoginFailures", h.row(2));

		h.select(0);
		click(h.applet.grid, 3, 2, InputEvent.CTRL_DOWN_MASK);
		press(h.applet.disableButton);
		// Only the disabled Heartbeat is refused; LinkDownUp, in the same request, is disabled.
		assertEquals("Circuit Heartbeat, not enabled in stream default, ignoring disable request", h.error());
		assertEquals("Disabled LinkDownUp", h.row(0));
	}

	@Test
	public void describeShowsTheStreamsAndTheLongDescription() throws Exception
	{
		h = start();
		h.select(0);
		press(h.applet.describeButton);
		CircuitDetailsDialog details = (CircuitDetailsDialog) h.shown(CircuitDetailsDialog.class);
		assertEquals("LinkDownUp - Description", details.getTitle());
		// The stream list has one stream per line, each ending in a newline.
		assertEquals("default\n", details.detailsStreamList.getText());
		assertTrue(details.circDescArea.getText().startsWith("Holds each link down event for a while."));
		assertTrue(details.circDescArea.getText().indexOf("\n\nLinks named in the ignore table \u2013 test links") > 0);
		press(details.detailsCloseButton);
		assertFalse(details.isShowing());

		h.select(1);
		press(h.applet.describeButton);
		details = (CircuitDetailsDialog) h.shown(CircuitDetailsDialog.class);
		assertEquals("noise\n", details.detailsStreamList.getText());
		// A circuit without a long description gets a fallback text naming it.
		assertEquals("FloodControl has no long description.", details.circDescArea.getText());
		press(details.detailsCloseButton);

		// a reply that ends after an error, and one with an empty line before the data
		replyInstead("getInfo", "!E!MissingCircuit\n@12 FloodControl\n;\n");
		press(h.applet.describeButton);
		details = (CircuitDetailsDialog) h.shown(CircuitDetailsDialog.class);
		// The error code in the reply becomes a local message in the description area, and no
		// streams are listed.
		assertEquals("", details.detailsStreamList.getText());
		assertEquals("Circuit file missing for FloodControl\n", details.circDescArea.getText());
		press(details.detailsCloseButton);
		replyInstead("getInfo", "\nnoise\nThins out floods\n");
		press(h.applet.describeButton);
		details = (CircuitDetailsDialog) h.shown(CircuitDetailsDialog.class);
		// The empty first line of the reply is skipped before the data is read.
		assertEquals("noise\n", details.detailsStreamList.getText());
		assertEquals("Thins out floods\n", details.circDescArea.getText());
	}

	@Test
	public void modifyListsTheParametersOrSaysThereAreNone() throws Exception
	{
		h = start();
		paramDialog pd = h.modify(0);
		assertEquals("LinkDownUp - Modify", pd.getTitle());
		assertEquals("holdTime", pd.grid.getCellValue(0, 0, "cellString"));
		assertEquals("60", pd.grid.getCellValue(0, 1, "cellString"));
		assertSame(h.applet.cross, pd.grid.getCellValue(0, 2, "cellImage"));
		// The columns are name, value, changed image, Dynamic or Static, and description; the
		// table parameter in row 3 shows "...".
		assertEquals("Dynamic", pd.grid.getCellValue(0, 3, "cellString"));
		assertEquals("Seconds a link down event is held", pd.grid.getCellValue(0, 4, "cellString"));
		assertEquals("Static", pd.grid.getCellValue(1, 3, "cellString"));
		assertEquals("...", pd.grid.getCellValue(3, 1, "cellString"));
		assertEquals(0, pd.grid.getSelectedRow());
		press(pd.paramCancelButton);
		assertFalse(pd.isShowing());

		// Heartbeat has no parameters, so no dialog opens; modify returns null and an error dialog
		// says why.
		assertNull(h.modify(3));
		assertEquals("No parameters", ((ErrorDialog) h.shown(ErrorDialog.class)).getTitle());
		assertEquals("This circuit contains no parameters", h.error());

		// a reply that ends after an error where the time stamp should be
		replyInstead("getParams", "LinkDownUp\n!E!MissingCircuit\n@10 LinkDownUp\n;\n");
		assertNull(h.modify(0));
		// The error from the reply and the no-parameters message are shown together, one per line.
		assertEquals("Circuit file missing for LinkDownUp\nThis circuit contains no parameters", h.error());
	}

	@Test
	public void aSingleValueIsCheckedByTheServerAndMarkedModified() throws Exception
	{
		h = start();
		paramDialog pd = h.modify(0);
		ParamEditDialog ed = (ParamEditDialog) h.edit(pd, 0, ParamEditDialog.class);
		assertEquals("holdTime", ed.nameText.getText());
		assertEquals("Integer", ed.typeText.getText());
		assertEquals("1", ed.minText.getText());
		assertEquals("3600", ed.maxText.getText());
		assertEquals("60", ed.defaultText.getText());
		assertTrue(ed.descriptionTextarea.getText().startsWith("How long, in seconds,"));
		// The dialog fills in name, type, bounds, default, description and the current value from
		// the parameter.
		assertEquals("60", ed.valueText.getText());

		type(ed.valueText, " 600 ");
		press(ed.valueText);
		// Pressing Enter in the field sets the value; the surrounding spaces are dropped.
		assertEquals("600", ed.valueText.getText());
		press(ed.okButton);
		assertFalse(ed.isShowing());
		assertEquals("600", pd.grid.getCellValue(0, 1, "cellString"));
		// OK copies the value into the row, marks it changed and turns Apply on.
		assertSame(h.applet.tick, pd.grid.getCellValue(0, 2, "cellImage"));
		assertTrue(pd.paramApplyButton.isEnabled());

		// Use Default, then Reset: nothing changes
		ed = (ParamEditDialog) h.edit(pd, 0, ParamEditDialog.class);
		press(ed.defaultButton);
		// Use Default puts the default, 60, in the field, and Cancel then leaves the row's 600 as
		// it was.
		assertEquals("60", ed.valueText.getText());
		press(ed.cancelButton);
		assertFalse(ed.isShowing());
		assertEquals("600", pd.grid.getCellValue(0, 1, "cellString"));

		// a time is shown normalised
		ed = (ParamEditDialog) h.edit(pd, 2, ParamEditDialog.class);
		String shown = ed.valueText.getText();
		type(ed.valueText, shown.replaceFirst(" ", "   "));
		press(ed.valueText);
		// Extra spaces in a time are dropped, so the field shows the same text as before.
		assertEquals(shown, ed.valueText.getText());
	}

	@Test
	public void wrongValuesComeInAnErrorDialog() throws Exception
	{
		h = start();
		paramDialog pd = h.modify(0);
		ParamEditDialog ed = (ParamEditDialog) h.edit(pd, 0, ParamEditDialog.class);
		// Each bad value keeps the edit dialog open and shows its own error. The last message
		// comes from a syntax check and names the token that failed.
		String[][] cases = {
			{ " ", "This parameter value is empty. Please enter a value and try again" },
			{ "9999", "Parameter holdTime exceeds bounds (too high)" },
			{ "0", "Parameter holdTime exceeds bounds (too low)" },
			{ "soon", "Parameter syntax error at line 3 in CheckSyntax file \"holdTime\" near token \"soon\"" } };
		for (int i = 0; i < cases.length; i++)
		{
			type(ed.valueText, cases[i][0]);
			press(ed.okButton);
			assertEquals(cases[i][1], h.error());
			assertTrue(ed.isShowing());
		}
		press(ed.cancelButton);
		// Cancel after the refusals leaves the row's value untouched.
		assertEquals("60", pd.grid.getCellValue(0, 1, "cellString"));

		ed = (ParamEditDialog) h.edit(pd, 2, ParamEditDialog.class);
		type(ed.valueText, "someday");
		press(ed.valueText);
		assertEquals("Unable to parse time: someday", h.error());
		press(ed.okButton);
		assertEquals("Unable to parse time: someday", h.error());
		// A time that can't be parsed is refused on Enter and again on OK, so nothing changes and
		// Apply stays off.
		assertFalse(pd.paramApplyButton.isEnabled());
	}

	@Test
	public void aChoiceIsPickedFromTheComboBox() throws Exception
	{
		h = start();
		paramDialog pd = h.modify(0);
		ParamEditDialog ed = (ParamEditDialog) h.edit(pd, 1, ParamEditDialog.class);
		Choice choice = (Choice) ed.valueChoice.getComponent(0);
		assertEquals(4, choice.getItemCount());
		assertEquals("Low", choice.getItem(0));
		assertEquals("High", choice.getSelectedItem());
		choose(choice, "Low");
		press(ed.okButton);
		// The grid shows the value stored for "Low", not the label picked.
		assertEquals("1", pd.grid.getCellValue(1, 1, "cellString"));
		assertSame(h.applet.tick, pd.grid.getCellValue(1, 2, "cellImage"));
	}

	@Test
	public void aTableIsEditedInItsGridAndHandedBack() throws Exception
	{
		h = start();
		paramDialog pd = h.modify(0);
		TableDialog td = (TableDialog) h.edit(pd, 3, TableDialog.class);
		assertEquals("Link", td.grid.getCellValue(0, 0, 3, 0, "cellString"));
		// String cells are shown with their quotes.
		assertEquals("\"lan0\"", td.grid.getCellValue(0, 0, "cellString"));
		assertEquals("\"test link\"", td.grid.getCellValue(0, 2, "cellString"));

		click(td.grid, 0, 1, 0);
		// Clicking a cell loads its value into valueText, and Enter writes the edited text back to
		// that cell.
		assertEquals("1", td.valueText.getText());
		type(td.valueText, "7");
		press(td.valueText);
		assertEquals("7", td.grid.getCellValue(0, 1, "cellString"));

		press(td.tableAddButton);
		// Add appends a row at the end, here row 2, and fills its first two cells.
		assertEquals("\"new-link\"", td.grid.getCellValue(2, 0, "cellString"));
		assertEquals("1", td.grid.getCellValue(2, 1, "cellString"));
		click(td.grid, 2, 0, 0);
		press(td.tableDeleteButton);
		assertNull(td.grid.getCellValue(2, 0, "cellString"));

		clickHeading(td.grid, 1);
		assertEquals("\"wan3\"", td.grid.getCellValue(0, 0, "cellString"));
		// Clicking the heading of column 1 sorts by it, which puts wan3's row above the row
		// changed to 7.
		assertEquals("7", td.grid.getCellValue(1, 1, "cellString"));

		press(td.okButton);
		assertFalse(td.isShowing());
		// OK hands the table back to the parameter dialog, which marks it changed and turns Apply
		// on.
		assertSame(h.applet.tick, pd.grid.getCellValue(3, 2, "cellImage"));
		assertTrue(pd.paramApplyButton.isEnabled());

		// Reset drops the edits
		td = (TableDialog) h.edit(pd, 3, TableDialog.class);
		// The edits accepted with OK are kept; the row added next is dropped by Cancel.
		assertEquals("7", td.grid.getCellValue(1, 1, "cellString"));
		press(td.tableAddButton);
		press(td.cancelButton);
		td = (TableDialog) h.edit(pd, 3, TableDialog.class);
		assertNull(td.grid.getCellValue(2, 0, "cellString"));
	}

	@Test
	public void verifyTableReportsEachKindOfFault() throws Exception
	{
		h = start();
		paramDialog pd = h.modify(0);
		// a cell that came without a value
		((Parameter) pd.paramVector.elementAt(3)).table.parameterAt(1, 2).value = null;
		TableDialog td = (TableDialog) h.edit(pd, 3, TableDialog.class);
		assertNull(td.grid.getCellValue(1, 2, "cellString"));
		press(td.tableVerifyButton);
		assertEquals("Some cells are empty. Please enter some values and try again", h.error());
		click(td.grid, 1, 2, 0);
		type(td.valueText, "42");
		press(td.valueText);
		press(td.tableAddButton);
		press(td.tableVerifyButton);
		// The added row leaves column 2 empty, so the check still fails after cell (1,2) is
		// filled.
		assertEquals("Some cells are empty. Please enter some values and try again", h.error());

		click(td.grid, 2, 2, 0);
		type(td.valueText, "12.5");
		press(td.valueText);
		click(td.grid, 2, 1, 0);
		type(td.valueText, "eleven");
		press(td.tableVerifyButton);
		// The message gives the cell as column then row: the clicked cell was row 2, column 1.
		assertEquals("Table cell (1,2) has a syntax error near token \"eleven\"", h.error());

		click(td.grid, 2, 1, 0);
		type(td.valueText, "3");
		click(td.grid, 2, 0, 0);
		type(td.valueText, "\"lan0\"");
		press(td.tableVerifyButton);
		// Row 2's key is now "lan0", the same as row 0's, so the two rows clash.
		assertEquals("Rows 0 and 2 have the same set of keys", h.error());

		click(td.grid, 2, 0, 0);
		type(td.valueText, "\"lan9\"");
		press(td.tableVerifyButton);
		StaticChangedDialog ok = (StaticChangedDialog) h.shown(StaticChangedDialog.class);
		// A table that passes is reported in a StaticChangedDialog titled "Table ok", and the
		// typed 12.5 is kept as it is.
		assertEquals("Table ok", ok.getTitle());
		assertEquals("All table values valid", ok.label2.getText());
		assertEquals("12.5", td.grid.getCellValue(2, 2, "cellString"));
	}

	@Test
	public void applySendsTheChangesWithTheTimeStamp() throws Exception
	{
		h = start();
		paramDialog pd = h.modify(0);
		ParamEditDialog ed = (ParamEditDialog) h.edit(pd, 0, ParamEditDialog.class);
		type(ed.valueText, "120");
		press(ed.okButton);
		press(pd.paramApplyButton);
		// After Apply succeeds, the changed mark is cleared and Apply turns off.
		assertEquals("Parameter setting was successful", paramStatus(pd));
		assertSame(h.applet.cross, pd.grid.getCellValue(0, 2, "cellImage"));
		assertFalse(pd.paramApplyButton.isEnabled());
		String params = serverSays("getParams LinkDownUp\n;\n");
		assertTrue(params.indexOf("Single holdTime\ni@3 120\n") >= 0);
		// The circuit no longer carries time stamp 1001, so the stamp moved on with the change.
		assertEquals(-1, params.indexOf("TIME 1001"));

		// with the new stamp, OK applies again and closes
		ed = (ParamEditDialog) h.edit(pd, 0, ParamEditDialog.class);
		type(ed.valueText, "130");
		press(ed.okButton);
		// OK with a pending change applies it, using the new stamp, and closes the dialog.
		press(pd.paramOKButton);
		assertFalse(pd.isShowing());
		assertTrue(serverSays("getParams LinkDownUp\n;\n").indexOf("i@3 130\n") >= 0);
	}

	@Test
	public void aStaleTimeStampIsRefused() throws Exception
	{
		h = start();
		paramDialog pd = h.modify(0);
		ParamEditDialog ed = (ParamEditDialog) h.edit(pd, 0, ParamEditDialog.class);
		type(ed.valueText, "120");
		press(ed.okButton);
		// someone else changes the circuit meanwhile
		assertTrue(serverSays("setParams LinkDownUp 1001\nSingle holdTime\ni 90\n: key holdTime\n;\n;\n").startsWith("Okay 0 "));

		press(pd.paramApplyButton);
		// The server refuses the stale stamp. Apply stays on so the user can try again, and the
		// server keeps the other change, 90.
		assertEquals("Data Store LinkDownUp has changed - update your values and try again", h.error());
		assertEquals("Parameter setting had errors", paramStatus(pd));
		assertTrue(pd.paramApplyButton.isEnabled());
		assertTrue(serverSays("getParams LinkDownUp\n;\n").indexOf("i@2 90\n") >= 0);
	}

	@Test
	public void helpShowsEachWindowsTopicInTheHelpWindow() throws Exception
	{
		h = start();
		press(h.applet.helpButton);
		h.select(0);
		press(h.applet.describeButton);
		press(((CircuitDetailsDialog) h.shown(CircuitDetailsDialog.class)).detailsHelpButton);
		paramDialog pd = h.modify(0);
		press(pd.paramHelpButton);
		press(((ParamEditDialog) h.edit(pd, 0, ParamEditDialog.class)).helpButton);
		press(((TableDialog) h.edit(pd, 3, TableDialog.class)).helpButton);

		String[] topics = { "ECSEventCorrelationWindow", "CorrelationDetailsWindow", "ParameterListWindow",
							"ViewModifySimpleParameterWindow", "ModifyTableParameterWindow" };
		// Each window's help button prints its topic's URL with target OvHelp; the check looks for
		// each URL anywhere in the printed text.
		for (int i = 0; i < topics.length; i++)
			assertTrue(topics[i], h.printed.toString().indexOf(h.url("/C/help/ecs/" + topics[i]) + " OvHelp\n") >= 0);
	}
}
