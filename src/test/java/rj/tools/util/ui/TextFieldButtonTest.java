/*
 * Checks that a click on TextFieldButton's inner button reaches its action listeners, and that
 * setEnabled reaches its first two children. Each test runs on a fresh instance, so mClicks starts
 * at zero.
 */
package rj.tools.util.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import junit.framework.TestCase;

public class TextFieldButtonTest
    extends TestCase
{
    private int mClicks;

    /**
     * A click on the button reaches each added listener and no removed one.
     */
    public void testButtonReachesListeners() {
        TextFieldButton tfb = new TextFieldButton("text");
        ActionListener counter = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mClicks++;
            }
        };
        ActionListener removed = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fail("removed listener called");
            }
        };
        // counter is added twice and must run twice per click, so duplicates are kept. removed
        // must be dropped, or the click fails the test.
        tfb.addActionListener(counter);
        tfb.addActionListener(removed);
        tfb.addActionListener(counter);
        tfb.removeActionListener(removed);
        ((JButton) ComponentFinder.findAll(tfb, JButton.class).get(0)).doClick();
        assertEquals(2, mClicks);
    }

    public void testEnabledAppliesToChildren() {
        TextFieldButton tfb = new TextFieldButton();
        tfb.setEnabled(false);
        // Children are checked by index, so this relies on the first two children being the ones
        // setEnabled updates.
        assertFalse(tfb.getComponent(0).isEnabled());
        assertFalse(tfb.getComponent(1).isEnabled());
    }
}
