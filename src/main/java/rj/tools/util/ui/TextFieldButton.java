/*
 * Builds a compact input widget from a text field and a fixed square button placed side by side in
 * a grid-bag layout. Text, document, enabled state, tooltip, mouse and focus listeners go to both
 * children or to the field alone. Action listeners are kept in the panel's own list and are fed
 * only by button clicks. A click event is passed on unchanged, so its source is the inner button
 * rather than the panel.
 */
package rj.tools.util.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;
import javax.swing.text.Document;

/**
 * Kombiniert ein JTextField mit einem Button.
 * 
 * Die Konfiguration erfolgt bei beiden Widgets gleichzeitig. Der 'ActionListener' wird aber nur vom Button gesteuert.
 * 
 */
public class TextFieldButton extends JPanel {
    private JTextField mTextField = new JTextField(10);
    /**
     * BUTTONTEXT is a compile-time constant, so referring to it before its declaration is legal
     * here.
     */
    private JButton mButton = new JButton(BUTTONTEXT);
    
    /**
     * Holds only ActionListeners, and the text field's own action events never reach this list.
     */
    private EventListenerList mActionListeners = new EventListenerList();
    
    private static final String BUTTONTEXT = "---";
    
    public TextFieldButton() {
        GridBagLayout gridbag = new GridBagLayout();
        setLayout(gridbag);
        mButton.setFont(new Font("Dialog", Font.BOLD, 10)); //$NON-NLS-1$
        // Setting minimum, maximum and preferred size alike pins the button at 21 by 21, whatever
        // space the layout offers.
        mButton.setMaximumSize(new Dimension(21, 21));
        mButton.setMinimumSize(new Dimension(21, 21));
        mButton.setPreferredSize(new Dimension(21, 21));
        mButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fireActionPerformed(e);
            }
        });

        // Weight 1.0 with BOTH fill lets the field absorb all extra width and height. The button
        // in column 1 has weightx 0 and no fill, so it keeps its fixed size at the east edge.
        this.add(mTextField, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.add(mButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    }

    public TextFieldButton(String text) {
        this();
        mTextField.setText(text);
    }

    public TextFieldButton(int number) {
        this();
        mTextField.setColumns(number);
    }

    public void setText(String text) {
        mTextField.setText(text);
        // Marks the field for re-layout after its content changes.
        mTextField.revalidate();
    }

    public String getText() {
        return mTextField.getText();
    }

    public void setDocument(Document document) {
        mTextField.setDocument(document);
    }

    public Document getDocument() {
        return mTextField.getDocument();
    }

    /**
     * Only the two children are switched, and the panel's own enabled flag is left as it is.
     */
    public void setEnabled(boolean flag) {
        mTextField.setEnabled(flag);
        mButton.setEnabled(flag);
    }

    public void setToolTipText(String text) {
        mTextField.setToolTipText(text);
        mButton.setToolTipText(text);
    }

    public synchronized void addActionListener(ActionListener l) {
        mActionListeners.add(ActionListener.class, l);
    }

    public synchronized void removeActionListener(ActionListener l) {
        mActionListeners.remove(ActionListener.class, l);
    }

    /**
     * Notify all listeners that have registered interest for notification on this event type. The given event is passed
     * on unchanged.
     * 
     * @see EventListenerList
     */
    protected void fireActionPerformed(java.awt.event.ActionEvent e) {
        // Guaranteed to return a non-null array
        Object[] listeners = mActionListeners.getListeners(ActionListener.class);
        // getListeners hands back a fresh array, so listeners added or removed during dispatch do
        // not change this loop.
        int count = listeners.length;
        for (int i = 0; i < count; i++)
            ((ActionListener) listeners[i]).actionPerformed(e);

    }

    public void addMouseListener(MouseListener listener) {
        mTextField.addMouseListener(listener);
        mButton.addMouseListener(listener);
    }

    public void removeMouseListerner(MouseListener listener) {
        mTextField.removeMouseListener(listener);
        mButton.removeMouseListener(listener);
    }

    /**
     * Fügt einen FocusListener hinzu: Der Listener wird beim TextField und beim Button registriert. Solange diese noch
     * nicht existieren, wird er beim Panel selbst registriert.
     */
    public void addFocusListener(FocusListener listener) {
        // Field initializers run only after the JPanel constructor returns, so a call made from
        // inside that constructor sees both fields null. Registering on the panel then avoids a
        // NullPointerException.
        if (mTextField == null || mButton == null) {
            super.addFocusListener(listener);
            return;
        }

        mTextField.addFocusListener(listener);
        mButton.addFocusListener(listener);
    }

    public void removeFocusListerner(FocusListener listener) {
        mTextField.removeFocusListener(listener);
        mButton.removeFocusListener(listener);
    }

}
