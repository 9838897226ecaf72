/*
 * Stand-in for the applet's server side: the CGI script /cgi-bin/ecscmg.pl and the correlation
 * engine behind it, neither of which can be had here. A small working HTTP server on 127.0.0.1
 * that answers the script's line protocol as the applet's own reading code in hp.ov.ecs reads
 * it. Its state - streams, circuits and their states, parameters and time stamps - is read at
 * start from a data file (see ecscmg.data beside this file for the format) and kept in memory:
 * enable, disable and setParams change it, and every reply is computed from it.
 *
 *	java standin.CgiServer <port> <data file>	(port 0: any free port; prints the port)
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CgiServer implements HttpHandler
{
	/*
	 * A value with its type is kept as the type code followed by the value, e.g. i42 or s"lan0":
	 * the cells of a table, and what check() gives back.
	 */

	static class Circuit
	{
		String name, desc = "";
		Vector<String> info = new Vector<String>();
		Hashtable<String, String> states = new Hashtable<String, String>();	// stream -> state
		long stamp = 1;
		LinkedHashMap<String, Param> params = new LinkedHashMap<String, Param>();

		String state(String stream)
		{
			String s = states.get(stream);
			return s == null ? "disabled" : s;
		}
	}

	static class Param
	{
		String name, kind;	// kind: Single, enum or table
		char type;
		boolean dynamic;
		String value, def, max, min, shortDes = "";
		Vector<String> help = new Vector<String>();
		Vector<String[]> choices = new Vector<String[]>();	// {label, value}
		int keys, values;
		Vector<Column> cols = new Vector<Column>();
		Vector<String[]> rows = new Vector<String[]>();	// typed values
	}

	static class Column
	{
		char type;
		String def, min, max, header;
	}

	private LinkedHashMap<String, String> streams = new LinkedHashMap<String, String>();	// name -> its GetStreamList line
	private LinkedHashMap<String, Circuit> circuits = new LinkedHashMap<String, Circuit>();
	private long lastStamp = 0;
	private HttpServer server;

	public CgiServer(int port, String dataFile) throws IOException
	{
		load(dataFile);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/cgi-bin/ecscmg.pl", this);
		server.start();
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	public static void main(String[] args) throws IOException
	{
		System.out.println(new CgiServer(Integer.parseInt(args[0]), args[1]).getPort());
	}

	public void handle(HttpExchange ex) throws IOException
	{
		// the applet writes one byte a character
		String request = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		byte[] reply = answer(request).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(200, reply.length);
		ex.getResponseBody().write(reply);
		ex.close();
	}

	/**
	 * The reply to one request body, as the script would give it.
	 */
	public synchronized String answer(String request)
	{
		StringBuilder out = new StringBuilder();
		Lines in = new Lines(request);
		String first = in.next();
		int sp = first.indexOf(' ');
		String cmd = sp < 0 ? first : first.substring(0, sp);
		String arg = sp < 0 ? "" : first.substring(sp + 1).trim();
		Circuit c = circuits.get(arg);
		if (cmd.equals("GetStreamList")) {
			for (String s : streams.values())
				put(out, s);
			put(out, ";");
		} else if (cmd.equals("update")) {
			String s = stream(arg, out);
			if (s != null)
				list(s, out);
			put(out, ";");
		} else if ((cmd.equals("enable") || cmd.equals("disable")) && arg.contains(";;")) {
			enable(cmd.equals("enable"), arg, out);
		} else if ((cmd.equals("getInfo") || cmd.equals("getParams")) && c == null) {
			error(out, "MissingCircuit", arg);
			put(out, ";");
			if (cmd.equals("getParams"))
				put(out, ";");
		} else if (cmd.equals("getInfo")) {
			info(c, out);
		} else if (cmd.equals("getParams")) {
			params(c, out);
		} else if (cmd.equals("setParams")) {
			setParams(first, in, out);
		} else if (cmd.equals("CheckSyntax")) {
			checkSyntax(in, out);
		} else {
			error(out, "UnknownRequest", first);
		}
		return out.toString();
	}

	// ---------------------------------------------------------------- requests

	/* "enable a;b;; stream": enabled there only when its state is enabled */
	void enable(boolean on, String arg, StringBuilder out)
	{
		int end = arg.indexOf(";;");
		String s = stream(arg.substring(end + 2).trim(), out);
		if (s != null) {
			for (String label : arg.substring(0, end).split(";")) {
				Circuit c = circuits.get(label);
				if (c == null)
					error(out, "MissingCircuit", label);
				else if (on && c.state(s).equals("enabled"))
					error(out, "IgnoreEnable", c.name, s);
				else if (!on && c.state(s).equals("disabled"))
					error(out, "NotEnabled", c.name, s);
				else
					c.states.put(s, on ? "enabled" : "disabled");
			}
			list(s, out);
		}
		put(out, ";");
	}

	void info(Circuit c, StringBuilder out)
	{
		String in = "";
		for (String s : streams.keySet())
			if (c.state(s).equals("enabled"))
				in += (in.length() > 0 ? "," : "") + s;
		put(out, in.length() > 0 ? in : ";");
		for (String l : c.info)
			put(out, l.startsWith("!") || l.startsWith("#") ? " " + l : l);
	}

	void params(Circuit c, StringBuilder out)
	{
		put(out, loaded(c) ? c.name : ";");
		if (c.params.isEmpty()) {
			put(out, ";");
			return;
		}
		put(out, "TIME " + c.stamp);
		for (Param p : c.params.values())
			writeParam(p, out);
		put(out, ";");
	}

	void writeParam(Param p, StringBuilder out)
	{
		boolean table = p.kind.equals("table");
		if (table) {
			put(out, (p.keys == 1 ? "sdict " : "mdict " + p.keys + " ") + p.values + " " + p.name);
			for (int r = 0; r < p.rows.size(); r++) {
				if (r > 0)
					put(out, ",");
				String[] row = p.rows.get(r);
				for (int i = 0; i < row.length; i++) {
					if (i == p.keys)
						put(out, "=>");
					put(out, row[i].charAt(0) + lv(row[i].substring(1)));
				}
			}
			put(out, ".");
		} else {
			put(out, p.kind + " " + p.name);
			put(out, p.type + lv(p.value));
			if (p.kind.equals("enum")) {
				put(out, "of");
				for (int i = 0; i < p.choices.size(); i++) {
					if (i > 0)
						put(out, ",");
					put(out, lv(p.choices.get(i)[0]));
					put(out, "=");
					put(out, " " + lv(p.choices.get(i)[1]));
				}
				put(out, ".");
			}
		}
		put(out, ": key " + p.name);
		String types = ": type";
		for (Column col : p.cols)
			types += " " + col.type;
		put(out, table ? types : ": type " + p.type);
		put(out, ": update " + (p.dynamic ? "dynamic" : "static"));
		put(out, ": shortDes " + p.shortDes);
		if (table) {
			for (Column col : p.cols)
				put(out, ": header " + col.header);
			for (Column col : p.cols)
				put(out, ": default " + typed(col.type, col.def));
			for (Column col : p.cols)
				put(out, ": max " + typed(col.type, col.max));
			for (Column col : p.cols)
				put(out, ": min " + typed(col.type, col.min));
		} else {
			if (p.def != null)
				put(out, ": default " + typed(p.type, p.def));
			if (p.kind.equals("Single")) {
				put(out, ": max " + typed(p.type, p.max));
				put(out, ": min " + typed(p.type, p.min));
			}
		}
		for (int i = 0; i < p.help.size(); i++) {
			String l = p.help.get(i);
			put(out, i == 0 ? ": longDes " + l : l.startsWith(":") || l.startsWith(";") ? " " + l : l);
		}
		put(out, ";");
	}

	/*
	 * "setParams <circuit> <stamp>[ reload]", blocks, ";". All or nothing: any error leaves the
	 * parameters as they were and answers "failed <n>", n the first bad block (0: the request).
	 */
	@SuppressWarnings("unchecked")
	void setParams(String request, Lines in, StringBuilder out)
	{
		String[] w = request.split(" ");
		Circuit c = circuits.get(w[1]);
		if (c == null || !w[2].equals(String.valueOf(c.stamp))) {
			if (c == null)
				error(out, "MissingCircuit", w[1]);
			else
				error(out, "DSModified", c.name);
			put(out, "failed 0");
			return;
		}
		Vector<String[]> errors = new Vector<String[]>();
		Vector<Param> changed = new Vector<Param>();
		Vector<Object> values = new Vector<Object>();	// a typed value, or the rows of a table
		int block = 0, failedAt = 0;
		for (String head; !(head = in.next()).startsWith(";"); ) {
			block++;
			int before = errors.size();
			String name = head.substring(head.lastIndexOf(' ') + 1);
			Param p = c.params.get(name);
			Object value = null;
			if (p == null)
				errors.add(new String[] { "NewParam", name });
			else if (p.kind.equals("table"))
				value = readRows(p, in, errors);
			else
				value = check(name, p.type, value(in.next()), p.max, p.min, in.i, "setParams", errors);
			while (!in.next().startsWith(";"))
				;	// "." and the key line
			if (errors.size() > before && failedAt == 0)
				failedAt = block;
			changed.add(p);
			values.add(value);
		}
		if (!errors.isEmpty()) {
			for (String[] e : errors)
				error(out, e);
			put(out, "failed " + failedAt);
			return;
		}
		for (int i = 0; i < changed.size(); i++) {
			if (changed.get(i).kind.equals("table"))
				changed.get(i).rows = (Vector<String[]>) values.get(i);
			else
				changed.get(i).value = ((String) values.get(i)).substring(1);
		}
		if (!changed.isEmpty())
			c.stamp = ++lastStamp;
		if (request.endsWith(" reload") && loaded(c))
			put(out, "# " + c.name + " reloaded");
		put(out, "Okay 0 " + c.stamp);
	}

	/* a table's rows in setParams, up to the "." after them, each cell checked */
	Vector<String[]> readRows(Param p, Lines in, Vector<String[]> errors)
	{
		Vector<String[]> rows = new Vector<String[]>();
		Vector<String> row = new Vector<String>();
		for (String l; !(l = in.next()).equals("."); ) {
			if (l.equals(",")) {
				rows.add(row.toArray(new String[0]));
				row = new Vector<String>();
			} else if (!l.equals("=>")) {
				Column col = p.cols.get(row.size());
				row.add(check(p.name + "(" + row.size() + "," + rows.size() + ")",
					col.type == '*' ? l.charAt(0) : col.type, value(l), col.max, col.min, in.i, "setParams", errors));
			}
		}
		if (!row.isEmpty())
			rows.add(row.toArray(new String[0]));
		return rows;
	}

	/*
	 * "CheckSyntax", then blocks "Single <name>", "<t>@<n> <value>", ": type <t>", ": max ..." and
	 * ": min ..." as given, ";"; then ";". One answer a block, in order, then ";".
	 */
	void checkSyntax(Lines in, StringBuilder out)
	{
		for (String head; !(head = in.next()).startsWith(";"); ) {
			String name = head.substring(head.indexOf(' ') + 1);
			String line = in.next();
			int at = in.i;
			String max = null, min = null;
			for (String l; !(l = in.next()).startsWith(";"); ) {
				if (l.startsWith(": max "))
					max = value(l.substring(6));
				else if (l.startsWith(": min "))
					min = value(l.substring(6));
			}
			Vector<String[]> errors = new Vector<String[]>();
			String v = check(name, line.charAt(0), value(line), max, min, at, "CheckSyntax", errors);
			if (v == null) {
				error(out, errors.get(0));
			} else {
				put(out, "Single " + name);
				put(out, v.charAt(0) + lv(v.substring(1)));
				put(out, ";");
			}
		}
		put(out, ";");
	}

	// ---------------------------------------------------------------- state

	/* the stream's name (an empty name: default), or null with the error NoSuchStream */
	String stream(String name, StringBuilder out)
	{
		if (name.length() == 0)
			name = "default";
		if (streams.containsKey(name))
			return name;
		error(out, "NoSuchStream", name);
		return null;
	}

	/* loaded: enabled in some stream */
	boolean loaded(Circuit c)
	{
		return c.states.containsValue("enabled");
	}

	void list(String stream, StringBuilder out)
	{
		for (Circuit c : circuits.values())
			put(out, c.name + "," + c.state(stream) + (c.desc.length() > 0 ? "," + c.desc : ""));
	}

	// ---------------------------------------------------------------- values

	/* the typed value of type t; for type *, of the type it has (a string without quotes gets them) */
	static String ofType(char t, String v)
	{
		if (t != '*')
			return t + v;
		char found = 's';
		for (char f : "birt".toCharArray())	// the first of these that it fits, else s
			if (found == 's' && conform(f, v) != null)
				found = f;
		return found + (found == 's' && !isString(v) ? '"' + v + '"' : v);
	}

	/* The typed value of type t (for '*': of the type it has) when it has the type's syntax and is
	   within max and min; else null, with the error Syntax or Bounds added. Bounds not of the type
	   are ignored. */
	static String check(String name, char t, String v, String max, String min, int line, String kind,
		Vector<String[]> errors)
	{
		String tv = ofType(t, v);
		char type = tv.charAt(0);
		String s = conform(type, tv.substring(1));
		if (s == null)
			errors.add(new String[] { "Syntax", "" + line, kind, name, v });
		else if (max != null && conform(type, max) != null && compare(type, s, max) > 0)
			errors.add(new String[] { "Bounds", name, max, "high" });
		else if (min != null && conform(type, min) != null && compare(type, s, min) < 0)
			errors.add(new String[] { "Bounds", name, min, "low" });
		else
			return type + s;
		return null;
	}

	/* the value in its type's form, or null when it has not that form */
	static String conform(char t, String v)
	{
		switch (t) {
		case 'i':
			return v.matches("[+-]?[0-9]{1,18}") ? v : null;
		case 'r':
			return v.matches("[+-]?([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][+-]?[0-9]+)?") ? v : null;
		case 'b':
			return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false") ? v.toLowerCase() : null;
		case 't':
			return isTime(v) ? v : null;
		case 's':
			return isString(v) ? v : null;
		default:
			return v.length() > 0 ? v : null;
		}
	}

	/* compares a value with a bound of its type (types without an order: equal) */
	static int compare(char t, String v, String bound)
	{
		switch (t) {
		case 'i':
		case 'r':
			return new BigDecimal(v).compareTo(new BigDecimal(bound));
		case 't':
			return v.compareTo(bound);
		case 's':	// without the quotes
			return v.substring(1, v.length() - 1).compareTo(bound.substring(1, bound.length() - 1));
		default:
			return 0;
		}
	}

	/* yyyymmddhhmmssZ, a real date and time (GMT) */
	static boolean isTime(String v)
	{
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		f.setLenient(false);
		return v.matches("[0-9]{14}Z") && f.parse(v, new ParsePosition(0)) != null;
	}

	/* in double quotes */
	static boolean isString(String v)
	{
		return v.matches("\"[^\"]*\"");
	}

	// ---------------------------------------------------------------- protocol pieces

	static void put(StringBuilder out, String line)
	{
		out.append(line).append('\n');
	}

	/* a length value: "@<n> <text>", n the text's length in bytes */
	static String lv(String s)
	{
		return "@" + s.getBytes(StandardCharsets.UTF_8).length + " " + s;
	}

	/* "<t>@<n> <value>", or "-" for none */
	static String typed(char t, String v)
	{
		return v == null ? "-" : t + lv(v);
	}

	/* "!E!<key>", one length value an argument, ";" */
	static void error(StringBuilder out, String... e)
	{
		put(out, "!E!" + e[0]);
		for (int i = 1; i < e.length; i++)
			put(out, lv(e[i]));
		put(out, ";");
	}

	/* the value in "<t> <value>" or "<t>@<n> <value>": the text after the first blank */
	static String value(String line)
	{
		return line.substring(line.indexOf(' ') + 1).trim();
	}

	/* the lines of a request body */
	static class Lines
	{
		String[] a;
		int i = 0;	// the lines read so far: the number of the line read last

		Lines(String body)
		{
			a = body.split("\n", -1);
		}

		String next()
		{
			return i < a.length ? a[i++] : null;
		}
	}

	// ---------------------------------------------------------------- the data file

	/* a word: in double quotes (blanks allowed), or up to a blank */
	static final Pattern WORD = Pattern.compile("\"[^\"]*\"|\\S+");

	/* the line's first n words, then the rest of the line */
	static String[] words(String line, int n)
	{
		String[] w = new String[n + 1];
		Matcher m = WORD.matcher(line);
		int end = 0;
		for (int i = 0; i < n && m.find(); i++) {
			w[i] = m.group();
			end = m.end();
		}
		w[n] = line.substring(end).trim();
		return w;
	}

	/* "-" for none */
	static String opt(String s)
	{
		return s.equals("-") ? null : s;
	}

	/* reads the data file as it is, unchecked: a broken file may simply fail */
	void load(String dataFile) throws IOException
	{
		Circuit c = null;
		Param p = null;
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			String l = line.trim();
			if (l.length() == 0 || l.startsWith("#"))
				continue;
			String k = words(l, 1)[0];
			String text = l.length() > k.length() ? l.substring(k.length() + 1) : "";	// for info, help
			if (k.equals("stream")) {
				String[] w = words(l, 3);	// stream NAME POLICY TEXT
				streams.put(w[1], w[1] + "," + w[2] + (w[3].length() > 0 ? "," + w[3] : ""));
			} else if (k.equals("circuit")) {
				c = new Circuit();
				c.name = words(l, 2)[1];
				circuits.put(c.name, c);
			} else if (k.equals("desc")) {
				c.desc = words(l, 1)[1];
			} else if (k.equals("info")) {
				c.info.add(text);
			} else if (k.equals("state")) {
				String[] w = words(l, 2);	// state STREAM STATE
				c.states.put(w[1], w[2]);
			} else if (k.equals("stamp")) {
				c.stamp = Long.parseLong(words(l, 2)[1]);
				lastStamp = Math.max(lastStamp, c.stamp);
			} else if (k.equals("single") || k.equals("enum") || k.equals("table")) {
				String[] w = words(l, 5);	// single NAME TYPE UPDATE VALUE, table NAME KEYS VALUES UPDATE
				p = new Param();
				p.kind = k.equals("single") ? "Single" : k;
				p.name = w[1];
				if (k.equals("table")) {
					p.keys = Integer.parseInt(w[2]);
					p.values = Integer.parseInt(w[3]);
				} else {
					p.type = w[2].charAt(0);
					p.value = w[4];
				}
				p.dynamic = w[k.equals("table") ? 4 : 3].equals("dynamic");
				c.params.put(p.name, p);
			} else if (k.equals("short")) {
				p.shortDes = words(l, 1)[1];
			} else if (k.equals("help")) {
				p.help.add(text);
			} else if (k.equals("default")) {
				p.def = words(l, 2)[1];
			} else if (k.equals("max")) {
				p.max = words(l, 2)[1];
			} else if (k.equals("min")) {
				p.min = words(l, 2)[1];
			} else if (k.equals("choice")) {
				String[] w = words(l, 2);	// choice VALUE TEXT
				p.choices.add(new String[] { w[2], w[1] });
			} else if (k.equals("column")) {
				String[] w = words(l, 5);	// column TYPE DEFAULT MIN MAX TEXT
				Column col = new Column();
				col.type = w[1].charAt(0);
				col.def = opt(w[2]);
				col.min = opt(w[3]);
				col.max = opt(w[4]);
				col.header = w[5];
				p.cols.add(col);
			} else if (k.equals("row")) {
				Vector<String> row = new Vector<String>();	// row CELL ... => CELL ...
				Matcher m = WORD.matcher(l.substring(3));
				while (m.find())
					if (!m.group().equals("=>"))
						row.add(ofType(p.cols.get(row.size()).type, m.group()));
				p.rows.add(row.toArray(new String[0]));
			}
		}
	}
}
