/*
 * Stand-in for the applet's host, a web browser with a Java plug-in: none that runs applets on
 * this JDK can be had here. It does the host's part and no more: it puts a new hp.ov.ecs.mainFrame
 * into a Frame, as the page would, gives it its parameters, document base and code base, calls
 * init() and start(), and prints on standard output the documents the applet asks to be shown.
 * Closing the Frame ends the program.
 *
 *	java standin.Browser <page URL> [name=value ...]
 *	e.g. java standin.Browser http://127.0.0.1:8080/ecs/index.html session_user=admin
 */
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

@SuppressWarnings({ "removal", "deprecation" })
public class Browser implements AppletStub, AppletContext
{
	private URL page, codeBase;
	private Hashtable<String, String> params = new Hashtable<String, String>();	// names in lower case
	private boolean active;

	public static void main(String[] args) throws MalformedURLException
	{
		Browser b = new Browser();
		b.page = new URL(args[0]);
		b.codeBase = new URL(b.page, "./");
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			b.params.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
		}
		Applet applet = new hp.ov.ecs.mainFrame();
		applet.setStub(b);
		Frame frame = new Frame(b.page.toString());
		frame.add("Center", applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});
		frame.setSize(700, 450);
		frame.setVisible(true);
		applet.init();
		frame.validate();
		b.active = true;
		applet.start();
	}

	// AppletStub

	public boolean isActive()
	{
		return active;
	}

	public URL getDocumentBase()
	{
		return page;
	}

	public URL getCodeBase()
	{
		return codeBase;
	}

	/* like a page's <param> tags, the names are not case sensitive */
	public String getParameter(String name)
	{
		return params.get(name.toLowerCase());
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	/* the page fixes the applet's size */
	public void appletResize(int width, int height)
	{
	}

	// AppletContext: the applet only shows documents

	public void showDocument(URL url)
	{
		System.out.println(url);
	}

	public void showDocument(URL url, String target)
	{
		System.out.println(url + " " + target);
	}

	public AudioClip getAudioClip(URL url)
	{
		return null;
	}

	public Image getImage(URL url)
	{
		return null;
	}

	public Applet getApplet(String name)
	{
		return null;
	}

	public Enumeration<Applet> getApplets()
	{
		return Collections.emptyEnumeration();
	}

	public void showStatus(String status)
	{
	}

	public void setStream(String key, InputStream stream)
	{
	}

	public InputStream getStream(String key)
	{
		return null;
	}

	public Iterator<String> getStreamKeys()
	{
		return Collections.emptyIterator();
	}
}
