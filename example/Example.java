/*
 * Builds and shows a demo window holding a text field with a button that opens a RegexpDialog on
 * its text, an AnimatedLabel cycling through four standard option-pane icons, and About and Exit
 * buttons. Every widget is created in main, and the frame is the owner of both dialogs. The About
 * button reads the command-line arguments again on each click.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.UIManager;

import rj.tools.util.ui.AboutDialog;
import rj.tools.util.ui.AnimatedLabel;
import rj.tools.util.ui.RegexpDialog;
import rj.tools.util.ui.TextFieldButton;
import rj.tools.util.ui.WidgetSizer;

/**
 * Shows the library in use: a regexp field, an animated label and an about dialog.
 * Argument: the file name of the image the about dialog shows.
 */
public class Example {

    public static void main(final String[] args) {
        final JFrame frame = new JFrame("rj.tools.util.ui");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().setLayout(new FlowLayout());

        // the "---" button edits the field's text in a RegexpDialog
        final TextFieldButton regexpField = new TextFieldButton("[a-z]+");
        // Each click builds a new dialog and loads it with the field's current text. Once
        // setVisible returns, the field takes whatever getRegexp gives back.
        regexpField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                RegexpDialog dialog = new RegexpDialog(frame);
                dialog.setRegexp(regexpField.getText());
                dialog.setVisible(true);
                regexpField.setText(dialog.getRegexp());
            }
        });

        AnimatedLabel animatedLabel = new AnimatedLabel(new Icon[] {
            UIManager.getIcon("OptionPane.informationIcon"),
            UIManager.getIcon("OptionPane.questionIcon"),
            UIManager.getIcon("OptionPane.warningIcon"),
            UIManager.getIcon("OptionPane.errorIcon") }, 500);
        animatedLabel.start();

        JButton aboutButton = new JButton("About");
        aboutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The two fixed rows for OS and Java are passed to concatMatrizes together with
                // getJarsLabel's result. The returned array becomes the dialog's name-value rows.
                Object[][] rows = AboutDialog.concatMatrizes(new Object[][] {
                    { "OS", AboutDialog.getOSVersion() },
                    { "Java", AboutDialog.getJavaVersion() } }, AboutDialog.getJarsLabel());
                // Without a command-line argument, an empty string is passed as the image name
                // instead of failing with an index exception.
                String image = args.length > 0 ? args[0] : "";
                new AboutDialog(frame, "About", image, rows, "Copyright (c) RJ").setVisible(true);
            }
        });
        JButton exitButton = new JButton("Exit");
        exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Exits the JVM directly, just as closing the frame does under EXIT_ON_CLOSE.
                System.exit(0);
            }
        });
        // Runs before pack, so the layout is computed from whatever sizes it sets on the two
        // buttons.
        WidgetSizer.alignToMaxWidth(new JComponent[] { aboutButton, exitButton });

        frame.getContentPane().add(regexpField);
        frame.getContentPane().add(animatedLabel);
        frame.getContentPane().add(aboutButton);
        frame.getContentPane().add(exitButton);
        // pack sizes the frame to its children's preferred sizes before the frame is shown.
        frame.pack();
        frame.setVisible(true);
    }
}
