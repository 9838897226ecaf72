package hp.ov.ecs;

import static hp.ov.ecs.AppletHarness.*;
import static org.junit.Assert.*;

import java.awt.Choice;

import org.junit.After;
import org.junit.Test;

/**
 * The parameter dialog asks before a static change of a loaded circuit goes to the server, and
 * before changes not applied are dropped; it goes on by the answer given.
 */
public class ConfirmationsTest
{
	AppletHarness h;

	@After
	public void tearDown()
	{
		h.close();
	}

	/** The parameter dialog of LinkDownUp, loaded, with its static parameter severity changed */
	private paramDialog changeStatic() throws Exception
	{
		h = start();
		paramDialog pd = h.modify(0);
		ParamEditDialog ed = (ParamEditDialog) h.edit(pd, 1, ParamEditDialog.class);
		choose((Choice) ed.valueChoice.getComponent(0), "Low");
		press(ed.okButton);
		return pd;
	}

	private String severity()
	{
		String params = h.server.answer("getParams LinkDownUp\n;\n");
		return params.substring(params.indexOf("enum severity\n") + 14).substring(0, 5);
	}

	@Test
	public void aStaticChangeGoesOnlyAfterApplyIsConfirmed() throws Exception
	{
		paramDialog pd = changeStatic();
		press(pd.paramApplyButton);
		StaticChangedDialog ask = (StaticChangedDialog) h.shown(StaticChangedDialog.class);
		assertEquals("Static Parameter changed", ask.getTitle());
		assertEquals("i@1 3", severity());
		press(ask.cancelButton);
		assertEquals("Cancelled. No Parameters changed", ((java.awt.Label) pd.paramStatusBar.getComponent(0)).getText());
		assertEquals("i@1 3", severity());
		assertTrue(pd.paramApplyButton.isEnabled());

		press(pd.paramApplyButton);
		press(((StaticChangedDialog) h.shown(StaticChangedDialog.class)).applyButton);
		assertEquals("i@1 1", severity());
		assertFalse(pd.paramApplyButton.isEnabled());
	}

	@Test
	public void cancelWithChangesClosesOnYesAndStaysOnNo() throws Exception
	{
		paramDialog pd = changeStatic();
		press(pd.paramCancelButton);
		StaticChangedDialog ask = (StaticChangedDialog) h.shown(StaticChangedDialog.class);
		assertEquals("Discard changes?", ask.label2.getText());
		press(ask.cancelButton);
		assertTrue(pd.isShowing());

		press(pd.paramCancelButton);
		press(((StaticChangedDialog) h.shown(StaticChangedDialog.class)).applyButton);
		assertFalse(pd.isShowing());
		assertEquals("i@1 3", severity());
	}
}
