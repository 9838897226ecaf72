package hp.ov.session;

import java.applet.Applet;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Stand-in for the web sign-in session, which can't be had here. The session is read from the
 * applet parameters session_user, session_roles and session_locale (e.g. ja_JP); without
 * session_user there is no session.
 */
public class Session
{
	private static Locale _locale;
	private String _user;
	private String _roles;

	public Session(Applet applet) throws NoSessionException
	{
		_user = applet.getParameter("session_user");
		if (_user == null)
			throw new NoSessionException();
		_roles = applet.getParameter("session_roles");

		String name = applet.getParameter("session_locale");
		_locale = null;
		if (name != null)
		{
			StringTokenizer st = new StringTokenizer(name, "_-");
			String language = st.nextToken();
			_locale = new Locale(language, st.hasMoreTokens() ? st.nextToken() : "");
		}
	}

	public String getUser()
	{
		return _user;
	}

	public String getRoles()
	{
		return _roles;
	}

	/**
	 * The locale of the last session found, or null when it names none.
	 */
	public static Locale getLocale()
	{
		return _locale;
	}
}
