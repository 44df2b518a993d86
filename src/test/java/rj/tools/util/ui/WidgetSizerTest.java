/*
 * Checks that WidgetSizer.alignToMaxWidth gives every component the widest preferred width and
 * copies it into the minimum and maximum size, while each component keeps its own preferred
 * height.
 */
package rj.tools.util.ui;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import junit.framework.Assert;
import junit.framework.TestCase;

public class WidgetSizerTest extends TestCase {

    protected void setUp() {}

    protected void tearDown() {}

    public void testButtonWidgetMaxSize() {
        JButton b1 = new JButton("short");
        JButton b2 = new JButton("middlesize");
        JButton b3 = new JButton("veryloooooooongone");
        // Read before aligning: the longest label is expected to give the widest button, and that
        // width must come through unchanged.
        int maxWidth = b3.getPreferredSize().width;

        WidgetSizer.alignToMaxWidth(new JComponent[] { b1, b2, b3 });
        Assert.assertEquals(b1.getPreferredSize().width,b2.getPreferredSize().width);
        Assert.assertEquals(b2.getPreferredSize().width,b3.getPreferredSize().width);
        Assert.assertEquals(b1.getPreferredSize().width,b3.getPreferredSize().width);
        Assert.assertEquals(maxWidth,b1.getPreferredSize().width);
        // Equal Dimension objects show that the minimum and maximum size were set to the very same
        // width and height.
        Assert.assertEquals(b1.getPreferredSize(),b1.getMinimumSize());
        Assert.assertEquals(b1.getPreferredSize(),b1.getMaximumSize());
    }

    public void testMixedWidgetMaxSize() {
        JButton b1 = new JButton("short");
        JLabel b2 = new JLabel("boring long text");
        // The label's height is recorded first so the check below can show that alignment did not
        // touch it.
        int height = b2.getPreferredSize().height;
        
        WidgetSizer.alignToMaxWidth(new JComponent[] { b1, b2 });
        Assert.assertEquals(b1.getPreferredSize().width,b2.getPreferredSize().width);
        // Each keeps its own height.
        Assert.assertEquals(height,b2.getPreferredSize().height);
    }
}
