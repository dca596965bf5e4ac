/*
 * Implements a frame-animated sprite whose position is a PointF of its own, not the inherited
 * rect, and whose frames come from a BitmapAnimationData chosen by model and action. A MyCounter
 * paced by the data's frame speed decides on which updates the frame advances. At the end the
 * frame loops to 0 or holds the last frame, as the data says. An animation listener gets values
 * from the event-frame table and an end call. Data passed to the constructor is shared and never
 * cleared here, while data built by setAnimation is cleared by clear() or when the model changes.
 */
package jp.brironor.contents.common.view.drawable;

import android.graphics.Canvas;
import android.graphics.PointF;

import jp.brironor.contents.common.data.BitmapAnimationData;
import jp.brironor.contents.common.signal.ISignalAnimationAction;
import jp.brironor.contents.common.signal.ISignalAnimationModel;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCounter;
import jp.brironor.contents.common.view.drawable.listener.DrawableAnimationListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableMotion;

public class DrawableAnimation extends Drawable {

    private AppSystem mySystem = null;

    private ISignalAnimationAction[] animeActions = null;

    private ISignalAnimationModel animeModel = null;
    private ISignalAnimationAction animeAction = null;
    private boolean animeReverce = false;

    private BitmapAnimationData bitmapAnimationData = null;
    /**
     * True while the data in use is the one passed in. clear() then leaves that data alone.
     */
    private boolean bitmapAnimationDataIsNotClear = false;

    private PointF pos = null;
    private MyCounter counter = null;

    private int frame = 0;
    private DrawableAnimationListener animationListener = null;
    private int[][] eventFrame = null;

    /**
     * Constructor.
     */
    public DrawableAnimation(PointF inPos, DrawableMotion inMotion, ISignalAnimationModel inModel, ISignalAnimationAction inAction, ISignalAnimationAction[] inActions, BitmapAnimationData srcBitmapAnimationData, AppSystem system) {
        super();

        // With a null system nothing is set up, and pos, data and model stay null.
        if (system != null) {
            if (srcBitmapAnimationData != null) {
                this.bitmapAnimationDataIsNotClear = true;
                this.bitmapAnimationData = srcBitmapAnimationData;
            }

            this.mySystem = system;
            this.animeActions = inActions;

            // Runs the overridden P, which stores the point in pos, since super() left rect null.
            this.P(inPos);
            this.setMotion(inMotion);

            // Builds data here only if none was passed in; otherwise the passed-in data just takes
            // this action.
            this.setAnimation(inModel, inAction);
        }
    }

    /**
     * Constructor.
     */
    public DrawableAnimation(PointF inPos, DrawableMotion inMotion, ISignalAnimationModel inModel, ISignalAnimationAction inAction, ISignalAnimationAction[] inActions, AppSystem system) {
        this(inPos, inMotion, inModel, inAction, inActions, null, system);
    }

    public BitmapAnimationData getBitmapAnimationData() {
        return this.bitmapAnimationData;
    }

    @Override
    public void clear() {
        super.clear();

        if (this.bitmapAnimationData != null) {
            if (!this.bitmapAnimationDataIsNotClear) {
                this.bitmapAnimationData.clear();
                this.bitmapAnimationData = null;
            }
        }
    }

    @Override
    public void P(PointF inPos) {
        // Holds the caller's PointF itself; the base updateMotion and updateParent go through this
        // override, so motion and parent-following move pos.
        this.pos = inPos;
    }

    @Override
    public PointF P() {
        return this.pos;
    }

    @Override
    public void setMotion(DrawableMotion inMotion) {
        super.setMotion(inMotion);
        // A new motion restarts the animation at frame 0 and drops the animation listener along
        // with the base listener.
        this.frame = 0;
        this.animationListener = null;
    }

    public void setModel(ISignalAnimationModel inModel) {
        // Null is ignored; before any action has been set, setAnimation does nothing because the
        // stored action is null.
        if (inModel != null) {
            this.setAnimation(inModel, this.animeAction);
        }
    }

    public void setAction(ISignalAnimationAction inAction) {
        if (inAction != null) {
            this.setAnimation(this.animeModel, inAction);
        }
    }

