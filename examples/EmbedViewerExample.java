import com.tf.cvcalc.viewer.CalcEmbedViewer;

import javax.swing.JFrame;

/** A program that embeds the viewer: it opens a workbook and shows the next sheet at 150%. */
public class EmbedViewerExample {
  public static void main(String[] args) throws Exception {
    CalcEmbedViewer viewer = new CalcEmbedViewer();
    JFrame frame = new JFrame("Embedded viewer");
    frame.add(viewer.getContainer());
    frame.setBounds(100, 100, 800, 600);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setVisible(true);
    viewer.init();
    viewer.open(args[0]);
    viewer.nextPage();
    viewer.setZoomFactor(1.5);
  }
}
