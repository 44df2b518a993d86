package rj.tools.util.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * <p>
 * A panel showing an image, name-value pairs and a copyright.
 * </p>
 */
public class AboutPanel
    extends JPanel
{
    private static final String NAME = "Name";
    private static final String VALUE = "Value";

    /**
     * creates an AboutPanel
     * @param image The file name of an image to be shown
     * @param keyValue An object[][] containing name-value pairs
     * @param copyright A copyright String to be shown
     */
    public AboutPanel(String image, Object[][] keyValue, String copyright) {
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        setLayout(gb);
        setBorder(BorderFactory.createEtchedBorder());

        // image
        JLabel imageLabel = new JLabel(new ImageIcon(image));
        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets(10, 10, 10, 10);
        gb.setConstraints(imageLabel, c);
        add(imageLabel);

        // name-value pairs; a long list scrolls
        JScrollPane tablePane = new JScrollPane(new JTable(keyValue, new Object[] {NAME, VALUE}));
        c.gridy = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 10, 0, 10);
        gb.setConstraints(tablePane, c);
        add(tablePane);

        // copyright
        JLabel copyrightLabel = new JLabel(copyright);
        c.gridy = 2;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(10, 10, 10, 10);
        gb.setConstraints(copyrightLabel, c);
        add(copyrightLabel);
    }
} // END AboutPanel
