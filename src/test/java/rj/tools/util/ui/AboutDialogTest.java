/*
 * Tests AboutDialog's static helpers and both constructors. Version strings are matched against
 * gnu.regexp patterns through isRegexpMatch, and dialog contents are located with ComponentFinder.
 * testJarsLabel builds jars under target/jars with writeJar and temporarily replaces
 * java.class.path, restoring it in a finally block so later tests see the real classpath.
 */
package rj.tools.util.ui;

import gnu.regexp.RE;
import gnu.regexp.REException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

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
     * Both constructors show the image, every row and the copyright, packed to their content.
     */
    public void testDialogShowsRowsAndCopyright() throws IOException {
        File image = new File("target/logo.png");
        // The 7 by 5 size lets the icon-width check below prove that the dialog loaded this very
        // file.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", image);
        Object[][] rows = { {"OS", "Linux"}, {"Java", "17"} };
        AboutDialog[] dialogs = {
            new AboutDialog(new JFrame(), "About", image.getPath(), rows, "(c) RJ"),
            new AboutDialog(new JDialog(), "About", image.getPath(), rows, "(c) RJ")
        };
        for (int i = 0; i < dialogs.length; i++) {
            Assert.assertEquals("About", dialogs[i].getTitle());
            // Equal preferred and actual sizes show that the dialog was packed.
            Assert.assertEquals(dialogs[i].getPreferredSize(), dialogs[i].getSize());
            JTable table = (JTable) ComponentFinder.findAll(dialogs[i], JTable.class).get(0);
            Assert.assertEquals(2, table.getRowCount());
            Assert.assertEquals("Java", table.getValueAt(1, 0));
            Assert.assertEquals("17", table.getValueAt(1, 1));
            List labels = ComponentFinder.findAll(dialogs[i], JLabel.class);
            Assert.assertEquals(7, ((JLabel) labels.get(0)).getIcon().getIconWidth());
            Assert.assertEquals("(c) RJ", ((JLabel) labels.get(1)).getText());
        }
    }

    /**
     * One sorted row per jar; unreadable jars, repeated paths and directories give no row.
     */
    public void testJarsLabel() throws IOException {
        File dir = new File("target/jars");
        // FileOutputStream cannot create a file in a missing folder, so the folder is made first;
        // mkdirs does nothing if it already exists.
        dir.mkdirs();
        Manifest labelled = new Manifest();
        labelled.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        labelled.getMainAttributes().putValue("Label", "release 2");
        Manifest plain = new Manifest();
        plain.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        File a = writeJar(new File(dir, "a.jar"), labelled);
        File b = writeJar(new File(dir, "b.jar"), plain);
        File c = writeJar(new File(dir, "c.jar"), null);
        File broken = new File(dir, "broken.jar");
        // A zero-byte file is not a valid zip archive, so reading it as a jar fails and it must
        // yield no row.
        new FileOutputStream(broken).close();

        String classpath = System.getProperty("java.class.path");
        // Six entries give three rows: broken.jar and the directory drop out, and c appears twice,
        // relative and absolute, so the helper must recognise that both name the same jar.
        String[] entries = { c.getPath(), a.getPath(), broken.getPath(), dir.getPath(), b.getPath(), c.getAbsolutePath() };
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < entries.length; i++) {
            // A separator also follows the last entry; the expected count of three means the
            // trailing empty segment adds no row.
            sb.append(entries[i]).append(File.pathSeparator);
        }
        System.setProperty("java.class.path", sb.toString());
        try {
            Object[][] rows = AboutDialog.getJarsLabel();
            Assert.assertEquals(3, rows.length);
            // Column two is the manifest's Label value when present.
            Assert.assertEquals(Arrays.asList(new Object[] {a.getAbsolutePath(), "release 2"}), Arrays.asList(rows[0]));
            // A manifest without Label gives N/A.
            Assert.assertEquals(Arrays.asList(new Object[] {b.getAbsolutePath(), "N/A"}), Arrays.asList(rows[1]));
            // A jar with no manifest at all gives this text.
            Assert.assertEquals(Arrays.asList(new Object[] {c.getAbsolutePath(), "no MANIFEST file"}), Arrays.asList(rows[2]));
        }
        finally {
            System.setProperty("java.class.path", classpath);
        }
    }

    public void testConcatMatrizes() {
        // One row plus two rows gives three, with the first matrix's rows first, so rows[1] is
        // {"b", "2"}.
        Object[][] rows = AboutDialog.concatMatrizes(new Object[][] { {"a", "1"} }, new Object[][] { {"b", "2"}, {"c", "3"} });
        Assert.assertEquals(3, rows.length);
        Assert.assertEquals("a", rows[0][0]);
        Assert.assertEquals("2", rows[1][1]);
        Assert.assertEquals("c", rows[2][0]);
    }

    private static File writeJar(File file, Manifest manifest) throws IOException {
        // Without a manifest, JarOutputStream writes no manifest entry, which gives c.jar its
        // no-manifest row.
        JarOutputStream out = manifest == null
            ? new JarOutputStream(new FileOutputStream(file))
            : new JarOutputStream(new FileOutputStream(file), manifest);
        // ZipOutputStream throws on close if the archive has no entries, so the no-manifest jar
        // needs at least this one.
        out.putNextEntry(new ZipEntry("x.txt"));
        out.close();
        return file;
    }

    /**
     * Checks the match of a regexp and a given value
     */
    private static boolean isRegexpMatch(Object regexp, Object value) {
        // An invalid pattern counts as a non-match, so the assertion fails instead of erroring.
        try {
            // gnu.regexp's isMatch must match the whole input, which is why the patterns wrap the
            // keyword in (.)* on both sides.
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
