package rj.tools.util.ui;

import gnu.regexp.RE;
import gnu.regexp.REException;

import junit.framework.Assert;
import junit.framework.TestCase;

public class AboutDialogTest extends TestCase {
    
    /** setUp */
    protected void setUp() {}

    /** tearDown */
    protected void tearDown() {}

    /**
     * Expects a Windows operating system
     */
    public void testOSVersion() {
        String os = AboutDialog.getOSVersion();
        // Passes for any OS name containing "windows" in any letter case; on other systems this
        // test fails.
        String re = "(.)*[wW][iI][nN][dD][oO][wW][sS](.)*";
        Assert.assertTrue(os + "~=" + re, isRegexpMatch(re, os));
    }

    /**
     * Expects a Java version containing 1.3
     */
    public void testJavaVersionVersion() {
        String jv = AboutDialog.getJavaVersion();
        // The dot is unescaped, so any character may stand between 1 and 3.
        String re = "(.)*1.3(.)*";
        Assert.assertTrue(jv + "~=" + re, isRegexpMatch(re, jv));
    }

    /**
     * Checks the match of a regexp and a given value
     */
    private static boolean isRegexpMatch(Object regexp, Object value) {
        // An invalid pattern counts as a non-match, so the assertion fails instead of erroring.
        try {
            RE reg = new RE(regexp.toString());
            if (reg.isMatch(value.toString())) {
                return true;
            }
        }
        catch (REException e) {
            e.printStackTrace();
        }
        return false;
    }
}
