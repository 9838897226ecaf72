package hp.ov.session;

/**
 * Stand-in for the web sign-in session's exception: thrown by Session when the page carries no
 * session.
 */
public class NoSessionException extends Exception
{
}