    public void setAnimation(ISignalAnimationModel inModel, ISignalAnimationAction inAction) {
        if (inModel != null && inAction != null) {

            // The data is rebuilt only when the model changes or none exists. Changing only the
            // action reuses the loaded data, and the first model uses the data passed in. Passed-in
            // data is left uncleared, and the data built here is cleared by clear().
            if ((this.animeModel != null && !inModel.equals(this.animeModel)) || this.bitmapAnimationData == null) {
                if (this.bitmapAnimationData != null && !this.bitmapAnimationDataIsNotClear) {
                    this.bitmapAnimationData.clear();
                }
                this.bitmapAnimationData = new BitmapAnimationData(inModel, this.animeActions, this.mySystem);
                this.bitmapAnimationDataIsNotClear = false;
            }

            // The reverse flag is applied again to the data, and the counter restarts at that
            // data's frame speed.
            this.bitmapAnimationData.setAction(inAction);
            this.bitmapAnimationData.setFrameReverce(this.animeReverce);
            this.counter = new MyCounter(this.bitmapAnimationData.getFrameSpeed());
            this.frame = 0;

            // Both listeners are dropped on every change of animation, so listeners must be set
            // after the animation is chosen.
            this.listener = null;
            this.animationListener = null;

            this.animeModel = inModel;
            this.animeAction = inAction;
        }
    }

    public void setAnimationReverce(boolean inAnimeReverce) {
        this.animeReverce = inAnimeReverce;
        if (this.bitmapAnimationData != null) {
            this.bitmapAnimationData.setFrameReverce(this.animeReverce);
        }
    }

    /**
     * Takes a DrawableAnimationListener and stores it apart from the base listener that receives
     * onMotionEnd.
     */
    public void setListener(DrawableAnimationListener inListener) {
        this.animationListener = inListener;
    }

    /**
     * Each row is {frame, value}; a nonzero value is sent to onAnimationEvent when that frame is
     * reached.
     */
    public void setEventFrame(int[][] inEventFrame) {
        this.eventFrame = inEventFrame;
    }

    @Override
    public void update() {
        super.update();

        if (this.bitmapAnimationData != null) {
            if (this.counter != null) {
                this.counter.update();
                // The frame moves on only on updates where the counter reports enable().
                if (this.counter.enable()) {

                    // Pre-increment, so frame 0 is never looked up and an event row for frame 0
                    // never fires. With a length of 4 the frame runs 1, 2, 3; on reaching 3,
                    // (3+1)>=4 sends onAnimationEnd while the last frame shows, and the next step
                    // gives 4, which goes to the loop/keep branch.
                    if (++this.frame < this.bitmapAnimationData.getFrameLength()) {
                        final int eventFrameValue = this.getEventFrameValue(this.frame);
                        if (this.animationListener != null && eventFrameValue != 0) {
                            this.animationListener.onAnimationEvent(eventFrameValue);
                        }

                        if (this.animationListener != null && (this.frame + 1) >= this.bitmapAnimationData.getFrameLength()) {
                            this.animationListener.onAnimationEnd();
                        }

                    } else {
                        if (this.bitmapAnimationData.isLoop()) {
                            // Looping goes back to 0, so with a listener set, onAnimationEnd is
                            // sent again on every pass.
                            this.frame = 0;

                        } else if (this.bitmapAnimationData.isKeep()) {
                            // Keep holds the last frame, index length-1.
                            this.frame = this.bitmapAnimationData.getFrameLength() - 1;
                        }
                    }

                }
            }
        }

        if (this.bitmapAnimationData != null) {
            this.bitmapAnimationData.load();
        }
    }

    @Override
    public void draw(Canvas c) {

        if (this.bitmapAnimationData != null) {
            // Drawn at pos with the current frame; the base transparency and color are not passed
            // here.
            this.bitmapAnimationData.draw(c, this.frame, this.pos.x, this.pos.y);
        }

        if (this.effect != null) {
            this.effect.draw(c);
        }
    }

    /**
     * The first row whose frame matches wins, and 0 means no event; each non-null row needs at
     * least two entries.
     */
    private int getEventFrameValue(int inFrame) {
        int outEventFrame = 0;

        if (this.eventFrame != null) {
            for (int[] item : this.eventFrame) {
                if (item != null) {
                    if (item[0] == inFrame) {
                        outEventFrame = item[1];
                        break;
                    }
                }
            }
        }

        return outEventFrame;
    }

}
