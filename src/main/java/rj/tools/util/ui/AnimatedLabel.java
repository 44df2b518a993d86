package rj.tools.util.ui;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rj.tools.util.Checker;

/**
 * A panel cycling through a list of icons with a given delay.
 */
public class AnimatedLabel
    extends JPanel 
{
    
    private JLabel mIconLabel;
    private Icon[] mIcons;
    private int mDelayMS;
    private int mCurrentIndex = 0;
    private Thread mUpdateThread;
    private volatile boolean mGo = false;
    private volatile boolean mExit = false;
    
    public AnimatedLabel(Icon[] icons, int delayMS) {
        Checker.isNotNull(icons);
        Checker.assertTrue(delayMS >= 0);
        
        mDelayMS = delayMS;
        mIcons = icons;
        mIconLabel = new JLabel();
        // The first icon is shown at once; an empty array throws here.
        mIconLabel.setIcon(mIcons[mCurrentIndex]);
        add(mIconLabel);
        
        // The worker starts with the label and keeps ticking until done() sets mExit, even while
        // stopped.
        mUpdateThread = new Thread() {
            /* (non Javadoc)
             * @see java.lang.Runnable#run()
             */
            public void run() {
                go();
            }
        };
        
        mUpdateThread.start();
    }
    
    /**
     * notifyAll releases a thread parked in stop2().
     */
    public void start() {
        synchronized (this) {
            mGo = true;
            notifyAll();
        }
    }
    
    /**
     * stop2() blocks in wait() until the next start() or done(), so it runs on its own thread and
     * the caller returns at once.
     */
    public void stop() {
        mGo = false;
        new Thread() {
            public void run() {
                stop2();
            }
        }.start();
    }
    

    /**
     * Sets the icon shown before the start.
     */
    public void init(Icon icon) {
        Checker.isNotNull(icon);
        // Ignored once the animation has been started.
        if (mGo) {
            return;
        }
        mIconLabel.setIcon(icon);
    }
    
    /**
     * Ends the animation and shows the given icon.
     */
    public void done(Icon icon) {
        Checker.isNotNull(icon);
        synchronized (this) {
            mExit = true;
            notifyAll();
        }
        
        try {   // synchronize the animation a bit ;-)
            // Waits 1.75 delays, e.g. 100 ms gives 175 ms, so the worker has normally seen mExit
            // before the final icon is set.
            Thread.sleep((int) (mDelayMS * 1.75));
        }
        catch(InterruptedException e) {
            e.printStackTrace(System.err);
        }
        mIconLabel.setIcon(icon);
    }
    
    /**
     * animates
     */
    final void go() {
        for (;;) {
            if (mExit) {
                break;
            }
            try {
                Thread.sleep(mDelayMS);
            }
            catch(InterruptedException e) {
                e.printStackTrace(System.err);
            }
            // While stopped the loop still sleeps each delay but leaves the icon unchanged.
            if (mGo) {
                incCurrentIndex();
                mIconLabel.setIcon(mIcons[mCurrentIndex]);
            } 
            if (mExit) {
                break;
            }
        }
    }
    

    final void stop2() {
        synchronized (this) {
            // stop!
            try {
                while (!mGo && !mExit) {
                    this.wait();
                }
            }
            catch(InterruptedException e) {
                e.printStackTrace(System.err);
            }
            
        }
    }

    private void incCurrentIndex() {
        // Wraps to 0 after the last icon: two icons show 0, 1, 0, 1, ...
        if (mCurrentIndex < mIcons.length - 1) {
            mCurrentIndex++;
        }
        else {
            mCurrentIndex = 0;
        }
    }
    
}
