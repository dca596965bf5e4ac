/*
 * Implements a sprite that the user drags along the enabled axes, with flick inertia. drag() is
 * fed each touch event. A touch inside the drag area, or inside its own hit area, records an
 * anchor. Later calls move the rect by the pointer's change and build up inertia, and an up event
 * releases the sprite. update() decays the inertia, glides by it once released, and with a drag
 * area set keeps the rect's edges from moving inside that area.
 */
package jp.brironor.contents.common.view.drawable;

import android.graphics.PointF;
import android.graphics.RectF;

import jp.brironor.contents.common.signal.ISignalImage;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;

public class DrawableDrag extends Drawable {

    /**
     * Inertia is multiplied by this each update and truncated to int: 20 goes to 18, then 16, then
     * 14 and so on, and any value of 1 becomes 0, so gliding always stops.
     */
    private final float DRAG_FRICTION = 0.9f;

    /**
     * Null means not grabbed; otherwise it is the last pointer position already applied.
     */
    private PointF dragPrevPos = null;
    private int dragInertiaX = 0;
    private int dragInertiaY = 0;
    private boolean enableH = false;
    private boolean enableV = false;
    private RectF dragArea = null;

    /**
     * Constructor.
     */
    public DrawableDrag(RectF inRect) {
        super(inRect);
    }

    /**
     * Constructor.
     */
    public DrawableDrag(String name, String path, AppSystem system) {
        super(name, path, system);
    }

    public DrawableDrag(ISignalImage signal, AppSystem system) {
        super(signal, system);
    }

    public void setEnableH(boolean enable) {
        this.enableH = enable;
    }

    public void setEnableV(boolean enable) {
        this.enableV = enable;
    }

    public void setDragArea(RectF area) {
        this.dragArea = area;
    }

    public void dragReset() {
        this.dragPrevPos = null;
        this.dragInertiaX = 0;
        this.dragInertiaY = 0;
    }

    public void drag(PointF point, PointF oldPoint, boolean downFlag, boolean upFlag) {
        if (this.dragPrevPos == null) {
            // The first hit only records the anchor and does not move: the current point on a down
            // event, otherwise oldPoint.
            if (this.dragArea != null ? MyCalc.collision(this.dragArea, point) : this.collision(point)) {
                if (downFlag) {
                    this.dragPrevPos = point;

                } else {
                    this.dragPrevPos = oldPoint;
                }
            }
        } else {
            if (oldPoint != null && this.dragPrevPos != null) {

                // Change from the anchor to oldPoint; point is used only to test the first hit.
                final float dragDeltaX = oldPoint.x - this.dragPrevPos.x;
                final float dragDeltaY = oldPoint.y - this.dragPrevPos.y;
                float dragSlw = 1;

                // Offsets are truncated to int, so a change of 0.7 moves nothing and is not
                // carried over.
                this.updateOffset((int) dragDeltaX, (int) dragDeltaY);

                // Same direction: existing inertia is scaled by min(1, delta²/inertia²), then
                // delta is added. Inertia 10 with delta 5 gives 0.25, so 2.5+5 makes 7; delta 12
                // gives 10+12 makes 22. A reversal keeps the factor at 1 and clamps at 0, so -10
                // with +5 resets to 0.
                if (dragDeltaX > 0) {
                    if (this.dragInertiaX > 0) {
                        dragSlw = Math.min(1, (dragDeltaX * dragDeltaX) / (this.dragInertiaX * this.dragInertiaX));
                    }
                    this.dragInertiaX = (int) Math.max(0, (this.dragInertiaX * dragSlw) + dragDeltaX);
                } else if (dragDeltaX < 0) {
                    if (this.dragInertiaX < 0) {
                        dragSlw = Math.min(1, (dragDeltaX * dragDeltaX) / (this.dragInertiaX * this.dragInertiaX));
                    }
                    this.dragInertiaX = (int) Math.min(0, (this.dragInertiaX * dragSlw) + dragDeltaX);
                }

                // The factor is reset so the Y axis does not reuse the X scaling.
                dragSlw = 1;
                if (dragDeltaY > 0) {
                    if (this.dragInertiaY > 0) {
                        dragSlw = Math.min(1, (dragDeltaY * dragDeltaY) / (this.dragInertiaY * this.dragInertiaY));
                    }
                    this.dragInertiaY = (int) Math.max(0, (this.dragInertiaY * dragSlw) + dragDeltaY);
                } else if (dragDeltaY < 0) {
                    if (this.dragInertiaY < 0) {
                        dragSlw = Math.min(1, (dragDeltaY * dragDeltaY) / (this.dragInertiaY * this.dragInertiaY));
                    }
                    this.dragInertiaY = (int) Math.min(0, (this.dragInertiaY * dragSlw) + dragDeltaY);
                }

                this.dragPrevPos = oldPoint;
            }

            // Releasing keeps the built-up inertia, so update() continues the glide.
            if (upFlag) {
                this.dragPrevPos = null;
            }
        }
    }

    @Override
    public void update() {
        super.update();

        // Inertia decays even while the sprite is held, but it moves the rect only after release.
        if (this.dragInertiaX != 0) {
            this.dragInertiaX = (int) (this.dragInertiaX * DRAG_FRICTION);
            if (this.dragPrevPos == null) {
                this.updateOffset(this.dragInertiaX, 0);
            }
        }
        if (this.dragInertiaY != 0) {
            this.dragInertiaY = (int) (this.dragInertiaY * DRAG_FRICTION);
            if (this.dragPrevPos == null) {
                this.updateOffset(0, this.dragInertiaY);
            }
        }

        // DrawableDragArea
        if (this.dragArea != null) {
            // Moving left: the rect's right edge may not go inside the area's right edge, so it
            // snaps back and stops, keeping the width.
            if (this.dragInertiaX < 0 && this.rect.right < this.dragArea.right) {
                float w = this.rect.width();
                this.rect.right = this.dragArea.right;
                this.rect.left = this.rect.right - w;
                this.dragInertiaX = 0;
            }
            // Moving right: the left edge may not go inside the area's left, and the vertical
            // checks below follow the same rule with bottom and top.
            if (this.dragInertiaX > 0 && this.rect.left > this.dragArea.left) {
                float w = this.rect.width();
                this.rect.left = this.dragArea.left;
                this.rect.right = this.rect.left + w;
                this.dragInertiaX = 0;
            }
            if (this.dragInertiaY < 0 && this.rect.bottom < this.dragArea.bottom) {
                float h = this.rect.height();
                this.rect.bottom = this.dragArea.bottom;
                this.rect.top = this.rect.bottom - h;
                this.dragInertiaY = 0;
            }
            if (this.dragInertiaY > 0 && this.rect.top > this.dragArea.top) {
                float h = this.rect.height();
                this.rect.top = this.dragArea.top;
                this.rect.bottom = this.rect.top + h;
                this.dragInertiaY = 0;
            }
        }
    }

    private void updateOffset(int inDragOffsetX, int inDragOffsetY) {
        // Axes that are not enabled ignore offsets, though inertia still builds up on them.
        if (this.enableH) {
            this.rect.left += inDragOffsetX;
            this.rect.right += inDragOffsetX;
        }

        if (this.enableV) {
            this.rect.top += inDragOffsetY;
            this.rect.bottom += inDragOffsetY;
        }
    }

}
