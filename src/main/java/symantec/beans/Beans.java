/*
 * Forwards each static design-time and GUI-availability query or setting to java.beans.Beans, so
 * reads and writes act on the same global flags that class holds.
 */
package symantec.beans;

public class Beans
{
    public static boolean isDesignTime()
    {
        return java.beans.Beans.isDesignTime();
    }

    public static boolean isGuiAvailable()
    {
        return java.beans.Beans.isGuiAvailable();
    }

    public static void setDesignTime(boolean flag)
    {
        java.beans.Beans.setDesignTime(flag);
    }

    public static void setGuiAvailable(boolean flag)
    {
        java.beans.Beans.setGuiAvailable(flag);
    }

    public Beans()
    {
    }
}
