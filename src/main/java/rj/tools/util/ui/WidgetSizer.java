package rj.tools.util.ui;

import java.awt.Dimension;

import javax.swing.JComponent;

public class WidgetSizer {
    /**
     * Ermittelt die maximale Breite aller Widgets und setzt die Preferred/Minimum- und MaximumSize auf diese Breite.
     * 
     * Die Höhe ändert sich nicht
     */
    public static void alignToMaxWidth(JComponent[] components) {
        // An empty array leaves this at 0 and changes nothing. A null element throws.
        double maxWidth = 0;

        int count = components.length;
        for (int i = 0; i < count; i++)
            if (maxWidth < components[i].getPreferredSize().getWidth())
                maxWidth = components[i].getPreferredSize().getWidth();

        for (int i = 0; i < count; i++) {
            double height = components[i].getPreferredSize().getHeight();
            // The width is truncated to int. Preferred widths of 40, 75 and 120 all become 120,
            // while each height stays its own.
            Dimension dim = new Dimension((int)maxWidth, (int) height);
            components[i].setPreferredSize(dim);
            components[i].setMaximumSize(dim);
            components[i].setMinimumSize(dim);
        }
    }
}
