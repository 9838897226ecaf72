package hp.ov.ecs;

import java.awt.ScrollPane;

public class CMGScrollPane extends ScrollPane {
    public void doLayout() {
	try {
	    // With no child, this throws, and the error is swallowed so layout still runs.
	    getComponent(0).validate(); // revalidate the child before layout
	    Thread.sleep(10);
	} catch (Throwable e) {}
	try{
	    super.doLayout();
	} catch(Throwable e) {
	    // layout failures are ignored
	}
    }
}
