/*
 * A modal dialog lets the user edit a regular expression and a test string, press Test to see
 * PASSED or FAILED from a gnu.regexp match, and then keep the expression with Ok or restore it
 * with Cancel. Both fields are Swing text components that also implement
 * RegexpDialogTextComponent. The code casts them to that interface to read and write their text
 * and to decide whether a field is wrapped in a scroll pane. Callers construct the dialog, call
 * setRegexp (which also records the value Cancel restores) and setTestString, then show it and
 * read getRegexp once it is disposed. Any edit in either field clears the last result. The static
 * helpers turn newlines into a two-character escape and back, and drop carriage returns.
 */
package rj.tools.util.ui;

import gnu.regexp.RE;
import gnu.regexp.REException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * <p>
 * This class encapsulates a dialog to validate and to test a regex expression.
 * </p>
 *
 */
public class RegexpDialog
    extends JDialog 
{
    private static final String WINDOW_TITLE = "Regular Expression Compiler";
    
    private static final String REGEXP = "Regexp:";
    private static final String TEST_STRING = "Test String:";
    private static final String TEST = "Test";
    private static final String PASSED = "PASSED";
    private static final String FAILED = "FAILED";
    private static final String OK = "Ok";
    private static final String CANCEL = "Cancel";

    /**
     * The labels and buttons are built as the fields are initialised, before any constructor body
     * runs, so initUI can place them directly; the two text components are assigned by the
     * constructors instead.
     */
    private JLabel mRegexpLabel = new JLabel(REGEXP);
    private JTextComponent mRegexpTC;
    private JLabel mTestStringLabel = new JLabel(TEST_STRING);
    private JTextComponent mTestStringTC;
    private JLabel mResultLabel = new JLabel("");
    private JButton mTestButton = new JButton(TEST);
    private JButton mOkButton = new JButton(OK);
    private JButton mCancelButton = new JButton(CANCEL);
    /**
     * Holds the value given to the last setRegexp call, which cancel writes back into the regexp
     * field; it stays null if setRegexp was never called.
     */
    private String mRegexpBackup;
    
    
    /**
     * Replaces each newline with a backslash followed by 'n' and copies every other character,
     * backslashes included, so a three-char "a", newline, "b" becomes four chars; a null text
     * throws NullPointerException at text.length().
     */
    public static String escapeNewLine(String text) {
        
        StringBuffer sb = new StringBuffer("");
        
        for (int i = 0, count = text.length(); i < count; ++i) {
            char c = text.charAt(i);
            if ( c == '\n') {
                sb.append("\\n");
            }
            else {
                sb.append(c);
            }
        }
        
        return sb.toString();
    }

    /**
     * Reverses escapeNewLine: each backslash directly followed by 'n' becomes a single newline,
     * and the extra ++i skips the 'n' so it is not copied too.
     */
    public static String unescapeNewLine(String text) {
        
        StringBuffer sb = new StringBuffer("");
        
        for (int i = 0, count = text.length(); i < count; ++i) {
            char c = text.charAt(i);
            // The i + 1 < count test keeps a backslash at the very end from reading past the
            // string; such a backslash is copied as is, so "ab" plus a trailing backslash comes
            // back unchanged.
            if (c == '\\' && i + 1 < count && text.charAt(i + 1) == 'n') {
                sb.append('\n');
                ++i;
            }
            else {
                sb.append(c);
            }
        }
        
        return sb.toString();
    }

    /**
     * Drops each '\r', so "a\r\nb" gives "a\nb".
     */
    public static String removeCR(String text) {
        
        StringBuffer sb = new StringBuffer("");
        
        for (int i = 0, count = text.length(); i < count; ++i) {
            char c = text.charAt(i);
            if (c != '\r') {
                sb.append(c);
            }
        }
        
        return sb.toString();
    }

    /**
     * Uses two single-line RegTextFields, which satisfy both the JTextComponent type of the fields
     * and the interface casts made in initUI and in the accessors.
     */
    public RegexpDialog() {
        super();
        mRegexpTC  = new RegTextField();
        mTestStringTC  = new RegTextField();
        init();
    }

    /**
     * Reached only through the public constructor that takes a parent; the arguments arrive as the
     * interface type, and the instanceof checks make sure they are also Swing text components,
     * since they are added to the layout and their documents get listeners.
     */
    private RegexpDialog(RegexpDialogTextComponent regexp, RegexpDialogTextComponent test) {
        super();
        if (regexp instanceof JTextComponent && test instanceof JTextComponent) {   
            mRegexpTC  = (JTextComponent) regexp;
            mTestStringTC  = (JTextComponent) test;
            init();
        } else {
            throw new IllegalArgumentException("arguments have to be JTextComponents");
        }
    }

    /**
     * setLocationRelativeTo runs after this() has built and packed the dialog, so its final size
     * is known when it is placed.
     */
    public RegexpDialog(Component parent) {
        this();
        setLocationRelativeTo(parent);
    }

    public RegexpDialog(Component parent, RegexpDialogTextComponent regexp, RegexpDialogTextComponent test) {
        this(regexp, test);
        setLocationRelativeTo(parent);
    }

    private void init() {
        setTitle(WINDOW_TITLE);
        // Because the dialog is modal, showing it blocks the caller until ok or cancel disposes
        // it, so getRegexp can be read right after.
        setModal(true);
        initUI();
        pack();
    }
    
    /**
     * Builds a main panel as a two-column grid, with labels on the left and growing fields on the
     * right (regexp row, test string row, then the result label and Test button), plus a button
     * row below it. A single GridBagConstraints object is reused for every component, so each
     * value set for one component carries over to the next unless it is set again.
     */
    private void initUI() {
        getContentPane().setLayout(new BorderLayout());
        GridBagLayout gb;
        GridBagConstraints c;
        
        // MAIN
        JPanel mainPanel = new JPanel();
        gb = new GridBagLayout();
        c = new GridBagConstraints();
        JComponent textComponent = null;
        
        // regexp label
        mainPanel.setLayout(gb);
        mainPanel.setBorder(BorderFactory.createEtchedBorder());
        c.gridx = 0;
        c.gridy = 0;
        // The WEST anchor also stays in effect for the regexp field, since it is not reset until
        // the result label.
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(10, 10, 0, 10);
        gb.setConstraints(mRegexpLabel, c);
        mainPanel.add(mRegexpLabel);
        
        // regexp textcomponent
        if ( ((RegexpDialogTextComponent) mRegexpTC).isMultiLine() ) {
            textComponent = new JScrollPane(mRegexpTC);
            c.weighty = 1;
            c.fill = GridBagConstraints.BOTH;
        } else {
            textComponent = mRegexpTC;
            c.weighty = 0;
            c.fill = GridBagConstraints.HORIZONTAL;
        }
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 1;
        c.insets = new Insets(10, 0, 0, 10);
        gb.setConstraints(textComponent, c);
        mainPanel.add(textComponent);
        
        // test label
        c.gridx = 0;
        c.gridy = 1;
        // Resets the values the regexp field left on c, so the label neither grows nor stretches.
        c.weightx = 0;
        c.weighty = 0;
        c.gridheight = 1;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(0, 10, 0, 10);
        gb.setConstraints(mTestStringLabel, c);
        mainPanel.add(mTestStringLabel);
        
        // test textcomponent
        if ( ((RegexpDialogTextComponent) mTestStringTC).isMultiLine() ) {
            textComponent = new JScrollPane(mTestStringTC);
            c.weighty = 1;
            c.fill = GridBagConstraints.BOTH;
        } else {
            textComponent = mTestStringTC;
            c.weighty = 0;
            c.fill = GridBagConstraints.HORIZONTAL;
        }
        c.gridx = 1;
        c.gridy = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(0, 0, 0, 10);
        c.fill = GridBagConstraints.BOTH;
        gb.setConstraints(textComponent, c);
        mainPanel.add(textComponent);
        
        // result label
        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 0;
        c.weighty = 0;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(10, 10, 10, 10);
        gb.setConstraints(mResultLabel, c);
        mainPanel.add(mResultLabel);
        
        // test button
        c.gridx = 1;
        c.gridy = 2;
        c.weightx = 1;
        c.insets = new Insets(10, 0, 10, 10);
        c.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(mTestButton, c);
        mainPanel.add(mTestButton);
        
        
        
        // BUTTONS
        JPanel buttonPanel = new JPanel();
        JPanel space1 = new JPanel();
        JPanel space2 = new JPanel();
        
        // space
        gb = new GridBagLayout();
        buttonPanel.setLayout(gb);
        c.gridx = 0;
        c.gridy = 0;
        // space1 is the only cell with weightx 1, so it takes all spare width and pushes Cancel
        // and Ok to the right edge.
        c.weightx = 1;
        c.insets = new Insets(10, 0, 10, 10);
        c.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(space1, c);
        buttonPanel.add(space1);

        // space
        c.gridx = 1;
        c.gridy = 0;
        c.weightx = 0;
        c.insets = new Insets(10, 0, 10, 10);
        c.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(space2, c);
        buttonPanel.add(space2);
        
        // cancel button
        c.gridx = 2;
        c.gridy = 0;
        c.weightx = 0;
        c.insets = new Insets(10, 0, 10, 10);
        c.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(mCancelButton, c);
        buttonPanel.add(mCancelButton);
        
        // Ok button
        c.gridx = 3;
        c.gridy = 0;
        c.weightx = 0;
        c.insets = new Insets(10, 0, 10, 10);
        c.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(mOkButton, c);
        buttonPanel.add(mOkButton);
        
        // make equal sizes of Ok & cancel buttons
        WidgetSizer.alignToMaxWidth(new JComponent[] {mCancelButton, mOkButton});
        
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        
        // CREATE Listener
        createListener();
    }
    
    private void createListener() {
        
        // Tests the current text of both fields on each click; an invalid regexp also shows
        // FAILED, because isMatch returns false for it.
        mTestButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (isMatch(mRegexpTC.getText(), mTestStringTC.getText())) {
                    mResultLabel.setForeground(Color.green.darker());
                    mResultLabel.setText( "<HTML><B><CENTER>" + PASSED + "</CENTER></B></HTML>");
                }
                else {
                    mResultLabel.setForeground(Color.red.darker());
                    mResultLabel.setText( "<HTML><B><CENTER>" + FAILED + "</CENTER></B></HTML>");
                }
            }
        });
        
        mCancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        
        mOkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok();
            }
        });
        
        // clear the result label after changes of the text components
        DocumentListener docListener = new DocumentListener() {
            /* (non Javadoc)
             * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
             */
            public void changedUpdate(DocumentEvent e) {
                clearLabel();
            }

            /* (non Javadoc)
             * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
             */
            public void insertUpdate(DocumentEvent e) {
                clearLabel();
            }

            /* (non Javadoc)
             * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
             */
            public void removeUpdate(DocumentEvent e) {
                clearLabel();
            }
        };
        // One listener serves both documents, and because it sits on the document, text set
        // through setRegexp or setTestString also clears the result, not just typing.
        mRegexpTC.getDocument().addDocumentListener(docListener);
        mTestStringTC.getDocument().addDocumentListener(docListener);
    }
    
    /**
     * Clears the result label
     */
    private void clearLabel() {
        mResultLabel.setText("");
    }
    
    /**
     * Sets the string to regexp textfield
     * @param regexp
     */
    public void setRegexp(String regexp) {
        ((RegexpDialogTextComponent) mRegexpTC).setExpressionText(regexp);
        // Recorded after the field is set, so a later Cancel or window close restores exactly this
        // value.
        mRegexpBackup = regexp;
    }
    
    /**
     * Returns the text of the regexp textarea 
     */
    public String getRegexp() {
        return ((RegexpDialogTextComponent) mRegexpTC).getExpressionText();
    }

    /**
     * Sets the text to the testtextarea
     * @param testString
     */
    public void setTestString(String testString) {
        ((RegexpDialogTextComponent) mTestStringTC).setExpressionText(testString);
    }
    
    /**
     * returns the text of the testtextarea
     */
    public String getTestString() {
        return ((RegexpDialogTextComponent) mTestStringTC).getExpressionText();
    }

    /**
     * Checks wether a text matches to a regexp
     * @param regexp The given regexp
     * @param text The text that should be matched
     * @return true, if it matches, false otherwise
     */
    private boolean isMatch(String regexp, String text) {
        // A new RE is compiled on every call; a pattern gnu.regexp rejects throws REException,
        // which is printed to stderr and counted as no match.
        try {
            RE reg = new RE(regexp);
            if (reg.isMatch(text)) {
                return true;
            }
            return false;
        }
        catch (REException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * cancel action
     * reset the regex field to its previous value
     */
    private void cancel() {
        ((RegexpDialogTextComponent) mRegexpTC).setExpressionText(mRegexpBackup);
        // Restores the regexp from mRegexpBackup before dispose, so a caller reading getRegexp
        // afterwards sees the value from the last setRegexp.
        dispose();
    }

    /**
     * ok action
     */
    private void ok() {
        dispose();
    }

    /* (non Javadoc)
     * @see javax.swing.Window#processWindowEvent(java.awt.event.WindowEvent)
     */
    public void processWindowEvent(WindowEvent e) {
        // The close box is routed to cancel and the event is not passed on, so closing the window
        // also restores the regexp; all other window events keep their default handling.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        } else {
          super.processWindowEvent(e);
        }
    }
    
    /**
     * Wrapper class for a JTextField to satisfy the interface.
     */
    public static class RegTextField extends JTextField implements RegexpDialogTextComponent {

        public RegTextField() {
            // 15 columns sets the preferred width that pack uses.
            super(15);
        }
        
        /* (non-Javadoc)
         * @see rj.tools.util.ui.RegexpDialogTextComponent#setExpressionText(java.lang.String)
         */
        public void setExpressionText(String text) {
            super.setText(text);
        }

        /* (non-Javadoc)
         * @see rj.tools.util.ui.RegexpDialogTextComponent#getExpressionText()
         */
        public String getExpressionText() {
            return super.getText();
        }

        /* (non-Javadoc)
         * @see rj.tools.util.ui.RegexpDialogTextComponent#isMultiLine()
         */
        public boolean isMultiLine() {
            // Returning false keeps this field out of a scroll pane and at a fixed height in
            // initUI.
            return false;
        }
        
    }

    /**
     * Wrapper class for a JTextArea to satisfy the interface.
     */
    public static class RegTextArea extends JTextArea implements RegexpDialogTextComponent {

        public RegTextArea() {
            // 6 rows by 80 columns gives pack its preferred size; because isMultiLine returns
            // true, initUI wraps this area in a scroll pane.
            super(6, 80);
        }
        
        /* (non-Javadoc)
         * @see rj.tools.util.ui.RegexpDialogTextComponent#setExpressionText(java.lang.String)
         */
        public void setExpressionText(String text) {
            super.setText(text);
        }

        /* (non-Javadoc)
         * @see rj.tools.util.ui.RegexpDialogTextComponent#getExpressionText()
         */
        public String getExpressionText() {
            return super.getText();
        }

        /* (non-Javadoc)
         * @see rj.tools.util.ui.RegexpDialogTextComponent#isMultiLine()
         */
        public boolean isMultiLine() {
            return true;
        }
    }

}
