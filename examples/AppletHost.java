/*
 * Runs the viewer applet without a browser: it is built on a JApplet parent, initialized and
 * started, shown in an 800 by 600 frame, and then opens the first argument, if any.
 */
import com.tf.cvcalc.viewer.CalcViewerApplet;

import java.applet.AppletStub;
import java.lang.reflect.Proxy;

import javax.swing.JApplet;
import javax.swing.JFrame;

/** Stand-in for an applet container: a parent applet whose stub answers embedded-viewer=true. */
public class AppletHost {
  public static void main(String[] args) {
    JApplet parent = new JApplet();
    // Any call other than getParameter("embedded-viewer") gets null from this proxy.
    parent.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class},
        (proxy, method, params) -> "getParameter".equals(method.getName())
            && "embedded-viewer".equals(params[0]) ? "true" : null));
    CalcViewerApplet applet = new CalcViewerApplet(parent);
    applet.init();
    applet.start();
    JFrame frame = new JFrame("Applet host");
    frame.add(applet);
    frame.setBounds(100, 100, 800, 600);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setVisible(true);
    if (args.length > 0) applet.openFile(args[0]);
  }
}
