package rj.tools.util.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * <p>
 * An about dialog showing an image, name-value pairs and a copyright.
 * </p>
 * 
 */
public class AboutDialog
    extends JDialog
{
    
    /**
     * creates an AboutDialog
     * @param frame The parent window
     * @param title The title of the Dialog
     * @param image An image to be shown
     * @param keyValue An object[][] containing name-value pairs
     * @param copyright A copyright String to be shown
     */
    public AboutDialog(Frame frame, String title, String image, Object[][] keyValue, String copyright) {
        // The panel is built and added before the dialog is shown, so the new dialog is already
        // sized for its content.
        super(frame, title);
        initialize(image, keyValue, copyright);
    }

    /**
     * Creates an AboutDialog
     * @param dialog The parent JDialog
     * @param title The title of the Dialog
     * @param image An image to be shown
     * @param keyValue An object[][] containing name-value pairs
     * @param copyright A copyright String to be shown
     */
    public AboutDialog(JDialog dialog, String title, String image, Object[][] keyValue, String copyright) {
        super(dialog, title);
        initialize(image, keyValue, copyright);
    }

    /**
     * initializes the dialog with a panel showing the given data.
     * @param image An image to be shown
     * @param keyValue An object[][] containing name-value pairs
     * @param copyright A copyright String to be shown
     */
    private void initialize(String image, Object[][] keyValue, String copyright) {
        
        JPanel mainPanel = new AboutPanel(image, keyValue, copyright);
        
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        // pack() must follow the add so the dialog takes the panel's preferred size; setResizable
        // only allows later resizing.
        pack();
        setResizable(true);
    }

    /**
     * @return the an information about the operation sytem
     */
    public static String getOSVersion() {
        // Result is "os.name os.version" joined by one space; a missing property is appended as
        // "null".
        return
            new StringBuffer()
                .append(System.getProperty("os.name")).append(" ")
                .append(System.getProperty("os.version"))
                    .toString()
            ;
    }

    /**
     * @return An information about the used JVM.
     */
    public static String getJavaVersion() {
        return
            new StringBuffer()
                .append(System.getProperty("java.version")).append(" ")
                .append(System.getProperty("java.vm.info"))
                    .toString()
            ;
    }
    
    
    /**
     * creates a name-value pair Object[][] of all Jars and their labels in the classpath. 
     * @return A name-value pair Object[][]
     */
    public static Object[][] getJarsLabel() {
        
        // get the classpath library
        String classpath = System.getProperty("java.class.path");
        // Keyed by absolute path, so a jar listed twice on the classpath yields one row.
        HashMap map = new HashMap();
        // Classpath entries are split on the platform path separator.
        StringTokenizer st = new StringTokenizer(classpath, File.pathSeparator);
        while (st.hasMoreTokens()) {
            String element = st.nextToken();
            File f = new File(element);
            // Only entries ending in ".jar" (case-sensitive) are read; directories and other
            // archives are skipped.
            if (f.getAbsolutePath().endsWith(".jar")) {
                try {
                    JarFile jf = new JarFile(f);
                    String value = null;
                    Manifest manifest = jf.getManifest();
                    // A jar without a manifest is listed as "no MANIFEST file"; a manifest without
                    // a Label attribute gives "N/A".
                    if (manifest == null) {
                        value = "no MANIFEST file";
                    }
                    else {
                        Attributes attrs = jf.getManifest().getMainAttributes();        
                        value = attrs.getValue("Label");
                        if (value == null) {
                            value = "N/A";
                        }
                    }
                    jf.close();
                    map.put(f.getAbsolutePath(), value);
                }
                catch (IOException e) {
                    // A jar that cannot be opened is left out of the result and does not stop the
                    // scan.
                    e.printStackTrace();
                }
            }
        }
        // Rows come back sorted by path.
        return map2Matrix(map);
    }
    
    /**
     * concatenates two 2D Object arrays [n-row][key-value]
     * @param matrix1 The first Object[][]
     * @param matrix2 The second Object[][]
     * @return The concatenated Matrix
     */
    public static Object[][] concatMatrizes(Object[][] matrix1, Object[][] matrix2) {
        // Rows of matrix1 come first, then matrix2. Only columns 0 and 1 of each row are copied,
        // so every row needs at least two entries.
        Object[][] objs = new Object[matrix1.length + matrix2.length][2];
        for (int i = 0, count = matrix1.length; i < count; ++i) {
            objs[i][0] = matrix1[i][0];
            objs[i][1] = matrix1[i][1];
        }
        // Row i of the result takes row i - matrix1.length of matrix2, e.g. with 2 + 3 rows,
        // result rows 2..4 hold matrix2 rows 0..2.
        for (int i = matrix1.length, count = matrix1.length + matrix2.length; i < count; ++i) {
            objs[i][0] = matrix2[i - matrix1.length][0];
            objs[i][1] = matrix2[i - matrix1.length][1];
        }
        
        return objs;
    }
    
    /**
     * cast a Map to a 2D Object array with the first column containing the sorted keys,
     * the second column containing the values 
     * @param map The Map  {Object key; Object value}
     * @return The 2D Obect array [n-row][key-value]
     */
    private static Object[][] map2Matrix(Map map) {
        // Sorting needs mutually comparable keys; getJarsLabel only passes String paths.
        ArrayList list = new ArrayList(map.keySet());
        Collections.sort(list);
        Object[][] objs = new Object[map.size()][2];
        int i = 0;
        // i advances with the iterator, so row i holds the i-th key in sorted order and its value.
        for (Iterator iter = list.listIterator(); iter.hasNext();++i) {
            Object key = iter.next();
            objs[i][0] = key;
            objs[i][1] = map.get(key);
        }
        return objs;
    }
} // END AboutDialog
