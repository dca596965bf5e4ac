/*
 * Implements a positioned bitmap sprite whose rect's top-left is its draw position and whose rect
 * is the default hit area. Each frame, update() resets transparency from alpha, applies one motion
 * step, follows any parent's movement, runs the effect, then loads the bitmap. draw() paints the
 * bitmap at the rect's top-left with that transparency and the color, then paints the effect on
 * top. Subclasses override P, update and draw, and the base steps reach those overrides through
 * this.
 */
package jp.brironor.contents.common.view.drawable;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.brironor.contents.common.data.BitmapData;
import jp.brironor.contents.common.signal.ISignalImage;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.effect.DrawableEffect;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableMotion;

public class Drawable {
    protected BitmapData bitmapData = null;

    protected RectF rect = null;
    protected RectF collisionArea = null;

    protected DrawableMotion motion = null;

    protected Drawable parent = null;
    protected PointF parentBasePos = null;

    protected DrawableEffect effect = null;

    protected DrawableListener listener = null;

    protected Object key = null;

    /**
     * Per-frame working value: update() first sets it back to alpha, then motion adds its delta,
     * and draw() uses the result.
     */
    protected int transparency = 0;             //透過度
    private int alpha = 0;                      //透過度(設定値)
    private int color = 0;                      //RGB

    /**
     * Constructor.
     */
    public Drawable() {
    }

    public Drawable(RectF inRect) {
        this.rect = new RectF(inRect);
    }

    /**
     * With a null name or system nothing is loaded, and bitmapData and rect both stay null.
     */
    public Drawable(String name, String path, AppSystem system) {
        if (name != null && system != null) {
            this.bitmapData = new BitmapData(name, path, system);
            this.rect = new RectF(0, 0, this.bitmapData.getWidth(), this.bitmapData.getHeight());
        }
    }

    /**
     * The BitmapData reference is shared with src while the rect is copied, so the two can be
     * moved independently.
     */
    public Drawable(Drawable src) {
        this.bitmapData = src.getBitmapData();
        this.rect = new RectF(src.R());
    }

    public Drawable(ISignalImage signal, AppSystem system) {
        this(signal.Name(), null, system);
    }

    public void clear() {
        if (this.bitmapData != null) {
            this.bitmapData.clear();
            this.bitmapData = null;
        }
    }

    public BitmapData getBitmapData() {
        return this.bitmapData;
    }

    /**
     * Moves the rect and keeps its size: rect (10,10,30,20) moved to (5,0) becomes (5,0,25,10).
     */
    public void P(PointF inPos) {
        float w = this.rect.width();
        float h = this.rect.height();
        this.rect.left = inPos.x;
        this.rect.top = inPos.y;
        this.rect.right = this.rect.left + w;
        this.rect.bottom = this.rect.top + h;
    }

    public PointF P() {
        // A new PointF each call, so changing the result does not move the drawable.
        return new PointF(this.rect.left, this.rect.top);
    }

    public void R(RectF inRect) {
        // Keeps the caller's RectF itself, not a copy, so the caller's later changes move this
        // drawable; DrawableSwitch relies on this to share one rect.
        this.rect = inRect;
    }

    public RectF R() {
        return this.rect;
    }

    public float X() {
        return this.rect.left;
    }

    public float Y() {
        return this.rect.top;
    }

    public float W() {
        return this.rect.width();
    }

    public float H() {
        return this.rect.height();
    }

    public void setCollisionArea(RectF inCollisionArea) {
        this.collisionArea = inCollisionArea;
    }

    public void setMotion(DrawableMotion inMotion) {
        this.motion = inMotion;
        // Setting a motion drops the listener, so setListener must come after setMotion for
        // onMotionEnd to be reported.
        this.listener = null;
    }

    public void setParent(Drawable inParent) {
        this.parent = inParent;
        // Records the parent's position now as the base that updateParent measures against;
        // inParent must not be null.
        this.parentBasePos = new PointF(this.parent.P().x, this.parent.P().y);
    }

    public void setEffect(DrawableEffect inEffect) {
        this.effect = inEffect;
    }

    public DrawableEffect getEffect() {
        return this.effect;
    }

    public void setListener(DrawableListener inListener) {
        this.listener = inListener;
    }

    public void setKey(Object inKey) {
        this.key = inKey;
    }

    public Object getKey() {
        return this.key;
    }

    public void setAlpha(int inAlpha) {
        this.alpha = inAlpha;
    }

    public int getAlpha() {
        return this.alpha;
    }

    public void setColor(int inColor) {
        this.color = inColor;
    }

    public int getColor() {
        return this.color;
    }

    /**
     * 当たり判定
     *
     * @param point 座標Point
     * @return 座標PointがDrawing.Rect内に存在する場合 true
     */
    public boolean collision(PointF point) {
        // A set collisionArea replaces rect for hit tests, and the same rule holds for the RectF
        // overload.
        return (this.collisionArea != null) ? MyCalc.collision(this.collisionArea, point) : MyCalc.collision(this.rect, point);
    }

    /**
     * 当たり判定
     *
     * @param rect 座標Rectangle
     * @return 座標RectangleがDrawing.Rect内に存在する場合 true
     */
    public boolean collision(RectF rect) {
        return (this.collisionArea != null) ? MyCalc.collision(this.collisionArea, rect) : MyCalc.collision(this.rect, rect);
    }

    public void update() {
        // Transparency is reset before the motion step so that the motion's delta applies to alpha
        // each frame and does not build up.
        this.transparency = this.alpha;
        this.updateMotion();
        this.updateParent();
        this.updateEffect();

        if (this.bitmapData != null) {
            this.bitmapData.load();
        }
    }

    protected void updateMotion() {
        if (this.motion != null && this.motion.isMoving()) {
            // Shifts by the motion's per-step offset and adds its transparency step, all through
            // P(), which subclasses may override.
            this.P(MyCalc.add(this.P(), this.motion.nextPosDiv()));
            this.transparency = this.transparency + this.motion.nextTransparency();
            // Fires on the one update in which this step ends the motion.
            if (this.listener != null && !this.motion.isMoving()) {
                this.listener.onMotionEnd();
            }
        }
    }

    protected void updateParent() {
        if (this.parent != null && this.parentBasePos != null) {
            // Combines the parent's current position with the base from the previous update, then
            // re-records the base, so each update measures only the parent's latest change.
            this.P(MyCalc.add(this.P(), MyCalc.div(this.parent.P(), this.parentBasePos)));
            this.parentBasePos = this.parent.P();
        }
    }

    protected void updateEffect() {
        if (this.effect != null) {
            this.effect.update(this);
        }
    }

    public void draw(Canvas c) {
        if (this.bitmapData != null) {
            this.bitmapData.draw(c, this.rect.left, this.rect.top, this.transparency, this.color);
        }
        this.drawEffect(c);

    }

    protected void drawEffect(Canvas c) {
        if (this.effect != null) {
            this.effect.draw(c);
        }
    }

}
