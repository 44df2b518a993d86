/*
 * Drives a RegexpDialog that has no owner and uses field and area components held by the test. It
 * clicks buttons by their text and reads the outcome from whichever label shows PASSED or FAILED.
 * JUnit runs each test on a new instance, so each test gets new text components and a dialog set
 * to a+b. The tests cover the Test, Ok and Cancel buttons, window closing, the scroll pane around
 * the multi-line area, rejection of a component that is not a JTextComponent, and the static
 * newline helpers.
 */
package rj.tools.util.ui;

import java.awt.event.WindowEvent;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;

public class RegexpDialogTest
    extends TestCase
{
    private RegexpDialog mDialog;
    private RegexpDialog.RegTextField mRegexpField = new RegexpDialog.RegTextField();
    private RegexpDialog.RegTextArea mTestArea = new RegexpDialog.RegTextArea();

    protected void setUp() {
        mDialog = new RegexpDialog(null, mRegexpField, mTestArea);
        mDialog.setRegexp("a+b");
    }

    /**
     * Test passes on a whole match only; an edit clears the result.
     */
    public void testTestButton() {
        mDialog.setTestString("aab");
        click("Test");
        assertEquals("PASSED", result());
        // "aabc" contains a match for a+b but is not one as a whole. So the later FAILED shows
        // that a full match is required, and changing only the test string already clears the
        // shown result.
        mDialog.setTestString("aabc");
        assertEquals("", result());
        click("Test");
        assertEquals("FAILED", result());
        // An invalid pattern is expected to show FAILED rather than throw out of the click.
        mRegexpField.setText("a(");
        click("Test");
        assertEquals("FAILED", result());
    }

    /**
     * Cancel and closing restore the value given to setRegexp; Ok keeps the edit.
     */
    public void testOkCancelAndClose() {
        mRegexpField.setText("x");
        click("Cancel");
        assertEquals("a+b", mDialog.getRegexp());
        mRegexpField.setText("y");
        // Calls processWindowEvent directly, so the closing path runs without showing the dialog.
        mDialog.processWindowEvent(new WindowEvent(mDialog, WindowEvent.WINDOW_CLOSING));
        assertEquals("a+b", mDialog.getRegexp());
        mRegexpField.setText("z");
        click("Ok");
        assertEquals("z", mDialog.getRegexp());
    }

    public void testMultiLineFieldScrolls() {
        assertNotNull(SwingUtilities.getAncestorOfClass(JScrollPane.class, mTestArea));
        assertNull(SwingUtilities.getAncestorOfClass(JScrollPane.class, mRegexpField));
    }

    public void testRefusesOtherComponents() {
        // Implements the interface without being a Swing text component; passing it as the area
        // must throw IllegalArgumentException.
        RegexpDialogTextComponent other = new RegexpDialogTextComponent() {
            public void setExpressionText(String text) {}
            public String getExpressionText() { return ""; }
            public boolean isMultiLine() { return false; }
        };
        try {
            new RegexpDialog(null, mRegexpField, other);
            fail("non-JTextComponent accepted");
        }
        catch (IllegalArgumentException e) {
        }
    }

    public void testNewLineHelpers() {
        String text = "a\nb\n\\";
        // Each newline becomes a backslash followed by n, while the lone trailing backslash is
        // kept. The round trip must still return the original text.
        assertEquals("a\\nb\\n\\", RegexpDialog.escapeNewLine(text));
        assertEquals(text, RegexpDialog.unescapeNewLine(RegexpDialog.escapeNewLine(text)));
        // The \r of a \r\n pair is dropped, leaving the newline, and a lone \r is dropped
        // entirely, which joins b and c.
        assertEquals("a\nbc", RegexpDialog.removeCR("a\r\nb\rc"));
    }

    /**
     * Clicks the first button, in ComponentFinder's order, whose text equals the given text
     * exactly, and fails the test when none does.
     */
    private void click(String text) {
        for (Iterator iter = ComponentFinder.findAll(mDialog, JButton.class).iterator(); iter.hasNext();) {
            JButton button = (JButton) iter.next();
            if (text.equals(button.getText())) {
                button.doClick();
                return;
            }
        }
        fail("no button " + text);
    }

    /**
     * @return PASSED or FAILED as shown, or "" when no result is shown
     */
    private String result() {
        // The first label containing either word decides the result. indexOf lets the label carry
        // other text around it.
        for (Iterator iter = ComponentFinder.findAll(mDialog, JLabel.class).iterator(); iter.hasNext();) {
            String text = ((JLabel) iter.next()).getText();
            if (text.indexOf("PASSED") >= 0) {
                return "PASSED";
            }
            if (text.indexOf("FAILED") >= 0) {
                return "FAILED";
            }
        }
        return "";
    }
}
