package rj.tools.util.ui;

import javax.swing.Icon;
import javax.swing.ImageIcon;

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
        // A 1 ms delay keeps the tests short; done() then sleeps (int) 1.75 = 1 ms.
        mAnimatedLabel = new AnimatedLabel(mIcons, 1);
    }
    
    public void testStartAndStop() throws Exception {
        // Each stop() leaves a thread waiting for a later start(), so this loop exercises start
        // and stop interleaved.
        mAnimatedLabel.stop();
        for (int i = 0; i < 1000; ++i) {
            mAnimatedLabel.start();
            mAnimatedLabel.stop();
        }
    }
    
    public void testDone() throws Exception {
        mAnimatedLabel.start();
        mAnimatedLabel.stop();
        // done() must also work after a stop with no following start.
        mAnimatedLabel.done(new ImageIcon());
    }
    
    public void testDone2() throws Exception {
        mAnimatedLabel.start();
        // done() while still running.
        mAnimatedLabel.done(new ImageIcon());
    }
    
    public void testInit() throws Exception {
        mAnimatedLabel.init(mIcons[0]);
        mAnimatedLabel.start();
        mAnimatedLabel.done(mIcons[1]);
    }
    
    public void testInit2() throws Exception {
        mAnimatedLabel.start();
        // init after start is ignored, since mGo is already set.
        mAnimatedLabel.init(mIcons[0]);
        mAnimatedLabel.done(mIcons[1]);
    }
}
