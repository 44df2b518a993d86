/*
 * JUnit 3 tests drive AnimatedLabel through start, stop, init and done, and check which icon its
 * JLabel shows by polling it. The label from setUp uses a 1 ms delay and two icons loaded as class
 * resources, while the timing tests build their own label with a 20 ms delay so the checks have
 * room.
 */
package rj.tools.util.ui;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import junit.framework.TestCase;

public class AnimatedLabelTest
    extends TestCase
{
    private AnimatedLabel mAnimatedLabel;
    private Icon[] mIcons;
    
    protected void setUp() throws Exception {
        mIcons = new ImageIcon[2];
        mIcons[0] = new ImageIcon(AnimatedLabel.class.getResource("icons/yellowball.gif"));
        mIcons[1] = new ImageIcon(AnimatedLabel.class.getResource("icons/greenball.gif"));
        mAnimatedLabel = new AnimatedLabel(mIcons, 1);
    }
    
    /**
     * Each stop spawns a thread that waits for the next start, so 1000 start/stop pairs exercise
     * releasing those threads; the test fails only on an exception.
     */
    public void testStartAndStop() throws Exception {
        mAnimatedLabel.stop();
        for (int i = 0; i < 1000; ++i) {
            mAnimatedLabel.start();
            mAnimatedLabel.stop();
        }
    }
    
    public void testDone() throws Exception {
        mAnimatedLabel.start();
        mAnimatedLabel.stop();
        mAnimatedLabel.done(new ImageIcon());
    }
    
    public void testDone2() throws Exception {
        mAnimatedLabel.start();
        mAnimatedLabel.done(new ImageIcon());
    }
    
    public void testInit() throws Exception {
        mAnimatedLabel.init(mIcons[0]);
        mAnimatedLabel.start();
        mAnimatedLabel.done(mIcons[1]);
    }
    
    public void testInit2() throws Exception {
        mAnimatedLabel.start();
        mAnimatedLabel.init(mIcons[0]);
        mAnimatedLabel.done(mIcons[1]);
    }

    /**
     * init shows its icon, start cycles, stop holds, done shows the final icon for good.
     */
    public void testCycleHoldAndDone() throws Exception {
        AnimatedLabel label = new AnimatedLabel(mIcons, 20);
        Icon first = new ImageIcon();
        label.init(first);
        assertSame(first, shownIcon(label));
        label.start();
        // With two icons the index runs 0, 1, 0, so seeing index 1 and then index 0 proves at
        // least two steps of the cycle.
        waitFor(label, mIcons[1]);
        waitFor(label, mIcons[0]);
        label.stop();
        // 100 ms is five delays of 20 ms; the icon sampled here must not change during the next
        // 100 ms while stopped.
        Thread.sleep(100);
        Icon held = shownIcon(label);
        Thread.sleep(100);
        assertSame(held, shownIcon(label));
        label.start();
        Icon last = new ImageIcon();
        // done sleeps 35 ms (20 * 1.75) before setting its icon; the later sleep gives the
        // animation thread time to see mExit and end, after which the final icon must still be
        // shown.
        label.done(last);
        Thread.sleep(100);
        assertSame(last, shownIcon(label));
    }

    /**
     * start() right after stop() keeps the icons cycling.
     */
    public void testStartRightAfterStop() throws Exception {
        AnimatedLabel label = new AnimatedLabel(mIcons, 20);
        label.start();
        label.stop();
        label.start();
        Thread.sleep(100);
        waitFor(label, mIcons[1]);
        waitFor(label, mIcons[0]);
        label.done(new ImageIcon());
    }

    /**
     * Expects the Checker calls to throw IllegalArgumentException for a null array, a negative
     * delay and a null init icon.
     */
    public void testRefusesNullIconsAndNegativeDelay() {
        try {
            new AnimatedLabel(null, 1);
            fail("null icons accepted");
        }
        catch (IllegalArgumentException e) {
        }
        try {
            new AnimatedLabel(mIcons, -1);
            fail("negative delay accepted");
        }
        catch (IllegalArgumentException e) {
        }
        try {
            mAnimatedLabel.init(null);
            fail("null icon accepted");
        }
        catch (IllegalArgumentException e) {
        }
    }

    /**
     * Component 0 is the JLabel that the AnimatedLabel constructor adds.
     */
    private static Icon shownIcon(AnimatedLabel label) {
        return ((JLabel) label.getComponent(0)).getIcon();
    }

    private static void waitFor(AnimatedLabel label, Icon icon) throws InterruptedException {
        // Polls every 20 ms for up to 250 tries, about 5 seconds, then asserts the icon by
        // identity.
        for (int i = 0; i < 250 && shownIcon(label) != icon; i++) {
            Thread.sleep(20);
        }
        assertSame(icon, shownIcon(label));
    }
}
